/*
 * Top-level now() returns wall-clock milliseconds since the epoch via System.currentTimeMillis.
 */
package app.input.selection

fun now(): Long = System.currentTimeMillis()
