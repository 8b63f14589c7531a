/*
 * Shows a partner-credit section under a horizontal divider. Its title and description come from
 * the i18n source, followed by a row with a 36 dp icon beside a label and the partnerCreditFp
 * value. Colours and text styles are read from cColor() and cTextStyle() at each use, so the
 * section follows whatever those return for the current composition.
 */
package my.com.dorrevia.home.balancecombinev2.balance.ui.balance.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import my.com.dorrevia.home.R
import my.com.dorrevia.home.balancecombinev2.balance.i18n.IBalanceDrawerI18n
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.divider.model.CDivider

@Composable
fun PartnerItem(i18n: IBalanceDrawerI18n, partnerCreditFp: String) {
    // The divider and the Column are two separate children, so how they stack depends on the
    // layout that calls PartnerItem. Inside a Column they stack vertically, but inside a Row they
    // would sit side by side.
    CDivider.Horizontal.Section()
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = i18n.partnerCreditSectionTitle,
            color = cColor().tngdTextStrong,
            style = cTextStyle().smallTitle
        )

        Text(
            text = i18n.partnerCreditSectionDescription,
            color = cColor().tngdTextMedium,
            style = cTextStyle().xSmall
        )

        // CenterVertically lines up the middle of the 36 dp icon with the middle of the two-line
        // text column next to it, and the vertical padding keeps 8 dp above and below the row.
        Row(
            modifier = Modifier.padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription makes accessibility services skip the icon, so the label
            // beside it is what they read out.
            Image(
                painter = painterResource(R.drawable.home_icon_foodpanda),
                contentDescription = null,
                modifier = Modifier.size(36.dp)
            )
            Spacer(Modifier.width(16.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = i18n.partnerCreditSectionFoodpanda,
                    color = cColor().tngdTextMedium,
                    style = cTextStyle().xSmall
                )
                Spacer(Modifier.height(4.dp))
                // The caller's string is shown exactly as given, with no formatting here. It uses
                // the textLink style, but this code attaches no click handling to it.
                Text(
                    text = partnerCreditFp,
                    color = cColor().tngdTextStrong,
                    style = cTextStyle().textLink
                )
            }
        }
    }
}
