/*
 * Renders a controlled single-line text input with a length limit, a floating label, a clear
 * button and a character counter under it. The caller owns the text: `value` is shown as given,
 * and each accepted edit is only reported through `onTextChange`, so the caller must feed the new
 * text back as `value`. A remembered interaction source is handed to the `TextField` and read back
 * as a focus flag. That flag picks the label style and shows or hides the clear icon. A preview
 * draws one empty instance with a no-op callback.
 */
package my.com.dorrevia.library_compose_ui.ui

import my.com.dorrevia.ewallet.library.ui.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Applied to the `TextField` modifier so UI tests can find the input node by tag.
 */
const val TNGD_TEXT_FIELD_TEST_TAG = "tngdTextField_test"
@Composable
fun TNGDTextField(
    value: String,
    onTextChange: (String) -> Unit,
    maxLength: Int,
    label: String = "",
) {
    // Remembered so the same source survives recomposition; it is given to the `TextField` below,
    // which is what makes its focus observable here.
    val source = remember { MutableInteractionSource() }
    val isFocused: Boolean by source.collectIsFocusedAsState()
    Column(
        Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Used as the field's `shape`; the clip modifier builds its own equal 8.dp shape, so both
        // radii must change together to stay aligned.
        val shape = RoundedCornerShape(8.dp)
        TextField(
            value = value,
            onValueChange = {
                    val newString = it
                    // Input longer than maxLength is ignored
                    if (newString.length <= maxLength) {
                        // The whole edit is dropped, not cut down: with maxLength 30 and a
                        // 28-character value, pasting 5 characters gives 33, nothing is forwarded,
                        // and the field keeps its 28 characters.
                        onTextChange(newString)
                    }
            },
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(8.dp))
                .background(cColor().tngdBackgroundDefaultLight)
                .testTag(TNGD_TEXT_FIELD_TEST_TAG),
            textStyle = cTextStyle().highlight.copy(
                color = cColor().tngdTextStrong,
                fontSize = 16.sp,
                fontWeight = FontWeight(600),
            ),
            label = {
                val labelStyle = when {
                    // Focus is checked before emptiness, so an empty focused field gets the active
                    // textLink style, while an empty unfocused one falls to the highlight style.
                    isFocused -> cTextStyle().textLink.copy(color = cColor().tngdTextActive)
                    value.isEmpty() -> cTextStyle().highlight.copy(
                        color = cColor().tngdTextMedium,
                    )
                    else -> cTextStyle().textLink.copy(color = cColor().tngdTextMedium)
                }

                Text(text = label, style = labelStyle)
            },
            trailingIcon = {
                AnimatedVisibility(
                    isFocused,
                    ) {
                    // The icon is only drawn while focused and a tap on it clears the text; its null
                    // content description means it is skipped by accessibility services.
                    Image(
                        painter = painterResource(id = R.drawable.ic_clear),
                        contentDescription = null,
                        modifier = Modifier
                            .offset(y = 1.dp)
                            .clickable { onTextChange("") }
                    )
                }
            },
            singleLine = true,
            maxLines = 1,
            interactionSource = source,
            shape = shape,
            colors = TextFieldDefaults.colors(
                focusedTextColor = cColor().tngdTextStrong,
                unfocusedTextColor = cColor().tngdTextStrong,
                focusedContainerColor = cColor().tngdBackgroundDefaultLight,
                unfocusedContainerColor = cColor().tngdBackgroundDefaultLight,
                cursorColor = cColor().tngdIconActive,
                errorCursorColor = cColor().tngdBorderAlert,
                focusedIndicatorColor = cColor().tngdBorderActive,
                unfocusedIndicatorColor = cColor().tngdBorderMedium,
                errorIndicatorColor = cColor().tngdBorderAlert,
                errorTrailingIconColor = cColor().tngdBorderAlert,
                focusedLabelColor = cColor().tngdTextActive,
                unfocusedLabelColor = cColor().tngdTextMedium
            )
        )
        // Counter row under the field, inset 16.dp on both sides and 4.dp below the input.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 4.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top){
            // The weighted spacer takes all free width, pushing the counter to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // Counts with `String.length`, the same measure used by the limit check, so for
            // example 12 characters with maxLength 30 reads "12/30" and can never exceed "30/30"
            // through typing.
            Text(
                text = "${value.length}/$maxLength",
                style = cTextStyle().xSmall.copy(
                    color =  cColor().tngdTextMedium,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(500),
                )
            )
        }
    }
}


/**
 * Design-time preview only, kept out of the generated coverage report.
 */
@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun TNGDTextFieldPreview() {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Because the callback does nothing, typed text is never fed back, so the preview always
        // shows an empty field, an empty label and a "0/30" counter.
        TNGDTextField("", { }, 30)
    }
}
