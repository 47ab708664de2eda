/*
 * Adapts a one-argument function into a LiveData Observer that also exposes the function through
 * FunctionAdapter. The type2 code picks the interface the function is cast to. onChanged, equals,
 * hashCode and getFunctionDelegate all branch on type2 in the same way, so each wrapper's identity
 * is the wrapped function alone. Two wrappers around one function are equal and hash alike even
 * when their type2 differs, so a new equal wrapper can stand in for a registered one.
 */
package app.pin

import app.ui.events.ActionDispatcher
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import app.taxi.login.MeterDetailsClickAction
import app.taxi.login.TaxiLoginResultHandler
import app.ui.fragments.JourneyDetailsCallback
import app.ui.fragments.SupportCallbacks

// 包装 Lambda 为 Observer + FunctionAdapter
class FunctionObserver<T>(
    val type2: Int,
    val function: (Any?) -> Any?
) : Observer<T>, FunctionAdapter {

    /**
     * type2 selects the cast. Values 3, 4 and 5 share ActionDispatcher, and any other value calls
     * the function uncast. A mismatched function throws ClassCastException on the
     * first change, not at construction.
     */
    override fun onChanged(value: T) {
        when (type2) {
            0 -> (function as StartActionHandler)(value)
            1 -> (function as MeterDetailsClickAction)(value)
            2 -> (function as TaxiLoginResultHandler)(value)
            3, 4, 5 -> (function as ActionDispatcher)(value)
            8 -> (function as JourneyDetailsCallback)(value)
            9 -> (function as SupportCallbacks)(value)
            else -> {
                function(value)
            }
        }
    }


    /**
     * Equality ignores type2 and the wrapper object. It holds only when other is both an Observer
     * and a FunctionAdapter whose delegate equals the wrapped function. The cast only checks the
     * type, and it throws ClassCastException on a mismatch before any comparison is made.
     */
    override fun equals(other: Any?): Boolean = when (type2) {
        0 -> other is Observer<*> && other is FunctionAdapter && (function as StartActionHandler) == other.functionDelegate
        1 -> other is Observer<*> && other is FunctionAdapter && (function as MeterDetailsClickAction) == other.functionDelegate
        2 -> other is Observer<*> && other is FunctionAdapter && (function as TaxiLoginResultHandler) == other.functionDelegate
        3, 4, 5 -> other is Observer<*> && other is FunctionAdapter && (function as ActionDispatcher) == other.functionDelegate
        8 -> other is Observer<*> && other is FunctionAdapter && (function as JourneyDetailsCallback) == other.functionDelegate
        9 -> other is Observer<*> && other is FunctionAdapter && (function as SupportCallbacks) == other.functionDelegate
        else -> {
            other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        }
    }

    /**
     * Hashes only the wrapped function, which matches equals. For example, wrappers with type2 3,
     * 4 and 5 around one dispatcher all return that dispatcher's hash.
     */
    override fun hashCode(): Int = when (type2) {
        0 -> (function as StartActionHandler).hashCode()
        1 -> (function as MeterDetailsClickAction).hashCode()
        2 -> (function as TaxiLoginResultHandler).hashCode()
        3, 4, 5 -> (function as ActionDispatcher).hashCode()
        8 -> (function as JourneyDetailsCallback).hashCode()
        9 -> (function as SupportCallbacks).hashCode()
        else -> function.hashCode()
    }

    /**
     * Returns the same function object that the other branches cast. Codes such as 6 or 7 reach
     * the else branch and return it uncast.
     */
    override fun getFunctionDelegate(): Function<*> =
        when (type2) {
            0 -> function as StartActionHandler
            1 -> function as MeterDetailsClickAction
            2 -> function as TaxiLoginResultHandler
            3, 4, 5 -> function as ActionDispatcher
            8 -> function as JourneyDetailsCallback
            9 -> function as SupportCallbacks
            else -> function
        }
}
