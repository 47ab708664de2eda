package app.pin

import app.ui.events.ActionDispatcher
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import lists.ListChangeHandler
import panels.PanelChangeHandler
import screens.DataChangeHandler
import screens.EventChangeHandler
import screens.ResultChangeHandler
import screens.StateChangeHandler
import summaries.SummaryChangeHandler
import app.taxi.login.MeterDetailsClickAction
import app.taxi.login.TaxiLoginResultHandler

// 包装 Lambda 为 Observer + FunctionAdapter
class FunctionObserver<T>(
    val type2: Int,
    val function: (Any?) -> Any?
) : Observer<T>, FunctionAdapter {

    /**
     * type2 selects the cast. Values 3, 4 and 5 share ActionDispatcher, and anything above 11 is
     * treated as SummaryChangeHandler. A mismatched function throws ClassCastException on the
     * first change, not at construction.
     */
    override fun onChanged(value: T) {
        when (type2) {
            0 -> (function as StartActionHandler)(value)
            1 -> (function as MeterDetailsClickAction)(value)
            2 -> (function as TaxiLoginResultHandler)(value)
            3, 4, 5 -> (function as ActionDispatcher)(value)
            6 -> (function as StateChangeHandler)(value)
            7 -> (function as EventChangeHandler)(value)
            8 -> (function as ResultChangeHandler)(value)
            9 -> (function as DataChangeHandler)(value)
            10 -> (function as PanelChangeHandler)(value)
            11 -> (function as ListChangeHandler)(value)
            else -> {
                (function as SummaryChangeHandler)(value)
            }
        }
    }


    /**
     * Equality depends only on the wrapped function, not on type2. Two wrappers around the same
     * function compare equal even with different type2 values, so LiveData treats them as one
     * observer.
     */
    override fun equals(other: Any?): Boolean = when (type2) {
        0 -> other is Observer<*> && other is FunctionAdapter && (function as StartActionHandler) == other.functionDelegate
        1 -> other is Observer<*> && other is FunctionAdapter && (function as MeterDetailsClickAction) == other.functionDelegate
        2 -> other is Observer<*> && other is FunctionAdapter && (function as TaxiLoginResultHandler) == other.functionDelegate
        3, 4, 5 -> other is Observer<*> && other is FunctionAdapter && (function as ActionDispatcher) == other.functionDelegate
        6 -> other is Observer<*> && other is FunctionAdapter && (function as StateChangeHandler) == other.functionDelegate
        7 -> other is Observer<*> && other is FunctionAdapter && (function as EventChangeHandler) == other.functionDelegate
        8 -> other is Observer<*> && other is FunctionAdapter && (function as ResultChangeHandler) == other.functionDelegate
        9 -> other is Observer<*> && other is FunctionAdapter && (function as DataChangeHandler) == other.functionDelegate
        10 -> other is Observer<*> && other is FunctionAdapter && (function as PanelChangeHandler) == other.functionDelegate
        11 -> other is Observer<*> && other is FunctionAdapter && (function as ListChangeHandler) == other.functionDelegate
        else -> {
            other is Observer<*> && other is FunctionAdapter && (function as SummaryChangeHandler) == other.functionDelegate
        }
    }

    /**
     * Consistent with equals: the same function gives the same hash whatever type2 is.
     */
    override fun hashCode(): Int = when (type2) {
        0 -> (function as StartActionHandler).hashCode()
        1 -> (function as MeterDetailsClickAction).hashCode()
        2 -> (function as TaxiLoginResultHandler).hashCode()
        3, 4, 5 -> (function as ActionDispatcher).hashCode()
        6 -> (function as StateChangeHandler).hashCode()
        7 -> (function as EventChangeHandler).hashCode()
        8 -> (function as ResultChangeHandler).hashCode()
        9 -> (function as DataChangeHandler).hashCode()
        10 -> (function as PanelChangeHandler).hashCode()
        11 -> (function as ListChangeHandler).hashCode()
        else -> (function as SummaryChangeHandler).hashCode()
    }

    /**
     * Exposes the wrapped function so that another FunctionAdapter's equals can compare against
     * it.
     */
    override val functionDelegate: Function<*>
        get() = when (type2) {
            0 -> function as StartActionHandler
            1 -> function as MeterDetailsClickAction
            2 -> function as TaxiLoginResultHandler
            3, 4, 5 -> function as ActionDispatcher
            6 -> function as StateChangeHandler
            7 -> function as EventChangeHandler
            8 -> function as ResultChangeHandler
            9 -> function as DataChangeHandler
            10 -> function as PanelChangeHandler
            11 -> function as ListChangeHandler
            else -> function as SummaryChangeHandler
        }
}
