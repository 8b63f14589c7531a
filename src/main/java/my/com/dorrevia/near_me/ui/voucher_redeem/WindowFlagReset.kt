/*
 * A Compose disposable-effect result that, once disposed, passes its window and FLAG_SECURE to
 * WindowFlags.applyFlags.
 */
package my.com.dorrevia.near_me.ui.voucher_redeem

import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult
import app.malwarescan.WindowFlags

class WindowFlagReset(private val window: Window?) : DisposableEffectResult {
    override fun dispose() {
        // A null window skips the call, so disposal then does nothing.
        window?.let { WindowFlags.applyFlags(it, WindowManager.LayoutParams.FLAG_SECURE) }
    }
}
