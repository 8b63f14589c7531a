package my.com.dorrevia.payment.acl

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.alipay.iap.android.wallet.foundation.code.ScannerResult
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.payment.scan.mlkit.ScanningActivity
import my.com.dorrevia.payment.scan.mlkit.codeService
import my.com.dorrevia.payment.scan.mlkit.codeValue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A mini program asks the wallet to scan a code (the A+ code service the start registers): with
 * the camera allowed, the scan screen opens over the top screen and the code it reads comes back
 * to the caller.
 */
@RunWith(RobolectricTestRunner::class)
class CodeServiceScanTest {

    class HostActivity : Activity()

    @Test
    fun scanOpensTheScannerAndHandsBackTheReadCode() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        TopActivityProvider.getInstance().init(app, HostActivity::class.java)
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        var scanned: ScannerResult? = null

        CodeServiceProvider().scan(null, null) { scanned = it }

        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(ScanningActivity::class.java.name, started.intent.component?.className)
        assertEquals(codeService, started.intent.getStringExtra("from"))
        shadowOf(host).receiveResult(
            started.intent, Activity.RESULT_OK, Intent().putExtra(codeValue, "0002010102")
        )
        assertEquals("0002010102", scanned?.code)
    }
}
