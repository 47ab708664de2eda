/*
 * Adds a setter, so a delegate can also store the property's value.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public interface ReadWriteProperty extends ReadOnlyProperty {
  void setValue(Object thisRef, KProperty<?> property, Object value);
}
