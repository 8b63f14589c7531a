/*
 * Groups the results of several separate queries (auto-debit, member check, email state, wallet
 * safe, notification status, card details) into one immutable value, so they can be passed around
 * and compared as a whole.
 */
package my.com.dorrevia.user.model.profile.banner

import my.com.dorrevia.funding.visa.VisaCardDetailsResult
import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.user.model.AutoDebitStatus
import my.com.dorrevia.user.model.NotificationStatue
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreference
import my.com.dorrevia.user.rpc.EmailStateResult
import my.com.dorrevia.user.rpc.UserWalletSafePolicyResult
import my.com.dorrevia.user.rpc.WalletSafeQueryResult

/**
 * The nullable query results without defaults must still be passed, even as null, and
 * notificationResult cannot be null. Callers may omit the other three: auto-debit becomes NONE,
 * the notification list empty and the card null.
 */
data class ProfileBannerData(
    val autoDebitStatus: AutoDebitStatus = AutoDebitStatus.NONE,
    val memberCheckAble: MemberCheckAble?,
    val emailStateResult: EmailStateResult?,
    val walletSafeResult: WalletSafeQueryResult?,
    val userWalletSafePolicyResult: UserWalletSafePolicyResult?,
    val notificationResult: NotificationStatue,
    val dynamicNotification: List<NotificationPreference> = listOf(),
    val cardInfo: VisaCardDetailsResult? = null
)
