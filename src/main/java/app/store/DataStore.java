/*
 * Declares a store that takes card counts keyed by string, team statistics, records, labels and
 * rankings in several shapes. It exposes a scene2d Actor through getTable. reset, flush and
 * remove(topElement) complete the contract, and the interface fixes no order of calls.
 */
package app.store;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import app.record.Record;

public interface DataStore {

    void storeArray(final ConcurrentHashMap<String, Integer> cardMap, final HashMap<String, TeamStats>[] teamStatsMaps, ConcurrentHashMap<String, String> labels, boolean scale);

    void storeSnapshot(final ConcurrentHashMap<String, Integer> cardMap, final ConcurrentHashMap<String, Record> recordMap, final HashMap<String, Settings2> teamStatsMaps, final ConcurrentHashMap<String, TeamStats> ranking);

    void storeAll(final ConcurrentHashMap<String, Integer> cardMap, final ConcurrentHashMap<String, Record> recordMap, ConcurrentHashMap<String, String> labels, final ConcurrentHashMap<String, TeamStats> snapshotRanking);

    void reset();

    com.badlogic.gdx.scenes.scene2d.Actor getTable();

    void flush();

    void remove(final String topElement);
}
