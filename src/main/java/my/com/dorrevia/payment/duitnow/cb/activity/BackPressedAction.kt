package my.com.dorrevia.payment.duitnow.cb.activity

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

/**
 * Runs action instead of the default back handling while the page is alive.
 */
fun ComponentActivity.setBackPressedAction(action: () -> Unit) {
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            action()
        }
    })
}
