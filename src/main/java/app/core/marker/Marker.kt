/*
 * Member-less interface: implementing it adds a supertype but no behavior.
 */
package app.core.marker

interface Marker
