/*
 * Base text provider for the random and equal create forms. Subclasses supply amount and
 * transferUp. Most shared labels go through translateWithCache, so each key is translated at most
 * once per instance. inputQuantity and bestWishes call translate directly and are re-read every
 * time.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.i18n

import androidx.annotation.StringRes
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

abstract class RandomAndEqualsBaseFragmentI18n {
    /**
     * Maps a translation key to its translated text. The map lives as long as the instance and is
     * never cleared, so text already fetched stays the same even if a later translate call would
     * return something else.
     */
    private val cache = HashMap<String, String>()

    /**
     * Fills the subclass's transferUp template with the balance. The random and equal forms
     * therefore give different messages for the same balance.
     */
    fun amountExceedWalletBalance(balance: String): String {
        return TNGLangPlaceHolderBuilder(
            balance
        ).build(
            transferUp
        )
    }

    protected fun translateWithCache(key: String, @StringRes stringId: Int): String {
        // On a miss, the text is translated and stored under the key; after that the cached value
        // is returned. For example, the first read of preview calls translate, and later reads
        // return the stored string. Keys already cached ignore the stringId argument.
        return cache[key] ?: translate(key, stringId).also { cache[key] = it }
    }

    abstract val amount: String

    abstract val transferUp: String

    val totalAmount: String
        get() = translateWithCache(
            "money_packet.create.quantity.output.total_amount",
            R.string.fund_money_packet_total_amount_
        )

    /**
     * This is not cached, so every read calls translate again.
     */
    val inputQuantity: String
        get() = translate(
            key = "money_packet.create.input.quantity",
            default = R.string.fund_money_packet_quantity,
        )

    val quantityError: String
        get() = translateWithCache(
            key = "money_packet.create.input.quantity.error_message",
            stringId = R.string.fund_money_packet_send_quantity
        )

    val bestWishes: String
        get() = translate(
            key = "money_packet.create.input.best_wishes",
            default = R.string.fund_money_packet_best_wishes,
        )

    val minError: String
        get() =
            translateWithCache(
                key = "money_packet.create.input.total_amount.error_message.less_than_min_setting",
                stringId = R.string.fund_money_packet_send_total_amount
            )

    val maxError: String
        get() = translateWithCache(
            key = "money_packet.create.input.total_amount.error_message.more_than_max_setting",
            stringId = R.string.fund_money_packet_send_total
        )

    fun emoSupported(): String {
        return translateWithCache(
            key = "money_packet.create.input.remarks.error_message",
            stringId = R.string.transfer_emoji_not_supported
        )
    }

    val adjustLimit: String
        get() = translateWithCache(
            key = "userlimit.transfer.adjustLimit",
            stringId = R.string.fund_transfer_userlimit_adjust_limit
        )

    val userLimitTransferUp: String
        get() = translateWithCache(
            key = "userlimit.transfer.set.tips",
            stringId = R.string.fund_transfer_userlimit_transfer_up_to
        )

    val preview: String
        get() = translateWithCache(
            key = "money_packet.create.cta.preview",
            stringId = R.string.fund_money_packet_preview
        )

    val reloadNow: String
        get() = translateWithCache(
            key = "money_packet.create.random.input.total_amount.cta.reload_now",
            stringId = R.string.fund_ReloadNow
        )

    val insufficientError: String
        get() = translateWithCache(
            key = "money_packet.create_insufficient_amount_error_message",
            stringId = R.string.fund_money_packet_insufficient
        )
}
