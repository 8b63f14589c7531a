/*
 * Implements the wallet SDK's CodeService for this app. Code image generation only logs and
 * returns null. Scanning runs from the current top activity: CAMERA permission is requested first.
 * When it is granted, ScanningActivity is started for a result, and its "codeValue" string extra
 * becomes the ScannerResult. When it is denied, the callback gets a ScannerResult holding null,
 * and a settings dialog is also shown if the system will no longer display the rationale. A null
 * callback is tolerated on every path.
 */
package my.com.dorrevia.payment.acl

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.ActivityCompat
import app.dialog.DialogHelper
import com.alipay.iap.android.wallet.acl.base.APIContext
import com.alipay.iap.android.wallet.acl.base.Callback
import com.alipay.iap.android.wallet.foundation.code.CodeImageOption
import com.alipay.iap.android.wallet.foundation.code.CodeService
import com.alipay.iap.android.wallet.foundation.code.ScannerOption
import com.alipay.iap.android.wallet.foundation.code.ScannerResult
import my.com.dorrevia.common.R
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.common.util.navigateTngAppDetailPage
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.payment.scan.mlkit.ScanningActivity
import activityresult.ActivityResultHelper

class CodeServiceProvider : CodeService {

    /**
     * 生成二维码图片
     */
    override fun generateCodeImage(
        codeImageOption: CodeImageOption?,
        apiContext: APIContext?
    ): Bitmap? {
        // No bitmap is produced, so callers always receive null from this provider.
        LogUtils.i("AC connect--> ${CodeServiceProvider::class.java.name}  bitmap is execute")
        return null
    }

    /**
     * 发起二维码扫描
     */
    override fun scan(
        scannerOption: ScannerOption?,
        apiContext: APIContext?,
        scannerResultCallback: Callback<ScannerResult>?
    ) {
        LogUtils.i("AC connect--> ${CodeServiceProvider::class.java.name}  scan is execute")
        // This activity hosts the permission request and any denial dialog; the scanner launch
        // reads the top activity again later.
        val topActivity = TopActivityProvider.getInstance().currentActivity
        checkScanPermission(topActivity, scannerResultCallback)
    }

    private fun checkScanPermission(
        activity: Activity,
        scannerResultCallback: Callback<ScannerResult>?
    ) {
        // The scanner opens only after CAMERA is granted; on denial the callback gets a null code value.
        RuntimePermissions.compatRequestPermissions(
            activity,
            arrayOf(Manifest.permission.CAMERA),
            object : PermissionListener {
                override fun onAllGranted() {
                    enterScanActivity(scannerResultCallback)
                }

                override fun onDeniedOccur(
                    granted: Array<String>,
                    denied: Array<String>,
                    permanentDenied: Array<String>
                ) {
                    // After a permanent denial the rationale check returns false, so only then is
                    // the dialog pointing to app settings shown; an ordinary denial just reports
                    // the null result.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            Manifest.permission.CAMERA
                        )
                    ) { // 请求权限被拒绝，且勾选了不再提示
                        initPermissionDeniedError(activity)
                    }
                    // This runs after the dialog check as well, so every denial completes the
                    // request with a null code value.
                    scannerResultCallback?.result(ScannerResult(null))
                }
            }
        )
    }


    private fun enterScanActivity(scannerResultCallback: Callback<ScannerResult>?) {
        // The top activity is read again at grant time instead of reusing the one that requested
        // the permission.
        val activity = TopActivityProvider.getInstance().currentActivity
        val helper = ActivityResultHelper.of(activity)
        val intent = Intent(activity, ScanningActivity::class.java).apply {
            putExtra("from", "CodeServiceProvider")
        }
        // resultCode is ignored: a scan that returns no data, or no "codeValue" extra, yields
        // ScannerResult(null) instead of an error.
        helper?.startForResult(intent) { resultCode: Int, data: Intent? ->
            LogUtils.i("AC connect --> data-- $data")
            val codeValue = data?.getStringExtra("codeValue")
            val scannerResult = ScannerResult(codeValue)
            if (null != scannerResultCallback) {
                scannerResultCallback.result(scannerResult)
            }
        }
    }

    /**
     * The positive button opens the app's detail page through navigateTngAppDetailPage so the user
     * can grant CAMERA there; the cancel button has no handler.
     */
    private fun initPermissionDeniedError(activity: Activity) {
        DialogHelper.show(
            activity,
            ResourceHelper.getString2(R.string.common_permission_camera_dialog_title),
            ResourceHelper.getString2(R.string.common_permission_camera_dialog_message),
            ResourceHelper.getString2(R.string.common_btn_settings),
            ResourceHelper.getString2(R.string.common_btn_cancel),
            { dialogHandle, giftedDialogClickEvent ->
                navigateTngAppDetailPage(activity)
            },
            null,
            false
        )
    }

}
