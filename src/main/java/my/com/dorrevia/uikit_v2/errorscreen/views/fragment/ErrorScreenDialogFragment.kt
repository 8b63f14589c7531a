/*
 * Shows an error screen inside a DialogFragment and reports the user's choice back to whoever
 * opened it. The caller passes an ErrorDialogData as a serialized argument. That data chooses the
 * dialog theme, which Compose error view is drawn and whether the dialog can be cancelled. Button
 * callbacks and, in full-screen layout, dismissal all go through notifyEvent. notifyEvent posts a
 * fragment result on the parent FragmentManager under EXTRA_ES_REQUEST_KEY, with the event stored
 * under EXTRA_ES_STATE.
 */
package my.com.dorrevia.uikit_v2.errorscreen.views.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.malwarescan.WindowFlags
import kotlin.LazyThreadSafetyMode
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorDialogData
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenEventStates
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenLayoutMode
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenTypes
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter
import my.com.dorrevia.uikit_v2.errorscreen.views.types.StandardErrorView
import my.com.dorrevia.uikit_v2.errorscreen.views.types.connectionweak.ConnectionWeakErrorView
import my.com.dorrevia.uikit_v2.errorscreen.views.types.contingency.ContingencyErrorView
import my.com.dorrevia.uikit_v2.errorscreen.views.types.generic.GenericErrorView
import my.com.dorrevia.uikit_v2.errorscreen.views.types.grayscale.GrayscaleErrorView
import my.com.dorrevia.uikit_v2.errorscreen.views.types.ratelimit.RateLimitErrorView

class ErrorScreenDialogFragment : DialogFragment() {

    companion object {

        /**
         * Bundle key under which notifyEvent stores the ErrorScreenEventStates value; listeners
         * read the event from the result bundle with this key.
         */
        const val EXTRA_ES_STATE: String = "ES_STATE"
        /**
         * Single fixed request key for every instance, so a listener registered for it receives
         * results from whichever error dialog reported last.
         */
        const val EXTRA_ES_REQUEST_KEY: String = "ES_REQUEST_KEY"
        const val EXTRA_ES_CUSTOM_DATA: String = "ES_CUSTOM_DATA"

        /**
         * Builds the fragment and shows it right away, returning nothing. The caller gets its
         * answer only by listening for EXTRA_ES_REQUEST_KEY results on the FragmentManager it
         * passes as fm.
         */
        fun newInstance(
            fm: FragmentManager,
            dialogTag: String?,
            data: ErrorDialogData,
        ) {
            val args = Bundle().apply {
                putSerializable(EXTRA_ES_CUSTOM_DATA, data)
            }
            val fragment = ErrorScreenDialogFragment().apply { arguments = args }
            fragment.show(fm, dialogTag)
        }
    }

