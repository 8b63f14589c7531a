/*
 * Shows a successful DuitNow transfer and, from the receiver passed in, lets the user save that
 * receiver as a DuitNow favourite or share the receipt. start writes the extras. onCreate logs the
 * page start to CleverTap with the reference number and preset code, and may set up Google ads.
 * initViews picks which buttons show and wires them to CommonFavouriteViewModel, whose
 * favouriteAddResult and shareReceiptResult drive the loading state, toasts and dialogs. Adding
 * goes through the nickname sheet, whose fragment result triggers the add call, and failures are
 * sorted by the RpcApiException status.
 */
package my.com.dorrevia.funding.transfers.pages.results

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import my.com.dorrevia.common.aliservice.amcs.isGoogleAdsP2pSuccessEnable
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.googleads.tracker.BaseGoogleAdEventTracker
import my.com.dorrevia.common.dialogs.generalerrordialog.CommonErrorDialog
import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorState
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.isConnectionWeak
import my.com.dorrevia.common.internal.opmpaasexpress.isRateLimit
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.model.PaySuccessBean
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.util.ShareUtils
import my.com.dorrevia.common.view.CommonPaySuccessActivity
import my.com.dorrevia.ewallet.commonui.toast.TngToast
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.amcs.FundingAmcsCenter
import my.com.dorrevia.funding.transfer.model.ReceiverInfo
import my.com.dorrevia.funding.transfers.favourite.CommonFavouriteViewModel
import my.com.dorrevia.funding.transfers.favourite.DuitNowListActivity
import my.com.dorrevia.funding.transfers.favourite.PageState
import my.com.dorrevia.funding.transfers.favourite.dialog.AddFailedDialog
import my.com.dorrevia.funding.transfers.favourite.dialog.FavouriteFullDialog
import my.com.dorrevia.funding.transfers.favourite.dialog.UserEditBottomDialog
import my.com.dorrevia.funding.transfers.favourite.i18n.DuitNowI18n
import my.com.dorrevia.funding.transfers.favourite.i18n.FavouriteToastI18n
import my.com.dorrevia.funding.transfers.favourite.model.createDuitNowModel
import my.com.dorrevia.funding.transfers.favourite.rpc.DuitNowContactFavourite
import my.com.dorrevia.funding.transfers.p2p.input.PresetItem
import my.com.dorrevia.funding.transfers.pages.results.trackers.TransferDuitNowAdGoogleTracker
import my.com.dorrevia.funding.transfers.pages.results.trackers.TransferDuitnowSuccessCtTracker
import my.com.dorrevia.funding.transfers.pages.results.trackers.TransferDuitnowSuccessSpmTracker

/**
 * Success page of a DuitNow transfer: the amount (extra in cents), the status title and the
 * receipt rows the transfer page built; Done goes home. As the P2P success page does, it offers to
 * add the receiver (contactbean) to the DuitNow favourites and shares the transfer's receipt
 * (transaction_id).
 */
class TransferDuitnowSuccessActivity : CommonPaySuccessActivity() {

    private val spmTracker by lazy { TransferDuitnowSuccessSpmTracker(this) }

    /**
     * Built through ViewModelProvider on this activity, so the same instance outlives rotation;
     * being lazy, it is created on first use, during the observer setup in initViews.
     */
    private val favouriteViewModel by lazy { ViewModelProvider(this)[CommonFavouriteViewModel::class.java] }

