/*
 * Describes one coach-mark step of a queue and turns it into a GuidedUiType.CoachMark once the
 * caller supplies its id, the queue size and its position. Text, icons, arrow direction, i18n and
 * dispatcher come from this item, while the caller's primary action is chained after the item's
 * own optional handler.
 */
package my.com.dorrevia.uikit_v2.guidedui.common.model

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.uikit_v2.guidedui.common.ui.DefaultCoachMarkI18nImpl

data class CoachMarkQueue(
    val title: String = "",
    val description: String = "",
    val iconStart: Int? = null,
    val iconEnd: Int? = null,
    val arrowPointingDirection: GuidedUiLocation,
    val i18n: ICoachMarkI18n = DefaultCoachMarkI18nImpl(),
    val coroutineScope: CoroutineDispatcher = Dispatchers.Default,
    val onPrimaryClicked: (suspend (Boolean) -> Unit)? = null,
) {
    /**
     * Each call builds a new CoachMark. Size goes on as coachMarkContentSize and currentPosition
     * goes on unchanged, with no check that one fits the other.
     */
    fun convertToGuidedUi(
        coachId: Any,
        size: Int,
        currentPosition: Int,
        onPrimaryAction: suspend (Boolean) -> Unit,
    ): GuidedUiType {
        return GuidedUiType.CoachMark(
            coachId = coachId,
            title = title,
            message = description,
            arrowPointingDirection = arrowPointingDirection,
            i18n = i18n,
            coachMarkContentSize = size,
            currentPosition = currentPosition,
            iconStart = iconStart,
            iconEnd = iconEnd,
            coroutineScope = coroutineScope,
            // The item's own click handler runs first, then the queue's action.
            onPrimaryClicked = {
                onPrimaryClicked?.invoke(it)
                onPrimaryAction(it)
            }
        )
    }
}
