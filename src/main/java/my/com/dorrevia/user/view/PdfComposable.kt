/*
 * Shows a PDF document in one of two screen layouts that share the same body. One layout is a
 * preview with a close icon in the top navigation bar; the other has a title, a subtitle and a
 * full-width call-to-action button pinned to the bottom. Both check the given PdfUiState and
 * render the PDF only when it is Success, passing its file to the library's compose renderer.
 * Every other state shows a two-block skeleton placeholder. The previews use the Loading state, so
 * they show only the skeleton.
 */
package my.com.dorrevia.user.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner

import com.rajat.pdfviewer.compose.PdfRendererViewCompose

import java.io.File

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.loading.skeleton.ui.CSkeleton
import my.com.dorrevia.uikit_v2.topnavi.model.CTopNaviBar
import my.com.dorrevia.user.viewmodel.PdfUiState

/**
 * Holds no state of its own: callers redraw it by passing a new uiState, and leaving the screen is
 * handed entirely to onCloseClick.
 */
@Composable
fun PdfPreviewView(
    uiState: PdfUiState,
    title: String,
    onCloseClick: () -> Unit
) {

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(cColor().tngdBackgroundDefault),
        topBar = {
            Column(
                modifier = Modifier.padding(top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The close icon placed in actions is the only exit control this code adds. Its
                // "close_button" test tag lets UI tests find it.
                CTopNaviBar.General(
                    title = title,
                    actions = {
                        IconButton(
                            onClick = onCloseClick,
                            modifier = Modifier.testTag("close_button")
                        ) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = "Close",
                                tint = cColor().tngdTextIcon50
                            )
                        }
                    },
                    style = CTopNaviBar.ColorStyle.LIGHT,
                    onNavigationClick = null
                )
            }
        }
    ) {
        // The Scaffold's inner padding is applied after the background, so the colour fills the
        // whole area while the content starts below the top bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(cColor().tngdBackgroundDefault)
                .padding(it)
        ) {

            // The smart cast means file is read only in the Success branch; any other state falls
            // through to the skeleton.
            if (uiState is PdfUiState.Success) {
                PdfViewComposable(uiState.file)

            } else {
                PdsSkeletonView()
            }
        }
    }
}

@Composable
private fun PdfViewComposable(file: File) {
    // There is no bottom padding, so the rendered pages run to the bottom edge of the content
    // area.
    Box(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
        // The composition's lifecycle owner is handed to the renderer, tying it to the lifecycle
        // of the screen that hosts it.
        val owner = LocalLifecycleOwner.current
        PdfRendererViewCompose(modifier = Modifier.fillMaxSize(), file = file, lifecycleOwner = owner)
    }
}

/**
 * Has the same body logic as PdfPreviewView but no close icon. The only user action is onCtaClick,
 * and its button is shown and active even while the PDF is still loading.
 */
@Composable
fun PdfViewWithCta(
    uiState: PdfUiState,
    title: String,
    subtitle: String,
    ctaText: String,
    onCtaClick: () -> Unit
) {
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(cColor().tngdBackgroundDefault),
        topBar = {
            Column(
                modifier = Modifier.padding(top = 16.dp, start = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = cColor().tngdTextStrong,
                    textAlign = TextAlign.Start,
                    style = cTextStyle().subTitle
                )
                // Leaves a fixed 4dp gap between the title and the subtitle.
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = subtitle,
                    modifier = Modifier.fillMaxWidth(),
                    color = cColor().tngdTextMedium,
                    textAlign = TextAlign.Start,
                    style = cTextStyle().small
                )
            }
        },
        bottomBar = {
            PdsBottomBar(onCtaClick, ctaText)
        }
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(cColor().tngdBackgroundDefault)
                .padding(it)
        ) {

            if (uiState is PdfUiState.Success) {
                PdfViewComposable(uiState.file)

            } else {
                PdsSkeletonView()
            }
        }
    }
}

@Composable
private fun PdsBottomBar(
    onClick: () -> Unit,
    ctaText: String
) {
    // The background is applied before navigationBarsPadding, so the colour extends behind the
    // system bar while the button sits above it.
    Box(
        modifier = Modifier
            .background(cColor().tngdBackgroundDefault)
            .navigationBarsPadding()
            .padding(16.dp)
    ) {
        // MatchParent makes the button span the Box's width, minus 16dp on each side.
        CButton.Primary.Large(
            attr = ComponentAttr(
                size = ComponentSize.MatchParent
            ),
            state = CButtonState.Primary.Active,
            text = ctaText,
            onClick = onClick
        )
    }

}

@Composable
private fun PdsSkeletonView() {
    Column(
        modifier = Modifier.padding(top = 16.dp, start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The weights 0.8f and 0.2f split the height left over after the top padding and the 16dp
        // spacer. For example, 516dp of leftover height minus 16dp leaves 500dp, which gives 400dp
        // and 100dp.
        CSkeleton.Rectangle.Skeleton(modifier = Modifier
            .fillMaxWidth()
            .weight(0.8f))
        Spacer(modifier = Modifier.height(16.dp))
        CSkeleton.Rectangle.Skeleton(modifier = Modifier
            .fillMaxWidth()
            .weight(0.2f))
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
fun PreviewPdfPreview() {
    // The Loading state shows the skeleton layout without needing a real PDF file.
    PdfPreviewView(uiState = PdfUiState.Loading, "Sample Title", onCloseClick = {})
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
fun PreviewPdfWithCta() {
    // The trailing lambda is onCtaClick, left empty because the preview has no click handling.
    PdfViewWithCta(uiState = PdfUiState.Loading, "Sample Title", "Sample Subtitle", "Next") {}
}
