/*
 * Parcelable holder of three string fields that default to empty; @JvmField exposes them as plain
 * Java fields.
 */
package my.com.dorrevia.funding.bridge

import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlinx.parcelize.Parcelize

@Parcelize
class AwardContent(
    @JvmField var amount: String = "",
    @JvmField var displayInfoListPre: String = "",
    @JvmField var unit: String = ""
) : Parcelable
