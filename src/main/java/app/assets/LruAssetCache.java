/*
 * Keeps at most capacity sounds by key and evicts the one used longest ago. A hit in get moves its
 * key to the tail of keyQueue, and put drops keys from the head until there is room. Both get and
 * put hold the write lock for the whole step, so the queue and the map change together.
 */
package app.assets;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The same least-recently-used scheme as LruCache, here for com.badlogic.gdx.audio.Sound values. keyQueue runs from
 * oldest to newest.
 */
public class LruAssetCache<K extends String, V extends com.badlogic.gdx.audio.Sound> {
    public ConcurrentLinkedQueue<K> keyQueue = new ConcurrentLinkedQueue<K>();
    public ConcurrentHashMap<K, V> map = new ConcurrentHashMap<K, V>();

    public ReadWriteLock rwLock = new ReentrantReadWriteLock();

    public Lock readLock = rwLock.readLock();
    public Lock writeLock = rwLock.writeLock();

    public int capacity = 0;

    public LruAssetCache(int capacity) {
        this.capacity = capacity;
    }

    /**
     * Takes the write lock rather than the read lock because a hit reorders keyQueue; a miss
     * returns null and leaves the order alone.
     */
    public V get(K key) {
        V sound = null;
        writeLock.lock();
        try {
            if (map.containsKey(key)) {
                keyQueue.remove(key);
                sound = map.get(key);
                keyQueue.add(key);
            }
        } finally{
            writeLock.unlock();
        }
        return sound;
    }

    public V put(K key, V value) {
        writeLock.lock();
        try {
            if (map.containsKey(key)) {
                keyQueue.remove(key);
            }
            // With capacity 2 holding a and b, putting c polls a from the head and removes it from
            // map before c is appended.
            while ( keyQueue.size() >= capacity) {
                K oldKey = keyQueue.poll();
                map.remove(oldKey);
            }
            keyQueue.add(key);
            map.put(key, value);
        }finally {
            writeLock.unlock();
        }

        return value;
    }


    public void clear() {
        try {
            map.clear();
            keyQueue.clear();
        }catch(Exception e) {

        }
    }
}