    /**
     * Read once, on first use, from the arguments set in newInstance. If the arguments are missing
     * or hold something other than ErrorDialogData, it falls back to a default ErrorDialogData()
     * rather than failing.
     */
    private val customData: ErrorDialogData by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.let { bundle ->
            val serializable =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and later the typed overload checks the class itself; older
                    // releases only offer the untyped call, whose result the safe cast below
                    // filters.
                    bundle.getSerializable(
                        EXTRA_ES_CUSTOM_DATA,
                        ErrorDialogData::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable(EXTRA_ES_CUSTOM_DATA)
                }
            serializable as? ErrorDialogData
        } ?: ErrorDialogData()
    }

    /**
     * Makes CLOSE reportable once per instance. For example, in full-screen layout a close tap
     * sends CLOSE, and the later onDismiss call returns early here instead of sending it a second
     * time. RETRY and the custom events have no such guard.
     */
    private var isCloseEventTriggered = false

    private fun isFullScreen(): Boolean = customData.layout == ErrorScreenLayoutMode.FULL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, which DialogFragment does after onCreate;
        // this is why the layout check happens here.
        if (isFullScreen()) {
            setStyle(STYLE_NO_FRAME, R.style.FullScreenDialogTheme)
        } else {
            setStyle(STYLE_NO_FRAME, R.style.NormalDialogTheme)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            // The fragment is passed in explicitly so the composable reads customData and sends
            // events through this instance.
            ErrorScreenContent(this)
        }
        return composeView
    }

    @Composable
    private fun ErrorScreenContent(fragment: ErrorScreenDialogFragment) {
        val data = fragment.customData
        when (data.type) {
            ErrorScreenTypes.CUSTOM,
            ErrorScreenTypes.POP_CUSTOM,
                -> {
                val isFullScreen = isFullScreen()
                val drawable = data.illustrationImg
                val title = data.title
                val body = data.body
                val posBtnText = data.positiveBtnText
                val negBtnText = data.negativeBtnText
                // remember keyed on the fragment keeps the same lambda across recompositions. The
                // positive button reports CUSTOM_POSITIVE and the negative button reports
                // CUSTOM_NEGATIVE, despite the local names.
                val onCloseClick = remember(fragment) { { fragment.notifyCustomPositiveClicked() } }
                val onRetryClick = remember(fragment) { { fragment.notifyCustomNegativeClicked() } }

                StandardErrorView(
                    isDismissible = isFullScreen,
                    variant = drawable,
                    title = title,
                    body = body,
                    footer = ErrorViewFooter.DefaultFooter(
                        positiveBtnText = posBtnText,
                        onPositiveBtnClickAction = onCloseClick,
                        negativeBtnText = negBtnText,
                        onNegativeBtnClickAction = onRetryClick
                    )
                )
            }

            ErrorScreenTypes.CONNECTION_WEAK,
            ErrorScreenTypes.POP_CONNECTION_WEAK,
                -> {
                val isFullScreen = isFullScreen()
                // Only this branch reports RETRY; the other branches below report CLOSE for their
                // single action.
                val onRetryClick = remember(fragment) { { fragment.notifyRetryClicked() } }
                val onCloseClick = remember(fragment) { { fragment.notifyCloseClicked() } }
                ConnectionWeakErrorView(
                    visible = isFullScreen,
                    onPositiveClick = onRetryClick,
                    onNegativeClick = onCloseClick
                )
            }

            ErrorScreenTypes.RATE_LIMIT,
            ErrorScreenTypes.POP_RATE_LIMIT,
                -> {
                val isFullScreen = isFullScreen()
                val onCloseClick = remember(fragment) { { fragment.notifyCloseClicked() } }
                // The view's onRetry callback is wired to the CLOSE event.
                RateLimitErrorView(
                    showCloseButton = isFullScreen,
                    onRetry = onCloseClick
                )
            }

            ErrorScreenTypes.CONTINGENCY,
            ErrorScreenTypes.POP_CONTINGENCY,
                -> {
                val isFullScreen = isFullScreen()
                val onCloseClick = remember(fragment) { { fragment.notifyCloseClicked() } }
                ContingencyErrorView(
                    visible = isFullScreen,
                    onCtaClick = onCloseClick
                )
            }

            ErrorScreenTypes.GRAYSCALE,
            ErrorScreenTypes.POP_GRAYSCALE,
                -> {
                val isFullScreen = isFullScreen()
                val onCloseClick = remember(fragment) { { fragment.notifyCloseClicked() } }
                GrayscaleErrorView(
                    showBack = isFullScreen,
                    onCtaClick = onCloseClick
                )
            }

            else -> {
                // Catches every type not listed above, so a new ErrorScreenTypes value gets the
                // generic view until it is given its own branch.
                val isFullScreen = isFullScreen()
                val onCloseClick = remember(fragment) { { fragment.notifyCloseClicked() } }
                GenericErrorView(
                    showBack = isFullScreen,
                    onCtaClick = onCloseClick
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has been created, so these settings are applied
        // here and again on every onStart.
        dialog?.window?.apply {
            // Translucent status flag
            WindowFlags.applyFlags(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Lay out behind the status bar with dark status bar icons
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            // Make status bar transparent
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // A transparent colour takes effect only because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS was
            // added just above.
            statusBarColor = Color.TRANSPARENT
            // Other common configs
            setCancelable(customData.cancellable)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because the window lays out behind the status bar, the compose root is padded by the
        // system-bar insets to keep content clear of the bars. Returning insets unconsumed lets
        // child views still see them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    /**
     * In the non-full-screen layout, dismissing, including by back press or outside touch when
     * cancellable, sends no event at all.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Auto-close for Full-Screen variant
        if (isFullScreen()) {
            notifyCloseClicked()
        }
    }

    private fun notifyCloseClicked() {
        if (isCloseEventTriggered) return
        isCloseEventTriggered = true
        notifyEvent(ErrorScreenEventStates.CLOSE)
    }

    private fun notifyRetryClicked() = notifyEvent(ErrorScreenEventStates.RETRY)

    private fun notifyCustomPositiveClicked() = notifyEvent(ErrorScreenEventStates.CUSTOM_POSITIVE)

    private fun notifyCustomNegativeClicked() = notifyEvent(ErrorScreenEventStates.CUSTOM_NEGATIVE)

    /**
     * setFragmentResult delivers to a listener registered for this key on the parent
     * FragmentManager. If none is active yet, the result is held, and a later result for the same
     * key replaces it.
     */
    private fun notifyEvent(state: ErrorScreenEventStates) {
        parentFragmentManager.setFragmentResult(
            EXTRA_ES_REQUEST_KEY,
            bundleOf(EXTRA_ES_STATE to state)
        )
    }
}
