/*
 * Drives an auto-reload settings screen. It loads the account's auto-reload limits and the user's
 * cards through the injected service, checks the threshold and reload amounts typed by the user
 * against those limits, and submits a create or edit request. Each remote call shows loading when
 * it starts and hides it when it finishes, and it sends results or errors to the attached view.
 * The config result stored by getAutoReloadConfigData is shared state: every limit getter reads
 * it, and checkAllFields returns false until that call has succeeded.
 */
package my.com.dorrevia.funding.reload.autoreload.presenter

import com.torlador.uikitsdk.view.TNGDInput

import my.com.dorrevia.common.aliservice.amcs.internationalAutoReloadBankcardContingency
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.common.util.isLimitError
import my.com.dorrevia.common.util.TypeConversionUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.model.FundChannels
import my.com.dorrevia.funding.reload.autoreload.contract.IAutoReloadSettingFragment
import my.com.dorrevia.funding.reload.autoreload.rpc.CreateAutoReloadResult
import my.com.dorrevia.funding.reload.autoreload.rpc.EditAutoReloadResult
import my.com.dorrevia.funding.reload.autoreload.rpc.GetAutoReloadConfigResult
import my.com.dorrevia.funding.reload.autoreload.rpc.IAutoReloadService
import my.com.dorrevia.funding.reload.autoreload.tracker.SettingFragmentMultiLanguageProvider
import my.com.dorrevia.funding.reload.autoreload.utils.AutoReloadThresholdStatus
import my.com.dorrevia.funding.reload.autoreload.utils.BankCardUtils
import my.com.dorrevia.funding.reload.autoreload.utils.ReloadAmountStatus
import my.com.dorrevia.funding.rpc.model.CashierCardListResult
import my.com.dorrevia.member.ILoginStorage

