package my.com.dorrevia.initialization

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.initialization.checker.VersionCheckI18n

/**
 * Shown when the NearMe module needs a newer Android version than the device has (extra
 * "minSupportOSVersion", an SDK level); "Got it" closes it.
 */
@AndroidEntryPoint
class OsUpdateActivity : Hilt_OsUpdateActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val i18n = VersionCheckI18n()
        val minVersion = intent.getIntExtra("minSupportOSVersion", 0)
        AlertDialog.Builder(this)
            .setTitle(i18n.checkOsUpdateTitle())
            .setMessage(i18n.checkOsUpdateMessage(minVersion.toString()))
            .setCancelable(false)
            .setPositiveButton(i18n.checkOsUpdateCtaGotIt()) { _, _ -> finish() }
            .show()
    }
}
