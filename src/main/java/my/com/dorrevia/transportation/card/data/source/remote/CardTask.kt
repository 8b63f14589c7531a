/*
 * Declares the remote card operations (link, validate, rename, remove, list, balance, history,
 * statement email, reload checks, consent and balance update) as an interface for the Alipay
 * mobile RPC framework. Each method is bound to one operation-name constant through @OperationType
 * and is marked with @SignCheck. Most methods send a request object built on MpLoginRequest and
 * get back an MpResult or a subclass of it. The companion object holds the operation names,
 * returns four of them from mockList, and swaps the message of exceptions that carry certain
 * status codes.
 */
package my.com.dorrevia.transportation.card.data.source.remote

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.transportation.card.GetLinkedCardsQtyResult
import my.com.dorrevia.transportation.common.data.source.remote.TransportationTask

interface CardTask : TransportationTask {

    companion object {

        /**
         * These are compile-time constants so they can serve as annotation arguments below; each
         * string is the operation name that one interface method is bound to.
         */
        private const val OP_CARD_DETAIL_REMOVE_CARD = "com.abl.wallet.tngcard.delink"
        private const val OP_CARD_DETAIL_EDIT_NAME = "com.abl.wallet.tngcard.editName"
        private const val OP_CARD_DETAIL_EMAIL_STATEMENT = "com.abl.wallet.tngcard.statementRequest"
        private const val OP_CARD_DETAIL_EMAIL_STATEMENT_V2 = "com.abl.wallet.tngcard.statementRequest.two"

        private const val OP_CHECK_LINK_CARD = "com.abl.wallet.tngcard.link.check"
        private const val OP_GET_CARD_LIST = "com.abl.wallet.tngcard.getCards"
        private const val OP_GET_LINKED_CARDS_QTY = "com.abl.wallet.tngcard.getLinkedCardsQty"
        private const val OP_GET_CARD_BALANCE = "com.abl.wallet.tngcard.getBalance"
        private const val OP_TRANSACTION_QUERY_CARD = "com.abl.wallet.tngcard.cardTransactionHistory"
        private const val OP_TRANSACTION_QUERY_EWALLET = "com.abl.wallet.tngcard.transactionQuery"
        private const val OP_VALIDATE_CARD_NUMBER = "com.abl.wallet.tngcard.link.validate"
        private const val OP_LINK_CARD_V2 = "com.abl.wallet.tngcard.link.v2"
        private const val OP_RELOAD_PRE_CHECK = "com.abl.wallet.tngcard.reload.precheck"
        private const val OP_RELOAD_QUERY = "com.abl.wallet.tngcard.query.reload.payment.status"
        private const val OP_UPDATE_CARD_CONSENT = "com.abl.wallet.tngcard.consentUpdate"
        private const val OP_UPDATE_BALANCE = "com.abl.wallet.tngcard.update.balance"

        /**
         * Builds a new list on every call, holding the operation names of linkCardV2,
         * reloadPreCheck, queryReload and updateBalance.
         */
        fun mockList(): List<String> {
            return listOf(
                    OP_LINK_CARD_V2,
                    OP_RELOAD_PRE_CHECK,
                    OP_RELOAD_QUERY,
                    OP_UPDATE_BALANCE
            )
        }

        // this is workaround, convert ev2 generic error fail code into the general "request not successful" message
        private val ev2GenericErrorCodes = listOf(
                "14",
                "16",
                "47",
                "76",
                "79",
                "97",
                "AB"
        )

        /**
         * Keeps the status, cause and result of the exception but replaces its message with the
         * localized requestNotSuccess text when the status is one of the seven listed codes. For
         * example, status "47" gives a new exception with the generic message, while status "15"
         * returns the same instance unchanged.
         */
        fun replaceWithGenericErrorMessage(cause: OpMpException): OpMpException {
            // The match is an exact string comparison, so "ab" would not match "AB".
            return if (ev2GenericErrorCodes.contains(cause.status)) {
                // A new CommonMultiLangProvider is created on each call to read the localized
                // text.
                OpMpException(cause.status, CommonMultiLangProvider().requestNotSuccess, cause.cause, cause.result)
            } else {
                cause
            }
        }
    }

    @OperationType(OP_CARD_DETAIL_REMOVE_CARD)
    @SignCheck
    fun removeCard(request: RemoveCardRequest): MpResult

    @OperationType(OP_CARD_DETAIL_EDIT_NAME)
    @SignCheck
    fun editCardName(request: EditCardNameRequest): MpResult

    /**
     * EmailCardStatementRequestV2 adds no fields to EmailCardStatementRequest. Only the bound
     * operation name differs from the non-V2 constant.
     */
    @OperationType(OP_CARD_DETAIL_EMAIL_STATEMENT_V2)
    @SignCheck
    fun emailCardStatementV2(request: EmailCardStatementRequestV2): MpResult

    @OperationType(OP_CHECK_LINK_CARD)
    @SignCheck
    fun checkLinkCard(request: MpLoginRequest): MpResult

    @OperationType(OP_GET_CARD_LIST)
    @SignCheck
    fun getCardList(request: MpLoginRequest): GetCardListResult

    @OperationType(OP_GET_LINKED_CARDS_QTY)
    @SignCheck
    fun getLinkedCardsQty(request: MpLoginRequest): GetLinkedCardsQtyResult

    @OperationType(OP_GET_CARD_BALANCE)
    @SignCheck
    fun getCardBalance(request: GetCardBalanceRequest): GetCardBalanceResult

    @OperationType(OP_TRANSACTION_QUERY_CARD)
    @SignCheck
    fun cardHistoryQuery(request: CardHistoryQueryRequest): CardHistoryQueryResult

    @OperationType(OP_TRANSACTION_QUERY_EWALLET)
    @SignCheck
    fun ewalletHistoryQuery(request: EWalletHistoryQueryRequest): EWalletHistoryQueryResult

    @OperationType(OP_VALIDATE_CARD_NUMBER)
    @SignCheck
    fun validateCardNumber(request: ValidateCardNumberRequest): MpResult

    /**
     * Ev2LinkCardRequest carries everything in LinkCardRequest plus metaInfo and bizSecurityId.
     * The reply's card field holds the card that was linked.
     */
    @OperationType(OP_LINK_CARD_V2)
    @SignCheck
    fun linkCardV2(request: Ev2LinkCardRequest): LinkCardResult

    @OperationType(OP_RELOAD_PRE_CHECK)
    @SignCheck
    fun reloadPreCheck(request: ReloadPreCheckRequest): MpResult

    /**
     * This is the one method here whose request extends MpUserRequest instead of MpLoginRequest.
     */
    @OperationType(OP_RELOAD_QUERY)
    @SignCheck
    fun queryReload(request: ReloadQueryRequest): ReloadQueryResult

    @OperationType(OP_UPDATE_CARD_CONSENT)
    @SignCheck
    fun updateCardConsent(request: UpdateCardConsentRequest): MpResult

    @OperationType(OP_UPDATE_BALANCE)
    @SignCheck
    fun updateBalance(request: UpdateBalanceRequest): MpResult
}
