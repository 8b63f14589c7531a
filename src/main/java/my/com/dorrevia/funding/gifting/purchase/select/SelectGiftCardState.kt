/*
 * Holds one snapshot of the gift theme selection screen: a loading flag, plus optional categories
 * or an error.
 */
package my.com.dorrevia.funding.gifting.purchase.select

import my.com.dorrevia.common.error.BizError
import my.com.dorrevia.funding.gifting.data.GiftThemeCategory

class SelectGiftCardState(
    val isLoading: Boolean,
    val categories: List<GiftThemeCategory>? = null,
    val error: BizError<Nothing>? = null,
)
