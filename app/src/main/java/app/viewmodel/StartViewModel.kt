/*
 * Turns the device id into a barcode image string for the start screen and exposes the stored
 * preferences. generateBarcode draws a bitmap through CommonUtils, compresses it to PNG and
 * Base64-encodes the bytes for barcodeImageData.
 */
package app.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.util.Base64
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.audio.AppPrefs
import app.di.appComponent
import app.util.CommonUtils
import com.google.zxing.BarcodeFormat
import java.io.ByteArrayOutputStream

/** The start screen: the stored vehicle type and the device-id barcode. Outside BindingFactory. */
class StartViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Taken from the application's component rather than passed to the constructor.
     */
    val preferenceStore: AppPrefs = application.appComponent.providePreferences()

    private val barcodeImage = MutableLiveData<String>()
    val barcodeImageData: LiveData<String> get() = barcodeImage

    /** Posts the CODE_128 barcode of [androidId] as a Base64 PNG (empty when it can't be drawn). */
    fun generateBarcode(width: Int, height: Int, androidId: String) {
        val bitmap = CommonUtils.generateQrBitmap(androidId, BarcodeFormat.CODE_128, width, height)
        val outputStream = ByteArrayOutputStream()
        // A null bitmap leaves the stream empty, so the posted string is empty. PNG is lossless
        // and ignores the quality argument.
        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        // setValue must be called on the main thread.
        barcodeImage.value = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
    }
}
