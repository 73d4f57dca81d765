/*
 * Holds up to capacity Texture values by key and evicts the least recently used one. keyQueue
 * keeps keys oldest first beside the value map; get refreshes a hit's place and put evicts from
 * the head, both under the write lock.
 */
package app.assets;

import com.badlogic.gdx.graphics.Texture;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LruTextureCache<K extends String, V extends Texture> {
    public ConcurrentLinkedQueue<K> keyQueue = new ConcurrentLinkedQueue<K>();
    public ConcurrentHashMap<K, V> map = new ConcurrentHashMap<K, V>();

    public ReadWriteLock rwLock = new ReentrantReadWriteLock();

    public Lock readLock = rwLock.readLock();
    public Lock writeLock = rwLock.writeLock();

    public int capacity = 0;

    public LruTextureCache(int capacity) {
        this.capacity = capacity;
    }

    public V get(K key) {
        V txtr = null;
        // The write lock is needed even for reads because a hit moves its key to the tail of
        // keyQueue.
        writeLock.lock();
        try {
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
            if (map.containsKey(key)) {
                keyQueue.remove(key);
            }
            // Re-putting a key that is already present removes its old entry first, so nothing
            // else is evicted. For example, with capacity 2 holding a and b, putting a again
            // leaves size 1 before this loop, and b stays.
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
