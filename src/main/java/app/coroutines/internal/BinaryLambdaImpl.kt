/*
 * Base for suspend lambdas that take two arguments: it reports arity 2 and renders as a lambda
 * string while completion is null.
 */
package app.coroutines.internal

import coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class BinaryLambdaImpl(completion: Continuation<Any?>?) : LambdaContinuationBase(completion),
    FunctionBase<Any?> {

    override val arity: Int
        get() = 2

    override fun toString(): String {
        return if (completion == null) {
            Reflection.renderLambdaToString(this)
        } else {
            super.toString()
        }
    }
}
