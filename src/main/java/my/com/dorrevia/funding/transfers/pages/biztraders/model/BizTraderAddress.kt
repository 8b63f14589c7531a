/*
 * Holds a biz trader's postal address as nullable, mutable fields that all default to null. It is
 * Parcelable, so it can be passed between Android components.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
internal data class BizTraderAddress(
    var country: String? = null,
    var province: String? = null,
    var city: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var zipCode: String? = null,
) : Parcelable
