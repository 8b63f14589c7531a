/*
 * Turns a tap-secure reminder into a TapSecureResult, first saving the reminder's linked-device
 * flags through SecureTapUtil. The reminder is hidden unless it carries both mfaReqId and txnType
 * and both flags are true. It is shown once SecureTapUtil reports the banner view as shown, or
 * outside Malaysia. Otherwise the banner view is enabled, the approval screen is opened on
 * mainDispatcher, and the result is hidden with disableResultHandle set.
 */
package my.com.dorrevia.home.reminder.core.result_handler

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.util.SecureTapUtil
import my.com.dorrevia.home.checklist.model.enums.Region
import my.com.dorrevia.home.reminder.core.SmartReminderResultHandler
import my.com.dorrevia.home.reminder.data.model.SmartReminder
import my.com.dorrevia.home.reminder.domain.SmartReminderTypeResult
import my.com.dorrevia.user.ISecureTapApprovalNavigator

class TapSecureResultHandler(
    private val region: Region,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : SmartReminderResultHandler {

    private fun setResultAndReturn(shouldDisplay: Boolean, hasLinkedDevice: Boolean? = null, currentDeviceLinked: Boolean? = null, disableResultHandle: Boolean = false): SmartReminderTypeResult {
        return SmartReminderTypeResult.TapSecureResult(shouldDisplay, hasLinkedDevice, currentDeviceLinked, disableResultHandle)
    }
    override suspend fun handleResult(reminder: SmartReminder): SmartReminderTypeResult? {
        // Without extProperties nothing is saved, and both flags stay null in the result.
        val extProperties = reminder.extProperties ?: return setResultAndReturn(shouldDisplay = false)
        val extInfo = reminder.content?.extInfo

        // toBooleanStrictOrNull accepts only an exact "true" or "false", so "TRUE" or a missing
        // key counts as false.
        val currentDeviceLinked = extProperties["currentDeviceLinked"]?.toBooleanStrictOrNull() == true
        val hasLinkedDevice = extProperties["hasLinkedDevice"]?.toBooleanStrictOrNull() == true

        val mfaReqId = extInfo?.get("mfaReqId") ?: ""
        val txnType = extInfo?.get("txnType") ?: ""

        SecureTapUtil.saveLinkedDeviceStatus(hasLinkedDevice)
        SecureTapUtil.saveCurrentLinkedDevice(currentDeviceLinked)

        if (mfaReqId.isEmpty() || txnType.isEmpty() || !hasLinkedDevice || !currentDeviceLinked) {
            return setResultAndReturn(shouldDisplay = false, hasLinkedDevice, currentDeviceLinked)
        }

        if (SecureTapUtil.isShowHomePageTapSecureBannerView() || region != Region.MALAYSIA) {
            return setResultAndReturn(shouldDisplay = true, currentDeviceLinked = true, hasLinkedDevice = true)
        }

        // If isShowHomePageTapSecureBannerView then returns true, a later call with the same data
        // takes the early return above and shows the reminder rather than navigating again.
        SecureTapUtil.enableShowHomePageTapSecureBannerView()

        withContext(mainDispatcher) {
            val navigator = Hummingbird.provide(ISecureTapApprovalNavigator::class.java)
            navigator.navigateSecureTapApproval(TopActivityProvider.getInstance().getCurrentActivity(), true, mfaReqId, txnType)
        }
        return setResultAndReturn(shouldDisplay = false, disableResultHandle = true)
    }
}
