/*
 * Shows a modal pop-up on a dimmed full-screen backdrop, with content taken from a DialogOptions
 * value: an image, a title, a body, an optional highlighted sub-body, and optional positive and
 * negative buttons. OverlayPopUpScreen builds the content column and passes the layout mode and
 * dismiss rules to the private DialogScreenFrame. DialogScreenFrame draws the backdrop and the
 * surface around that column. The preview feeds the same composable with options from
 * DialogOptionsProvider.
 */
package com.miridex.fv.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.miridex.fv.ui.uitools.DialogOptions
import com.miridex.utility.R

/**
 * Wraps content in a Box that fills the screen above the navigation bar with 50% black. A tap on
 * that backdrop calls onDismiss only when dismissible is true and onDismiss is non-null, so a
 * non-dismissible dialog ignores outside taps.
 */
@Composable
private fun DialogScreenFrame(
    fullScreen: Boolean,
    dismissible: Boolean,
    onDismiss: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .background(Color.Black.copy(alpha = 0.5f))
            .clickable(
                interactionSource = remember {
                    // The interaction source is remembered so it stays the same across
                    // recompositions. Setting indication to null means backdrop taps show no
                    // ripple.
                    MutableInteractionSource()
                }, indication = null
            ) {
                if (dismissible) onDismiss?.invoke()
            },
        contentAlignment = Alignment.Center
    ) {
        // The Surface has its own empty clickable, which takes in taps on the dialog so they never
        // reach the backdrop handler and never dismiss it. The padding is chained after that
        // clickable, so in windowed mode the 16dp margin also takes in taps. Full-screen mode
        // drops the margin and uses square corners.
        Surface(
            modifier = Modifier
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) {
                    // Consume click events so they don't propagate
                }
                .then(
                    if (!fullScreen) Modifier
                        .padding(16.dp) else Modifier
                ),
            shape = if (fullScreen) RectangleShape else MaterialTheme.shapes.small,
            color = MaterialTheme.colorScheme.surface,
            content = content
        )
    }
}

@Composable
fun OverlayPopUpScreen(options: DialogOptions, onDismiss: (() -> Unit)? = null) {

    // Read once because it drives both the frame's shape and padding and the weighted spacer
    // further down.
    val fullScreen = options.fullScreen

    // The callback in options takes precedence, and the onDismiss parameter is used only when
    // options.onDismiss is null.
    DialogScreenFrame(
        fullScreen = fullScreen,
        dismissible = options.dismissible,
        onDismiss = options.onDismiss ?: onDismiss
    ) {
        // The column paints white over the Surface's theme color, so the dialog stays white
        // whatever the color scheme is.
        Column(
            Modifier
                .background(Color.White)
                .padding(16.dp),
            Arrangement.Top, Alignment.CenterHorizontally
        ) {

            Image(
                painter = painterResource(R.drawable.ic_faceverify), contentDescription = null,
                modifier = Modifier
                    .size(208.dp)
                    .clip(RoundedCornerShape(8.dp))
            )

            Spacer(modifier = Modifier.height(24.dp))

            Text(text = options.title, modifier = Modifier.fillMaxWidth(), style = TextStyle(
                color = colorResource(R.color.ihsdk_282828), fontSize = 24.sp,
                fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
            )
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(text = options.body, modifier = Modifier.fillMaxWidth(), style = TextStyle(
                color = colorResource(R.color.ihsdk_282828), fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The highlighted sub-body block and the 16dp gap after it are emitted only when
            // subBody is non-null.
            if (options.subBody != null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            colorResource(R.color.ihsdk_F5F9FF),
                            shape = RoundedCornerShape(8.dp),
                        )
                        .padding(16.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    val builder = AnnotatedString.Builder()
                    val subBodyLines = options.subBody!!.split("\n")

                    // Every line except the last gets a trailing newline. For example, "a\nb"
                    // splits into ["a", "b"] and is rebuilt as "a\nb", so the text matches subBody
                    // and is shown with a 24sp line height.
                    subBodyLines.forEachIndexed { index, line ->
                        if (index < subBodyLines.size - 1) {
                            builder.append(line)
                            builder.append('\n')
                        } else {
                            builder.append(line)
                        }
                    }
                    val annotatedString = builder.toAnnotatedString()

                    Text(
                        text = annotatedString, style = TextStyle(
                            color = colorResource(R.color.ihsdk_282828),
                            fontSize = 16.sp,
                            lineHeight = 24.sp
                        )
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
            }

            // Only in full-screen mode does a weighted spacer take the leftover height of the
            // column, pushing the buttons to the bottom.
            if (fullScreen) {
                Spacer(modifier = Modifier.weight(1f))
            }

            // The primary button appears only when a click callback is set. Its label comes from
            // positiveButton, and the button is 56dp tall and full width with pill-shaped corners.
            if (options.onPositiveClick != null) {
                Button(
                    onClick = options.onPositiveClick!!, modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp), shape = RoundedCornerShape(32.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.ihsdk_0064FF))
                ) {
                    Text(
                        options.positiveButton,
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }


            // When onNegativeClick is set, the text button gets 16dp of space above and below it.
            // If negativeButton is null, the TextButton is still shown and clickable but has no
            // label.
            if (options.onNegativeClick != null) {
                Spacer(modifier = Modifier.height(16.dp))

                TextButton(
                    options.onNegativeClick!!, modifier = Modifier.wrapContentSize()
                ) {
                    options.negativeButton?.let {
                        Text(
                            text = it,
                            color = colorResource(R.color.ihsdk_787878),
                            fontSize = 16.sp
                        )

                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
            } else {
                // Without a negative action, this keeps the same 16dp bottom gap below the last
                // element.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }

}

/**
 * The preview renders one dialog for each DialogOptions that DialogOptionsProvider supplies,
 * relying on the default onDismiss of null.
 */
@Preview(group = "Dialogs", name = "Parameterized Dialog Preview", showBackground = true)
@Composable
fun PreviewParameterizedDialog(@PreviewParameter(DialogOptionsProvider::class) options: DialogOptions) {
    OverlayPopUpScreen(options = options)
}
