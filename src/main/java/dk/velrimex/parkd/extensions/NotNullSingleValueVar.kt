/*
 * Property delegate that allows one assignment: reading before it throws, assigning again throws,
 * and both messages name the property.
 */
package dk.velrimex.parkd.extensions

import kotlin.reflect.KProperty

class NotNullSingleValueVar<T> {

    private var value: T? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: throw IllegalStateException("${property.name} not initialized")
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = if (this.value == null) value else throw IllegalStateException("${property.name} already initialized")
    }
}
