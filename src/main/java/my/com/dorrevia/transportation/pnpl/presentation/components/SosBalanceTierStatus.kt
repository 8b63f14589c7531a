/*
 * Defines three balance tiers, each mapped to a theme colour; the getter is composable because it
 * reads cColor, so it works only inside composition.
 */
package my.com.dorrevia.transportation.pnpl.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import my.com.dorrevia.uikit_v2.common.utils.cColor

enum class SosBalanceTierStatus {
    READY_TO_USE,
    PAYMENT_NEEDED,
    SUSPENDED;

    val color: Color
        @Composable get() = when (this) {
            READY_TO_USE -> cColor().tngdSuccessStrong
            PAYMENT_NEEDED -> cColor().tngdPendingStrong
            SUSPENDED -> cColor().tngdAlertDefault
        }
}
