/*
 * Caches BitmapFont values by string key with least-recently-used eviction. keyQueue orders keys
 * oldest first and map holds the values; get moves a hit to the tail, while put trims keys from
 * the head. Each get and put runs under the write lock so both collections stay in step.
 */
package app.assets;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LruCache<K extends String, V extends com.badlogic.gdx.graphics.g2d.BitmapFont> {
    public ConcurrentLinkedQueue<K> keyQueue = new ConcurrentLinkedQueue<K>();
    public ConcurrentHashMap<K, V> map = new ConcurrentHashMap<K, V>();

    public ReadWriteLock rwLock = new ReentrantReadWriteLock();

    public Lock readLock = rwLock.readLock();
    public Lock writeLock = rwLock.writeLock();

    public int capacity = 0;

    public LruCache(int capacity) {
        this.capacity = capacity;
    }

    public V get(K key) {
        V txtr = null;
        writeLock.lock();
        try {
            // A hit is removed and re-added so it becomes the newest key; a miss returns null.
            if (map.containsKey(key)) {
                keyQueue.remove(key);
                txtr = map.get(key);
                keyQueue.add(key);
            }
        } finally{
            writeLock.unlock();
        }
        return txtr;
    }

    public V put(K key, V value) {
        writeLock.lock();
        try {
            // Dropping an existing key first keeps it from appearing twice in the queue and from
            // counting against capacity.
            if (map.containsKey(key)) {
                keyQueue.remove(key);
            }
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
