/*
 * Factory returning a new NotNullSingleValueVar delegate for any type T.
 */
package dk.velrimex.parkd.extensions

object DelegatesExt {
    fun <T> notNullSingleValue() = NotNullSingleValueVar<T>()
}
