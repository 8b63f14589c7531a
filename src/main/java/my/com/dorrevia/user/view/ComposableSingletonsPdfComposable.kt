/*
 * Holds one shared composable lambda that draws the UI kit's cross drawable as an icon, labelled
 * "Close" for accessibility.
 */
package my.com.dorrevia.user.view

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import my.com.dorrevia.uikit_v2.R

internal val closeIcon: @Composable () -> Unit =
    {
        Icon(
            painterResource(id = R.drawable.tngd_outlined_cross),
            contentDescription = "Close"
        )
    }
