/*
 * Generic transform whose result type matches the TypedKey's type parameter and the input value.
 */
package app.util.transform

interface ValueTransform {
    fun <T> transform(
        key: TypedKey<T>,
        value: T
    ): T
}
