/*
 * Shows a blocking loading dialog: LoadingDialog decides whether the dialog exists and which text
 * it shows, and LoadingDialogContent draws a spinner beside that text on a dark row. The caller
 * owns visibility: the dialog is on screen only while show is true, and a dismiss request just
 * calls onDismiss, so the caller must set show to false itself.
 */
package my.com.dorrevia.library_compose_ui.ui.loading.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.library_compose_ui.ui.loading.i18n.ILoadingI18n
import my.com.dorrevia.library_compose_ui.ui.loading.i18n.LoadingI18n
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * Tag set on the content row so UI tests can find the dialog's content.
 */
const val LOADING_DIALOG_TEST_TAG = "loadingDialog_test"

@Composable
fun LoadingDialog(
    i18n: ILoadingI18n = LoadingI18n(),
    text: String? = null,
    show: Boolean = false,
    cancelable: Boolean = true,
    onDismiss: (() -> Unit)? = null,
) {
    // When show is false nothing is composed, so setting it to false removes the dialog at the
    // next recomposition.
    if (show){
        // With cancelable false, back presses and outside taps raise no dismiss request; when
        // onDismiss is null, a request does nothing and the dialog stays.
        Dialog(
            onDismissRequest = { onDismiss?.invoke() },
            properties = DialogProperties(dismissOnBackPress = cancelable, dismissOnClickOutside = cancelable)
        ) {
            // An empty text falls back to the localized default
            LoadingDialogContent(text?.takeIf { it.isNotEmpty() }?:i18n.getLoadingText())
        }
    }
}

@Composable
fun LoadingDialogContent(content: String) {
    Row(
        modifier = Modifier
            .testTag(LOADING_DIALOG_TEST_TAG)
            .background(TngdAppTheme.colors.tngdBackgroundDarkGrey)
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // No progress value is given, so the indicator spins with no set end until the dialog is
        // removed.
        CircularProgressIndicator(color = colorResource(R.color.tngd_35B7F2))
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = content,
            color = Color.White,
            style = TngdAppTheme.typography.body,
        )
    }
}

@Preview
@ExcludeFromGeneratedJacocoReport
@Composable
private fun LoadingDialogPreview() {
    LoadingDialogContent("Loading...")
}
