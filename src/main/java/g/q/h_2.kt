/*
 * Keeps two private nullable fields, a Lifecycle.State and a c, both starting null.
 */
package g.q

import androidx.lifecycle.Lifecycle

internal class h_2 {

    private var a: Lifecycle.State? = null
    private var b: c? = null

    fun c() {
        throw NullPointerException()
    }
}
