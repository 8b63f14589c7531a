/*
 * Reports clicks and screen exposures on the international reload pages to two analytics channels.
 * Each method first records an SPM event through EventTrack, then pushes a matching CleverTap
 * event, either through a dedicated CleverTapTracker helper or through push with a map built for
 * that call. Those maps carry appModule and pageView, plus clickType and clickName for clicks, so
 * the SPM code and the CleverTap fields of one method describe the same action. The methods keep
 * no state of their own and can be called in any order, once per user action or exposure.
 */
package my.com.dorrevia.funding.reload.homeentry

import java.util.HashMap

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.AdvPageTracker

/**
 * The page given here is passed to AdvPageTracker and read back as page by most of the event calls
 * below.
 */
class ReloadInternationOptionTracker(page: Any) : AdvPageTracker(page) {

    /**
     * 选择汇款选项 tab页 item 按钮点击
     * @param partnerName 合作国际机构名称（覆盖所有选择汇款选项的内容）
     */
    fun onInternationalOptionsItemClick(partnerName: String) {
        // The partner name reaches only CleverTap here; the SPM click carries just the code,
        // unlike onOverSeaPartnersClick, which sends the name to both.
        EventTrack.spmClick(
            page, "TNGAPP.RELOAD.INTERNATIONAL_RELOAD_SELECT_OPTIONS.OVERSEA_PARTNERS"
        )
        CleverTapTracker.clickInternationalOptionItemView(partnerName)
    }

    /**
     * 国际汇款页面 tab点击事件
     * @param position tab 位置
     */
    fun onInternationalOptionsTabClick(position: Int) {
        // Position 0 is the select-options tab; every other value, negative ones included, is
        // logged as the how-to-receive tab. Example: position 1 logs HOW_TO_RECEIVE and calls
        // clickHowToTransferTabView.
        if (position == 0) {
            EventTrack.spmClick(
                page, "TNGAPP.RELOAD.INTERNATIONAL_RELOAD_SELECT_OPTIONS.SELECT_OPTION"
            )
            CleverTapTracker.clickInternationalOptionsTabView()
        } else {
            EventTrack.spmClick(
                page, "TNGAPP.RELOAD.INTERNATIONAL_RELOAD_SELECT_OPTIONS.HOW_TO_RECEIVE"
            )
            CleverTapTracker.clickHowToTransferTabView()
        }
    }

    /**
     * 选择汇款选项 按钮点击
     */
    fun onOptionsAccountCopy() {
        // This uses a dedicated CleverTapTracker helper, while onOptionsAccountCopyNew logs a copy
        // on the account-number page with its own SPM code and an explicit push map.
        EventTrack.spmClick(
            page, "TNGAPP.RELOAD.INTERNATIONAL_RELOAD_SELECT_OPTIONS.COPY_ACCOUNT_NUMBER1"
        )
        CleverTapTracker.clickInternationalOptionCopyView()
    }

    /**
     * 选择汇款选项 按钮点击
     */
    fun onOptionsAccountCopyNew() {
        EventTrack.spmClick(
            page, "TNGAPP.RELOAD.INTERNATIONAL_RELOAD_ACCOUNT_NUMBER.COPY_ACCOUNT_NUMBER1"
        )
        // A new HashMap is built on each call, so no payload is shared between events; clickName
        // copy1 marks the copy button on the account-number page.
        CleverTapTracker.push(
            "click",
            HashMap<String, String>().apply {
                put("appModule", "reloadEwallet")
                put("pageView", "internationalReloadAccountNo")
                put("clickType", "button")
                put("clickName", "copy1")
            }
        )
    }

    /**
     * 通过银行应用程序转账操作步骤教育弹框点击
     */
    fun onTransferAccountCopy() {
        EventTrack.spmClick(
            page, "TNGAPP.RELOAD.INTERNATIONAL_RELOAD_ACCOUNT_NUMBER_EDUCATION.COPY_ACCOUNT_NUMBER2"
        )
        // The Steps pageView and clickName copy2 set this dialog copy apart from
        // onOptionsAccountCopyNew, which sends internationalReloadAccountNo and copy1.
        CleverTapTracker.push(
            "click",
            HashMap<String, String>().apply {
                put("appModule", "reloadEwallet")
                put("pageView", "internationalReloadAccountNoSteps")
                put("clickType", "button")
                put("clickName", "copy2")
            }
        )
    }

