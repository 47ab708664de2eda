/*
 * Defines an exception whose integer kind depends on the constructor used: 3 with message and
 * cause, 0 with cause only, 5 with message only, or else the caller's value. Kind 1 replaces the
 * message with a fixed header.
 */
package app.errors

class ChainedException : RuntimeException {


    val kind: Int

    constructor(message: String?, cause: Throwable?) : super(message, cause) {
        kind = 3
    }

    constructor(cause: Throwable?) : super(cause) {
        kind = 0
    }

    constructor(message: String?, kind: Int) : super(message) {
        this.kind = kind
    }

    constructor(kind: Int) : super() {
        this.kind = kind
    }

    constructor(message: String) : super(message) {
        this.kind = 5
    }

    // Kind 1 reports a fixed header for the composite cause chain
    override val message: String?
        get() = if (kind == 1) "Chain of Causes for CompositeException In Order Received =>" else super.message
}