class AutoReloadSettingPresenter(
    private val autoReloadService: IAutoReloadService
) : BasePresenter<IAutoReloadSettingFragment.View>(),
        IAutoReloadSettingFragment.Presenter {

    /**
     * Null until getAutoReloadConfigData succeeds. While it is null, the limit getters pass the
     * string "null" to the conversion helpers, because toString is called on a null value.
     */
    private var configData: GetAutoReloadConfigResult? = null
    private var multiLangProvider = SettingFragmentMultiLanguageProvider()
    private val bankCardUtils = BankCardUtils()

    /**
     * Reads the program code, session id and account id from login storage at the time of the call
     * and sends them with the user's amounts. tokenId may be null. On success the view shows the
     * success result, and failures go through onRpcError.
     */
    override fun createAutoReload(thresholdAmount: String, tokenId: String?, tokenSource: String, reloadAmount: String) {
        val loginStorage = provider(ILoginStorage::class.java)
        autoReloadService.createAutoReload(
            thresholdAmount,
            tokenId,
            loginStorage.getProgramCode(),
            tokenSource,
            loginStorage.getSessionId(),
            loginStorage.getAccountId(),
            reloadAmount
        ).enqueue(object : OpMpListener<CreateAutoReloadResult> {
            override fun onStart() {
                mView?.showLoading()
            }

            override fun onSuccess(result: CreateAutoReloadResult) {
                mView?.displaySuccessResult()
            }

            override fun onFailure(cause: OpMpException) {
                // onRpcError is an extension on a nullable view, so it is called without a safe
                // call and handles null itself.
                mView.onRpcError(cause)
            }

            override fun onFinish() {
                mView?.hideLoading()
            }
        })
    }

    /**
     * Takes the same arguments in the same order as createAutoReload and uses the same callbacks
     * and error mapping, but calls the edit endpoint.
     */
    override fun editAutoReload(thresholdAmount: String, tokenId: String?, tokenSource: String, reloadAmount: String) {
        val loginStorage = provider(ILoginStorage::class.java)
        autoReloadService.editAutoReload(
            thresholdAmount,
            tokenId,
            loginStorage.getProgramCode(),
            tokenSource,
            loginStorage.getSessionId(),
            loginStorage.getAccountId(),
            reloadAmount
        ).enqueue(object : OpMpListener<EditAutoReloadResult> {
            override fun onStart() {
                mView?.showLoading()
            }

            override fun onSuccess(result: EditAutoReloadResult) {
                mView?.displaySuccessResult()
            }

            override fun onFailure(cause: OpMpException) {
                mView.onRpcError(cause)
            }

            override fun onFinish() {
                mView?.hideLoading()
            }
        })
    }

    override fun getAutoReloadCardList() {
        // Passes the fixed arguments "autoReload" and "CREDIT,DEBIT" to the service.
        autoReloadService.getAutoReloadCardList(
            "autoReload",
            "CREDIT,DEBIT")
            .enqueue(object : RpcListener<CashierCardListResult> {
                override fun onStart() {
                    mView?.showLoading()
                }

                override fun onSuccess(result: CashierCardListResult) {
                    val cardList = result.channels
                    // Only a null channel list counts as a response error. An empty list still
                    // goes to getCardResult.
                    if (cardList != null) {
                        getCardResult(cardList)
                    } else {
                        mView?.displayResponseError(multiLangProvider.mpaasErrorMsg)
                    }
                }

                override fun onFailure(cause: RpcApiException) {
                    // Status "1002" calls onLimit with true here. The create and edit paths call
                    // it with false through onRpcError.
                    if (cause.status == "1002") {
                        mView?.onLimit(true)
                    } else {
                        mView?.displayResponseError(cause.getDefaultMsg())
                    }
                }

                override fun onFinish() {
                    mView?.hideLoading()
                }
            }
        )
    }

    override fun getAutoReloadConfigData() {
        val loginStorage = provider(ILoginStorage::class.java)
        autoReloadService.getAutoReloadConfig(
            loginStorage.getAccountId(),
            loginStorage.getSessionId(),
            loginStorage.getProgramCode()
        ).enqueue(object : OpMpListener<GetAutoReloadConfigResult> {
            override fun onStart() {
                mView?.showLoading()
            }

            override fun onSuccess(result: GetAutoReloadConfigResult) {
                // Stored before the view is initialized, so any check the view runs from
                // initAutoReloadSettingData already sees the loaded limits.
                configData = result
                mView?.initAutoReloadSettingData(result)
            }

            override fun onFailure(cause: OpMpException) {
                // Unlike the card-list call, a limit error is found with isLimitError rather than
                // by comparing the status string.
                if (isLimitError(cause)) {
                    mView?.onLimit(true)
                } else {
                    mView?.displayResponseError(cause.defaultMsg)
                }
            }

            override fun onFinish() {
                mView?.hideLoading()
            }
        })
    }

    override fun getTokenSource(channel: FundChannels): String {
        // Only a card whose origin equals "A+" maps to "APLUS". Every other origin, including
        // null, maps to "IPAY88".
        return if (bankCardUtils.getCardFrom(channel) == APLUS) A_PLUS else I_PAY88
    }

    override fun onSelectCardResult(selectChannel: FundChannels) {
        if (bankCardUtils.isCardAvailableForAutoReload(selectChannel)) {
            mView?.showCardDetails(selectChannel)
        } else {
            mView?.showCardNotEligibleView()
        }
    }

    override fun verifyReloadInput(reloadAmount: String, inputThreshold: String, view: TNGDInput) {
        // An empty reload amount returns at once and leaves the input as it is, with no error
        // shown. The save button is never changed here, unlike in verifyThresholdInput.
        if (reloadAmount.isEmpty()) return
        when (getReloadAmountStatus(reloadAmount, inputThreshold)) {
            ReloadAmountStatus.EXCEED_MAX_AMOUNT -> {
                mView?.showErrorInput(getReloadExceedMaxAmountMsg(), view)
            }
            ReloadAmountStatus.EXCEED_WALLET_LIMIT -> {
                mView?.showErrorInput(getReloadExceedWalletLimitMsg(), view)
            }
            ReloadAmountStatus.LESS_THAN_THRESHOLD -> {
                // This error case and the AVAILABLE case show the same bottom message, one styled
                // as an error and one as the default.
                mView?.showErrorInput(multiLangProvider.reloadBottomMessage, view)
            }
            ReloadAmountStatus.AVAILABLE -> {
                mView?.showDefaultInput(multiLangProvider.reloadBottomMessage, view)
            }
        }
    }

    override fun verifyThresholdInput(thresholdAmount: String, view: TNGDInput) {
        // An empty threshold shows the min–max range hint as an error but leaves the save button
        // state unchanged.
        if (thresholdAmount.isEmpty()) {
            mView?.showErrorInput(getThresholdBottomText(), view)
            return
        }
        when (getThresholdStatus(thresholdAmount)) {
            AutoReloadThresholdStatus.LESS_THAN_MIN_THRESHOLD -> {
                mView?.showErrorInput(getMinThresholdErrorMsg(), view)
                mView?.setSaveButtonEnable(false)
            }
            AutoReloadThresholdStatus.EXCEED_MAX_THRESHOLD -> {
                mView?.showErrorInput(getMaxThresholdErrorMsg(), view)
                mView?.setSaveButtonEnable(false)
            }
            AutoReloadThresholdStatus.AVAILABLE -> {
                mView?.showDefaultInput(getThresholdBottomText(), view)
                mView?.setSaveButtonEnable(true)
            }
        }
    }

    /**
     * Disables save first and enables it again only after every check passes, so any early return
     * leaves the button disabled. The checks run in this order: config loaded, eligible card, both
     * inputs non-empty, threshold status, then reload status against that threshold.
     */
    fun checkAllFields(inputThreshold: String, inputReload: String, isAutoReloadBankCard: Boolean): Boolean {
        mView?.setSaveButtonEnable(false)
        if (configData == null) return false
        if (!isAutoReloadBankCard) return false
        if (inputThreshold.isEmpty()) return false
        if (inputReload.isEmpty()) return false
        if (getThresholdStatus(inputThreshold) != AutoReloadThresholdStatus.AVAILABLE) return false
        if (getReloadAmountStatus(inputReload, inputThreshold) != ReloadAmountStatus.AVAILABLE) return false
        mView?.setSaveButtonEnable(true)
        return true
    }

    /**
     * Returns an Int, while the other limit getters return strings. This is why
     * getReloadAmountStatus converts only walletLimit and the inputs.
     */
    val maxReloadAmount
        get() = TypeConversionUtils.stringToInt(TngMoneyUtils.exceptOneHundred(configData?.maxReloadAmount.toString()))

    // A wallet limit of 0 falls back to 20000
    val walletLimit
        get() = TngMoneyUtils.exceptOneHundred(
                (configData?.walletLimit.let {
                    // let is called without a safe call, so a missing config reaches it as null
                    // rather than 0 and is not replaced by the fallback.
                    if (it == 0) 20000 else it
                }).toString())

    val minThresholdAmount
        get() = TngMoneyUtils.exceptOneHundred(configData?.minThreshold.toString())

    val maxThresholdAmount
        get() = TngMoneyUtils.exceptOneHundred(configData?.maxThreshold.toString())

    /**
     * The inputs are parsed on every call, and the limits are worked out again from configData
     * each time, so a newly loaded config takes effect at once.
     */
    private fun getReloadAmountStatus(reloadAmount: String, inputThreshold: String) = ReloadAmountStatus.match(
            TypeConversionUtils.stringToInt(reloadAmount),
            maxReloadAmount,
            TypeConversionUtils.stringToInt(walletLimit),
            TypeConversionUtils.stringToInt(inputThreshold)
    )

    /**
     * The status is decided by AutoReloadThresholdStatus.match from the parsed input, the maximum
     * and the minimum, passed in that order.
     */
    private fun getThresholdStatus(inputThreshold: String) = AutoReloadThresholdStatus.match(
        TypeConversionUtils.stringToInt(inputThreshold),
        TypeConversionUtils.stringToInt(maxThresholdAmount),
        TypeConversionUtils.stringToInt(minThresholdAmount)
    )

    private fun getCardResult(channelsCardList: List<FundChannels>) {
        val newCardList = bankCardUtils.getNewCardList(channelsCardList)
        val cardList = bankCardUtils.getCardList(channelsCardList)
        // When every returned channel is counted as new, the view offers to add a card. For
        // example, 3 channels with 3 matching new cards go to addNewCardView, but 3 channels with
        // 2 new cards go on to the eligibility check.
        if (isCardAdded(channelsCardList, newCardList)) {
            mView?.addNewCardView(cardList)
            return
        } else {
            isAvailableForAutoReload(cardList)
        }
    }

    /**
     * Requires equal sizes as well as containment. If getNewCardList returns an empty list for an
     * empty input, then an empty channel list also counts as all new.
     */
    private fun isCardAdded(
        cardList: List<FundChannels>,
        newCardList: List<FundChannels>
    ) = cardList.size == newCardList.size && newCardList.containsAll(cardList)

    /**
     * Prefers the first card that is in use and available, and otherwise falls back to the first
     * available card. The chosen card must not be disabled, and either the contingency flag must
     * be set or its autoReload must not be "0"; if not, the not-eligible view is shown.
     */
    private fun isAvailableForAutoReload(cardList: List<FundChannels>) {
        val firstAutoReloadDisabledCard = bankCardUtils.getFirstAvailableForAutoReload(cardList)
        val firstAutoReloadEnabledCard = bankCardUtils.getFirstInUsedAndAvailableForAutoReload(cardList)
        val selectedCard = firstAutoReloadEnabledCard ?: firstAutoReloadDisabledCard
        if (selectedCard != null && !selectedCard.disable && (internationalAutoReloadBankcardContingency || selectedCard.autoReload != "0")) {
            mView?.showCardDetails(selectedCard)
        } else {
            mView?.showCardNotEligibleView()
        }
    }

    /**
     * Fills the message with the maximum threshold string from the config.
     */
    private fun getMaxThresholdErrorMsg() =
        multiLangProvider.getMaxThresholdErrorMsg(maxThresholdAmount)

    private fun getMinThresholdErrorMsg() =
        multiLangProvider.getMinThresholdErrorMsg(minThresholdAmount)

    /**
     * Converts the Int limit back to a string for the message.
     */
    private fun getReloadExceedMaxAmountMsg() = multiLangProvider.getReloadAmountExceedMaxAmountMsg(maxReloadAmount.toString())

    private fun getReloadExceedWalletLimitMsg() = multiLangProvider.getReloadAmountExceedWalletLimitMsg(walletLimit)

    /**
     * This range hint is also the bottom text for an empty or valid threshold.
     */
    private fun getThresholdBottomText() = multiLangProvider.getAmountIsBetween(minThresholdAmount, maxThresholdAmount)

    // "RJ" is a risk rejection, "1002" a limit error
    private fun IAutoReloadSettingFragment.View?.onRpcError(cause: OpMpException) {
        // Create and edit share this mapping. Every status other than the two listed goes to
        // onEditFailResult with the exception's default message.
        when (cause.status) {
            "RJ" -> this?.onDisplayRiskRejectResult()
            "1002" -> this?.onLimit(false)
            else -> this?.onEditFailResult(cause.defaultMsg)
        }
    }

    companion object {
        /**
         * Compared against a card's origin in getTokenSource. A_PLUS is the value returned for it,
         * so the two similar names must not be swapped.
         */
        private const val APLUS = "A+"
        private const val I_PAY88 = "IPAY88"
        private const val A_PLUS = "APLUS"
    }
}
