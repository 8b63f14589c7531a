package my.com.dorrevia.update.os_decom

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import my.com.dorrevia.common.router.URIDispatcherImp

/**
 * Tells a user whose Android version is (or soon is) out of support. Before the decommission date
 * "OK" lets the app go on (RESULT_OK); leaving any other way gives RESULT_CANCELED, and the splash
 * screen shows this screen again.
 */
class AndroidOsDecomActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isPostDecom = AndroidOsDecomUtil.isPostDecom
        val i18n = DecomI18n(isPostDecom, AndroidOsDecomUtil.decomConfig.postDecomDate)
        val tracker = AndroidOsDecomEventTracker(this)
        setResult(RESULT_CANCELED)
        setContent {
            AndroidOsDecomScreen(
                i18n = i18n,
                isPostDecom = isPostDecom,
                tracker = tracker,
                onPrimaryClick = {
                    AndroidOsDecomManager.getInstance().onDecomDismissed()
                    setResult(RESULT_OK)
                    finish()
                },
                onSecondaryClick = {
                    AndroidOsDecomUtil.decomConfig.learnMoreUrl?.let { URIDispatcherImp.dispatchURI(this, it) }
                }
            )
        }
    }
}
