/*
 * Suspend-lambda base whose arity comes from the constructor; it adds a lambda-style toString,
 * used while completion is null, to InterceptingContinuation.
 */
package app.coroutines.internal

import coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class LambdaImpl(
    override val arity: Int,
    completion: Continuation<Any?>?
) : InterceptingContinuation(completion), FunctionBase<Any?> {

    override fun toString(): String {
        return if (completion == null) {
            Reflection.renderLambdaToString(this)
        } else {
            super.toString()
        }
    }
}
