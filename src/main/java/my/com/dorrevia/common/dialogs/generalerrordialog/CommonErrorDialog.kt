/*
 * Shows a general error dialog whose image and texts depend on a GeneralErrorState read from the
 * fragment arguments, in dialog mode or in layout mode 2 (full screen). newInstance builds the
 * arguments. onCreate reads them before the base class runs, and the lazy imageRes and i18n then
 * resolve from that state. Button clicks and cancel reach the parent fragment manager as a
 * GeneralErrorEvent under REQUEST_KEY. Retry is sent only for a weak connection that offers a
 * retry path, and Close in every other case. handleBaseError picks a state from a failure and
 * hands any case other than weak network and rate limit to a generic error screen.
 */
package my.com.dorrevia.common.dialogs.generalerrordialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager

import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsContentSpanDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.dialogs.generalerrordialog.multilang.CommonServerErrorI18n
import my.com.dorrevia.common.dialogs.generalerrordialog.multilang.CommonSomethingErrorI18n
import my.com.dorrevia.common.dialogs.generalerrordialog.multilang.CommonUapErrorI18n
import my.com.dorrevia.common.dialogs.generalerrordialog.multilang.NetworkWeakI18n
import my.com.dorrevia.common.dialogs.generalerrordialog.multilang.RateLimitI18n
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.model.isRateLimit
import my.com.dorrevia.common.model.isWeakNetwork
import my.com.dorrevia.common.util.UiKitErrorScreenWrapper
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.uikit_v2.R

open class CommonErrorDialog : BaseImageTipsContentSpanDialog() {
    private var needBorder: Boolean = false
    /**
     * Read from IS_SHOW_SECONDARY; newInstance never writes that key, so it stays false unless the
     * caller adds the argument.
     */
    private var isShowSecondaryInDialog: Boolean = false
    var errorState: GeneralErrorState = GeneralErrorState.UnknownError
    /**
     * lazy fixes the value at first read: errorState must already be set by onCreate, and later
     * changes to errorState are not reflected. NONE skips locking, so reads must stay on one
     * thread.
     */
    override val imageRes by lazy(LazyThreadSafetyMode.NONE) {
        when (errorState) {
            GeneralErrorState.UnknownError,
            GeneralErrorState.UapError,
            GeneralErrorState.SomethingError -> my.com.dorrevia.common.R.drawable.common_img_contingency

            GeneralErrorState.ConnectionWeak -> my.com.dorrevia.uikit_v2.R.drawable.ic_connection_weak
            GeneralErrorState.RateLimit -> my.com.dorrevia.uikit_v2.R.drawable.ic_rate_limit
        }
    }

    /**
     * For ConnectionWeak the second argument is true only in dialog mode with the flag set: layout
     * 1 with IS_SHOW_SECONDARY gives (false, true), and full screen gives (true, false).
     */
    override val i18n by lazy(LazyThreadSafetyMode.NONE) {
        when (errorState) {
            GeneralErrorState.UnknownError -> CommonServerErrorI18n(contentSpanClickListener)
            GeneralErrorState.UapError -> CommonUapErrorI18n(contentSpanClickListener)
            GeneralErrorState.SomethingError -> CommonSomethingErrorI18n(contentSpanClickListener)
            GeneralErrorState.ConnectionWeak -> NetworkWeakI18n(
                isFullScreen,
                isShowSecondaryInDialog && !isFullScreen,
            )

            GeneralErrorState.RateLimit -> RateLimitI18n()
        }
    }

    override val layoutMode: Int get() = currentLayoutMode

    // 2 = full screen layout mode
    protected val isFullScreen: Boolean
        get() = currentLayoutMode == 2

    override val tracker: AbsImageTipsDialogTracker? = null

