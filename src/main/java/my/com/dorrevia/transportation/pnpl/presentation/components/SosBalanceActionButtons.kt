/*
 * Stacks two full-width buttons in a padded column, primary pay-now above secondary view-details.
 * Both labels come from the i18n, and the click lambdas are passed through untouched.
 */
package my.com.dorrevia.transportation.pnpl.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import my.com.dorrevia.transportation.pnpl.presentation.i18n.ISOSBalanceI18n
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.button.ui.button.MediumPrimaryButton
import my.com.dorrevia.uikit_v2.button.ui.button.MediumSecondaryButton

/**
 * The card's actions when tolls are pending: pay them now, or see which tolls they are.
 */
@Composable
fun SosBalanceActionButtons(
    i18n: ISOSBalanceI18n,
    onPayNowClick: () -> Unit,
    onViewDetailsClick: () -> Unit
) {
    // The 8dp vertical padding sits above the first button and below the last, with no spacing
    // between the two.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // Both buttons are built in their Active state at full alpha, so this component never
        // shows them disabled or dimmed.
        MediumPrimaryButton(
            state = CButtonState.Primary.Active,
            text = i18n.payNowCta,
            onClickAction = onPayNowClick,
            alpha = 1f
        )
        MediumSecondaryButton(
            state = CButtonState.Secondary.Active,
            text = i18n.viewTollDetailsCta,
            onClickAction = onViewDetailsClick,
            alpha = 1f
        )
    }
}
