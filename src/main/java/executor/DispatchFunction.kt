/*
 * Routes an argument to one of several small operations chosen by kind. These cover URL actions,
 * string slicing, JSON field reads, future cancellation, tag filtering and file listing, reading
 * and renaming. The target passed at construction supplies the object or setting each operation
 * needs, and a wrong type for kind fails with a ClassCastException.
 */
package executor

import android.view.View
import androidx.core.view.ViewCompat
import app.sync.UrlActionSync
import com.google.gson.JsonObject
import futures.CancellableFuture
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import tags.TagFilter
import urls.UrlAction

/** Several single-argument callbacks sharing one class; [kind] selects which one runs on [target]. */
internal class DispatchFunction(
    private val target: Any?,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> (target as BlockingQueueHolder).handleItem(arg)
            1 -> {
                // The pair carries the URL first and the UrlAction second; the when is exhaustive
                // over the three actions.
                val urlMeta = arg as Pair<*, *>
                val url = urlMeta.first as String
                val sync = target as UrlActionSync
                when (urlMeta.second as UrlAction) {
                    UrlAction.DISMISS -> sync.client.dismiss(url)
                    UrlAction.NUDGE -> sync.client.nudge(url)
                    UrlAction.OK -> sync.client.ok(url)
                }
            }
            2 -> (target as () -> Any?).invoke()
            // The range end is inclusive, so "abcdef" with 1..3 yields "bcd".
            3 -> (target as String).substring(arg as IntRange)
            4 -> (target as JsonObject).getAsJsonObject(arg as String).getAsJsonPrimitive("id").asString
            5 -> {
                (target as CancellableFuture<*>).cancel(false)
                // Returning Unit gives this branch a value like the others.
                Unit
            }
            6 -> {
                val entry = arg as Map.Entry<*, *>
                (target as Collection<String>).contains(ViewCompat.getTransitionName(entry.value as View))
            }
            7 -> {
                val tag = arg as String
                // Tags whose key (the part before ':') is reserved are dropped
                val separatorIndex = tag.indexOf(':')
                // Index 0 or -1 means no key, so ":x" and "plain" are kept, while "k:v" is dropped
                // only if "k" is reserved.
                val isReserved = separatorIndex > 0 && TagFilter.reservedKeys.contains(tag.substring(0, separatorIndex))
                if (isReserved) null else tag
            }
            // Printing a collection that contains itself would otherwise recurse while building
            // its string.
            8 -> if (arg === target) "(this Collection)" else arg.toString()
            // File.listFiles returns null when the argument is not a directory or cannot be read.
            9 -> (arg as File).listFiles(target as FileFilter)
            // use closes the reader even if reading fails.
            10 -> InputStreamReader(FileInputStream(arg as File), target as Charset).use { it.readText() }
            else -> (arg as File).renameTo(target as File)
        }
    }
}
