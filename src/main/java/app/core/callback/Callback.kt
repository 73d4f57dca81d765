/*
 * Single-method interface whose implementers are notified through onDone, with no arguments.
 */
package app.core.callback

interface Callback {

    fun onDone()
}
