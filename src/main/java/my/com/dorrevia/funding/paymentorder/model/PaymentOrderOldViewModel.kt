/*
 * Turns a payment-method response into the grouped rows of a payment order screen and publishes
 * them through LiveData, together with loading and error state. A response from queryPayOrder, or
 * the built-in default from init, goes through handlePaymentMethodResponse, which stores ppuCard
 * and availableCards and then asks createItemRows to build the groups from the per-method row
 * builders. deletePpuCard acts on the ppuCard stored by the last handled response, so it does
 * nothing until a response carrying such a card has been handled.
 */
package my.com.dorrevia.funding.paymentorder.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.UUID

import javax.inject.Inject

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.aliservice.storage.KeyValueStore

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.ErrorResult
import my.com.dorrevia.funding.Event
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.getCoroutineError
import my.com.dorrevia.funding.model.getCardIcon
import my.com.dorrevia.funding.model.getMaskCardNumByCardBrand
import my.com.dorrevia.funding.paymentorder.list.old.IItemGroup
import my.com.dorrevia.funding.paymentorder.list.old.ItemGroupCommon
import my.com.dorrevia.funding.paymentorder.list.old.ItemRowCommon
import my.com.dorrevia.funding.paymentorder.list.old.ItemRowFooter
import my.com.dorrevia.ewallet.alipay.mmf.responses.PaymentCardInfoBean
import my.com.dorrevia.ewallet.alipay.mmf.responses.PaymentMethodProfile
import my.com.dorrevia.funding.paymentorder.rpc.PaymentMethodResponse
import my.com.dorrevia.funding.paymentorder.rpc.PaymentOrderApiImpl
import my.com.dorrevia.funding.reload.autoreload.rpc.IAutoReloadService
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R as CommonR

