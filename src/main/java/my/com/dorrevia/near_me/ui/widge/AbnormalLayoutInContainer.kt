/*
 * Draws a centered error-state block: a 208dp illustration above a title and a message, both
 * center-aligned, with colors and text styles taken from cColor() and cTextStyle(). A preview
 * shows it inside TngdAppTheme with the rate-limit drawable and sample texts.
 */
package my.com.dorrevia.near_me.ui.widge

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.near_me.R
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * The image argument is a drawable resource id passed to painterResource. The caller's modifier
 * goes only to the outer Column.
 */
@Composable
fun AbnormalLayoutInContainer(
    image: Int,
    title: String,
    message: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it and the title carries the meaning.
        Image(
            painter = painterResource(id = image),
            contentDescription = null,
            modifier = Modifier.size(208.dp)
        )
        // The 16dp vertical padding on the title alone spaces it from both the image above and the
        // message below; the message has no padding of its own.
        Text(
            text = title,
            modifier = Modifier.padding(vertical = 16.dp),
            color = cColor().tngdTextStrong,
            textAlign = TextAlign.Center,
            style = cTextStyle().subHeader
        )
        Text(
            text = message,
            color = cColor().tngdTextMedium,
            textAlign = TextAlign.Center,
            style = cTextStyle().body
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xffffffff)
@Composable
fun ExploreErrorLayoutPreview() {
    TngdAppTheme {
        AbnormalLayoutInContainer(
            R.drawable.near_me_rate_limit,
            "Too many users are exploring this area",
            "We are updating our list of popular shops near you. You can still enjoy our other services easily and try again later.",
        )
    }
}
