package app.plugin;

import android.content.Context;

import java.util.List;

/**
 * Base interface for a plugin that creates an object of a specific type
 */
public interface Plugin<T> {

    /**
     * Provides the dependencies of the plugin
     *
     * @return {@link List} of dependencies
     */
    List<Class<? extends Plugin<?>>> getDependencies();

    /**
     * Creates the object
     *
     * @param context {@link Context} to create the object with
     * @return {@link Object} created
     */
    T create(final Context context);
}