@HiltViewModel
class PaymentOrderOldViewModel @Inject constructor(
    private val paymentOrderApi: PaymentOrderApiImpl,
    private val autoReloadService: IAutoReloadService,
    private val ioDispatcher: CoroutineDispatcher) : ViewModel() {


    /**
     * Each failure is wrapped in an Event, so an observer can tell a new failure from a replayed
     * one.
     */
    private val _errorEvent = MutableLiveData<Event<ErrorResult>>()
    /**
     * Starts false, so observers see no spinner before the first query or delete.
     */
    private val _isLoading = MutableLiveData<Boolean>(false)
    private val _itemRows = MutableLiveData<List<IItemGroup>>()

    val errorEvent: LiveData<Event<ErrorResult>>
        get() = _errorEvent

    val itemRows: LiveData<List<IItemGroup>>
        get() = _itemRows

    val isLoading: LiveData<Boolean>
        get() = _isLoading

    /**
     * Counts cards that are enabled and not expired in the last handled response. It is reset to 0
     * each time a response is handled.
     */
    var availableCards = 0

    /**
     * The first card flagged as ppuCard in the last handled response, or null when there is none.
     * It decides how the card row looks, whether the footer appears and what deletePpuCard
     * removes.
     */
    var ppuCard: PaymentCardInfoBean? = null

    /**
     * Without a card, builds a clickable add-card row. With a card, builds a non-clickable row
     * whose right icon alone is clickable. For an expired card that row is disabled and shows the
     * invalid-card text with a question icon.
     */
    private fun createCreditCardRow(ppuCard: PaymentCardInfoBean?): ItemRowCommon {
        if (ppuCard == null) {
            return ItemRowCommon().apply {
                id = "payment_order.credit_card"
                type = 200
                title = translate(
                    "payment_order.label.quick_payment_card",
                    R.string.fund_paymentorder_quickpaymentcard
                )
                backgroundColorResource = CommonR.color.tngd_FFFFFF
                leftIcon = R.drawable.fund_paymentorder_add_card
                rightIcon = CommonR.drawable.common_ic_arrow_right_dark_bold
                enabled = true
                hasDivider = false
                rowClickable = true
            }
        }

        return ItemRowCommon().apply {
            id = "payment_order.credit_card"
            type = 200
            title = getMaskCardNumByCardBrand(ppuCard.instCode, ppuCard.maskedCardNo)
            if (ppuCard.expired) {
                description = translate(
                    "payment_order.label.card_invalid",
                    R.string.fund_paymentorder_invalidcardtitle
                )
            }
            backgroundColorResource = CommonR.color.tngd_FFFFFF
            leftIcon = ppuCard.getCardIcon()
            // 0 is set instead of a drawable id for a card that has not expired.
            rightIcon = if (ppuCard.expired) R.drawable.fund_paymentorder_question_icon else 0
            rightIconClickable = true
            enabled = !ppuCard.expired
            hasDivider = false
            rowClickable = false
        }
    }

    /**
     * Builds the GO+ row. The description, row clickability and arrow all follow the same
     * isNotUpgraded flag, so the upgrade prompt is the only state that can be tapped.
     */
    private fun createGoplusRow(paymentProfile: PaymentMethodProfile): ItemRowCommon {
        // Reads a string that defaults to "0" and parses it as an int, so a key that was never
        // written counts as status 0.
        val goplusActivatedStatus =
            KeyValueStore.getString(
                ClientHelper.getClient().context,
                "goplus_activated",
                "0"
            ).toInt()
        // A stored status of 7 or an inactive profile shows the upgrade prompt
        val isNotUpgraded = goplusActivatedStatus == 7 || !paymentProfile.status

        return ItemRowCommon().apply {
            id = "payment_order.go_plus"
            type = 200
            title = translate(
                "payment_order.label.goPlus_balance",
                CommonR.string.common_payment_goplus_balance
            )
            backgroundColorResource = CommonR.color.tngd_FFFFFF
            leftIcon = R.drawable.fund_paymentorder_goplus_icon
            // Stores the profile on the row so that it travels with the row.
            tag = paymentProfile
            rowClickable = isNotUpgraded
            description =
            if (isNotUpgraded) {
                translate(
                    "payment_order.label.not_upgraded",
                    R.string.fund_paymentorder_upgrade_to_enjoy_quick_reload_payment
                )
            } else {
                translate(
                    "payment_order.label.upgraded",
                    R.string.fund_paymentorder_quick_reload_payment
                )
            }
            visible = true
            rightIcon =
            if (isNotUpgraded) {
                CommonR.drawable.common_ic_arrow_right_dark_bold
            } else {
                0
            }
        }
    }

    /**
     * Always returns the intro group, the default-method group and the quick-payment group in that
     * order, then the footer only when a card exists. For example, profiles with only BALANCE and
     * no card give three groups: the default group holds one wallet row and the quick group holds
     * only the add-card row.
     */
    private fun createItemRows(
        profiles: List<PaymentMethodProfile>,
        ppuCard: PaymentCardInfoBean?)
            : List<IItemGroup> {

        val itemRowCommons: MutableList<ItemRowCommon> = mutableListOf()

        // Only the first profile for each payOption is used, and any other payOptions are ignored.
        val walletProfile = profiles.firstOrNull { it.payOption == "BALANCE" }
        val goplusProfile = profiles.firstOrNull { it.payOption == "MMF_PRINCIPAL" }

        if (walletProfile != null) {
            itemRowCommons.add(createWalletRow(walletProfile))
        }

        val quickPaymentItemRows: MutableList<ItemRowCommon> = mutableListOf()

        if (goplusProfile != null) {
            quickPaymentItemRows.add(createGoplusRow(goplusProfile))
        }
        // The card row is added whether or not a card exists, so the quick-payment group is never
        // empty.
        quickPaymentItemRows.add(createCreditCardRow(ppuCard))

        val items: MutableList<IItemGroup> = mutableListOf()

        items += ItemGroupCommon().apply {
            title = translate(
                "payment_order.label.title",
                R.string.fund_paymentorder_header_text
            )
            description = translate(
                "payment_order.label.description",
                R.string.fund_paymentorder_description_txt
            )
            backgroundColorResource = CommonR.color.tngd_FFFFFF
            rowClickable = false
            type = 401
            hasDivider = false
        }

        items += ItemGroupCommon().apply {
            id = "payment_order.payment_header"
            title = translate(
                "payment_order.paymentmethod.header",
                R.string.fund_paymentorder_defaultpaymentmethodTitle
            )
            backgroundColorResource = CommonR.color.tngd_F5F5F5
            rowClickable = false
            // This list is empty when no BALANCE profile exists, but the header group is still
            // added.
            this.items = itemRowCommons
            type = 101
            hasDivider = false
        }

        items += ItemGroupCommon().apply {
            id = "payment_order.quick_payment_header"
            title = translate(
                "payment_order.label.quick_payment",
                R.string.fund_paymentorder_quickpaymentheader
            )
            backgroundColorResource = CommonR.color.tngd_F5F5F5
            this.items = quickPaymentItemRows
            rowClickable = false
            type = 101
            hasDivider = false
        }

        // The footer is shown only when ppuCard is non-null.
        if (ppuCard != null) {
            items += ItemRowFooter().apply {
                description = translate(
                    "payment_order.label.quick_payment_footer",
                    R.string.fund_paymentorder_quickpaymentcardInfo
                )
                backgroundColorResource = CommonR.color.tngd_F5F5F5
                rowClickable = false
                type = 402
                hasDivider = false
            }
        }

        return items
    }

    private fun createWalletRow(paymentProfile: PaymentMethodProfile): ItemRowCommon {
        return ItemRowCommon().apply {
            id = "payment_order.ewallet"
            type = 200
            title = translate(
                "payment_order.label.ewallet_balance",
                CommonR.string.common_payment_ewallet_balance
            )
            backgroundColorResource = CommonR.color.tngd_FFFFFF
            rowClickable = false
            leftIcon = CommonR.drawable.fund_paymentorder_ewallet_icon
            tag = paymentProfile
            visible = true
            hasDivider = false
        }
    }

    /**
     * Replaces ppuCard and availableCards before it rebuilds the rows, so that createItemRows and
     * any later deletePpuCard see this response only.
     */
    private fun handlePaymentMethodResponse(response: PaymentMethodResponse) {
        availableCards = 0
        ppuCard = null

        // A missing profile view or doc list becomes an empty list, which leaves out the wallet
        // and GO+ rows.
        val profiles =
            response.mobileProfileView?.profileDocInfos?.toList() ?: listOf()

        ppuCard = response.cards?.firstOrNull { it.ppuCard }

        // For example, cards A (enabled, valid), B (enabled, expired) and C (disabled) give 1. A
        // null card list gives 0.
        availableCards =
            response.cards?.count { it.enableStatus && !it.expired }
                ?: 0


        // setValue is used here, so this must run on the main thread. Both callers meet that: init
        // is called directly and queryPayOrder runs in viewModelScope.
        _itemRows.value = createItemRows(
            profiles,
            ppuCard
        )
    }

    /**
     * Deletes the stored ppuCard. With no stored card it returns at once and calls neither
     * callback. It does not refresh the rows, so a caller who wants fresh rows must query again.
     */
    fun deletePpuCard(
        successCallback: (() -> Unit)? = null,
        failCallback: ((ErrorResult) -> Unit)? = null
    ) {
        // Catches anything thrown in the launched block, including an exception from
        // successCallback, then clears loading and reports through failCallback instead of
        // errorEvent.
        val exceptionHandler =
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    _isLoading.value = false
                    LogUtils.e(Exception(exception))
                    val errorResult = exception.getCoroutineError()
                    failCallback?.invoke(errorResult)
                }
            }

        // The lambda parameter captures the card at call time, so a response handled during the
        // request does not change which card is deleted.
        ppuCard?.also { ppuCard ->

            viewModelScope.launch(exceptionHandler) {
                _isLoading.value = true

                // The blocking execute() runs on ioDispatcher, and the loading flags are set from
                // the launching context.
                withContext(ioDispatcher) {
                    autoReloadService.rpcDeleteCard(
                        ppuCard.cardIndex ?: "",
                        UUID.randomUUID().toString()
                    ).execute()
                }

                // This is reached only when execute() returned without throwing.
                successCallback?.invoke()

                _isLoading.value = false
            }
        }
    }

    /**
     * Builds the rows at once from DefaultPaymentMethodResponse through the same path as a live
     * response, and it overwrites ppuCard and availableCards.
     */
    fun init() {
        handlePaymentMethodResponse(
            DefaultPaymentMethodResponse
        )

    }

    /**
     * Fetches the methods and rebuilds the rows. A failure clears loading and posts to errorEvent,
     * and it leaves the previous rows, ppuCard and availableCards unchanged.
     */
    fun queryPayOrder() {
        val exceptionHandler =
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    LogUtils.e(Exception(exception))
                    _isLoading.value = false
                    _errorEvent.value = Event(exception.getCoroutineError())
                }
            }

        viewModelScope.launch(exceptionHandler) {
            _isLoading.value = true

            val response = paymentOrderApi.queryPaymentMethod()

            handlePaymentMethodResponse(response)

            _isLoading.value = false
        }
    }
}
