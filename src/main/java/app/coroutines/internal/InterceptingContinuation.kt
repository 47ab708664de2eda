/*
 * Base for continuations that run through the interceptor of their coroutine context.
 * intercepted() asks the ContinuationInterceptor once and caches the wrapped continuation.
 * releaseIntercepted() hands that wrapper back to the same interceptor and marks the cache with
 * ReleasedContinuation.
 */
package app.coroutines.internal

import coroutines.Continuation
import coroutines.ContinuationInterceptor
import coroutines.CoroutineContext
import coroutines.InterceptorKey
import kotlin.jvm.Transient

abstract class InterceptingContinuation(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuationImpl(completion) {

    /**
     * Takes its context from the completion; with a null completion the context stays null, and
     * reading context then throws.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    @Transient
    private var intercepted: Continuation<Any?>? = null

    override val context: CoroutineContext
        get() = _context!!

    // Asks the context's interceptor once and caches the result; falls back to this continuation.
    fun intercepted(): Continuation<Any?> {
        var intercepted = this.intercepted
        if (intercepted == null) {
            intercepted = (context.get(InterceptorKey) as ContinuationInterceptor?)
                ?.interceptContinuation(this) ?: this
            this.intercepted = intercepted
        }
        return intercepted
    }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Nothing is released when no interceptor wrapped this continuation, because intercepted()
        // then cached this itself.
        if (intercepted != null && intercepted !== this) {
            (context.get(InterceptorKey)!! as ContinuationInterceptor).releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = ReleasedContinuation
    }
}
