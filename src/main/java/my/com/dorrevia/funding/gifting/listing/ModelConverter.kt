/*
 * Turns gift service objects into UI state. Catalogue entries become denomination choices, and
 * mapToPageData then combines them with the chosen entry's display info to build the purchase page
 * data. Gift cards become sent or received history rows. Received rows get a date range, or an
 * expiring countdown built through GiftingExpiringDateI18n when less than two whole days remain.
 */
package my.com.dorrevia.funding.gifting.listing

import androidx.annotation.VisibleForTesting
import com.torlador.uikitsdk.view.getColorFromHexString
import java.text.DecimalFormat
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import my.com.dorrevia.common.aliservice.amcs.amountStandardEmergency
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.gifting.data.GiftCardVO
import my.com.dorrevia.funding.gifting.data.SubCatalogueVo
import my.com.dorrevia.funding.gifting.purchase.PurchaseGiftDetailUIState
import my.com.dorrevia.funding.gifting.util.formatGIftDateRange
import my.com.dorrevia.funding.gifting.util.formatGiftDateRangeFromString
import my.com.dorrevia.funding.gifting.util.formatGiftExpiringTime

/**
 * Whole numbers print with no decimals and other values with two. For example, "10.0" becomes
 * "10", "10.5" becomes "10.50", and "abc" is returned unchanged. DecimalFormat uses the default
 * locale's symbols.
 */
@VisibleForTesting
fun formatNumber(numberString: String): String {
    val number = numberString.toDoubleOrNull()
    return when {
        number === null -> numberString
        number % 1 == 0.0 -> DecimalFormat("#").format(number)
        else -> DecimalFormat("0.00").format(number)
    }
}

/**
 * Makes one denomination per entry, in the same order. The amountStandardEmergency flag picks
 * formatNumber or TngMoneyUtils for the amount, and fully claimed entries are disabled.
 */
@VisibleForTesting
fun List<SubCatalogueVo>.mapToDenominationList(): List<PurchaseGiftDetailUIState.GiftDenomination> =
    this.map {
        val giftAmount = it.activityDisplayInfo?.giftAmount.toValidString()
        PurchaseGiftDetailUIState.GiftDenomination(
            amount =
                if (amountStandardEmergency) formatNumber(giftAmount)
                else TngMoneyUtils.formatNumberString(giftAmount),
            id = it.activityId.toValidString(),
            enabled = !it.isFullyClaimed
        )
    }

/**
 * Builds the purchase page data for the selected denomination.
 *
 * @receiver List<SubCatalogueVo>
 * @param list List<[GiftDenomination]>
 * @param selected [GiftDenomination]?
 * @param expiryDayBuilder Function1<[String], [String]> get days
 * @return Pair<[Data], [SubCatalogueVo]> If selected is `null` return first
 * @throws NoSuchElementException If no [SubCatalogueVo] matches selected, or the list is empty
 * @throws NullPointerException If [SubCatalogueVo.activityDisplayInfo] is `null`
 */
fun List<SubCatalogueVo>.mapToPageData(
    list: List<PurchaseGiftDetailUIState.GiftDenomination> = mapToDenominationList(),
    selected: PurchaseGiftDetailUIState.GiftDenomination? = list.firstOrNull { it.enabled },
    expiryDayBuilder: (String) -> String
): Pair<PurchaseGiftDetailUIState.Data, SubCatalogueVo> {
    // A selection picks the entry whose activityId matches its id. If every denomination is
    // disabled, the default selected is null, so the first entry is used and selectedDenomination
    // stays null.
    val selectedVo = selected?.let { first { catalogueVo -> catalogueVo.activityId == it.id } }
        ?: first()

    val activityDisplayInfo = selectedVo.activityDisplayInfo!!

    // When expiryDays is present it goes through expiryDayBuilder. Otherwise the date range is
    // built from gmtBegin and gmtEnd.
    val data = PurchaseGiftDetailUIState.Data(
        giftName = activityDisplayInfo.title.toValidString(),
        expiryDate = activityDisplayInfo.expiryDays?.let(expiryDayBuilder)
            ?: formatGiftDateRangeFromString(
                activityDisplayInfo.gmtBegin.toValidString(),
                activityDisplayInfo.gmtEnd.toValidString()
            ),
        giftLogoUrl = activityDisplayInfo.rewardLogoSrc.toValidString(),
        whereToUse = activityDisplayInfo.whereToUse.toValidString(),
        howDoesItWork = activityDisplayInfo.howDoesItWork.toValidString(),
        tncUrl = activityDisplayInfo.tncUrl.toValidString(),
        faqUrl = activityDisplayInfo.faqUrl.toValidString(),
        list = list,
        selectedDenomination = selected
    )

    return Pair(data, selectedVo)
}

/**
 * bizContext must not be null, or the !! throws. Only "SEND" and "RECEIVE" are accepted, and any
 * other type throws RpcApiException.
 */
fun GiftCardVO.mapToUiModel(i18n: GiftingExpiringDateI18n): GiftHistoryUiModel {
    val bizContext = this.bizContext!!

    val type = this.type
    val title = bizContext.giftCardType.toValidString()
    val giftAmount = bizContext.denomination.toValidString()
    val currency = bizContext.ccy.toValidString()

    return when (type) {
        "SEND" -> GiftHistoryUiModel.Sender(
            giftName = title,
            amount = giftAmount,
            currency = currency,
            receiverName = bizContext.to.toValidString()
        )
        "RECEIVE" -> {
            // An expired gift gets no date text and is never flagged as expiring.
            val isExpired = bizContext.certStatus == "EXPIRED"

            var isExpiring = false
            val dateDisplay: String? = if (!isExpired) {
                val start = bizContext.activeDatetime
                val end = bizContext.expiredDatetime

                // If either timestamp is missing, the date text is null and isExpiring stays
                // false.
                if (start != null && end != null) {
                    val startDuration = start.toDuration(DurationUnit.MILLISECONDS)
                    val endDuration = end.toDuration(DurationUnit.MILLISECONDS)

                    val currentDuration = System.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS)

                    // inWholeDays rounds toward zero, so less than 48 hours left counts as
                    // expiring, and so does an end time already in the past. For example, 47 hours
                    // left gives 1 day and the row is expiring, while 49 hours gives 2 days and
                    // shows the date range.
                    isExpiring = (endDuration - currentDuration).inWholeDays < 2

                    if (isExpiring) {
                        // formatGiftExpiringTime formats the time from now to the end, using
                        // i18n::getField for unit texts, and expiring then wraps the result.
                        i18n.expiring(formatGiftExpiringTime(currentDuration, endDuration, i18n::getField))
                    } else {
                        formatGIftDateRange(startDuration, endDuration)
                    }

                } else null
            } else null

            // isRead comes from the card-level readStatus, while isUsed and isExpired come from
            // bizContext.certStatus.
            GiftHistoryUiModel.Receiver(
                giftName = title,
                amount = giftAmount,
                currency = currency,
                senderName = bizContext.from.toValidString(),
                isRead = readStatus == "READ",
                isUsed = bizContext.certStatus == "USED",
                isExpired = isExpired,
                expiryDate = dateDisplay,
                isExpiringSoon = isExpiring,
                giftImageUrl = bizContext.giftCardImage.toValidString(),
                amountLabelColor = getColorFromHexString(bizContext.giftCardBackGroundColor),
            )
        }
        else -> throw RpcApiException("unknown", "unknown type $type")
    }
}
