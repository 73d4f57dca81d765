/*
 * Declared as a fun interface, so a lambda taking the index can implement it.
 */
package app.ui.listener

fun interface IndexListener {
    fun onIndexSelected(index: Int)
}
