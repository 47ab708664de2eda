/*
 * Wraps a function as a LiveData Observer that forwards each value to it; equality and hashing
 * follow the wrapped function, so two wrappers of the same function count as one observer.
 */
package app.cancel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class DelegatingObserver(
	private val switchingId: Int,
	private val f: Function1<Any?, Any?>
) : Observer<Any?>, FunctionAdapter {
	override fun equals(other: Any?): Boolean {
		return other is Observer<*> && other is FunctionAdapter &&
		       f == other.getFunctionDelegate()
	}

	override fun getFunctionDelegate(): Function<*> = f

	override fun hashCode(): Int = f.hashCode()

	override fun onChanged(value: Any?) {
		f(value)
	}
}
