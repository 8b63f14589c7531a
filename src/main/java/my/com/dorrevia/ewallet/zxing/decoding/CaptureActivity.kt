/*
 * The contract a scanning screen meets: it supplies its viewfinder view, possibly null, and
 * receives each decoded result with its barcode bitmap.
 */
package my.com.dorrevia.ewallet.zxing.decoding

import android.graphics.Bitmap
import com.google.zxing.Result
import my.com.dorrevia.ewallet.zxing.view.ViewfinderView

interface CaptureActivity {
    //获取扫描界面
    fun getViewfinderView(): ViewfinderView?
    //处理扫码结果
    fun handleDecode(result: Result?, barcode: Bitmap?)
}
