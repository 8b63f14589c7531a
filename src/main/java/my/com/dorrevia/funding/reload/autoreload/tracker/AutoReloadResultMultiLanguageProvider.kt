/*
 * Supplies the localized titles, messages and button labels for the auto-reload result page,
 * covering success, general failure and risk-control failure. Most methods return translated
 * strings, while setTncText writes its text directly into a view.
 */
package my.com.dorrevia.funding.reload.autoreload.tracker

import android.view.View

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class AutoReloadResultMultiLanguageProvider {
    /**
     * 自动充值成功-标题
     */
    fun getSuccessResultTitle() = translate(
        "reload.label.ar_success_title",
        R.string.fund_all_set
    )

    /**
     * 自动充值成功-information
     */
    fun getSuccessMessage(amount: String): String {
        // The success template is translated first and then handed to TNGLangPlaceHolderBuilder
        // with the amount, which builds the final message; the amount arrives as a string, so the
        // caller must apply any currency formatting beforehand.
        val str = translate(
            "reload.label.ar_success_content",
            R.string.fund_success_content
        )
        return TNGLangPlaceHolderBuilder(amount).build(str)
    }

    /**
     * 自动充值失败-标题
     */
    fun getFailResultTitle() = translate(
        "reload.label.ar_unsuccessful_title",
        R.string.fund_autoreload_results_failed_new
    )

    /**
     * 自动充值失败-information
     */
    fun getFailResultInfo() = translate(
        "reload.label.ar_unsuccessful_content",
        R.string.fund_fail_context_new
    )

    /**
     * 自动充值风控失败-标题
     */
    fun getRiskResultTitle() = translate(
        "reload.label.ar_unable_to_procees_title",
        R.string.fund_autoreload_results_failed_Risk
    )

    /**
     * 自动充值风控失败-information
     */
    fun getRiskResultInfo() = translate(
        "reload_result.label.risk_content",
        R.string.fund_reload_Risk_info
    )

    /**
     * 页面底部的TNC
     */
    fun setTncText(view: View): AutoReloadResultMultiLanguageProvider {
        setStrInMultilingual(view, "reload_result.label.tc", R.string.fund_tnctv)
        // Returns this so the call can be chained with further calls on the same provider.
        return this
    }

    /**
     * 按钮关闭 done
     */
    fun getDone() = translate(
        "reload_result.button.done",
        my.com.dorrevia.common.R.string.done
    )

    /**
     * 自动充值失败关闭按钮文字
     */
    fun getClose() = translate(
        "reload_result.button.close",
        R.string.fund_close_caps
    )
}
