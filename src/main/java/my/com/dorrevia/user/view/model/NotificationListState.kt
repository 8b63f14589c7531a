package my.com.dorrevia.user.view.model

import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreference

/**
 * The preference-setting screen's state: the preferences grouped under their parents' ids
 * ([items]) and the flat list they came from ([fullList]). The guide card follows the banner
 * flag, and the save button shows while there is an unsaved change.
 */
data class NotificationListState(
    val items: Map<String, List<NotificationPreference>> = emptyMap(),
    val fullList: List<NotificationPreference> = emptyList(),
    val showShimmer: Boolean = false,
    val showNotificationBanner: Boolean = false,
    val isSaveBtnEnabled: Boolean = false,
) : UiState {
    val showMark: Boolean get() = showNotificationBanner

    val showCta: Boolean get() = isSaveBtnEnabled

    val parentItems: List<NotificationPreference>
        get() = fullList.filter { it.parentId.isNullOrEmpty() && !it.id.isNullOrEmpty() }
            .sortedBy { it.priority }
}
