/*
 * Turns each checklist config into the checklist item for its type, giving each item its enabled
 * status and only the repository it needs.
 */
package my.com.dorrevia.home.checklist.check

import javax.inject.Inject
import my.com.dorrevia.home.checklist.core.ChecklistItem
import my.com.dorrevia.home.checklist.model.ChecklistConfig
import my.com.dorrevia.home.checklist.model.enums.CheckListType
import my.com.dorrevia.transportation.pnpl.domain.repository.SosBalanceRepository
import my.com.dorrevia.user.ILinkDeviceRepo

class ChecklistItemFactory @Inject constructor(
    private val linkDeviceRepo: ILinkDeviceRepo,
    private val sosBalanceRepository: SosBalanceRepository
) {

    /**
     * The when has no else branch, so it must cover every CheckListType value, and a new type will
     * not compile until it gets a branch here.
     */
    fun createCheck(config: ChecklistConfig): ChecklistItem = when(config.id) {
        CheckListType.MFA -> MFAChecklistItem(config.status, linkDeviceRepo)
        CheckListType.PENDING_AMOUNT -> PendingAmountChecklistItem(config.status, sosBalanceRepository)
    }
}
