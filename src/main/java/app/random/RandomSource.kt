package app.random

import java.util.Random

/**
 * A [RandomProvider] that returns the [Random] instance held by a [RandomHolder].
 */
class RandomSource : RandomProvider() {
    /**
     * There is one holder per instance, created with 0, and every read of random goes through it.
     */
    private val randomHolder = RandomHolder(0)

    override val random: Random
        get() = randomHolder.get()
}
