package platform.host;

import io.reactivex.Scheduler;

/**
 * The host the table screen runs in: the scheduler on which the validators deliver their results
 * (the libGDX render thread).
 */
public abstract class HostContext extends Scheduler {
}
