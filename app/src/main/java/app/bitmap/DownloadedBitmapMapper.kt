/*
 * Turns a DownloadedBitmap into its bitmap and bytes when the status is SUCCESS, and into null for
 * any other status.
 */
package app.bitmap

import android.graphics.Bitmap
import com.clevertap.android.sdk.network.DownloadedBitmap

internal object DownloadedBitmapMapper : (DownloadedBitmap) -> Pair<Bitmap, ByteArray>? {
    override fun invoke(downloadedBitmap: DownloadedBitmap): Pair<Bitmap, ByteArray>? {
        return when (downloadedBitmap.status) {
            DownloadedBitmap.Status.SUCCESS -> {
                // On SUCCESS both fields must be non-null, or the !! throws.
                val bitmap = downloadedBitmap.bitmap!!
                val bytes = downloadedBitmap.bytes!!
                Pair(bitmap, bytes)
            }
            else -> null
        }
    }
}
