/*
 * Provides the translated titles for the auto-reload info page and settings page, each by pairing
 * a text key with a string resource.
 */
package my.com.dorrevia.funding.reload.autoreload.tracker

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class AutoReloadMultiLanguageProvider {

    /**
     * infofragment显示名
     */
    fun getReloadPageTitle() = translate(
        "ar_info.label.page_title",
        R.string.fund_auto_reload
    )

    /**
     * 设置页面显示名
     */
    fun getSettingPageTitle() = translate(
        "ar_setting.label.settings",
        R.string.fund_auto_reload_setting
    )
}
