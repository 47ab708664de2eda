/*
 * Holds barcode-screen state as LiveData, with each mutable holder paired with a read-only getter
 * for the view. generateBarcode renders the given id as a CODE_128 bitmap, compresses it to PNG
 * and publishes the bytes as a Base64 string. validateInput stores the raw text and publishes
 * either a too-short message or an empty message. Both methods assign with value, so they must be
 * called on the main thread.
 */
package app.viewmodel

import com.evsatix.driver.R
import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.audio.AppPrefs
import app.base.BaseDataViewModel
import app.data.repository.LoginRepository
import com.evsatix.driver.data.source.remote.api.Resource
import app.util.CommonUtils
import com.google.zxing.BarcodeFormat
import app.util.ResourceUtils
import java.io.ByteArrayOutputStream

class BarcodeViewModel (
    internal val repository: LoginRepository,
    val session: AppPrefs
): BaseDataViewModel() {

    private val validationMessage = MutableLiveData<String>()
    val validationMessageData: LiveData<String> get() = validationMessage

    internal val inputText = MutableLiveData<String>()
    val inputTextData: LiveData<String> get() = inputText

    internal val statusMessage = MutableLiveData<Resource<*>>()
    val statusMessageData: LiveData<Resource<*>> get() = statusMessage

    private val userType = MutableLiveData("")
    val userTypeEvent: LiveData<String> get() = userType

    fun setUserType(type: String) {
        userType.value = type
    }

    private val barcodeImage = MutableLiveData<String>()
    val barcodeImageData: LiveData<String> get() = barcodeImage

    fun generateBarcode(width: Int, height: Int, androidId: String) {
        val bitmap = CommonUtils.generateQrBitmap(androidId, BarcodeFormat.CODE_128, width, height)
        val outputStream = ByteArrayOutputStream()
        // When the bitmap is null nothing is written, so the published string encodes zero bytes.
        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        // The DEFAULT flag wraps long output into lines, so whoever decodes this must accept
        // embedded newlines.
        val imageBase64 = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
        barcodeImage.value = imageBase64
    }

    fun validateInput(input: String) {
        inputText.value = input
        // A 7-character input gets the too-short message, while 8 or more characters clear it.
        if (input.length < 8) {
            // application context kept by the resource helper
            val context: Context = ResourceUtils.context
                ?: throw IllegalStateException("ResourceUtils not initialized with application context")
            // The lookup above throws if no context was stored, so this path needs the resource
            // helper set up first.
            validationMessage.value = context.resources.getString(R.string.number_too_short)
        } else {
            validationMessage.value = ""
        }
    }

}
