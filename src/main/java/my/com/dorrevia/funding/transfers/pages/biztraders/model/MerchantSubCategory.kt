/*
 * A parcelable drop-down entry with its own id and a parentId. Disabled defaults to false, so
 * entries are selectable unless marked otherwise.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
class MerchantSubCategory(
    val id: Int,
    override val displayText: String,
    override val disabled: Boolean = false,
    val parentId: Int,
) : Parcelable, DropDownItem
