/*
 * Draws a centred, top-aligned column holding an image, a title, a description and a full-width
 * primary button. The icon and all three texts have defaults, so callers can pass only a modifier
 * and a click handler. A preview draws the defaults inside the app theme.
 */
package my.com.dorrevia.near_me.ui.screen_explore.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.near_me.R
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/*
 Area not supported layout
 */
@Composable
fun AreaNotSupportedLayout(
    modifier: Modifier = Modifier,
    icon: Int = R.drawable.nea_me_location_search_no_search_result_icon,
    title: String = "This area is not supported yet",
    description: String = "We are working on adding more content and improving your user experience for this area.",
    buttonText: String = "Jump into Malaysia\u2019s top places",
    onClick: (() -> Unit) ?= null
) {
    // Only the Column receives the caller's modifier; each child builds its own Modifier, so
    // caller padding or size never reaches the children.
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null contentDescription, accessibility services skip the image and the texts
        // carry the message.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(120.dp)
        )

        Text(
            text = title,
            modifier = Modifier.padding(vertical = 12.dp),
            color = cColor().tngdTextStrong,
            textAlign = TextAlign.Center, style = cTextStyle().subTitle
        )

        // The 4.dp bottom padding here plus the button's 16.dp top padding makes a 20.dp gap above
        // the button.
        Text(
            text = description,
            modifier = Modifier.padding(bottom = 4.dp),
            color = cColor().tngdTextMedium, textAlign = TextAlign.Center,
            style = cTextStyle().small
        )


        // The button always gets a non-null lambda, so it stays clickable; when onClick is null, a
        // tap does nothing. The "ButtonCta" test tag lets UI tests find the button by that tag.
        CButton.Primary.Large(
            attr = ComponentAttr(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .testTag("ButtonCta"),
                widthSize = ComponentSize.MatchParent
            ), text = buttonText, onClick = {
                onClick?.invoke()
            }
        )

    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Composable
fun AreaNotSupportedLayoutPreview() {
    TngdAppTheme {
        // Called with no arguments, so the preview shows the default icon and texts.
        AreaNotSupportedLayout()
    }
}
