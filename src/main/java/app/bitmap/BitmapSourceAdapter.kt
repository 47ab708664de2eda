/*
 * Makes one call on a BitmapRepository receiver according to kind. Kinds 0 and 2 fetch a URL's
 * bytes from the FILES and GIF storage sources respectively, kinds 1 and 3 store a
 * DownloadedBitmap, and every other kind loads the URL.
 */
package app.bitmap

import app.download.DownloadedBitmap
import app.network.ResponseHandler
import app.storage.StorageSource
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound references to BitmapRepository members; kind selects which member is invoked.
internal class BitmapSourceAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * The payload is cast without a check, so a payload of the wrong type for the chosen kind,
     * such as a String with kind 1, throws ClassCastException.
     */
    override fun invoke(payload: Any?): Any? {
        return when (kind) {
            0 -> {
                val url = payload as String
                (receiver as BitmapRepository).fetch(Pair(url, StorageSource.FILES), ResponseHandler.BYTES) as ByteArray?
            }
            1 -> {
                val downloaded = payload as DownloadedBitmap
                (receiver as BitmapRepository).store(downloaded)
            }
            2 -> {
                val url = payload as String
                (receiver as BitmapRepository).fetch(Pair(url, StorageSource.GIF), ResponseHandler.BYTES) as ByteArray?
            }
            3 -> {
                val downloaded = payload as DownloadedBitmap
                (receiver as BitmapRepository).store(downloaded)
            }
            else -> {
                val url = payload as String
                (receiver as BitmapRepository).load(url)
            }
        }
    }
}
