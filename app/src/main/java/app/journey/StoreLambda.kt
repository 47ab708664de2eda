/*
 * Returns a value chosen by kind, for use wherever a no-argument function is expected. Kinds 0, 1,
 * 2, 4, 9, 10 and every unlisted value read a Lazy's value and return that owner's ViewModelStore.
 * Kinds 3, 5, 7 and 8 build log messages from the source, and kind 6 returns the source unchanged.
 */
package app.journey

import androidx.lifecycle.ViewModelStoreOwner
import java.util.Locale

class StoreLambda(private val source: Any, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> ((source as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            1 -> ((source as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            2 -> ((source as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            3 -> "Dropped item in BackPressuredBlockingQueue queue: $source"

            4 -> ((source as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            // Locale.US keeps the message text the same whatever the device locale is.
            5 -> String.format(Locale.US, "Error serializing %s model", source.javaClass.simpleName)
            6 -> source
            7 -> String.format(
                Locale.US,
                "Logs feature receive an event of unsupported type=%s.",
                source.javaClass.canonicalName
            )

            8 -> String.format(
                Locale.US,
                "Logs feature received an event with unknown value of \"type\" property=%s.",
                (source as Map<*, *>)["type"]
            )

            9 -> ((source as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            10 -> ((source as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            else -> {
                ((source as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            }
        }
    }
}
