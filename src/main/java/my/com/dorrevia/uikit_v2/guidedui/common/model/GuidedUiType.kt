package my.com.dorrevia.uikit_v2.guidedui.common.model

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.uikit_v2.guidedui.common.ui.DefaultCoachMarkI18nImpl

/**
 * @desc : Type of Guided Ui
 *
 *
 */
sealed class GuidedUiType(
    val coachKey:Any,
    val guidedUiPosition: GuidedUiLocation,
    val scope: CoroutineDispatcher,
) {
    /**
     * @desc : Coach Mark Data State
     *
     * @property title title text of the coach mark
     * @property description   description text of the coach mark
     * @property totalCoachMark        total number of coach marks
     */
    data class CoachMark constructor(
        val coachId:Any,
        val title: String = "",
        val description: String = "",
        val guidedUiLocation: GuidedUiLocation,
        val i18n: ICoachMarkI18n = DefaultCoachMarkI18nImpl(),
        val totalCoachMark: Int,
        val currentPosition: Int,
        val iconStart: Int? = null,
        val iconEnd: Int? = null,
        val iconSize: Int = DEFAULT_GUIDED_UI_ICON_SIZE,
        val dispatcher: CoroutineDispatcher = Dispatchers.Main,
        val onPrimaryClicked: (suspend (action: Boolean) -> Unit)? = null,
    ) : GuidedUiType(coachId, guidedUiLocation, dispatcher)
    /**
    *@Desc:Tooltip Data Class
    *
    */
    data class ToolTips(
        val coachId: Any,
        val description: String = "",
        val iconStart: Int? = null,
        val iconEnd: Int? = null,
        val iconSize: Int = 16,
        val guidedUiLocation: GuidedUiLocation,
        val toolTipsState: ToolTipsState = ToolTipsState.DEFAULT,
        val dispatcher: CoroutineDispatcher= Dispatchers.Main,
        val visibilityTimeInMillis: Long= 0L,
        val onHidedToolTips: (suspend () -> Unit)? =null,
        val onToolTipsClicked: (suspend () -> Unit)? =null
    ) : GuidedUiType(coachId, guidedUiLocation, dispatcher)

}