    /**
     * Parameters are null for a logged-in user; otherwise login_ignore is true. The login state is
     * read again on each access.
     */
    override val webViewLaunchParams: Map<String, Any>? get() {
        val isLogin = provider<ILoginStorage>().isLogin()
        if (isLogin) {
            return null
        }
        return mapOf("login_ignore" to true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Arguments are read before super.onCreate so the base class already sees the real state.
        // EXTRA_STATE must hold a GeneralErrorState; a missing value or another type makes the
        // cast throw.
        arguments?.let {
            errorState = it.getParcelable<Parcelable>(EXTRA_STATE) as GeneralErrorState
            needBorder = it.getBoolean(SECONDARY_NEED_BORDER, false)
            isShowSecondaryInDialog = it.getBoolean(IS_SHOW_SECONDARY, false)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The secondary button gets no border and a grey text colour in every state and layout.
        binding.btnSecondary.apply {
            setBorderWidth(0)
            setTextColor(
                ContextCompat.getColor(requireContext(), my.com.dorrevia.common.R.color.tngd_787878)
            )
        }
        // In full screen the tips view is moved down 108 dp, converted to pixels. This happens
        // only when its layout params support margins.
        if (isFullScreen) {
            binding.imageTipsView.apply {
                updateLayoutParams<ViewGroup.LayoutParams> {
                    if (this is ViewGroup.MarginLayoutParams) {
                        this.topMargin = TngDensityUtil.dp2px(108)
                    }
                }
            }
        }
    }

    /**
     * Example: ConnectionWeak full screen sends Retry; ConnectionWeak in dialog mode with
     * IS_SHOW_SECONDARY sends Retry; ConnectionWeak in dialog mode without it, or any other state,
     * sends Close. dismiss does not trigger onCancel, so exactly one event is posted.
     */
    override fun onPrimaryBtnClick() {
        val isFullScreenConnectionWeak = errorState == GeneralErrorState.ConnectionWeak && isFullScreen
        val isShowSecondaryInDialogWeak = errorState == GeneralErrorState.ConnectionWeak && !isFullScreen && isShowSecondaryInDialog
        if(isFullScreenConnectionWeak || isShowSecondaryInDialogWeak){
            notifyEvent(GeneralErrorEvent.Retry)
        } else {
            notifyEvent(GeneralErrorEvent.Close)
        }
        dismiss()
    }

    override fun onSecondaryBtnClick() {
        notifyEvent(GeneralErrorEvent.Close)
        dismiss()
    }

    /**
     * Back presses and outside taps skip the button handlers, so Close is posted here instead.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        notifyEvent(GeneralErrorEvent.Close)
    }

    private fun notifyEvent(event: GeneralErrorEvent) {
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY,
            bundleOf(
                EXTRA_EVENT to event,
            )
        )
    }

    companion object {
        const val REQUEST_KEY = "REQUEST_KEY"
        const val EXTRA_STATE = "STATE"
        const val EXTRA_EVENT = "EVENT"
        const val SECONDARY_NEED_BORDER = "SECONDARY_NEED_BORDER"
        const val IS_SHOW_SECONDARY = "IS_SHOW_SECONDARY"
        /**
         * Stores the state, the layout mode (2 for full screen, 1 otherwise) and the border flag.
         * The layout mode goes under the plain key "layoutMode", which this class does not read
         * itself.
         */
        @Suppress("NAME_SHADOWING")
        fun newInstance(
            state: GeneralErrorState,
            fullScreen: Boolean = false,
            needBorder: Boolean = false,
        ): CommonErrorDialog {
            // 2 = full screen layout mode, 1 = default layout mode
            val layoutMode =
                if (fullScreen) 2 else 1
            return CommonErrorDialog().apply {
                arguments = bundleOf(
                    EXTRA_STATE to state,
                    "layoutMode" to layoutMode,
                    SECONDARY_NEED_BORDER to needBorder,
                )
            }
        }

        fun handleBaseError(
            dialogTag: String?,
            failure: CommonState.Failure,
            fm: FragmentManager,
            fullScreen: Boolean = false,
        ) {
            var state: GeneralErrorState
            // Weak network is tested first, so a failure that also matches rate limit becomes
            // ConnectionWeak. Any other failure shows the generic screen and returns without
            // creating a dialog.
            when {
                failure.isWeakNetwork() -> {
                    state = GeneralErrorState.ConnectionWeak
                }

                failure.isRateLimit() -> {
                    state = GeneralErrorState.RateLimit
                }

                else -> {
                    UiKitErrorScreenWrapper.showGenericScreen(fm, fullScreen)
                    return
                }
            }
            // needBorder is left at its default of false here.
            val dialog = newInstance(state, fullScreen)
            dialog.show(fm, dialogTag)
        }
    }
}

/**
 * Tags for showing these dialogs; handleBaseError uses whatever tag its caller passes, not these
 * constants.
 */
const val DIALOG_TAG_SOMETHING_ERROR = "somethingError"
const val DIALOG_TAG_CONNECTION_WEAK = "connectionWeak"
const val DIALOG_TAG_RATE_LIMIT = "rateLimit"
const val DIALOG_TAG_GENERIC_ERROR = "genericError"
