package my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel

/**
 * A data class for mmp hunt activity state
 */
data class MmpHuntUiState(
    var statsAmount: String? = null,
    var showMerchantListLazyLoading: Boolean = true,
    var enableLoadMore: Boolean = false,
    var showRecyclerEndIndicator: Boolean = false,
    var isMmpHuntMerchantListLoaded: Boolean = false,
    var isMmpHuntListEmpty: Boolean = false,
)
