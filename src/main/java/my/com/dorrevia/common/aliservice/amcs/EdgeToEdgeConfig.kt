/*
 * Holds one activity's inset, status bar and navigation bar icon settings, matched by activity
 * name.
 */
package my.com.dorrevia.common.aliservice.amcs

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Parcelize generates the Parcelable code, so instances can go into a Bundle or Intent.
 */
@Parcelize
class EdgeToEdgeConfig(
    val activityName: String? = null,
    val setTopInset: Boolean,
    val setBottomInset: Boolean,
    val statusBarColorHexCode: String? = null,
    @Deprecated(message="Status bar color is not functioning in android 15 and above, please customise your own view")
    val statusBarColor: Int? = null,
    val statusBarDarkIcon: Boolean,
    val navigateBarDarkIcon: Boolean = true
) : Parcelable
