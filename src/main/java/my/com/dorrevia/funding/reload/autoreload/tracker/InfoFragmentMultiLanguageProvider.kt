/*
 * Supplies localized text for the auto-reload info page, its deactivation confirmation dialog, its
 * activation and deactivation status messages and its error dialogs. Two styles are mixed. The set
 * methods write a translated string straight into a given view through setStrInMultilingual and
 * return the provider itself. The get methods return the translated string for the caller to
 * place. Because the set methods return this, a screen can fill several views in one chain, such
 * as setSwitchTitle(title).setSwitchDescription(content).
 */
package my.com.dorrevia.funding.reload.autoreload.tracker

import android.view.View

import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

/**
 * Holds no state, so each call translates again. The get methods at the end cover the activation
 * and deactivation outcome messages plus the error dialog titles, contents and buttons, and
 * getOkText draws its resource from the common module's R.
 */
class InfoFragmentMultiLanguageProvider {
    /**
     * 设置autoReload using name
     */
    fun setAmountUsingText(view: View): InfoFragmentMultiLanguageProvider {
        // Only the target view varies between calls; the key and resource are fixed, so calling
        // this with two different views shows the same label in both.
        setStrInMultilingual(
            view,
            "ar_info.label.auto-reload_using",
            R.string.fund_auto_reload_using_with_colon
        )
        return this
    }

    /**
     * 设置autoReload amount
     */
    fun setAutoReloadAmountText(view: View): InfoFragmentMultiLanguageProvider {
        setStrInMultilingual(
            view,
            "ar_info.label.auto-reload_amount",
            R.string.fund_auto_reload_amount
        )
        return this
    }

    /**
     * 设置autoReload balance_low
     */
    fun setBalanceLowText(view: View): InfoFragmentMultiLanguageProvider {
        // The key names the trigger amount while the resource names a low-balance text, so both
        // must be changed together when this label is edited.
        setStrInMultilingual(
            view,
            "ar_info.label.trigger_amount",
            R.string.fund_when_balance_low
        )
        return this
    }

    /**
     * 设置switchTitle
     */
    fun setSwitchTitle(view: View): InfoFragmentMultiLanguageProvider {
        setStrInMultilingual(
            view,
            "ar_info.label.activate_auto-reload_title",
            R.string.fund_activate_auto_reload_function
        )
        return this
    }

    /**
     * 设置switchContent
     */
    fun setSwitchDescription(view: View): InfoFragmentMultiLanguageProvider {
        setStrInMultilingual(
            view,
            "ar_info.label.activate_auto-reload_content",
            R.string.fund_ewallet_balance_automatically_reloaded
        )
        return this
    }

    /**
     * tips
     */
    fun getTngTips() =
        translate(
            "ar_info.alert.tips.deactivate_auto-reload",
            R.string.fund_rest_assured
        )

    /**
     * 设置dialogTitle
     */
    fun setDialogTitle(view: View): InfoFragmentMultiLanguageProvider {
        // The four dialog setters from here down fill the title, the content and both buttons of
        // the deactivation confirmation; each targets a separate view, and they can be chained in
        // any order.
        setStrInMultilingual(
            view,
            "ar_info.alert.title.deactivate_auto-reload",
            R.string.fund_confirmation_dialog_title
        )
        return this
    }

    /**
     * 设置dialogContent
     */
    fun setDialogContent(view: View): InfoFragmentMultiLanguageProvider {
        setStrInMultilingual(
            view,
            "ar_info.alert.content.deactivate_auto-reload",
            R.string.fund_confirmation_dialog_content
        )
        return this
    }

    /**
     * 设置dialogKeep it button
     */
    fun setDialogKeepItBtn(view: View): InfoFragmentMultiLanguageProvider {
        setStrInMultilingual(
            view,
            "ar_info.alert.cancel.deactivate_auto-reload",
            R.string.fund_keep_it
        )
        return this
    }

    /**
     * 设置dialogDeactivate button
     */
    fun setDialogDeactivateBtn(view: View): InfoFragmentMultiLanguageProvider {
        setStrInMultilingual(
            view,
            "ar_info.alert.sure.deactivate_auto-reload",
            R.string.fund_deactivate
        )
        // Returning this lets the whole dialog be filled in one chain, for example
        // setDialogTitle(t).setDialogContent(c).setDialogKeepItBtn(k).setDialogDeactivateBtn(d).
        return this
    }

    /**
     * 激活结果字符串
     */
    fun getActivate() = translate("ar_info.hud.activated", R.string.fund_activated)

    /**
     * 关闭结果字符串
     */
    fun getDeactivate() = translate("ar_info.hud.deactivated", R.string.fund_deactivated)

    /**
     * OK 字符串
     */
    fun getOkText() = translate("ar_info.error.deactivation_unsuccessful_ok", my.com.dorrevia.common.R.string.common_btn_ok)

    /**
     * 取消激活错误提示title
     */
    fun getDeactivationUnsuccessfulTitle() =
        translate("ar_info.error.deactivation_unsuccessful_title", R.string.fund_deactivation_failed_title)

    /**
     * 取消激活错误提示content
     */
    fun getDeactivationUnsuccessfulContent() =
        translate("ar_info.error.deactivation_unsuccessful_content", R.string.fund_deactivation_failed_content)

    /**
     * 激活错误提示title
     */
    fun getActivationUnsuccessfulTitle() =
        translate("ar_info.error.activation_unsuccessful_title", R.string.fund_activation_failed_title)

    /**
     * 激活错误提示content
     */
    fun getActivationUnsuccessfulContent() =
        translate("ar_info.error.activation_unsuccessful_content", R.string.fund_activation_failed_content)

    /**
     * 激活错误提示change now
     */
    fun getChangeNowText() = translate("ar_info.error.activation_unsuccessful_change_now", R.string.fund_change_now)

    /**
     * 激活错误提示later
     */
    fun getLaterText() = translate("ar_info.error.activation_unsuccessful_later", R.string.fund_later)

    /**
     * 设置页面的编辑按钮
     */
    fun getEditButtonText() = translate("ar_info.button.edit", R.string.fund_edit)
}
