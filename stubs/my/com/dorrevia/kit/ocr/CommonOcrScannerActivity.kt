// Stand-in for the card OCR scanner screen, whose recognition engine (a vendor card-reading SDK)
// can't be had. It opens and closes at once with no result, so the caller keeps its manual input:
// the add-card form gets no KEY_OCR_RESULT, and the H5 page gets no OcrResult event.
package my.com.dorrevia.kit.ocr

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class CommonOcrScannerActivity : Activity() {

    companion object {
        /** Extra of the result intent that carries the recognised card number. */
        const val KEY_OCR_RESULT = "KEY_OCR_RESULT"

        /** True when an H5 page asked: the number then goes out as a sticky OcrResult event. */
        const val EXTRA_FROM_H5 = "extra_from_h5"

        @JvmStatic
        fun launch(activity: Activity, fromH5: Boolean) {
            activity.startActivity(
                Intent(activity, CommonOcrScannerActivity::class.java).putExtra(EXTRA_FROM_H5, fromH5)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
