/*
 * Holds an Android Context that can be attached and detached, and tells registered listeners when
 * one becomes available. addListener hands over the current context at once if one is attached,
 * while attach passes the new context to every listener already registered. The copy-on-write set
 * iterates over a snapshot, so listeners added or removed during attach do not disturb the loop.
 * detach only clears the context and notifies no one.
 */
package app.context;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Registry to provide {@link Context} to any object
 */
public final class ContextListenerRegistry {

//---------------------------------------------------------------------------------------> Field(s)

    public final Set<ContextListener> listeners;

    public volatile Context context;

//-------------------------------------------------------------------------------------> Method(s)

    /**
     * Constructor
     */
    public ContextListenerRegistry() {
        listeners = new CopyOnWriteArraySet<>();
    }

    public void addListener(final ContextListener contextListener) {
        listeners.add(contextListener);

        // The volatile field is read once, so the null check and the callback see the same value
        // even if attach or detach runs concurrently.
        final Context current = context;
        if (current != null) {
            contextListener.onContextAvailable(current);
        }
    }

    public void attach(final Context context) {
        this.context = context;

        for (final ContextListener listener : listeners) {
            listener.onContextAvailable(context);
        }
    }

    public void detach() {
        context = null;
    }

    public void removeListener(final ContextListener contextListener) {
        listeners.remove(contextListener);
    }

    public Context getContext() {
        return context;
    }
}
