/*
 * Keeps one shared static set of game ids to blink, and each add or remove notifies every
 * registered observer with no argument, so observers read blinkingKeys themselves.
 */
package app.prefs;

import java.util.HashSet;
import java.util.Observable;
import java.util.Set;

public class BlinkObserver extends Observable{
    public final static BlinkObserver instance = new BlinkObserver();

    public static BlinkObserver getInstance(){
        return instance;
    }

    public volatile static Set<String> blinkingKeys = new HashSet<>();

    public static final String TAG = BlinkObserver.class.getSimpleName();

    /**
     *  Add Blinking for given game
     * @param id -> String
     */
    public void startBlinking(String id) {
        blinkingKeys.add(id);
        Log2.print(TAG, "Start Blinking Observer for " + id);
        // notifyObservers does nothing unless the changed flag is set first, so this call must
        // come before it.
        setChanged();
        notifyObservers();
    }

    /**
     * Remove blinking for given game
     * @param id -> String
     */
    public void stopBlinking(String id) {
        blinkingKeys.remove(id);
        Log2.print(TAG, "Stop Blinking Observer for " + id);
        setChanged();
        notifyObservers();
    }
}
