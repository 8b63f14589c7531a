/*
 * Decides whether the MFA checklist entry is shown, and records the outcome with any device-link
 * flags for later reading through getActionResult. shouldDisplay runs on the IO dispatcher and
 * stops early when the item is disabled, the pending-list query is switched off, the home-activity
 * foreground flag is unset, or the secure tap token is empty. It then takes one of two paths,
 * chosen by the tap secure switch: a one-time device status check, or a pending-list query that
 * may open the secure tap approval page. Only the path where that page was already shown returns
 * true. Every other path returns false, including any exception.
 */
package my.com.dorrevia.home.checklist.check

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.homepageApiQueryDisableList
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.util.SecureTapUtil
import my.com.dorrevia.home.checklist.core.ChecklistItem
import my.com.dorrevia.home.checklist.model.ChecklistActionResult
import my.com.dorrevia.home.checklist.model.ChecklistResult
import my.com.dorrevia.home.checklist.model.enums.CheckListType
import my.com.dorrevia.user.CheckDeviceStatusRequest
import my.com.dorrevia.user.ILinkDeviceRepo
import my.com.dorrevia.user.ISecureTapApprovalNavigator
import my.com.dorrevia.user.QueryPendingListRequest

class MFAChecklistItem(
    private val isEnabled: Boolean,
    private val linkDeviceRepo: ILinkDeviceRepo,
) : ChecklistItem {

    /**
     * Stays NoAction until shouldDisplay has run, so reading it earlier gives no result.
     */
    private var actionResult: ChecklistActionResult = ChecklistActionResult.NoAction

    /**
     * Read once when the item is built, so the branch taken in shouldDisplay stays fixed for this
     * instance.
     */
    private val isHomepageTapSecureSwitch =
        my.com.dorrevia.common.aliservice.amcs.isHomepageTapSecureSwitch

    /**
     * Re-evaluated on each access, so a change to the disable list applies to the next call.
     */
    private val isQueryDisable: Boolean
        get() = homepageApiQueryDisableList.contains("ap.mobileprod.mfa.pending.list")

    /**
     * Passes value through unchanged while storing it; for example, setResultAndReturn(false)
     * records MFAResult(false, null, null, false).
     */
    private fun setResultAndReturn(
        value: Boolean,
        hasLinkedDevice: Boolean? = null,
        currentDeviceLinked: Boolean? = null,
        disableResultHandle: Boolean = false,
    ) = value.also {
        actionResult = ChecklistActionResult.MFAResult(
            it,
            hasLinkedDevice,
            currentDeviceLinked,
            disableResultHandle
        )
    }

    override suspend fun getActionResult(): ChecklistActionResult {
        return actionResult
    }

    override suspend fun getDisplayDetails(): ChecklistResult = withContext(Dispatchers.IO) {
        ChecklistResult(CheckListType.MFA)
    }

    override suspend fun shouldDisplay(): Boolean = withContext(Dispatchers.IO) {
        if (!isEnabled || isQueryDisable) {
            return@withContext setResultAndReturn(false)
        }

        // The foreground flag is consumed here, so a second call returns false until other code
        // sets the flag to true again.
        if (!DeviceBioManager.isForegroundHomeActivity) {
            return@withContext setResultAndReturn(false)
        } else {
            DeviceBioManager.isForegroundHomeActivity = false
        }

        // Query backend to find out status
        try {
            val token = SecureTapUtil.getSecureTapApdIdToken()
            if (token.isEmpty()) {
                return@withContext setResultAndReturn(false)
            }

            if (!isHomepageTapSecureSwitch) {
                // If the linked device query was already made, do not request again
                if (true == TngdMemoryCache.getValue("queryLinkedDevice")) {
                    return@withContext setResultAndReturn(false)
                }
                // The flag is set before the request, so a failed or throwing request is still not
                // retried from this path.
                TngdMemoryCache.setValue("queryLinkedDevice", true)
                val resp =
                    linkDeviceRepo.checkDeviceStatus(CheckDeviceStatusRequest(apdIdToken = token))
                        .first()
                // Even a full response returns false; only the two link flags are recorded for the
                // result handler.
                return@withContext if (resp.hasLinkedDevice != null && resp.currentDeviceLinked != null) {
                    val isCurrentDeviceLinked = resp.currentDeviceLinked == true
                    val hasLinkedDevice = resp.hasLinkedDevice == true
                    setResultAndReturn(
                        false,
                        hasLinkedDevice,
                        isCurrentDeviceLinked
                    )
                } else {
                    setResultAndReturn(false)
                }
            } else {
                val resp = linkDeviceRepo.queryPendingList(QueryPendingListRequest()).first()
                if (resp.hasLinkedDevice != null && resp.currentDeviceLinked != null) {
                    val isCurrentDeviceLinked = resp.currentDeviceLinked == true
                    val hasLinkedDevice = resp.hasLinkedDevice == true
                    // Both flags are saved before deciding, so they persist even when no approval
                    // is pending.
                    SecureTapUtil.saveLinkedDeviceStatus(hasLinkedDevice)
                    SecureTapUtil.saveCurrentLinkedDevice(isCurrentDeviceLinked)

                    val info = resp.mfaRequestDTOList
                    // For example, both flags true and one pending request lead to the approval
                    // check; an empty list, or either flag false, only records the flags.
                    return@withContext if (!info.isNullOrEmpty() && hasLinkedDevice && isCurrentDeviceLinked) {
                        // Only the first pending request is used.
                        val mfaRequestDTO = info[0]
                        // If the approval page was shown already, do not open it again
                        if (SecureTapUtil.isShowHomePageTapSecureBannerView()) {
                            setResultAndReturn(true)
                        } else {
                            // Marked before navigating, so the next call takes the true branch
                            // instead of opening the page again.
                            SecureTapUtil.enableShowHomePageTapSecureBannerView()
                            val iSecureTapApprovalNavigator =
                                Hummingbird.provide(ISecureTapApprovalNavigator::class.java)
                            iSecureTapApprovalNavigator.navigateSecureTapApproval(
                                TopActivityProvider.getInstance().getCurrentActivity(),
                                true,
                                mfaRequestDTO.mfaReqId,
                                mfaRequestDTO.txnType
                            )
                            // disableResultHandle is true because the approval page has already
                            // been opened for this request.
                            setResultAndReturn(
                                false,
                                disableResultHandle = true
                            )
                        }
                    } else {
                        setResultAndReturn(
                            false,
                            hasLinkedDevice,
                            isCurrentDeviceLinked
                        )
                    }
                } else {
                    return@withContext setResultAndReturn(false)
                }
            }
        } catch (t: Exception) {
            return@withContext setResultAndReturn(false)
        }
    }
}
