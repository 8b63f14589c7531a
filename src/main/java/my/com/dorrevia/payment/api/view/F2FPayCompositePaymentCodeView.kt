/*
 * updatePaymentCode encodes one code string twice with ZXing, once as a barcode and once as a QR
 * code, and keeps the code and both bitmaps so a later tap can open the matching one full screen.
 * generatePaymentCodeFailed clears the kept code, so taps do nothing until a new code arrives. The
 * refresh and defeated overlays are full-size children stacked above the codes, and each setter
 * swaps out the previous one. setLogo must come before updatePaymentCode, because the logo is only
 * drawn while the QR bitmap is being rendered.
 */
package my.com.dorrevia.payment.api.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.alipay.iap.android.f2fpay.paymentcode.F2FPaymentCodeInfo
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.payment.api.IPaymentNavigator
import my.com.dorrevia.payment.api.bean.DisplayPattern

/**
 * The user's payment code as a barcode (Code 128) over a QR code, the app logo in the QR's
 * centre. While a new code is on its way the host's refresh view covers the codes; when none could
 * be made its defeated view does. Tapping a code opens it full screen.
 */
class F2FPayCompositePaymentCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The codes are hidden with INVISIBLE rather than GONE, so the column keeps its size while an
     * overlay covers it.
     */
    private val codes = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }
    private val barcodeView = ImageView(context)
    private val qrCodeView = ImageView(context)
    private var refreshView: View? = null
    private var defeatedView: View? = null
    private var logo: Bitmap? = null
    private var qrCodeMonitor: (() -> Unit)? = null
    private var autoRefreshSeconds = 60
    private var paymentCode: String? = null
    private var barcodeBitmap: Bitmap? = null
    private var qrCodeBitmap: Bitmap? = null

    /**
     * The view sizes match the pixel sizes passed to encode, so each bitmap fills its view. At
     * density 2, for example, the barcode is 600x160 px and the QR code 400x400 px.
     */
    init {
        codes.addView(barcodeView, LinearLayout.LayoutParams(dp(300), dp(80)))
        codes.addView(qrCodeView, LinearLayout.LayoutParams(dp(200), dp(200)).apply { topMargin = dp(16) })
        addView(codes, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // The listeners read the bitmap fields when tapped, so they always open the latest codes.
        barcodeView.setOnClickListener { showFullscreen(DisplayPattern.BARCODE, barcodeBitmap) }
        qrCodeView.setOnClickListener { showFullscreen(DisplayPattern.QR_CODE, qrCodeBitmap) }
    }

    fun setLogo(logo: Bitmap?) {
        this.logo = logo
    }

    /**
     * Called each time a new QR code is shown.
     */
    fun setQrCodeMonitor(monitor: (() -> Unit)?) {
        qrCodeMonitor = monitor
    }

    fun addRefreshView(view: View?) {
        // replaceOverlay adds the view hidden, and this line shows it at once; it stays visible
        // until the next update or failure hides it.
        refreshView = replaceOverlay(refreshView, view)
        refreshView?.visibility = View.VISIBLE
    }

    fun addDefeatedView(view: View?) {
        // The defeated view stays hidden until generatePaymentCodeFailed shows it.
        defeatedView = replaceOverlay(defeatedView, view)
    }

    fun setAutoRefreshSeconds(seconds: Int) {
        // A value of zero or below is ignored and the previous value is kept, which starts at 60.
        if (seconds > 0) autoRefreshSeconds = seconds
    }

    fun generatePaymentCodeFailed() {
        // A null code makes showFullscreen return early, so the old bitmaps can no longer be
        // opened.
        paymentCode = null
        codes.visibility = View.INVISIBLE
        refreshView?.visibility = View.GONE
        defeatedView?.visibility = View.VISIBLE
    }

    fun updatePaymentCode(info: F2FPaymentCodeInfo) {
        // A missing payment code is handled the same way as a failure.
        val code = info.paymentCode ?: return generatePaymentCodeFailed()
        paymentCode = code
        barcodeBitmap = render(MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, dp(300), dp(80)))
        // MARGIN 0 drops the QR quiet zone, so the code fills the whole 200 dp square.
        qrCodeBitmap = withLogo(render(MultiFormatWriter().encode(
            code, BarcodeFormat.QR_CODE, dp(200), dp(200), mapOf(EncodeHintType.MARGIN to 0)
        )))
        barcodeView.setImageBitmap(barcodeBitmap)
        qrCodeView.setImageBitmap(qrCodeBitmap)
        codes.visibility = View.VISIBLE
        refreshView?.visibility = View.GONE
        defeatedView?.visibility = View.GONE
        // The monitor runs only after both views and the overlays are updated, once for each
        // successful code.
        qrCodeMonitor?.invoke()
    }

    private fun showFullscreen(pattern: DisplayPattern, bitmap: Bitmap?) {
        // Full screen needs both a current code and a rendered bitmap; without either, the tap is
        // ignored.
        val code = paymentCode ?: return
        bitmap ?: return
        Hummingbird.provide(IPaymentNavigator::class.java)
            .showPaymentCodeFullscreen(context, pattern, code, bitmap, PaymentCodeConfiguration())
    }

    /**
     * Passing null only removes the old overlay. A new view is detached from any earlier parent,
     * because addView rejects a child that already has one. Added last, it draws above the codes.
     */
    private fun replaceOverlay(old: View?, new: View?): View? {
        if (old != null) removeView(old)
        if (new != null) {
            (new.parent as? android.view.ViewGroup)?.removeView(new)
            new.visibility = View.GONE
            addView(new, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        return new
    }

    private fun render(matrix: BitMatrix): Bitmap {
        // One setPixel call per module: a 400x400 px QR code takes 160,000 calls on the calling
        // thread.
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }

    /**
     * The logo is drawn into the QR bitmap in place, scaled to a fifth of its width and centred.
     * For a 400 px code, that is an 80 px logo at (160, 160).
     */
    private fun withLogo(qr: Bitmap): Bitmap {
        val logo = logo ?: return qr
        val size = qr.width / 5
        val canvas = Canvas(qr)
        val left = (qr.width - size) / 2f
        val top = (qr.height - size) / 2f
        canvas.drawBitmap(Bitmap.createScaledBitmap(logo, size, size, true), left, top, null)
        return qr
    }

    /**
     * The result is truncated: 300 dp at density 2.75 gives 825.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
}