    /**
     * 选择汇款选项 按钮点击
     * @param name 合作国际机构名称（覆盖所有选择汇款选项的内容）
     */
    fun onOverSeaPartnersClick(name: String) {
        // This four-argument spmClick passes null as its third argument and the partner name in
        // the map, so the name goes to the SPM record as well as to CleverTap.
        EventTrack.spmClick(
            page,
            "TNGAPP.RELOAD.INTERNATIONAL_RELOAD_ACCOUNT_NUMBER.OVERSEA_PARTNERS",
            null,
            mapOf("partnerName" to name)
        )
        CleverTapTracker.push(
            "click",
            HashMap<String, String>().apply {
                put("appModule", "reloadEwallet")
                put("pageView", "internationalReloadAccountNo")
                put("clickType", "button")
                put("clickName", "overseaPartners")
                put("partnerName", name)
            }
        )
    }

    /**
     * account number分享按钮点击
     */
    fun onAccountNoEducationClick() {
        EventTrack.spmClick(
            page, "TNGAPP.RELOAD.INTERNATIONAL_RELOAD_ACCOUNT_NUMBER.ACCOUNT_NO_STEPS_EDUCATION"
        )
        CleverTapTracker.push(
            "click",
            HashMap<String, String>().apply {
                put("appModule", "reloadEwallet")
                put("pageView", "internationalReloadAccountNo")
                put("clickType", "button")
                put("clickName", "howtoTransferAccountNoEducation")
            }
        )
    }

    /**
     * mobile number复制按钮点击
     */
    fun onMobileNoCopyClick() {
        // Mobile-number events mirror the account ones: pageView internationalReloadMobileNo on
        // the page itself and internationalReloadMobileNoSteps in its education dialog, with copy1
        // and copy2 naming the two copy buttons.
        EventTrack.spmClick(
            page, "TNGAPP.RELOAD.INTERNATIONAL_RELOAD_MOBILE_NUMBER.COPY_MOBILE_NUMBER1"
        )
        CleverTapTracker.push(
            "click",
            HashMap<String, String>().apply {
                put("appModule", "reloadEwallet")
                put("pageView", "internationalReloadMobileNo")
                put("clickType", "button")
                put("clickName", "copy1")
            }
        )
    }

    /**
     * link duitnow
     */
    fun onMobileLinkedDuitNowClick() {
        EventTrack.spmClick(
            page, "TNGAPP.RELOAD.INTERNATIONAL_RELOAD_MOBILE_NUMBER.LINK_DUIT_NOW_ID"
        )
        CleverTapTracker.push(
            "click",
            HashMap<String, String>().apply {
                put("appModule", "reloadEwallet")
                put("pageView", "internationalReloadMobileNo")
                put("clickType", "button")
                put("clickName", "linkDuitNowID")
            }
        )
    }

    /**
     * link话述弹框点击
     */
    fun onBankDialogClick() {
        // This is sent from the mobile-number education dialog, so pageView is the Steps variant.
        EventTrack.spmClick(
            page, "TNGAPP.RELOAD.INTERNATIONAL_RELOAD_MOBILE_NUMBER_EDUCATION.SELECT_PREFERRED_BANK"
        )
        CleverTapTracker.push(
            "click",
            HashMap<String, String>().apply {
                put("appModule", "reloadEwallet")
                put("pageView", "internationalReloadMobileNoSteps")
                put("clickType", "button")
                put("clickName", "selectPrefferedBank")
            }
        )
    }

    /**
     * 通过银行应用程序转移操作步骤教育弹框点击
     */
    fun onEducationCopyClick() {
        EventTrack.spmClick(
            page,
            "TNGAPP.RELOAD.INTERNATIONAL_RELOAD_MOBILE_NUMBER_EDUCATION.COPY_MOBILE_NUMBER2"
        )
        CleverTapTracker.push(
            "click",
            HashMap<String, String>().apply {
                put("appModule", "reloadEwallet")
                put("pageView", "internationalReloadMobileNoSteps")
                put("clickType", "button")
                put("clickName", "copy2")
            }
        )
    }

