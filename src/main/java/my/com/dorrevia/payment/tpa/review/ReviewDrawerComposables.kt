/*
 * Holds a composable lambda that draws DrawerInfo with fixed English title and body text and two
 * no-op callbacks.
 */
package my.com.dorrevia.payment.tpa.review

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val reviewDrawerLambda = @Composable
{
    DrawerInfo(
        Modifier,
        "How was your experience at <>?",
        "Your rating helps improve the experience for everyone!",
        {},
        {},
    )
}
