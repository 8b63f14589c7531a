/*
 * Fallback checklist with MFA and then pending amount, both enabled, numbered 1 and 2, for when
 * the remote sequence yields nothing.
 */
package my.com.dorrevia.home.checklist.amcs

import my.com.dorrevia.home.checklist.model.ChecklistConfig
import my.com.dorrevia.home.checklist.model.enums.CheckListType

internal object DefaultChecklistConfigs {

    val DEFAULT_CONFIGS: List<ChecklistConfig> = listOf(
        ChecklistConfig(CheckListType.MFA, 1, true),
        ChecklistConfig(CheckListType.PENDING_AMOUNT, 2, true)
    )
}
