/*
 * Renders a full-width header row that pairs the localized content title with a rounded status
 * badge. The public composable passes the balance data and i18n strings to
 * SosBalanceUIHelper.getStatus. The label style it returns supplies the badge's text, text colour
 * and background. The previews render the header once for each of four SosBalanceData cases, using
 * preview strings.
 */
package my.com.dorrevia.transportation.pnpl.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.pnpl.domain.model.SOSBalanceLabelStatusStyle
import my.com.dorrevia.transportation.pnpl.domain.model.SosBalanceData
import my.com.dorrevia.transportation.pnpl.presentation.SosBalanceUIHelper
import my.com.dorrevia.transportation.pnpl.presentation.i18n.ISOSBalanceI18n
import my.com.dorrevia.transportation.pnpl.presentation.i18n.SOSBalanceI18nPreview
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun PreviewPaymentNeeded() {
    // The sample amount and time are plain strings that the header only forwards to the status
    // helper.
    SosBalanceStatusHeader(
        data = SosBalanceData.PaymentNeeded("RM30.00", "12:30 AM, 29 Nov"),
        i18n = SOSBalanceI18nPreview()
    )
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun PreviewReadyToUse() {
    SosBalanceStatusHeader(
        data = SosBalanceData.ReadyToUse,
        i18n = SOSBalanceI18nPreview()
    )
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun PreviewSuspended() {
    SosBalanceStatusHeader(
        data = SosBalanceData.Suspended("RM91.00"),
        i18n = SOSBalanceI18nPreview()
    )
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun PreviewUnavailable() {
    SosBalanceStatusHeader(
        data = SosBalanceData.Unavailable,
        i18n = SOSBalanceI18nPreview()
    )
}

@Composable
fun SosBalanceStatusHeader(
    data: SosBalanceData,
    i18n: ISOSBalanceI18n
) {
    // SpaceBetween pushes the title to the start and the badge to the end, and CenterVertically
    // lines up their centres whatever their heights.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = i18n.contentTitle,
            style = cTextStyle().subTitle.copy(color = cColor().tngdTextActive)
        )
        // The style is recomputed from the current data on each recomposition, so a new data value
        // changes the badge text and colours together.
        TollStatusIndicator(SosBalanceUIHelper.getStatus(data, i18n))
    }
}

/**
 * Background comes before padding, so the 4 dp rounded fill also covers the 8 dp horizontal and 5
 * dp vertical inset around the text.
 */
@Composable
private fun TollStatusIndicator(style: SOSBalanceLabelStatusStyle) {
    Box(
        modifier = Modifier
            .background(style.backgroundColor, RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 5.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The explicit color argument takes precedence over the colour in the textLink style, so
        // only its typography is kept.
        Text(
            text = style.text,
            color = style.textColor,
            style = cTextStyle().textLink
        )
    }
}
