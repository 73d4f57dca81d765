/*
 * create() constructs a fresh Builder on each call, never a shared instance.
 */
package app.util.builder

fun create(): Builder =
    Builder()
