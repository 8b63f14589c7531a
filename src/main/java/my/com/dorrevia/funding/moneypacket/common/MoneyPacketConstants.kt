/*
 * Shared constants for the money packet feature: map keys, links, scene and product identifiers,
 * and a rolling date range for history queries.
 */
package my.com.dorrevia.funding.moneypacket.common

import java.util.Calendar
import kotlin.ranges.ClosedRange

// Evaluated on every access so the range always ends at the current time
val MONEY_PACKET_MAX_HISTORY_RANGE: ClosedRange<Calendar>
	get() = Calendar.getInstance().apply {
		// The range starts 89 days before the current moment and ends at it. For example, if now
		// is day 100 of the year, the range starts on day 11.
		add(Calendar.DATE, -1 * 89)
	}..Calendar.getInstance()

const val KEY_MONEY_PACKET_MAIN_TO_RANDOM_EQUALS = "KEY_MONEY_PACKET_MAIN_TO_RANDOM_EQUALS"
const val KEY_SEND_MONEY_PACKET = "KEY_SEND_SEND_MONEY_PACKET"
const val KEY_ENCRYPTED_DATA ="p"
const val KEY_SEND_SEND_MONEY_PACKET_DETAIL = "KEY_SEND_SEND_MONEY_PACKET_DETAIL"
const val MONEY_PACKET_TNC_URL = "https://www.wallet.example/terms-conditions/money-packet"
const val MONEY_PACKET_FAQ_URL = "https://www.wallet.example/faq/money-packet"
const val SCENE_TYPE = "MONEY_PACKET_ZCONNECT"
/**
 * Used as the default productCode of MoneyPacketCreateConsultRequest.
 */
const val PRODUCT_CODE = "51052001000000000003"

const val MONEY_PACKET_DEEP_LINK = "ewallet://client/dl/transfer/moneyPacket"
