/*
 * Full-screen DialogFragment that shows a Compose body chosen by a DialogType. The type is stored
 * in the arguments bundle as a Parcelable, while the content lambda is held in a plain field.
 * After the fragment is recreated that field is null, so onCreate takes the lambda from the host
 * activity if it implements DialogContentProvider, and dismisses otherwise. onCreateView hosts the
 * resulting composable in a ComposeView, and onStart lets the window draw behind a transparent
 * status bar.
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
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.uikit_v2.R

class ComposeDialogFragment : DialogFragment() {

    // Interface for activities that want to provide content for ComposeDialogFragment
    interface DialogContentProvider {
        /**
         * Maps a DialogType to its composable. onCreate reads this from the activity when the
         * fragment lost its own lambda.
         */
        val dialogContentProvider: (DialogType) -> @Composable () -> Unit
    }

    /**
     * Parcelable so it can be stored in the arguments bundle. The four result variants carry a
     * string, and GenericError carries nothing.
     */
    @Parcelize
    sealed class DialogType : Parcelable {
        @Parcelize
        data class FaceDoesNotMatch(val result: String) : DialogType()

        @Parcelize
        data class HitRetryLimit(val result: String) : DialogType()

        @Parcelize
        data class SessionTimeout(val result: String) : DialogType()

        @Parcelize
        data class RejectLiveness(val result: String) : DialogType()

        @Parcelize
        data object GenericError : DialogType()
    }

    /**
     * This field is not saved in any bundle, so it is null after recreation. Only newInstance and
     * onCreate assign it.
     */
    private var contentProvider: ((DialogType) -> @Composable () -> Unit)? = null

    private fun getContentProvider(): ((DialogType) -> @Composable () -> Unit)? {
        return (activity as? DialogContentProvider)?.dialogContentProvider
    }

    companion object {
        private const val ARG_DIALOG_TYPE = "dialog_type"

        fun newInstance(
            dialogType: DialogType,
            contentProvider: (DialogType) -> @Composable () -> Unit
        ): ComposeDialogFragment {
            // The lambda is set directly and the type goes into arguments. The type survives
            // recreation, but the lambda does not.
            return ComposeDialogFragment().apply {
                this.contentProvider = contentProvider
                arguments = bundleOf(ARG_DIALOG_TYPE to dialogType)
            }
        }
    }

    /**
     * On Tiramisu and later the typed overload is used. Earlier versions read an untyped
     * Parcelable and use a safe cast, so a value of the wrong type gives null.
     */
    private fun getDialogType(): DialogType? {
        return arguments?.let { args ->
            if (isAtLeastTiramisu()) args.getParcelable(ARG_DIALOG_TYPE, DialogType::class.java)
            else args.getParcelable<Parcelable>(ARG_DIALOG_TYPE) as? DialogType
        }
    }

    /**
     * Returns true unconditionally, so onCreate applies FullScreenDialogTheme.
     */
    private fun isFullScreen(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity is only consulted when a type exists but the lambda is null. With no type
        // this block is skipped, and setContent later calls dismiss.
        if (getDialogType() != null && contentProvider == null) {
            getContentProvider()?.let { provider ->
                contentProvider = provider
            } ?: run {
                dismiss() // Dismiss the dialog if content provider is not available
                // Returns early, skipping setStyle, because the dialog is already being dismissed.
                return
            }
        }

        if (isFullScreen()) {
            setStyle(STYLE_NO_FRAME, R.style.FullScreenDialogTheme)
        } else {
            setStyle(STYLE_NO_FRAME, R.style.NormalDialogTheme)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()

        return ComposeView(context).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, which
            // ties it to the fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                // Checked on every composition. If either value is missing, dismiss is called from
                // inside composition and nothing is drawn.
                if (getDialogType() != null && contentProvider != null) {
                    contentProvider?.invoke(getDialogType()!!)?.invoke()
                } else {
                    dismiss()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart. Clearing translucent status and setting these flags
        // lets content lay out behind a transparent status bar with dark icons.
        dialog?.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    )
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            // Window has no isCancelable, so this sets the fragment's property, and back presses
            // and outside taps do not close the dialog.
            isCancelable = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs before onStart, so the insets are set up on the root view before the
        // window flags above are applied.
        ViewUtils.setSystemBarInsets(view)
    }

}