    /**
     * Null when the extra is absent; then the add-favourite actions stay hidden, and
     * showAddFavouriteDialog returns at once.
     */
    @Suppress("DEPRECATION")
    private val receiverInfo by lazy { intent.getSerializableExtra(EXTRA_RECEIVER) as? ReceiverInfo }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val preset = intent.getParcelableExtra<PresetItem>(EXTRA_PRESET)
        // preset?.code sends null when no preset was chosen, and a missing reference number
        // becomes an empty string.
        TransferDuitnowSuccessCtTracker(
            CleverTapTracker,
            intent.getStringExtra(EXTRA_REFERENCE_NO).orEmpty(),
            preset?.code
        ).onPageStart()
        if (isGoogleAdsP2pSuccessEnable) initGoogleAds()
    }

    override fun initViews() {
        super.initViews()
        ftvPaymentType.visibility = View.VISIBLE
        ftvPaymentType.text = intent.getStringExtra(EXTRA_TITLE)
        ftvSuccessMoney.text = TngMoneyUtils.convertCentToDollar(intent.getStringExtra(EXTRA_MONEY))
        val shareReceiptEnabled = FundingAmcsCenter.shareReceiptEnable()
        // Null counts as false on both fields. With showAddFavourite true and favourite null,
        // canAdd is true; with favourite true, it is false.
        val canAdd = receiverInfo?.showAddFavourite == true && receiverInfo?.favourite != true
        // With share receipt on, the Done and text add-favourite buttons hide, and the share row
        // takes over, shown only when a receiver exists. addFavoriteImage depends on canAdd alone.
        // Example: share on and canAdd true show the image but not the text button.
        ftvDone.isVisible = !shareReceiptEnabled
        ftvAddFavourite.isVisible = !shareReceiptEnabled && canAdd
        ftvAddFavourite.text = DuitNowI18n().addFavouriteTxt()
        shareReceiptParent.isVisible = shareReceiptEnabled && receiverInfo != null
        addFavoriteImage.isVisible = canAdd
        ViewUtils.onThrottleClick(sharedResultImage) {
            spmTracker.shareReceiptBtnClick()
            // A missing transaction id is passed as an empty string.
            favouriteViewModel.shareReceipt(this, intent.getStringExtra(EXTRA_TRANSACTION_ID).orEmpty())
        }
        ViewUtils.onThrottleClick(addFavoriteImage) { showAddFavouriteDialog() }
        ViewUtils.onThrottleClick(ftvAddFavourite) { showAddFavouriteDialog() }
        ViewUtils.onThrottleClick(closeDoneBtn) { clickDone() }
        // Every state but Loading first hides the spinner, so each result closes the spinner that
        // Loading opened. On success both add controls hide, so the same receiver cannot be added
        // twice from this page.
        favouriteViewModel.favouriteAddResult.observe(this) { state ->
            if (state !is CommonState.Loading) hideLoading()
            when (state) {
                is CommonState.Loading -> showLoading()
                is CommonState.Success -> {
                    addFavoriteImage.visibility = View.GONE
                    ftvAddFavourite.visibility = View.GONE
                    TngToast.makeText(this, FavouriteToastI18n().addedTxt()).show(2000)
                }
                is CommonState.Failure -> onAddFailure(state.throwable)
            }
        }
        // Success hands the returned image URI to the share sheet with empty text; a failure that
        // is not an OpMpException shows nothing.
        favouriteViewModel.shareReceiptResult.observe(this) { state ->
            if (state !is CommonState.Loading) hideLoading()
            when (state) {
                is CommonState.Loading -> showLoading()
                is CommonState.Success -> ShareUtils.shareImageWithUri(this, state.data, "")
                is CommonState.Failure -> (state.throwable as? OpMpException)?.let { e ->
                    val errorState = when {
                        // Rate limit is checked first, so an error that matches both gets the
                        // rate-limit dialog.
                        e.isRateLimit() -> GeneralErrorState.RateLimit
                        e.isConnectionWeak() -> GeneralErrorState.ConnectionWeak
                        else -> GeneralErrorState.UnknownError
                    }
                    CommonErrorDialog.newInstance(errorState, false, false).show(supportFragmentManager, null)
                }
            }
        }
    }

    /** The nickname sheet for the receiver; its nickname saves the DuitNow favourite. */
    private fun showAddFavouriteDialog() {
        val receiver = receiverInfo ?: return
        spmTracker.addToFavouriteBtnClick()
        CleverTapTracker.FavouriteCtTracker.addDuitNowFavouriteClick()
        val favourite = DuitNowContactFavourite().apply {
            name = receiver.receiverName
            // An account transfer is stored as PTA with bank details, with the bank name falling
            // back to the proxy's bank. Any other type is stored as PTP with the proxy id, with
            // its type falling back to duitnowIdType's string.
            if (receiver.transferType == ReceiverInfo.TYPE_DUITNOW_ACCOUNT_TRANSFER) {
                serviceType = "PTA"
                bankAccountNo = receiver.receiverNumber
                bankCode = receiver.selectedBank?.code
                bankName = receiver.selectedBank?.name ?: receiver.proxyUserinfo?.receiverBank
                transferType = receiver.duitnowTransferType?.code
            } else {
                serviceType = "PTP"
                proxyType = receiver.proxyUserinfo?.proxyType ?: receiver.duitnowIdType?.string
                proxyValue = receiver.receiverNumber
                issuingCountry = receiver.proxyUserinfo?.issuingCountry
            }
        }
        // Registered before the sheet is shown so its result is not missed, and tied to this
        // activity's lifecycle. It is cleared after the first result so a later one cannot add the
        // favourite again. A missing nickname leaves nickName null.
        supportFragmentManager.setFragmentResultListener(UserEditBottomDialog.REQUEST_KEY, this) { key, result ->
            favourite.nickName = result.getString(UserEditBottomDialog.EXTRA_FAVOURITE_NICKNAME)
            favouriteViewModel.addDuitNowFavourite(favourite)
            supportFragmentManager.clearFragmentResultListener(key)
        }
        // The sheet opens in the ADD state, prefilled from the favourite built above.
        UserEditBottomDialog.newInstance(createDuitNowModel(UserEditBottomDialog.UpdateState.ADD, favourite))
            .show(supportFragmentManager)
    }

    /** A full list offers to manage the favourites; a rate limit shows the limit dialog; others the add-failed dialog. */
    private fun onAddFailure(throwable: Throwable) {
        // A throwable that is not an RpcApiException gives a null status and falls through to the
        // add-failed dialog.
        val status = (throwable as? RpcApiException)?.status
        when (status) {
            "ME003001" -> {
                spmTracker.exposeFullDialog()
                // The dialog's result opens the DuitNow list with "Favourite" and PageState.EDIT,
                // then the listener removes itself.
                supportFragmentManager.setFragmentResultListener("FavouriteFullDialog_REQUEST_KEY", this) { key, _ ->
                    spmTracker.manageFavouritesBtn()
                    DuitNowListActivity.start(this, "Favourite", PageState.EDIT)
                    supportFragmentManager.clearFragmentResultListener(key)
                }
                FavouriteFullDialog().show(supportFragmentManager, null)
            }
            "1002" -> showLimitDialog(false)
            else -> AddFailedDialog().show(supportFragmentManager, null)
        }
    }

    /**
     * Returns null when the extra is absent or is not an ArrayList; the element type is unchecked.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun paySuccessData(): List<PaySuccessBean>? =
        intent.getSerializableExtra(EXTRA_DATA) as? ArrayList<PaySuccessBean>

    /**
     * Supplies the DuitNow Google ad tracker to the base page.
     */
    override fun googleAdsTracker(): BaseGoogleAdEventTracker = TransferDuitNowAdGoogleTracker

    /**
     * Done logs the click, opens home and finishes, whether it comes from the Done button or from
     * closeDoneBtn.
     */
    override fun clickDone() {
        spmTracker.doneClick()
        DeepLinkHelper.navigateToHome(this, false, false)
        finish()
    }

    companion object {
        private const val EXTRA_MONEY = "transfermoney"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_REFERENCE_NO = "reference_no"
        private const val EXTRA_DATA = "pay_success_data"
        private const val EXTRA_RECEIVER = "contactbean"
        private const val EXTRA_PRESET = "remark_preset"
        private const val EXTRA_TRANSACTION_ID = "transaction_id"

        /**
         * Every argument but data may be null. data and receiverInfo go in as Serializable and the
         * preset as a Parcelable, matching how onCreate and the lazy fields read them back.
         */
        fun start(
            context: Context,
            money: String?,
            title: String?,
            referenceNo: String?,
            data: ArrayList<PaySuccessBean>,
            receiverInfo: ReceiverInfo?,
            selectedPreset: PresetItem?,
            transactionId: String?
        ) {
            val intent = Intent(context, TransferDuitnowSuccessActivity::class.java)
            intent.putExtra(EXTRA_MONEY, money)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_REFERENCE_NO, referenceNo)
            intent.putExtra(EXTRA_DATA, data)
            intent.putExtra(EXTRA_RECEIVER, receiverInfo)
            intent.putExtra(EXTRA_PRESET, selectedPreset)
            intent.putExtra(EXTRA_TRANSACTION_ID, transactionId)
            context.startActivity(intent)
        }
    }
}
