/*
 * Supplies every search-screen text declared by ISearchI18n by passing a fixed dotted key and a
 * default to the shared translate function and returning whatever it yields. As an object, it is
 * one shared instance with no fields, and nothing is cached here, so each call runs translate
 * again. Almost every default is a resource id from this module's R. The search-bar placeholder is
 * the one exception: it passes a string already resolved from the common module.
 */
package my.com.dorrevia.search.common.multilingual

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.search.R

// Internal implementation: get i18n from resources
object SearchI18n : ISearchI18n {
    /**
     * Keys follow the pattern universal.search plus a dotted path that mirrors the method name,
     * here homepage.button.clearall. The default is a resource id, so renaming a text means
     * editing both the key and the id.
     */
    override fun homepageButtonClearAll(): String {
        return translate(
            key = "universal.search.homepage.button.clearall",
            default = R.string.homepage_button_clearall
        )
    }

    /**
     * The four clear-all popup texts share the homepage.clearall.popup key prefix and differ only
     * in their last segment: body, cancel, confirm or title.
     */
    override fun homepageClearAllPopupBody(): String {
        return translate(
            key = "universal.search.homepage.clearall.popup.body",
            default = R.string.homepage_clearall_popup_body
        )
    }

    override fun homepageClearAllPopupCancel(): String {
        return translate(
            key = "universal.search.homepage.clearall.popup.cancel",
            default = R.string.homepage_clearall_popup_cancel
        )
    }

    /**
     * The interface docs give this the same wording as homepageButtonClearAll, but it has its own
     * key and resource, so the two can be translated apart.
     */
    override fun homepageClearAllPopupConfirm(): String {
        return translate(
            key = "universal.search.homepage.clearall.popup.confirm",
            default = R.string.homepage_clearall_popup_confirm
        )
    }

    override fun homepageClearAllPopupTitle(): String {
        return translate(
            key = "universal.search.homepage.clearall.popup.title",
            default = R.string.homepage_clearall_popup_title
        )
    }

    override fun homepageRecentSearchesLoadFailed(): String {
        return translate(
            key = "universal.search.homepage.recentsearches.loadfailed",
            default = R.string.homepage_recentsearches_loadfailed
        )
    }

    override fun homepageRecentSearchesTitle(): String {
        return translate(
            key = "universal.search.homepage.recentsearches.title",
            default = R.string.homepage_recentsearches_title
        )
    }

    override fun navigationButtonSearch(): String {
        return translate(
            key = "universal.search.navigation.button.search",
            default = R.string.navigation_button_search
        )
    }

    /**
     * This key breaks the method-name pattern with navigation.gorewards.input.placeholder, and the
     * resource is input_go_rewards_place_holder, so neither can be derived from the method name.
     */
    override fun navigationInputGoRewardsPlaceholder(): String {
        return translate(
            key = "universal.search.navigation.gorewards.input.placeholder",
            default = R.string.input_go_rewards_place_holder
        )
    }

    override fun navigationInputLimitToast(): String {
        return translate(
            key = "universal.search.navigation.input.limit.toast",
            default = R.string.navigation_input_limit_toast
        )
    }

    /**
     * Unlike the rest, the default here is a String, not a resource id. It is read through
     * ClientHelper.client.context from the common module's R.string.search_bar_text rather than
     * from this module. Kotlin evaluates that argument before translate runs, so the lookup
     * happens on every call and needs the client context to be reachable even if translate does
     * not use it.
     */
    override fun navigationInputPlaceholder(): String {
        return translate(
            key = "universal.search.navigation.input.placeholder",
            default = ClientHelper.client.context.getString(my.com.dorrevia.common.R.string.search_bar_text)
        )
    }

    /**
     * All three network error texts spell the key segment and the resource names genearal, so
     * searching for general will not find them.
     */
    override fun networkGeneralErrorBody(): String {
        return translate(
            key = "universal.search.network.genearal.error.body",
            default = R.string.network_genearal_error_body
        )
    }

    /**
     * This resource drops the network_ prefix that its two siblings carry.
     */
    override fun networkGeneralErrorButtonClose(): String {
        return translate(
            key = "universal.search.network.genearal.error.button.close",
            default = R.string.genearal_error_button_close
        )
    }

    override fun networkGeneralErrorTitle(): String {
        return translate(
            key = "universal.search.network.genearal.error.title",
            default = R.string.network_genearal_error_title
        )
    }

