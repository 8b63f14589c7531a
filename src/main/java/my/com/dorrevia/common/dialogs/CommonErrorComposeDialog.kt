/*
 * Base for a full-screen error dialog whose content is a ComposeView built by the subclass. The
 * frameless style is set in onCreate. Once the window exists in onStart, it gets a white
 * background and a white status bar with dark icons under a layout-fullscreen window, and the
 * dialog is made non-cancelable. openChatbot lets subclasses hand the error over to a chatbot web
 * page.
 */
package my.com.dorrevia.common.dialogs

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment

import app.malwarescan.WindowFlags

import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.view.chatbot.ChatbotEntryDelegate
import my.com.dorrevia.common.view.chatbot.ChatbotScreen
import my.com.dorrevia.uikit_v2.R

abstract class CommonErrorComposeDialog : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = setComposeContent()

    abstract fun setComposeContent(): ComposeView

    /**
     * Done here rather than in onCreate because the dialog's window exists only from this point;
     * it re-runs each time the dialog starts.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                setBackgroundDrawableResource(android.R.color.white)

                WindowFlags.update(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                //  Set the font color to black
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE.or(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                ).or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

                //  Draw a white status bar background
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                setStatusBarColor(Color.WHITE)
                // Back presses and outside touches no longer dismiss it, so only an explicit
                // dismissal closes it.
                this@CommonErrorComposeDialog.setCancelable(false)
            }
        }
    }

    /**
     * screenName is a screen code mapped through ChatbotScreen, and statusCode goes into the
     * chatbot URL as the error code. The page opens from the hosting activity, so the fragment
     * must be attached.
     */
    fun openChatbot(screenName: String, statusCode: String) {
        val screen = ChatbotScreen.fromScreenCode(screenName)
        val instance = ChatbotEntryDelegate.getInstance(screen)
        WebViewMicroApp.start(
            requireActivity(),
            instance.buildChatbotUrlOnly(errorCode = statusCode, screenName = screen),
            instance.buildChatBotParams()
        )
    }
}
