package my.com.dorrevia.user.view.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import my.com.dorrevia.library_compose_ui.ui.BottomSheetDialogContentLayout
import my.com.dorrevia.library_compose_ui.ui.CreateSubBody
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.stickybutton.CStickyBtn
import my.com.dorrevia.user.R
import my.com.dorrevia.user.multilang.AppContentWarningDialogI18n

/**
 * Warning sheet shown before continuing; onAgree and onReject are invoked directly from the footer
 * buttons and the caller decides what each does.
 */
@Composable
fun AppProtectionWarningBottomSheetContent(
    onAgree: () -> Unit,
    onReject: () -> Unit,
    i18n: AppContentWarningDialogI18n,
) {
    // The sheet takes 0.72f, the fraction passed to BottomSheetDialogContentLayout; everything
    // below must fit within it.
    BottomSheetDialogContentLayout(0.72f) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 可滚动的内容区域，按钮固定在底部
            Column(
                modifier = Modifier
                    .weight(1f, false)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Decorative image; contentDescription is null so accessibility services skip it.
                Image(
                    painter = painterResource(R.drawable.app_protection_warning_icon),
                    modifier = Modifier.size(200.dp),
                    contentDescription = null,
                )
                Text(
                    text = i18n.appProtectionWarningTitle,
                    style = cTextStyle().subHeader,
                    color = cColor().tngdTextStrong,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = i18n.appProtectionWarningContent,
                    style = cTextStyle().body,
                    color = cColor().tngdTextMedium,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The three sub-items are listed in fixed order; adding an item needs a matching
                // i18n entry.
                CreateSubBody(
                    title = i18n.appProtectionWarningSubTitle,
                    list = listOf(
                        i18n.appProtectionWarningSubItem1,
                        i18n.appProtectionWarningSubItem2,
                        i18n.appProtectionWarningSubItem3
                    )
                )
            }

            // The footer sits outside the weighted scroll column, so it stays pinned at the
            // bottom; the primary (highlighted) button is the reject action and agreeing is the
            // secondary one in the expanded footer.
            CStickyBtn.CStickyFooter(
                footer = {
                    CButton.Primary.Large(
                        component = ComponentAttr(
                            size = ComponentSize.MatchParent
                        ),
                        state = CButtonState.Primary.Active,
                        content = i18n.appProtectionWarningDisagree,
                        onClick = { onReject() },
                    )
                },
                expandedFooter = {
                    CButton.Tertiary.Large(
                        component = ComponentAttr(
                            size = ComponentSize.MatchParent
                        ),
                        state = CButtonState.Tertiary.ActiveGrey,
                        content = i18n.appProtectionWarningAgree,
                        onClick = { onAgree() },
                    )
                },
            )
        }
    }
}
