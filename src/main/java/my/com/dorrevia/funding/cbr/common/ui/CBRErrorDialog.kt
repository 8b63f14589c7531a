/*
 * Shows an error popup for one ErrorState and reports the user's choice as a CBRPopLiveEvent to a
 * CBRCommonModel subclass picked by the caller. newInstance packs state, extra text, layout mode
 * and that model class into arguments; onViewCreated reads them back, resolves the model from the
 * activity, logs exposure, and only then calls super. The lazy icon and i18n read state, so they
 * must not be touched before onViewCreated assigns it. The primary and secondary buttons map each
 * state to retry, go-remit or close events.
 */
package my.com.dorrevia.funding.cbr.common.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import kotlin.LazyThreadSafetyMode
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsContentSpanDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.funding.cbr.common.data.CBRErrorHandleUtils
import my.com.dorrevia.funding.cbr.common.data.CBRPopLiveEvent
import my.com.dorrevia.funding.cbr.common.data.ErrorState
import my.com.dorrevia.funding.cbr.common.data.NetworkPopupEvent
import my.com.dorrevia.funding.cbr.common.viewmodel.CBRCommonModel
import my.com.dorrevia.funding.cbr.tracker.CBRErrorTracker

class CBRErrorDialog : BaseImageTipsContentSpanDialog() {
    /**
     * Assigned in onViewCreated; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var state: ErrorState
    override var tracker: AbsImageTipsDialogTracker? = null

    companion object {
        fun newInstance(
            state: ErrorState,
            cls: Class<out CBRCommonModel>,
            data: String = "",
            fullScreen: Boolean = true,
        ): CBRErrorDialog {
            return CBRErrorDialog().apply {
                arguments = bundleOf(
                    // layout mode 2 is full screen, 1 is the compact layout
                    "layoutMode" to (if (fullScreen) 2 else 1),
                    EXTRA_STATE to state,
                    "data" to data,
                    EXTRA_CLASS to cls,
                )
            }
        }

        const val EXTRA_STATE = "STATE"
        const val EXTRA_CLASS = "CLASS"

        const val REQUEST_KEY = "REQUEST_KEY"
    }


    /**
     * Posts without dismissing, so the go-remit paths leave the dialog on screen.
     */
    private fun notifyEvent(event: NetworkPopupEvent) {
        viewModel.setPopEvent(CBRPopLiveEvent(state, event))
    }

    /**
     * Posts the event first, then dismisses.
     */
    private fun onClick(event: NetworkPopupEvent) {
        notifyEvent(event)
        dismiss()
    }

    override val layoutMode: Int
        get() = 2

    /**
     * A cancel is reported as CLOSE_POPUP, the same event a back press sends.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        notifyEvent(NetworkPopupEvent.CLOSE_POPUP)
    }

    /**
     * Returning true consumes the back press after posting CLOSE_POPUP and dismissing.
     */
    override fun onDialogFragmentBackPressed(): Boolean {
        onClick(NetworkPopupEvent.CLOSE_POPUP)
        return true
    }

    override fun onPrimaryBtnClick() {
        // For example RATE_EXPIRED tracks a try-again click, posts RETRY and dismisses,
        // NOT_MALAYSIAN posts JUMP_TO_GOREMIT without dismissing, and GENERIC_ERROR falls to the
        // close path.
        when (state) {
            ErrorState.NOT_MALAYSIAN, ErrorState.SANCTION_FAIL, ErrorState.COUNTRY_OFFLINE -> {
                errorTracker.onGoRemitClick(state)
                notifyEvent(NetworkPopupEvent.JUMP_TO_GOREMIT)
            }

            ErrorState.BANK_NOT_MATCH, ErrorState.RATE_EXPIRED, ErrorState.CONNECTION_WEAK, ErrorState.TRANSFER_UNSUCESSFUL, ErrorState.TRANSFER_FAIL_WITH_MSG, ErrorState.RATE_FETCH_FAIL -> {
                errorTracker.onTryAgainClick(state)
                onClick(NetworkPopupEvent.RETRY)
            }

            else -> {
                onDialogFragmentBackPressed()
            }
        }
    }

    /**
     * Initialised with the instance in class-body order, so it exists before any button or
     * lifecycle method runs.
     */
    private val errorTracker = CBRErrorTracker(this)

    override fun onSecondaryBtnClick() {
        // Only BANK_NOT_MATCH gives the secondary button its own action; every other state closes.
        when (state) {
            ErrorState.BANK_NOT_MATCH -> {
                errorTracker.onGoRemitClickByBankNotMatch()
                notifyEvent(NetworkPopupEvent.JUMP_TO_GOREMIT)
            }

            else -> {
                onDialogFragmentBackPressed()
            }
        }
    }


    /**
     * NONE mode does no locking; the value is computed once, on first read, from whatever state
     * holds then.
     */
    override val imageRes: Int by lazy(LazyThreadSafetyMode.NONE) {
        CBRErrorHandleUtils.getErrorIcon(state)
    }


    override val i18n: ICommonImageTipsDialogI18n by lazy(LazyThreadSafetyMode.NONE) {
        // The extra text is null when arguments are missing, and "" when the caller passed no
        // data.
        CBRErrorHandleUtils.getI18n(
            state, arguments?.getString("data")
        )
    }
    lateinit var viewModel: CBRCommonModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! throws if arguments or the stored class are absent; on Tiramisu and later the
        // typed getSerializable overload is used.
        viewModel = arguments?.let {
            if (isAtLeastTiramisu()) {
                it.getSerializable(EXTRA_CLASS, Class::class.java)
            } else {
                it.getSerializable(EXTRA_CLASS) as? Class<*>
            }
        }!!.let {
            @Suppress("UNCHECKED_CAST")
            ViewModelProvider(requireActivity())[it as Class<CBRCommonModel>]
        }
        state = arguments?.let {
            if (isAtLeastTiramisu()) {
                it.getSerializable(EXTRA_STATE, ErrorState::class.java)
            } else {
                it.getSerializable(EXTRA_STATE) as? ErrorState
            }
        } ?: ErrorState.GENERIC_ERROR

        // Exposure is tracked before super.onViewCreated builds the content.
        errorTracker.onErrorExpose(state)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        LogUtils.d("---cbr dialog show " +"${manager?.isStateSaved} " + "${isActive()}")
        // Skips showing once the manager has saved state, where the commit inside show would
        // throw, and when isActive() returns true.
        if (manager?.isStateSaved==false && isActive()==false)
            super.show(manager, tag)
    }
}
