/*
 * Gives one process-wide throttler that limits actions keyed by an integer id. allow returns false
 * when the same id was last allowed less than 1000 ms earlier, timed with elapsedRealtime, which
 * is unaffected by wall-clock changes. Lazy creation uses double-checked locking on the volatile
 * field.
 */
package app.throttle;

import android.os.SystemClock;

import java.util.HashMap;

public class ClickThrottler {

    public static volatile ClickThrottler instance;

    /**
     * Use this to get instance of clickthrottler
     */
    public static ClickThrottler getInstance() {
        if (instance == null) {
            synchronized (ClickThrottler.class) {
                if (instance == null) {
                    instance = new ClickThrottler();
                }
            }
        }
        return instance;
    }

    /**
     * Maps each id to the time of its last allowed call; rejected calls do not update the map, and
     * entries are never removed.
     */
    public HashMap<Integer, Long> lastCallTimes = new HashMap<Integer, Long>();

    /**
     * use this to allow specific task
     *
     * @return true if allowed
     */
    public boolean allow(Integer instanceId) {
        Long lastTime = lastCallTimes.get(instanceId);
        if (lastTime == null) {
            lastCallTimes.put(instanceId, SystemClock.elapsedRealtime());
            return true;
        } else {
            // Example: allowed at 5000 ms, a call at 5800 gives 800 < 1000 and returns false; a
            // call at 6000 gives exactly 1000, returns true and records 6000.
            if (SystemClock.elapsedRealtime() - lastTime < 1000) {
                return false;
            }
        }
        lastCallTimes.put(instanceId, SystemClock.elapsedRealtime());
        return true;
    }


}