    /**
     * The no-result keys sit directly under universal.search.noresult. The two body resources
     * carry a home_page_ prefix, but the title's resource does not.
     */
    override fun noResultBody(): String {
        return translate(
            key = "universal.search.noresult.body",
            default = R.string.home_page_noresult_body
        )
    }

    override fun noResultTitle(): String {
        return translate(
            key = "universal.search.noresult.title",
            default = R.string.noresult_title
        )
    }

    override fun noRewardsResultBody(): String {
        return translate(
            key = "universal.search.noresult.rewards.body",
            default = R.string.home_page_noresult_rewards_body
        )
    }

    override fun resultPageButtonViewAll(): String {
        return translate(
            key = "universal.search.resultpage.button.viewall",
            default = R.string.resultpage_button_viewall
        )
    }

    override fun resultPageSubtitleRecommended(): String {
        return translate(
            key = "universal.search.resultpage.subtitle.recommended",
            default = R.string.resultpage_subtitle_recommended
        )
    }

    override fun resultPageSubtitleSaveMore(): String {
        return translate(
            key = "universal.search.resultpage.subtitle.savemore",
            default = R.string.resultpage_subtitle_savemore
        )
    }

    override fun resultPageTitleMyRewards(): String {
        return translate(
            key = "universal.search.resultpage.title.myrewards",
            default = R.string.resultpage_title_myrewards
        )
    }

    override fun resultPageTitleSuggested(): String {
        return translate(
            key = "universal.search.resultpage.title.suggested",
            default = R.string.resultpage_title_suggested
        )
    }

    override fun resultPageTitleTopResult(): String {
        return translate(
            key = "universal.search.resultpage.title.topresult",
            default = R.string.resultpage_title_topresult
        )
    }

    override fun resultPageTitleVouchers(): String {
        return translate(
            key = "universal.search.resultpage.title.vouchers",
            default = R.string.resultpage_title_vouchers
        )
    }

    /**
     * The three top-result button labels live under result.topresult.button, whose prefix is
     * result rather than the resultpage used by the titles above.
     */
    override fun resultTopResultButtonRedeem(): String {
        return translate(
            key = "universal.search.result.topresult.button.redeem",
            default = R.string.result_topresult_button_redeem
        )
    }

    override fun resultTopResultButtonRedeemWith(): String {
        return translate(
            key = "universal.search.result.topresult.button.redeemwith",
            default = R.string.result_topresult_button_redeemwith
        )
    }

    override fun resultTopResultButtonUseNow(): String {
        return translate(
            key = "universal.search.result.topresult.button.usenow",
            default = R.string.result_topresult_button_usenow
        )
    }

    override fun resultVoucherSuffixPoints(): String {
        return translate(
            key = "universal.search.result.voucher.suffix.points",
            default = R.string.result_voucher_suffix_points
        )
    }

    /**
     * Expiry units come in singular and plural pairs (hour and hours, min and mins, second and
     * seconds), and nothing here picks between them, so the caller must choose by count.
     */
    override fun voucherExpiresHour(): String {
        return translate(
            key = "universal.search.voucher.expires.hour",
            default = R.string.voucher_expires_hour
        )
    }

    override fun voucherExpiresHours(): String {
        return translate(
            key = "universal.search.voucher.expires.hours",
            default = R.string.voucher_expires_hours
        )
    }

    override fun voucherExpiresMin(): String {
        return translate(
            key = "universal.search.voucher.expires.min",
            default = R.string.voucher_expires_min
        )
    }

    override fun voucherExpiresMins(): String {
        return translate(
            key = "universal.search.voucher.expires.mins",
            default = R.string.voucher_expires_mins
        )
    }

    /**
     * The interface text for this key holds a $$$0$$$ marker. The value comes back exactly as
     * translate yields it, and no substitution is done here.
     */
    override fun voucherExpiresPrefix(): String {
        return translate(
            key = "universal.search.voucher.expires.prefix",
            default = R.string.voucher_expires_prefix
        )
    }

    override fun voucherExpiresSecond(): String {
        return translate(
            key = "universal.search.voucher.expires.second",
            default = R.string.voucher_expires_second
        )
    }

    override fun voucherExpiresSeconds(): String {
        return translate(
            key = "universal.search.voucher.expires.seconds",
            default = R.string.voucher_expires_seconds
        )
    }

}
