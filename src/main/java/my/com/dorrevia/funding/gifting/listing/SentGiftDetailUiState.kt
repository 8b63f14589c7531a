package my.com.dorrevia.funding.gifting.listing

import my.com.dorrevia.common.error.BizError

/**
 * What the sent-gift detail screen shows: the amount and currency over the image, then the label
 * and value rows in order. errorState holds the last failed refresh, null when there is none.
 */
data class SentGiftDetailUiState(
    val isLoading: Boolean,
    val errorState: BizError<Nothing>?,
    val title: String,
    val amount: String,
    val currency: String,
    val items: List<Pair<String, String>>
)
