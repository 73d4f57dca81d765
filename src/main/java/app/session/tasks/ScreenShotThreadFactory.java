package app.session.tasks;

import com.tordaza.services.recording.ScreenShotService;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A thread factory for the screenshot service.
 * <p>
 * Threads are numbered by name and run at the lowest priority.
 */
public final class ScreenShotThreadFactory implements ThreadFactory {

    /**
     * Thread-safe counter for generating unique thread names.
     */
    public final AtomicInteger threadCounter = new AtomicInteger();

    /**
     * Initializes a new instance of ScreenShotThreadFactory.
     *
     * @param service The screenshot service requesting the threads.
     */
    public ScreenShotThreadFactory(ScreenShotService service) {
    }

    /**
     * Creates a new thread to execute the given Runnable.
     *
     * @param r The Runnable task.
     * @return A new Thread instance configured for screenshot operations.
     */
    @Override
    public final Thread newThread(final Runnable r) {
        // Names count up from 1 for each factory, e.g. ue_b_svr-1, ue_b_svr-2. The atomic counter
        // keeps concurrent names distinct.
        String name = String.format("%s-%d", "ue_b_svr",
                threadCounter.incrementAndGet());
        Thread thread = new Thread(r, name);
        // 1 is Thread.MIN_PRIORITY.
        thread.setPriority(1);
        return thread;
    }
}
