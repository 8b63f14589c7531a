/*
 * Top-level helpers that compare the device's SDK_INT with a minimum API level. Each
 * @ChecksSdkIntAtLeast annotation tells lint the level its function guards, so code inside such a
 * check can call newer APIs without warnings.
 */
package my.com.dorrevia.common.internal

import android.os.Build

import androidx.annotation.ChecksSdkIntAtLeast

@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.O)
fun isAtLeastAndroid8(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.Q)
fun isAtLeastAndroid10(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

/**
 * This annotation names R (30), matching the check below; lint trusts the annotation, not
 * the comparison.
 */
@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.R)
fun isAtLeastAndroid11(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.S)
fun isAtLeastAndroid12(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.TIRAMISU)
fun isAtLeastAndroid13(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

/**
 * The raw level 35 appears in both the annotation and the comparison, so the two must change
 * together.
 */
@ChecksSdkIntAtLeast(api = 35)
fun isAtLeastAndroid15(): Boolean = Build.VERSION.SDK_INT >= 35

@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.M)
fun isAtLeastAndroid5(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
