/*
 * Builds the text for the received-packet detail screen. Plain labels are getters or functions
 * that call translate with a key and a fallback resource on every read, so nothing is cached. The
 * title helpers branch on the packet-type string: CASHBACK_PACKET_TYPE, "RANDOM" and "EQUAL" are
 * matched exactly. A null packet type or an unrecognised one falls through to a generic wording.
 * The notification functions at the end feed a banner and a confirm/cancel dialog.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui.i18n

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n

class ReceiveMoneyPacketDetailI18n {
    /**
     * Is a getter rather than a stored value, so it re-reads the shared text each time.
     */
    val seeAll get() = MoneyPacketCommonI18n.seeAll

    val createDesc: String
        get() = translate(
            key = "mp.details.body.sendyourmoneypacket",
            default = R.string.fund_create_your_own_money_packet_to_share_with_friends_and_family
        )

    val hint: String
        get() = translate(
            key = "money_packet_detail.money_credited_text",
            default = R.string.fund_money_packet_credit_into
        )

    val continueButtonText: String
        get() = translate(
            key = "mp.details.cta.continuenow",
            default = R.string.fund_continue_now
        )

    /**
     * Cashback packets show the bare sender name. Any other type, null included, passes senderName
     * to TNGLangPlaceHolderBuilder together with the translated creator-info template.
     */
    fun getPacketTitle(senderName: String, packetType: String?): String {
        return when (packetType) {
            CASHBACK_PACKET_TYPE -> {
                senderName
            }
            else -> {
                TNGLangPlaceHolderBuilder(senderName).build(
                    translate(
                        key = "money_packet.receive.details.leaderboard.creator_info",
                        default = R.string.fund_money_packet_with_sender_name
                    )
                )
            }
        }
    }

    /**
     * Maps the packet type to a page title. Null, empty or whitespace-only types get the common
     * money-packet title and log nothing.
     */
    fun getPageTitle(packetType: String?): String {
        return when {
            packetType.isNullOrBlank() -> {
                MoneyPacketCommonI18n.moneyPacketTitle
            }
            else -> {
                // Matching is case-sensitive, so "random" or "Equal" reach the else branch.
                when (packetType) {
                    CASHBACK_PACKET_TYPE -> {
                        translate(
                            key = "money_packet.history.cashback_packet",
                            default = R.string.fund_money_packet_random_cashback_packet_title
                        )
                    }
                    "RANDOM" -> {
                        translate(
                            key = "money_packet.history.random_packet",
                            default = R.string.fund_money_packet_random_packet_title,
                        )
                    }
                    "EQUAL" -> {
                        translate(
                            key = "money_packet.history.equal_packet",
                            default = R.string.fund_money_packet_equal_packet_title,
                        )
                    }
                    else -> {
                        // An unrecognised non-blank type is recorded as an
                        // IllegalArgumentException, and the page still gets the generic
                        // money_packet.title text instead of failing.
                        LogUtils.e(IllegalArgumentException("Unknown Packet Type"), recordException = true)
                        translate(
                            key = "money_packet.title",
                            default = R.string.fund_money_packet
                        )
                    }
                }
            }
        }
    }

    /**
     * Only an explicit true selects the leaderboard label; false and null both give the
     * list-of-receivers label. A colon is appended in both cases, so a leaderboard label
     * "Leaderboard" becomes "Leaderboard:".
     */
    fun getListTitle(isRandom: Boolean?): String {
        return (if (isRandom == true) {
            MoneyPacketCommonI18n.leaderBoard
        } else {
            translate(
                "money_packet.receive.details.leaderboard.equal.table.title",
                default = R.string.fund_money_packet_list_of_receivers
            )
        }) + ":"
    }

    /**
     * These notification strings follow the same key-plus-fallback pattern, and each is fetched
     * again on every call.
     */
    fun notificationBannerTips(): String {
        return translate(
            key = "money_packet.receive.notification.banner.tips",
            default = R.string.money_packet_receive_notification_banner_tips
        )
    }

    fun notificationDialogTitle(): String {
        return translate(
            key = "money_packet.receive.notification.dialog.title",
            default = R.string.money_packet_receive_notification_dialog_title
        )
    }

    fun notificationDialogDescription(): String {
        return translate(
            key = "money_packet.receive.notification.dialog.description",
            default = R.string.money_packet_receive_notification_dialog_description
        )
    }

    fun notificationDialogConfirm(): String {
        return translate(
            key = "money_packet.receive.notification.dialog.confirm",
            default = R.string.money_packet_receive_notification_dialog_confirm
        )
    }

    fun notificationDialogCancel(): String {
        return translate(
            key = "money_packet.receive.notification.dialog.cancel",
            default = R.string.money_packet_receive_notification_dialog_cancel
        )
    }


    fun notificationDescription(): String {
        return translate(
            key = "money_packet.receive.notification.description",
            default = R.string.money_packet_receive_notification_description
        )
    }
}
