/*
 * Reports analytics for the language selection page. Page exposure and the three language button
 * clicks are SPM calls on the tracked page. Query and update outcomes are behaviour events that
 * carry the current language. Callers pick the method that matches each outcome, and the class
 * holds only its event identifiers.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.view.AdvPageTracker

/**
 * 选择语言
 */
class SelectLanguageTracker(page: Any) : AdvPageTracker(page) {

    private val LANGUAGE_EXPOSE = "TNGAPP.LANGUAGE.MAIN"
    private val LANGUAGE_EN = "TNGAPP.LANGUAGE.MAIN.EnglishBtn"
    private val LANGUAGE_MY = "TNGAPP.LANGUAGE.MAIN.BahasaBtn"
    private val LANGUAGE_CN = "TNGAPP.LANGUAGE.MAIN.ChineseBtn"
    private val LANGUAGE = "LANGUAGE"
    private val QUERY_LANG_SUCCESS = "QUERY_LANG_SUCCESS"
    private val QUERY_LANG_FAIL = "QUERY_LANG_FAIL"
    private val UPDATE_LANG_SUCCESS = "UPDATE_LANG_SUCCESS"
    private val UPDATE_LANG_FAIL = "UPDATE_LANG_FAIL"

    /**
     * The language is read from the store when the event is built, so it reports whatever the
     * store holds at call time, not a value captured earlier.
     */
    private fun spmBehaviour(id: String) = EventTrack.behaviour(id, "") {
        it[LANGUAGE] = TNGLanguageStoreManager.getCurrentLanguage()
    }

    /**
     * 拉取语言配置失败行为埋点
     */
    fun behaviorQueryLangFailed() = spmBehaviour(QUERY_LANG_FAIL)

    /**
     * 拉取语言配置成功行为埋点
     */
    fun behaviorQueryLangSuccess() = spmBehaviour(QUERY_LANG_SUCCESS)

    /**
     * 更改语言配置失败行为埋点
     */
    fun behaviorUpdateLangFailed() = spmBehaviour(UPDATE_LANG_FAIL)

    /**
     * 更改语言配置成功行为埋点
     */
    fun behaviorUpdateLangSuccess() = spmBehaviour(UPDATE_LANG_SUCCESS)

    /**
     * Each click and exposure method asserts that page is non-null and throws if it is null.
     */
    fun selectCnClick() = EventTrack.spmClick(page!!, LANGUAGE_CN)

    fun selectEnClick() = EventTrack.spmClick(page!!, LANGUAGE_EN)

    fun selectLanguagePageExposure() = EventTrack.spmExpose(page!!, LANGUAGE_EXPOSE)

    fun selectMyClick() = EventTrack.spmClick(page!!, LANGUAGE_MY)
}
