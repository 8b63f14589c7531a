/*
 * Two composable popups that report each user choice through one action callback and do no
 * navigation themselves. The first draws a white card centred in a full-screen transparent box.
 * The card holds an image, a title, a clickable multilingual paragraph that emits
 * PopupActionOpenUrl with a fixed help address, and a full-width button that emits
 * PopupActionClick. The second builds a CErrorScreen.General.Custom whose positive button emits
 * PopupActionToEKycVerify and whose negative button emits PopupActionClick. All text comes from
 * translate, which falls back to either a literal default or a string resource.
 */
package my.com.dorrevia.payment.consolidated

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import my.com.dorrevia.common.R
import my.com.dorrevia.common.compose.MulitlangClickText
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

@Composable
fun HomeConsolidateSgUserBlockView(action: (HomeCosolidatedComposeAction) -> Unit) {
    // fillMaxSize comes first so the box spans the whole parent before the 16dp horizontal inset
    // is applied. Because clickable comes after padding, it covers only the inset area.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .background(Color.Transparent)
            // Swallows clicks so they don't reach the content behind the popup
            .clickable(onClick = {}),
        contentAlignment = Alignment.Center,
    ) {
        // background is applied before padding, so the white rounded shape also covers the 16dp
        // inner padding. spacedBy puts 16dp between consecutive children, stacked from the top.
        Column(
            modifier = Modifier
                .background(color = Color.White, shape = MaterialTheme.shapes.small)
                .padding(all = 16.dp),
            verticalArrangement = Arrangement.spacedBy(
                16.dp,
                Alignment.Top
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription leaves the image out of accessibility services. It is
            // drawn in a 208dp square, and Fit scales it to fit inside without cropping.
            Image(
                painter = painterResource(id = R.drawable.common_img_eligibility),
                contentDescription = null,
                modifier = Modifier.size(208.dp),
                contentScale = ContentScale.Fit,
            )

            // The default text uses a Unicode right single quotation mark rather than an ASCII
            // apostrophe.
            Text(
                text = translate(
                    key = "dialog.sg.user.tv.title",
                    defaultValue = "This payment service isn\u2019t available for you"
                ),
                color = TngdAppTheme.colors.tngdTextStrong,
                textAlign = TextAlign.Center,
                style = TngdAppTheme.typography.subHeader,
            )

            // The default string has a suffix after its last sentence that is passed unchanged to
            // MulitlangClickText.
            MulitlangClickText(
                translate(
                    key = "dialog.sg.user.tv.content",
                    defaultValue =
                    "Due to local regulation, this is only available to Malaysia Nationals not residing in Singapore. Visit our Help Center to find out more.$$$107,11::::::#0064FF:::0:::0"
                ),
                textColor = "FF282828",
                baseTextStyle = TngdAppTheme.typography.body,
            ) {
                // The help address is passed to the caller to open, not opened here.
                action(PopupActionOpenUrl(url = "https://help.example/hc/en-my/articles/1500002871081-Why-am-I-not-able-to-select-Singapore-Cross-Border-Payment-Service-"))
            }

            // MatchParent stretches the button to the card's inner width. Its label falls back to
            // the shared OK string resource.
            CButton.Primary.Large(
                attr = ComponentAttr(size = ComponentSize.MatchParent),
                onClick = { action(PopupActionClick()) },
                label = translate("dialog.sg.user.btn.ok", R.string.common_btn_ok)
            )
        }
    }
}

@Composable
fun HomeConsolidatedEkycVerifyView(action: (HomeCosolidatedComposeAction) -> Unit) {
    // The negative button sends the same PopupActionClick as the OK button of the other popup, so
    // the caller cannot tell the two apart. Only the positive button sends a distinct action.
    CErrorScreen.General.Custom(
        icon = R.drawable.common_ic_ekyc_complete,
        title = translate("dialog.verify.account.title", R.string.common_ekyc_verify_title),
        content = translate("dialog.verify.account.content", R.string.common_ekyc_verify_msg),
        footer = ErrorViewFooter.DefaultFooter(
            positiveButtonLabel = translate(
                "dialog.verify.account.btn.complete.now",
                R.string.common_ekyc_verify_confirm
            ),
            onPositiveButtonClick = {
                action(PopupActionToEKycVerify)
            },
            negativeButtonLabel = translate(
                "dialog.verify.account.btn.maybe.later",
                R.string.common_ekyc_verify_cancel
            ),
            onNegativeButtonClick = {
                action(PopupActionClick())
            }
        )
    )
}