    /**
     * mobile number分享按钮点击
     */
    fun onMobileNoEducationClick() {
        // ACCOUNT_NO_STEPS_EDUCATION also appears under ACCOUNT_NUMBER; the MOBILE_NUMBER segment
        // and clickName howtoTransferMobileNoEducation tell this event apart from
        // onAccountNoEducationClick.
        EventTrack.spmClick(
            page,
            "TNGAPP.RELOAD.INTERNATIONAL_RELOAD_MOBILE_NUMBER.ACCOUNT_NO_STEPS_EDUCATION"
        )
        CleverTapTracker.push(
            "click",
            HashMap<String, String>().apply {
                put("appModule", "reloadEwallet")
                put("pageView", "internationalReloadMobileNo")
                put("clickType", "button")
                put("clickName", "howtoTransferMobileNoEducation")
            }
        )
    }

    /**
     * mobile number内的详情弹窗曝光
     */
    fun onMobileNoEducationExposure() {
        // Exposures use pageOnStart instead of spmClick, and their map carries only appModule and
        // pageView, with no clickType or clickName.
        EventTrack.pageOnStart(
            page, "TNGAPP.RELOAD.INTERNATIONAL_RELOAD_MOBILE_NUMBER_EDUCATION"
        )
        CleverTapTracker.push(
            "exposure",
            HashMap<String, String>().apply {
                put("appModule", "reloadEwallet")
                put("pageView", "internationalReloadMobileNoSteps")
            }
        )
    }

    /**
     * 国际汇款页面两个页面的曝光
     */
    fun pageViewExposure(value: Int) {
        // Value 0 picks the ACCOUNT_NUMBER page code and any other value picks MOBILE_NUMBER; the
        // tracker itself is passed as the first argument here.
        EventTrack.pageOnStart(
            this,
            if (value == 0) "TNGAPP.RELOAD.INTERNATIONAL_RELOAD.ACCOUNT_NUMBER"else
                "TNGAPP.RELOAD.INTERNATIONAL_RELOAD.MOBILE_NUMBER"
        )
        // The CleverTap exposure payload is the same whatever value is.
        CleverTapTracker.push(
            "exposure",
            HashMap<String, String>().apply {
                put("appModule", "reloadEwallet")
                put("pageView", "internationalReloadAccountNo")
            }
        )
    }

    /**
     * 国际汇款页面 点击
     * @param value 页面位置
     */
    fun pageViewClick(value: Int) {
        // This uses the same 0-or-other split as pageViewExposure: 0 sends clickName accountNumber
        // and anything else sends mobileNumber, while pageView stays internationalReloadAccountNo
        // in both branches.
        if ( value== 0) {
            EventTrack.spmClick(
                page,
                "TNGAPP.RELOAD.INTERNATIONAL_RELOAD.ACCOUNT_NUMBER"
            )
            CleverTapTracker.push(
                "click",
                HashMap<String, String>().apply {
                    put("appModule", "reloadEwallet")
                    put("pageView", "internationalReloadAccountNo")
                    put("clickType", "button")
                    put("clickName", "accountNumber")
                }
            )
        } else {
            EventTrack.spmClick(page, "TNGAPP.RELOAD.INTERNATIONAL_RELOAD.MOBILE_NUMBER")
            CleverTapTracker.push(
                "click",
                HashMap<String, String>().apply {
                    put("appModule", "reloadEwallet")
                    put("pageView", "internationalReloadAccountNo")
                    put("clickType", "button")
                    put("clickName", "mobileNumber")
                }
            )
        }
    }

    /**
     * onInternationReloadMobile曝光
     */
    fun internationReloadMobileNumberExposure(isLinked: Boolean) {
        // isLinked chooses both the SPM page code and duitNowStatus. Example: false logs NOTLINKED
        // with duitNowStatus notLinked, and true logs LINKED with linked.
        EventTrack.pageOnStart(
            page,
            if (!isLinked) "TNGAPP.RELOAD.INTERNATIONAL_RELOAD_MOBILE_NUMBER.NOTLINKED"else
                "TNGAPP.RELOAD.INTERNATIONAL_RELOAD_MOBILE_NUMBER.LINKED"
        )

        CleverTapTracker.push(
            "exposure",
            HashMap<String, String>().apply {
                put("appModule", "reloadEwallet")
                put("pageView", "internationalReloadMobileNo")
                put("duitNowStatus", if (!isLinked) "notLinked"else "linked")
            }
        )
    }
}
