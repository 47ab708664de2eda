/*
 * Supplies a property's value from its owning object and Kotlin property.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public interface ReadOnlyProperty {
  Object getValue(Object thisRef, KProperty<?> property);
}
