package my.com.dorrevia.library_compose_ui.ui.loading.ui

import my.com.dorrevia.library_compose_ui.ui.loading.i18n.IRefreshHeaderI18n
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.common.SmartSwipeStateFlag

/**
 * The refresh header's label for [flag]: pull down, release, refreshing or failed. No i18n gives
 * no label.
 */
internal fun SmartSwipeStateFlag.getRefreshText(flag: SmartSwipeStateFlag, i18n: IRefreshHeaderI18n?): String {
    if (i18n == null) return ""
    return when (flag) {
        SmartSwipeStateFlag.TipsRelease -> i18n.releaseText
        SmartSwipeStateFlag.Error -> i18n.error
        SmartSwipeStateFlag.Refreshing,
        SmartSwipeStateFlag.PullDownRefreshAction,
        SmartSwipeStateFlag.Success,
        is SmartSwipeStateFlag.Refresh -> i18n.refreshing
        else -> i18n.pullingDownText
    }
}
