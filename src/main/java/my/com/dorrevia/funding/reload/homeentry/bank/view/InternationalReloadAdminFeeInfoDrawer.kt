/*
 * Shows a bottom sheet with a title, two bulleted text lines and a full-width button that closes
 * the sheet. All strings come from one InternationalReloadAdminFeeInfoDrawerI18n instance. The
 * inherited BaseReusableBottomSheetDialogFragment hosts the sheet and invokes RenderContent for
 * its body. The content is static: it reads no arguments, scroll state or other input.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import my.com.dorrevia.funding.reload.homeentry.bank.i18n.InternationalReloadAdminFeeInfoDrawerI18n
import my.com.dorrevia.uikit_v2.bottomsheet.xml.BaseReusableBottomSheetDialogFragment
import my.com.dorrevia.uikit_v2.bottomsheet.xml.data.XmlBottomSheetHeaderTypes
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

class InternationalReloadAdminFeeInfoDrawer : BaseReusableBottomSheetDialogFragment() {
    /**
     * Uses the DrawerHandleOnly header type, so the title is drawn inside RenderContent.
     */
    override val header = XmlBottomSheetHeaderTypes.DrawerHandleOnly
    /**
     * Created once per fragment instance and read on every recomposition for the title, both
     * bullet bodies and the button label.
     */
    private val i18n = InternationalReloadAdminFeeInfoDrawerI18n()

    @Composable
    override fun RenderContent(arguments: Bundle?, listState: LazyListState) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                i18n.title,
                style = cTextStyle().subTitle.copy(
                    color = cColor().tngdTextStrong
                )
            )
            Spacer(Modifier.height(8.dp))
            // Each bullet row puts the bullet glyph before the body text, top-aligned so the glyph
            // stays level with the first line when the body wraps.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    " • ",
                    style = cTextStyle().small.copy(
                        color = cColor().tngdTextMedium
                    )
                )
                Text(
                    i18n.body1,
                    style = cTextStyle().small.copy(
                        color = cColor().tngdTextMedium
                    )
                )
            }
            // The gap between the two bullets is 6dp, smaller than the 8dp gap after the title.
            Spacer(Modifier.height(6.dp))
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    " • ",
                    style = cTextStyle().small.copy(
                        color = cColor().tngdTextMedium
                    )
                )
                Text(
                    i18n.body2,
                    style = cTextStyle().small.copy(
                        color = cColor().tngdTextMedium
                    )
                )
            }
            Spacer(Modifier.height(32.dp))
            // The button fills the sheet width and only calls dismiss(), so closing the sheet
            // returns no result.
            CButton.Primary.Large(
                modifier = ComponentAttr(size = ComponentSize.MatchParent),
                label = i18n.ctaOk,
                onClick = { dismiss() },
            )
            Spacer(Modifier.height(8.dp))
        }
    }

}
