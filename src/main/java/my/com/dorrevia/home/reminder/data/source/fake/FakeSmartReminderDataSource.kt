package my.com.dorrevia.home.reminder.data.source.fake

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.home.reminder.data.model.SmartReminder
import my.com.dorrevia.home.reminder.data.model.SmartReminderContent
import my.com.dorrevia.home.reminder.domain.SmartReminderTagCode
import my.com.dorrevia.home.reminder.domain.SmartReminderType

@ExcludeFromGeneratedJacocoReport
@StabilityInferred(parameters = 1)
class FakeSmartReminderDataSource() {

    val reminderList: List<SmartReminder>
        get() {
            val reminderList = mutableListOf<SmartReminder>()

            // TAP SECURE
            val type1 = SmartReminderType.TAP_SECURE_PENDING.string
            val tag1 = SmartReminderTagCode.TAP_SECURE_PENDING.string
            val content1 = SmartReminderContent().apply {
                title = "Approve TapSecure"
                subtitle = "Expiring in 60 seconds"
                extInfo = mapOf()
                cta = "tngdwallet://client/dl/securetap"
            }
            reminderList.add(
                SmartReminder(
                    type = type1,
                    tagCode = tag1,
                    content = content1,
                    extProperties = null
                )
            )

            // SOS BALANCE PENDING
            val type2 = SmartReminderType.SOS_BALANCE_PENDING.string
            val tag2 = SmartReminderTagCode.SOS_BALANCE_PENDING.string
            val content2 = SmartReminderContent().apply {
                title = "Clear pending $$$0$$$ toll payment"
                subtitle = "By $$$0$$$"
                extInfo = mapOf(
                    "amount" to "{\"cent\":1500,\"amount\":\"15.00\",\"currency\":\"RM\",\"currencyCode\":\"MYR\"}",
                    "clearByTime" to "2025-12-30T12:00:00.000Z",
                )
                cta = "tngdwallet://client/dl/webview?url=https://site-sit.wallet.example/s/history/index.html#/payment"
            }
            reminderList.add(
                SmartReminder(
                    type = type2,
                    tagCode = tag2,
                    content = content2,
                    extProperties = null
                )
            )

            // SOS BALANCE UNDER SUSPENSION
            val type3 = SmartReminderType.SOS_BALANCE_PENDING.string
            val tag3 = SmartReminderTagCode.SOS_BALANCE_PENDING_SUSPENDED.string
            val content3 = SmartReminderContent().apply {
                title = "Clear pending $$$0$$$ toll payment"
                subtitle = "To keep enjoying our services"
                extInfo = mapOf(
                    "amount" to "{\"cent\":1500,\"amount\":\"15.00\",\"currency\":\"RM\",\"currencyCode\":\"MYR\"}",
                    "clearByTime" to "2025-12-30T12:00:00.000Z",
                )
                cta = "tngdwallet://client/dl/webview?url=https://site-sit.wallet.example/s/history/index.html#/payment"
            }
            reminderList.add(
                SmartReminder(
                    type = type3,
                    tagCode = tag3,
                    content = content3,
                    extProperties = null
                )
            )

            // UPCOMING AUTO DEBIT
            val type4 = SmartReminderType.UPCOMING_AUTO_DEBIT.string
            val tag4 = SmartReminderTagCode.UPCOMING_AUTO_DEBIT.string
            val content4 = SmartReminderContent().apply {
                title = "Upcoming $$$0$$$ payment to $$$1$$$"
                subtitle = "Add money by $$$0$$$"
                extInfo = mapOf(
                    "amount" to "{\"cent\":5000000,\"amount\":\"5000.00\",\"currency\":\"RM\",\"currencyCode\":\"MYR\"}",
                    "clearByTime" to "2025-10-30T11:00:00.000Z",
                    "merchantName" to "Netflix",
                )
                cta = "tngdwallet://client/dl/reload" // Reload/Top-up page
            }
            reminderList.add(
                SmartReminder(
                    type = type4,
                    tagCode = tag4,
                    content = content4,
                    extProperties = null
                )
            )

            // AUTO DEBIT ACTION REQUIRED
            val type5 = SmartReminderType.REVIEW_AUTO_DEBIT.string
            val tag5 = SmartReminderTagCode.REVIEW_AUTO_DEBIT.string
            val content5 = SmartReminderContent().apply {
                title = "Unsuccessful $$$0$$$ payments"
                subtitle = "Update or cancel auto debit details"
                extInfo = mapOf(
                    "clearByTime" to "2025-12-30T12:00:00.000Z",
                    "merchantName" to "Netflix",
                    "merchantId" to "1234567890",
                    "subMerchantId" to "0987654321",
                )
                startTime = "2025-09-20T06:02:00.487Z"
                endTime = "2025-09-27T06:02:00.487Z"
                cta = "tngdwallet://client/dl/webview?url=https://site-sit.wallet.example/s/oauth2/index.html#/my-auto-debit/detail/348237917293987192837982"
            }
            reminderList.add(
                SmartReminder(
                    type = type5,
                    tagCode = tag5,
                    content = content5,
                    extProperties = null
                )
            )

            // UPCOMING AUTO DEBIT
            val type6 = SmartReminderType.UPCOMING_AUTO_DEBIT.string
            val tag6 = SmartReminderTagCode.UPCOMING_AUTO_DEBIT.string
            val content6 = SmartReminderContent().apply {
                title = "Upcoming $$$0$$$ payment to $$$1$$$"
                subtitle = "Add money by $$$0$$$"
                extInfo = mapOf(
                    "amount" to "{\"cent\":1000,\"amount\":\"10.00\",\"currency\":\"RM\",\"currencyCode\":\"MYR\"}",
                    "clearByTime" to "2025-10-30T11:00:00.000Z",
                    "merchantName" to "Disney+",
                    "merchantId" to "0987654321",
                    "subMerchantId" to "1234567890",
                )
                cta = "tngdwallet://client/dl/securetap" // TapSecure page
            }
            reminderList.add(
                SmartReminder(
                    type = type6,
                    tagCode = tag6,
                    content = content6,
                    extProperties = null
                )
            )

            return reminderList
        }
}
