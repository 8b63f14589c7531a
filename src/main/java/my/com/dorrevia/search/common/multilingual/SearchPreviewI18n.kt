/*
 * Returns fixed English texts for every ISearchI18n method, with no key lookup, resources or
 * context, so it works where no Android resources or client are set up. Each text matches the
 * interface doc for the same method, except that the six expiry unit words start with a space.
 * Because the object is internal, it is visible only inside this module.
 */
package my.com.dorrevia.search.common.multilingual

// For preview
internal object SearchPreviewI18n : ISearchI18n {
    /**
     * This and homepageClearAllPopupConfirm both return Clear all, and they stay separate methods
     * so each can differ in SearchI18n.
     */
    override fun homepageButtonClearAll(): String {
        return "Clear all"
    }

    override fun homepageClearAllPopupBody(): String {
        return "This will remove all your search history. You won’t be able to undo this action."
    }

    override fun homepageClearAllPopupCancel(): String {
        return "Cancel"
    }

    override fun homepageClearAllPopupConfirm(): String {
        return "Clear all"
    }

    override fun homepageClearAllPopupTitle(): String {
        return "Clear all recent searches?"
    }

    override fun homepageRecentSearchesLoadFailed(): String {
        return "We couldn’t load your recent searches at the moment, but you can still type to search."
    }

    override fun homepageRecentSearchesTitle(): String {
        return "Recent searches"
    }

    override fun navigationButtonSearch(): String {
        return "Search"
    }

    override fun navigationInputGoRewardsPlaceholder(): String {
        return "Search rewards"
    }

    override fun navigationInputLimitToast(): String {
        return "Please shorten your keywords to search"
    }

    /**
     * The text is hard-coded here, whereas SearchI18n reads it from a resource in the common
     * module.
     */
    override fun navigationInputPlaceholder(): String {
        return "Find products & services"
    }

    override fun networkGeneralErrorBody(): String {
        return "We couldn't process your request just now. Please try again."
    }

    override fun networkGeneralErrorButtonClose(): String {
        return "Close"
    }

    override fun networkGeneralErrorTitle(): String {
        return "Request unsuccessful"
    }

    override fun noResultBody(): String {
        return "Try searching again with a different keyword or check your spelling."
    }

    override fun noResultTitle(): String {
        return "No results found"
    }

    override fun noRewardsResultBody(): String {
        return "We couldn’t find any vouchers for this keyword right now. Try again later or use a different keyword."
    }

    override fun resultPageButtonViewAll(): String {
        return "View all"
    }

    override fun resultPageSubtitleRecommended(): String {
        return "Recommended"
    }

    override fun resultPageSubtitleSaveMore(): String {
        return "Save more with your voucher"
    }

    override fun resultPageTitleMyRewards(): String {
        return "My rewards"
    }

    override fun resultPageTitleSuggested(): String {
        return "Suggested results"
    }

    override fun resultPageTitleTopResult(): String {
        return "Top result"
    }

    override fun resultPageTitleVouchers(): String {
        return "Vouchers"
    }

    override fun resultTopResultButtonRedeem(): String {
        return "Redeem"
    }

    override fun resultTopResultButtonRedeemWith(): String {
        return "Redeem with"
    }

    override fun resultTopResultButtonUseNow(): String {
        return "Use now"
    }

    override fun resultVoucherSuffixPoints(): String {
        return "points"
    }

    /**
     * The leading space lets a unit be joined straight after a number: 1 then this gives 1 hour,
     * and 2 then voucherExpiresHours gives 2 hours.
     */
    override fun voucherExpiresHour(): String {
        return " hour"
    }

    override fun voucherExpiresHours(): String {
        return " hours"
    }

    override fun voucherExpiresMin(): String {
        return " minute"
    }

    override fun voucherExpiresMins(): String {
        return " minutes"
    }

    override fun voucherExpiresPrefix(): String {
        // Each dollar sign is escaped so Kotlin keeps it literally instead of starting a string
        // template. The returned text is Expires in $$$0$$$, with the marker left untouched.
        return "Expires in \$\$\$0\$\$\$"
    }

    override fun voucherExpiresSecond(): String {
        return " second"
    }

    override fun voucherExpiresSeconds(): String {
        return " seconds"
    }

}
