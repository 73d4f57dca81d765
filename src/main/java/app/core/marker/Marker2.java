/*
 * Empty final class with no members or behaviour.
 */
package app.core.marker;

public final class Marker2 {
}
