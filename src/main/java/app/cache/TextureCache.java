/*
 * Maps String keys to Texture values and keeps keyQueue ordered from least to most recently used,
 * head first. Both get and put take the write lock, because each changes the queue order as well
 * as using the map, and put evicts from the head until there is room.
 */
package app.cache;

import com.badlogic.gdx.graphics.Texture;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Bounded cache that evicts the least recently used key once the capacity is reached.
 */
public class TextureCache<K extends String, V extends Texture> {

    public ConcurrentLinkedQueue<K> keyQueue = new ConcurrentLinkedQueue<K>();

    public ConcurrentHashMap<K, V> map = new ConcurrentHashMap<K, V>();

    public ReadWriteLock lock = new ReentrantReadWriteLock();
    public Lock readLock = lock.readLock();
    public Lock writeLock = lock.writeLock();

    public int capacity = 0;

    public TextureCache(int capacity) {
        this.capacity = capacity;
    }

    public V get(K key) {

        V value = null;

        // The write lock, not readLock, because even a read moves the key to the tail of keyQueue.
        writeLock.lock();

        try {
            // A miss returns null and leaves the queue as it is; a null key makes containsKey
            // throw, and finally still releases the lock.
            if (map.containsKey(key)) {
                // move the key to the tail to mark it as most recently used
                keyQueue.remove(key);
                value = map.get(key);
                keyQueue.add(key);
            }
        } finally {
            writeLock.unlock();
        }

        return value;
    }

    public V put(K key, V value) {
        writeLock.lock();
        try {
            // Taking an existing key out first keeps one queue entry per key, so the size check
            // below counts it only once.
            if (map.containsKey(key)) {
                keyQueue.remove(key);
            }
            // With capacity 1 and queue [a], put b polls a, removes it from the map and leaves
            // [b]; put a instead empties the queue first, so nothing else is evicted.
            while (keyQueue.size() >= capacity) {
                K oldest = keyQueue.poll();
                map.remove(oldest);

            }
            keyQueue.add(key);

            map.put(key, value);
        } finally {
            writeLock.unlock();
        }
        // Returns the argument, not the previous value for that key.
        return value;

    }

    public void clear() {

        try {
            // Empties the map and the queue together, so no key stays queued without a value; any
            // exception is discarded.
            this.map.clear();
            this.keyQueue.clear();


        } catch (Exception ignored) {

        }
    }

}
