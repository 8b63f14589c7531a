/*
 * Reports analytics for the help tips on the login and sign-up screens. Each user action goes to
 * two channels: an SPM click or exposure through EventTrack, and a CleverTap event through
 * UserCleverTapTracker. The sealed base builds the shared clicks for the change-number, FAQ and
 * number-not-registered links. It fills them from labels and SPM ids that each subclass supplies
 * as abstract properties. LoginTracker and RegisterTracker fix those values, map drawer menu
 * positions to their own tip ids in expandClick, and report the page exposure in onPageStart.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

/**
 * 登录/注册时出现的各种问题
 *
 */

sealed class CommonIssuePageTracker private constructor(page: Any, exposureSpmId: String) :
    AdvPageTracker(page, exposureSpmId) {

    /**
     * Visible only to this class and its subclasses; PAGE_TYPE and CLICK_TYPE fill the pageType
     * and clickType keys of the three link clicks, while drawer clicks pass their own literals.
     */
    protected companion object {

        const val PAGE_TYPE = "native"
        const val CLICK_TYPE = "textLink"

        /**
         * clickName values sent to CleverTap, one per link handler; for example,
         * onNumberNotRegistered sends recoverFlushedNumber.
         */
        const val CLICK_NAME_NUMBER_NOT_REGISTERED = "recoverFlushedNumber"
        const val CLICK_NAME_CHANGE_NUMBER = "changeNumber"
        const val CLICK_NAME_FAQ = "faq"
    }

    /**
     * 诸如 loginTips、signUpTips之类的page标签
     */
    protected abstract val pageView: String

    /**
     * 诸如 login、registration之类的module标签
     */
    protected abstract val appModule: String

    /**
     * Full SPM ids for the three link clicks. Unlike the drawer ids in expandClick, these are not
     * built from exposureSpmId, so each subclass spells them out.
     */
    protected abstract val numberNotRegisteredClickSpmId: String

    protected abstract val changePhoneCLickSpmId: String

    protected abstract val faqClickSpmId: String

    /**
     * Sends the CleverTap click with clickName changeNumber, then an SPM click on
     * changePhoneCLickSpmId for this page; for LoginTracker that means appModule login, pageView
     * loginTips and TNGAPP.LOGIN.Helpmenu.ChangeNumberBtn.
     */
    fun onChangePhoneClick() {
        UserCleverTapTracker.clickEvent { val it = this
            it.put("appModule", appModule)
            it.put("clickType", CLICK_TYPE)
            it.put("clickName", CLICK_NAME_CHANGE_NUMBER)
            it.put("pageType", PAGE_TYPE)
            it.put("pageView", pageView)
        }
        EventTrack.spmClick(
            EventReportItem(
                page = page,
                spmId = changePhoneCLickSpmId
            )
        )
    }

    fun onFaqClick() {
        UserCleverTapTracker.clickEvent { val it = this
            it.put("appModule", appModule)
            it.put("clickType", CLICK_TYPE)
            it.put("clickName", CLICK_NAME_FAQ)
            it.put("pageType", PAGE_TYPE)
            it.put("pageView", pageView)
        }

        // Unlike the other two link clicks, the FAQ SPM click carries appData ExposureEvent set to
        // this page's exposure id, e.g. TNGAPP.REGISTRATION.SIGNUP_TIPS for RegisterTracker.
        EventTrack.spmClick(
            EventReportItem(
                page = page,
                spmId = faqClickSpmId,
                appData = mapOf("ExposureEvent" to exposureSpmId.toString())
            )
        )
    }

    /**
     * Same two-step report as onChangePhoneClick, but with clickName recoverFlushedNumber and
     * numberNotRegisteredClickSpmId.
     */
    fun onNumberNotRegistered() {
        UserCleverTapTracker.clickEvent { val it = this
            it.put("appModule", appModule)
            it.put("clickType", CLICK_TYPE)
            it.put("clickName", CLICK_NAME_NUMBER_NOT_REGISTERED)
            it.put("pageType", PAGE_TYPE)
            it.put("pageView", pageView)
        }

        EventTrack.spmClick(
            EventReportItem(
                page = page,
                spmId = numberNotRegisteredClickSpmId
            )
        )
    }

    /**
     * Reports a tap on the drawer menu item at the given position. Each subclass owns the mapping
     * from position to tip id, and a position it does not map reports nothing.
     */
    abstract fun expandClick(index: Int)


    /**
     * 登录时点击Login View的Tips
     */
    class LoginTracker(page: Any) :
        CommonIssuePageTracker(page, "TNGAPP.LOGIN.LOGIN_TIPS") {

        // Values the base link handlers read for the login tips page.
        override val pageView: String = "loginTips"

        override val appModule: String = "login"

        override val numberNotRegisteredClickSpmId: String = "TNGAPP.LOGIN.Helpmenu.flushedNumberBtn"

        override val changePhoneCLickSpmId: String = "TNGAPP.LOGIN.Helpmenu.ChangeNumberBtn"

        override val faqClickSpmId: String = "TNGAPP.LOGIN.LOGIN_TIPS.faqBtn"

        /**
         * drawer type的点击需要走单独的上报
         *
         * @param clickName 需要支持的click name
         */
        private fun drawerCTClick(clickName: String) {
            // Only the CleverTap side is sent here, with clickType drawer rather than textLink;
            // the caller reports the SPM click first.
            UserCleverTapTracker.clickEvent { val it = this
                it.put("appModule", appModule)
                it.put("clickType", "drawer")
                it.put("clickName", clickName)
                it.put("pageType", "native")
                it.put("pageView", pageView)
            }
        }

        /**
         *      * MenuItem 0 -- Change Number tips
         *      * MenuItem 1 -- Forgot pin tips
         *      * MenuItem 2 -- Account Locked tips
         *      * MenuItem 3 -- Faq Tips
         *
         * @param index 第i个MenuItem
         */
        override fun expandClick(index: Int) {
            // Each branch appends a suffix to exposureSpmId for an SPM click tagged with
            // ExposureEvent, then sends the matching drawer clickName. For example, index 2 gives
            // TNGAPP.LOGIN.LOGIN_TIPS.accountLockedTipsBtn and accountLockedTips; negative or
            // larger indexes fall into the empty else.
            when (index) {
                0 -> {
                    EventTrack.spmClick(this, "${exposureSpmId}.changeNumberTipsBtn") {
                        it.put("ExposureEvent", exposureSpmId.toString())
                    }
                    drawerCTClick("changeNumberTips")
                }
                1 -> {
                    EventTrack.spmClick(this, "${exposureSpmId}.forgotPinTipsBtn") {
                        it.put("ExposureEvent", exposureSpmId.toString())
                    }
                    drawerCTClick("forgotPinTips")
                }
                2 -> {
                    EventTrack.spmClick(this, "${exposureSpmId}.accountLockedTipsBtn") {
                        it.put("ExposureEvent", exposureSpmId.toString())
                    }
                    drawerCTClick("accountLockedTips")
                }
                3 -> {
                    EventTrack.spmClick(this, "${exposureSpmId}.faqTipsBtn") {
                        it.put("ExposureEvent", exposureSpmId.toString())
                    }
                    drawerCTClick("faqTips")
                }
                else -> {
                }
            }
        }

        // Reports the SPM exposure of TNGAPP.LOGIN.LOGIN_TIPS, then the CleverTap login tips view
        // event.
        override fun onPageStart() {
            EventTrack.spmExpose(this, exposureSpmId.toString())
            UserCleverTapTracker.loginMobileTipsView()
        }
    }

    /**
     * 注册时出现的提示
     */
    class RegisterTracker(page: Any) :
        CommonIssuePageTracker(page, "TNGAPP.REGISTRATION.SIGNUP_TIPS") {

        override val pageView: String = "signUpTips"

        override val appModule: String = "registration"

        override val numberNotRegisteredClickSpmId: String =
            "TNGAPP.REGISTRATION.Helpmenu.flushedNumberBtn"

        override val changePhoneCLickSpmId: String = "TNGAPP.REGISTRATION.Helpmenu.ChangeNumberBtn"

        override val faqClickSpmId: String = "TNGAPP.REGISTRATION.SIGNUP_TIPS.faqBtn"

        /**
         * Same as LoginTracker's drawerCTClick, but appModule and pageView resolve to registration
         * and signUpTips.
         */
        private fun drawerCTClick(clickName: String) {
            UserCleverTapTracker.clickEvent { val it = this
                it.put("appModule", appModule)
                it.put("clickType", "drawer")
                it.put("clickName", clickName)
                it.put("pageType", "native")
                it.put("pageView", pageView)
            }
        }

        /**
         * MenuItem 0 -- Number Registered tips
         * MenuItem 1 -- Change Number tips
         * MenuItem 2 -- Country Support tips
         * MenuItem 3 -- Number Conflict tips or FAQ tips
         * MenuItem 4 -- FAQ tips
         *
         * @param index 第i个MenuItem
         */
        override fun expandClick(index: Int) {
            // Maps five positions, against four in LoginTracker, building suffix and clickName the
            // same way; for example, index 2 gives
            // TNGAPP.REGISTRATION.SIGNUP_TIPS.countrySupportTipsBtn and countrySupportTips.
            when (index) {
                0 -> {
                    EventTrack.spmClick(this, "${exposureSpmId}.numberRegisteredTipsBtn") {
                        it.put("ExposureEvent", exposureSpmId.toString())
                    }
                    drawerCTClick("numberRegisteredTips")
                }
                1 -> {
                    EventTrack.spmClick(this, "${exposureSpmId}.changeNumberTipsBtn") {
                        it.put("ExposureEvent", exposureSpmId.toString())
                    }
                    drawerCTClick("changeNumberTips")
                }
                2 -> {
                    EventTrack.spmClick(this, "${exposureSpmId}.countrySupportTipsBtn") {
                        it.put("ExposureEvent", exposureSpmId.toString())
                    }
                    drawerCTClick("countrySupportTips")
                }
                3 -> {
                    // Position 3 depends on configuration. If UserFaqConfig has a non-empty
                    // ACCOUNT_RECOVERY url, it is reported as numberConflictTips; otherwise it is
                    // reported exactly like position 4, as faqTips.
                    if (UserFaqConfig.getUrlByType("ACCOUNT_RECOVERY").isNotEmpty()) {
                        EventTrack.spmClick(this, "${exposureSpmId}.numberConflictTipsBtn") {
                            it.put("ExposureEvent", exposureSpmId.toString())
                        }
                        drawerCTClick("numberConflictTips")
                    } else {
                        EventTrack.spmClick(this, "${exposureSpmId}.faqTipsBtn") {
                            it.put("ExposureEvent", exposureSpmId.toString())
                        }
                        drawerCTClick("faqTips")
                    }
                }
                4 -> {
                    EventTrack.spmClick(this, "${exposureSpmId}.faqTipsBtn") {
                        it.put("ExposureEvent", exposureSpmId.toString())
                    }
                    drawerCTClick("faqTips")
                }
                else -> {
                }
            }
        }

        /**
         * Reports the SPM exposure of TNGAPP.REGISTRATION.SIGNUP_TIPS, then the CleverTap
         * registration tips view event.
         */
        override fun onPageStart() {
            EventTrack.spmExpose(this, exposureSpmId.toString())
            UserCleverTapTracker.registrationMobileTipsView()
        }
    }
}
