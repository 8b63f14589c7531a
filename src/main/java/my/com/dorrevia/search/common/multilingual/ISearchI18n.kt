package my.com.dorrevia.search.common.multilingual

/**
 * Display strings for the search feature. Each method's doc comment is the English text it yields.
 * SearchI18n fetches the text through translate and SearchPreviewI18n returns fixed literals, so
 * adding a method here means adding it to both.
 */
interface ISearchI18n {

    /**
     * Clear all
     */
    fun homepageButtonClearAll(): String

    /**
     * This will remove all your search history. You won’t be able to undo this action.
     */
    fun homepageClearAllPopupBody(): String

    /**
     * Cancel
     */
    fun homepageClearAllPopupCancel(): String

    /**
     * Clear all
     */
    fun homepageClearAllPopupConfirm(): String

    /**
     * Clear all recent searches?
     */
    fun homepageClearAllPopupTitle(): String

    /**
     * We couldn’t load your recent searches at the moment, but you can still type to search.
     */
    fun homepageRecentSearchesLoadFailed(): String

    /**
     * Recent searches
     */
    fun homepageRecentSearchesTitle(): String

    /**
     * Search
     */
    fun navigationButtonSearch(): String

    /**
     * Search rewards
     */
    fun navigationInputGoRewardsPlaceholder(): String

    /**
     * Please shorten your keywords to search
     */
    fun navigationInputLimitToast(): String

    /**
     * Find products & services
     */
    fun navigationInputPlaceholder(): String

    /**
     * We couldn't process your request just now. Please try again.
     */
    fun networkGeneralErrorBody(): String

    /**
     * Close
     */
    fun networkGeneralErrorButtonClose(): String

    /**
     * Request unsuccessful
     */
    fun networkGeneralErrorTitle(): String

    /**
     * Try searching again with a different keyword or check your spelling.
     */
    fun noResultBody(): String

    /**
     * No results found
     */
    fun noResultTitle(): String

    /**
     * We couldn’t find any vouchers for this keyword right now. Try again later or use a different keyword.
     */
    fun noRewardsResultBody(): String

    /**
     * View all
     */
    fun resultPageButtonViewAll(): String

    /**
     * Recommended
     */
    fun resultPageSubtitleRecommended(): String

    /**
     * Save more with your voucher
     */
    fun resultPageSubtitleSaveMore(): String

    /**
     * My rewards
     */
    fun resultPageTitleMyRewards(): String

    /**
     * Suggested results
     */
    fun resultPageTitleSuggested(): String

    /**
     * Top result
     */
    fun resultPageTitleTopResult(): String

    /**
     * Vouchers
     */
    fun resultPageTitleVouchers(): String

    /**
     * Redeem
     */
    fun resultTopResultButtonRedeem(): String

    /**
     * Redeem with
     */
    fun resultTopResultButtonRedeemWith(): String

    /**
     * Use now
     */
    fun resultTopResultButtonUseNow(): String

    /**
     * points
     */
    fun resultVoucherSuffixPoints(): String

    /**
     * hour
     */
    fun voucherExpiresHour(): String

    /**
     * hours
     */
    fun voucherExpiresHours(): String

    /**
     * minute
     */
    fun voucherExpiresMin(): String

    /**
     * minutes
     */
    fun voucherExpiresMins(): String

    /**
     * Expires in $$$0$$$
     */
    fun voucherExpiresPrefix(): String

    /**
     * second
     */
    fun voucherExpiresSecond(): String

    /**
     * seconds
     */
    fun voucherExpiresSeconds(): String

}
