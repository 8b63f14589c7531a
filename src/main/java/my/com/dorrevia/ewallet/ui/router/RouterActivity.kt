/*
 * Entry activity that hands both the launching intent and any re-delivered intent to
 * RouterViewModel, which picks the route in a coroutine. On API 23 and above, it installs the
 * system splash screen before super.onCreate. It keeps the splash screen visible until the view
 * model reports a hot start.
 */
package my.com.dorrevia.ewallet.ui.router

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import my.com.dorrevia.common.view.BaseActivity

/**
 * Router Activity
 *
 * <pre>
 * @Description:Router转发中间页
 * </pre>
 */
class RouterActivity: BaseActivity() {

    /**
     * ViewModel
     */
    private val viewModel by viewModels<RouterViewModel>()

    private fun handleRouter(intent: Intent?) {
        viewModel.handleRouter(intent, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        val splashScreen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            installSplashScreen()
        } else {
            null
        }

        super.onCreate(savedInstanceState)

        //启动闪屏动画控制，由于闪屏会在splashScreen的setKeepOnScreenCondition设置的条件全部都为false后消失，所以消失条件要设置为热启动时直接消失。
        if (splashScreen != null) {
            // isHotStart is fixed when the view model is created, so on a cold start the splash
            // screen stays up for as long as this activity is shown.
            splashScreen.setKeepOnScreenCondition { !viewModel.isHotStart }
        }

        handleRouter(intent)
    }

    override fun onNewIntent(intent: Intent) {
        handleRouter(intent)
        super.onNewIntent(intent)
    }
}
