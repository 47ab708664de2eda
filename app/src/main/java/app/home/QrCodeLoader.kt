/*
 * Builds the referral QR code for ReferQrCodeSheet. It reads the driver's referral id from the
 * session preferences, puts it into a referral link, renders the link as a QR bitmap of the given
 * size and sets it on the image view.
 */
package app.home

import app.util.CommonUtils
import com.google.zxing.BarcodeFormat
import com.evsatix.driver.databinding.BottomSheetFragmentReferQrCodeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QrCodeLoader(
    private val sheet: ReferQrCodeSheet,
    private val width: Int,
    private val height: Int,
    private val binding: BottomSheetFragmentReferQrCodeBinding
) {
    suspend fun load() {
        val session = sheet.viewModel.session
        // A missing or null preference falls back to an empty id, so the link is still built.
        val referId = session.prefs.getString("ref_driver_id", "") ?: ""
        val url = "https://referral.example/ONELINK_TEMPLATE_ID/$referId"

        val bitmap = CommonUtils.generateQrBitmap(
            value = url,
            format = BarcodeFormat.QR_CODE,
            width = width,
            height = height,
        )

        // The bitmap is built on the caller's dispatcher; only the view update switches to the
        // main thread, because views may only be touched there.
        withContext(Dispatchers.Main) {
            binding.ivQrCode.setImageBitmap(bitmap)
        }
    }
}
