/*
 * Both static helpers ignore their argument and always throw NullPointerException.
 */
package androidx.lifecycle

class l_2 {
    companion object {
        @JvmStatic
        fun a(receiver: l_2?): e_2 = throw NullPointerException()

        @JvmStatic
        fun b(receiver: l_2?): k_2.c_2 = throw NullPointerException()
    }
}
