/*
 * A single shared Scheduler whose workers hand each task to the libGDX render thread through
 * Gdx.app.postRunnable. When Gdx.app is null, the task runs on the thread that reaches it. A
 * delayed task first waits on RxJava's computation scheduler. The worker's disposed flag is
 * checked both when a task is scheduled and when its delay ends, so dispose drops tasks not yet
 * posted.
 */
package platform.core.runtime.android;

import com.badlogic.gdx.Gdx;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import platform.host.HostContext;

/**
 * The Android host: runs work on the libGDX render thread through Gdx.app.postRunnable (delayed work
 * waits on a computation thread first). Before libGDX has started, work runs on the calling thread.
 */
public class Platform extends HostContext {

    public static final Platform instance = new Platform();

    public static Platform get() {
        return instance;
    }

    @Override
    public Worker createWorker() {
        return new Worker() {
            // volatile because dispose may run on a different thread from the computation thread
            // that reads the flag when a delay ends.
            public volatile boolean disposed;

            @Override
            public Disposable schedule(final Runnable run, long delay, TimeUnit unit) {
                if (disposed) {
                    return Disposables.disposed();
                }
                final Runnable post = new Runnable() {
                    @Override
                    public void run() {
                        if (!disposed) {
                            if (Gdx.app != null) {
                                Gdx.app.postRunnable(run);
                            } else {
                                run.run();
                            }
                        }
                    }
                };
                // A zero or negative delay posts at once from the calling thread. The returned
                // empty Disposable cannot stop it, since the task is already handed off.
                if (delay <= 0) {
                    post.run();
                    return Disposables.empty();
                }
                // Disposing this result cancels only this pending wait, while dispose on the
                // worker stops every task whose wait has not yet ended.
                return Schedulers.computation().scheduleDirect(post, delay, unit);
            }

            @Override
            public void dispose() {
                disposed = true;
            }

            @Override
            public boolean isDisposed() {
                return disposed;
            }
        };
    }
}
