/*
 * Answers the wallet SDK's CodeService requests locally. generateCodeImage logs and returns null.
 * scan logs and passes the callback a ScannerResult built from fixed text, at once and without
 * opening a camera.
 */
package my.com.dorrevia.ewallet.alipay.acl

import android.graphics.Bitmap
import com.alipay.iap.android.wallet.acl.base.APIContext
import com.alipay.iap.android.wallet.acl.base.Callback
import com.alipay.iap.android.wallet.foundation.code.CodeImageOption
import com.alipay.iap.android.wallet.foundation.code.CodeService
import com.alipay.iap.android.wallet.foundation.code.ScannerOption
import com.alipay.iap.android.wallet.foundation.code.ScannerResult
import my.com.dorrevia.common.util.LogUtil

class CodeServiceProvider : CodeService {

    override fun generateCodeImage(codeImageOption: CodeImageOption?, apiContext: APIContext?): Bitmap? {
        LogUtil.d("AC connect--> ${CodeServiceProvider::class.java.name}  bitmap is execute")

        return null

    }

    override fun scan(
        scannerOption: ScannerOption?,
        apiContext: APIContext?,
        scannerResultCallback: Callback<ScannerResult>?
    ) {
        LogUtil.d("AC connect--> ${CodeServiceProvider::class.java.name}  scan is execute")
        // The backslash escapes the dollar sign, so this is literal text, not a string template.
        val result = ScannerResult("\${result_scan}")
        scannerResultCallback?.result(result)
    }
}
