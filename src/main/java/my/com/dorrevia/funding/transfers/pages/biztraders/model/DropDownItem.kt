/*
 * Defines what a drop-down entry must supply: display text and a disabled flag.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.model

import android.os.Parcelable

internal interface DropDownItem : Parcelable {
    val displayText: String
    val disabled: Boolean
}
