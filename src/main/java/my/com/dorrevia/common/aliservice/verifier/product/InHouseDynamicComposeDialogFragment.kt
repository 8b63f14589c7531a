/*
 * Shows a full-screen, non-cancelable dialog whose Compose content is picked by a parcelable
 * DialogType. newInstance puts the type in the arguments bundle and keeps the content lambda in a
 * plain field. When the fragment is recreated that field is lost, so onCreate asks the hosting
 * activity for a new lambda through DialogContentProvider, and dismisses the dialog if none is
 * available. onCreateView hosts a ComposeView that calls the lambda with the type and renders what
 * it returns. onStart makes the status bar translucent and transparent with light icons, and
 * onViewCreated applies system bar insets to the root view.
 */
package my.com.dorrevia.common.aliservice.verifier.product

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import kotlinx.parcelize.Parcelize
import my.com.dorrevia.common.internal.setSystemBarInsets
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.uikit_v2.R
import app.malwarescan.WindowFlags

class InHouseDynamicComposeDialogFragment : DialogFragment() {

    interface DialogContentProvider {
        /**
         * The returned function maps each DialogType to the composable that renders it.
         */
        fun getDialogContentProvider(): (DialogType) -> @Composable () -> Unit
    }

    @Parcelize
    sealed class DialogType : Parcelable {
        @Parcelize
        data class RejectLiveness(val result: String) : DialogType()

        @Parcelize
        data class SessionTimeout(val result: String) : DialogType()

        @Parcelize
        data object GenericError : DialogType()

        @Parcelize
        data class HitRetryLimit(val result: String) : DialogType()

        @Parcelize
        data class FaceDoesNotMatch(val result: String) : DialogType()
    }

    /**
     * Kept outside the arguments, so it is null after the system recreates the fragment until
     * onCreate fills it again.
     */
    private var contentProvider: ((DialogType) -> @Composable () -> Unit)? = null

    private fun getContentProvider(): ((DialogType) -> @Composable () -> Unit)? {
        return (activity as? DialogContentProvider)?.getDialogContentProvider()
    }

    /**
     * Read on every access: API 33 and up uses the typed getParcelable, older versions use the
     * deprecated call with a safe cast, and the result is null when the arguments or the key are
     * absent.
     */
    private val dialogType: DialogType?
        get() = arguments?.let {
            if (isAtLeastTiramisu())
                it.getParcelable(ARG_DIALOG_TYPE, DialogType::class.java)
            else
                @Suppress("DEPRECATION")
                it.getParcelable(ARG_DIALOG_TYPE) as? DialogType
        }

    /**
     * Always true, so the when in onCreate always picks FullScreenDialogTheme.
     */
    private val isFullScreen: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lookup runs only when a type exists but the lambda is missing; a null dialogType
        // skips it and is dismissed later from the composition.
        if (dialogType != null && contentProvider == null) {
            contentProvider = getContentProvider()
            if (contentProvider == null) {
                dismiss()
                return
            }
        }

        when (isFullScreen) {
            true -> setStyle(STYLE_NO_FRAME, R.style.FullScreenDialogTheme)
            else -> setStyle(STYLE_NO_FRAME, R.style.NormalDialogTheme)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Without a dialog type or content provider there is nothing to show
                if (dialogType != null && contentProvider != null) {
                    contentProvider?.invoke(dialogType!!)?.invoke()
                } else {
                    dismiss()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        dialog.window?.let { window ->
            WindowFlags.setFlags(window, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            window.addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            )
            window.statusBarColor = Color.TRANSPARENT
            // Reset on each start, so back presses and outside touches do not close the dialog; it
            // goes away only through dismiss().
            isCancelable = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setSystemBarInsets()
    }

    companion object {
        private const val ARG_DIALOG_TYPE = "dialog_type"

        fun newInstance(dialogType: DialogType, contentProvider: (DialogType) -> @Composable () -> Unit): InHouseDynamicComposeDialogFragment {
            return InHouseDynamicComposeDialogFragment().apply {
                this.contentProvider = contentProvider
                this.arguments = bundleOf(ARG_DIALOG_TYPE to dialogType)
            }
        }
    }
}
