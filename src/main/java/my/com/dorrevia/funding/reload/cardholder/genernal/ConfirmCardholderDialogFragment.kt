/*
 * Asks the user whether the card being funded is their own, then reports the outcome to a host
 * found in onCreate, which is either the parent fragment or the activity. A null channel index
 * means a new card: "yes" tells the host directly. For an existing card, "yes" asks the view model
 * to set ownership and then follows its event stream for loading, success or error. "No" opens the
 * cardholder form through an activity-result launcher, and each form result goes through
 * callbackResult, which notifies the host and dismisses the dialog. Host and tracker are set in
 * onCreate, so clicks and observed events rely on it having run.
 */
package my.com.dorrevia.funding.reload.cardholder.genernal

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.R
import my.com.dorrevia.common.error.IBizErrorView
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.CommonEvent
import my.com.dorrevia.funding.observeCommonEvent
import my.com.dorrevia.funding.reload.cardholder.form.CardholderFormActivityContract
import my.com.dorrevia.funding.reload.cardholder.home.CommonCardholderPopupBody
import my.com.dorrevia.funding.reload.cardholder.tracker.ConfirmCardholderDialogTracker
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize

@AndroidEntryPoint
class ConfirmCardholderDialogFragment : Hilt_ConfirmCardholderDialogFragment(), IBizErrorView<Nothing> {

    companion object {
        const val TAG = "ConfirmCardholderDialogFragment"

        private const val ARG_CHANNEL_INDEX = "channel_index"

        /**
         * The index is stored as a string argument; passing null makes the dialog treat the card
         * as new, because onCreateView tests this argument for null.
         */
        fun newInstance(channelIndex: String?): DialogFragment {
            return ConfirmCardholderDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CHANNEL_INDEX, channelIndex)
                }
            }
        }
    }

    /**
     * Resolved in onCreate, so reading it before then fails as an uninitialized lateinit.
     */
    private lateinit var checkerHost: ICardholderCheckerHost

    private lateinit var tracker: ConfirmCardholderDialogTracker

    private val viewModel by viewModels<BaseCardOwnershipSettingViewModel>()

    private val i18n = ConfirmCardholderDialogI18n()

    /**
     * Registered in the field initializer because activity-result callers have to be registered
     * before the fragment is created; every form result is handed to callbackResult.
     */
    private val launcher = registerForActivityResult(CardholderFormActivityContract()) { callbackResult(it) }

    /**
     * Maps a form result onto the host callback that matches the host's subtype. It dismisses the
     * dialog in every branch, including those where the host lacks that subtype and only an error
     * is logged.
     */
    private fun callbackResult(result: CardholderFormActivityContract.Result) {
        when (result) {
            CardholderFormActivityContract.Result.Cancel -> {
                checkerHost.onCardHolderCheckCanceled()
            }

            is CardholderFormActivityContract.Result.CardOwnershipSetSuccess -> {
                (checkerHost as? ICardholderCheckerHost.IExistingCardholderCheckerHost)?.apply {
                    // The index comes from the dialog's arguments, not from the result. This
                    // branch is also reached from the view model's success event in onViewCreated.
                    onCardholderCheckSuccess(getChannelIndex().toValidString())
                } ?: run {
                    LogUtils.e(
                        IllegalArgumentException("checkerHost must implement IExistingCardholderCheckerHost"),
                        true
                    )
                }
            }

            is CardholderFormActivityContract.Result.ReturnCardholderForm -> {
                (checkerHost as? ICardholderCheckerHost.INewCardholderCheckerHost)?.apply {
                    onFillCardholderForm(result.data)
                } ?: run {
                    LogUtils.e(
                        IllegalArgumentException("checkerHost must implement INewCardholderCheckerHost"),
                        true
                    )
                }
            }

            // A form error is reported to the host the same way as a user cancel.
            CardholderFormActivityContract.Result.Error -> {
                checkerHost.onCardHolderCheckCanceled()
            }
        }

        dismiss()
    }

    private fun getChannelIndex(): String? {
        return arguments?.getString(ARG_CHANNEL_INDEX)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val channelIndex = getChannelIndex()
        // Both buttons branch on this value. For example, newInstance(null) gives true, so "yes"
        // skips the ownership request and "no" launches the form with its first flag false.
        val isNewCardholder = channelIndex == null
        return ComposeView(inflater.context).apply {
            setContent {
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    CommonCardholderPopupBody(i18n)

                    CButton.Primary.Large(attr = ComponentAttr(size = ComponentSize.MatchParent), text = i18n.ctaYes) {
                        tracker.onYesClick()
                        // The host is cast directly here, so for a new card it has to implement
                        // INewCardholderCheckerHost.
                        if (isNewCardholder) {
                            (checkerHost as ICardholderCheckerHost.INewCardholderCheckerHost).onOwnCardConfirmSuccess()
                            dismiss()
                        } else {
                            // The dialog stays open here; the outcome arrives through
                            // setCardOwnershipEvent, which is observed in onViewCreated.
                            viewModel.setCardOwnershipForMyCard(channelIndex.toValidString())
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    CButton.Secondary.Large(attr = ComponentAttr(size = ComponentSize.MatchParent), text = i18n.ctaNo) {
                        tracker.onNoClick()
                        launcher.launch(CardholderFormActivityContract.Request(!isNewCardholder, channelIndex))
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Success and error both hide the host's loading indicator first. Success reuses
        // callbackResult, so setting ownership here ends the same way as setting it through the
        // form. Error offers a retry that repeats the same request with the argument index.
        viewModel.setCardOwnershipEvent.observeCommonEvent(this@ConfirmCardholderDialogFragment) { state ->
            when (state) {
                is CommonEvent.Loading -> {
                    checkerHost.showLoading()
                }

                is CommonEvent.Success -> {
                    checkerHost.hideLoading()
                    callbackResult(CardholderFormActivityContract.Result.CardOwnershipSetSuccess)
                }

                is CommonEvent.Error -> {
                    checkerHost.hideLoading()
                    showBizError(state.error, onClose = {}, onRetry = {
                        viewModel.setCardOwnershipForMyCard(getChannelIndex().toValidString())
                    })
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_FRAME, R.style.Common_Dialog_Normal)

        // When both the parent fragment and the activity implement the interface, the parent
        // fragment is used.
        checkerHost = (when {
            parentFragment is ICardholderCheckerHost -> parentFragment as ICardholderCheckerHost
            activity is ICardholderCheckerHost -> activity as ICardholderCheckerHost
            else -> {
                throw IllegalArgumentException("$context or $parentFragment must implement ICardholderCheckerHost")
            }
        })

        // The tracker takes the host's page name, so it has to be created after the host is
        // resolved.
        tracker = ConfirmCardholderDialogTracker(checkerHost.taggingPageName)
        pageTrackerObserver.add(tracker)
    }

    /**
     * A back press or an outside tap counts as canceling the check, the same as the form's Cancel
     * result.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        tracker.onCancel()
        checkerHost.onCardHolderCheckCanceled()
    }
}
