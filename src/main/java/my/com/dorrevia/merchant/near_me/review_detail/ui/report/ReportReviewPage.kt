/*
 * Builds the Compose screens for reporting a review: a form that lists report reasons, a failure
 * dialog and a success page. ReportReviewPage asks for the reason list once through its event
 * handler. It holds the selected row index and the comment text, and passes them down through
 * ReportReviewContent into each ReportItem, whose callbacks send changes back up. getButtonState
 * turns that selection and comment into the submit button's state, and submitting sends a
 * SubmitReport event. The flags in screenState drive the loading dialog, the skeleton and the
 * error dialog.
 */
package my.com.dorrevia.merchant.near_me.review_detail.ui.report

import android.app.Activity
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.view.WindowCompat
import my.com.dorrevia.common.compose.keyboardAsState
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.library_compose_ui.ui.TNGDTextField
import my.com.dorrevia.library_compose_ui.ui.loading.ui.LoadingDialog
import my.com.dorrevia.merchant.common.ui.TopNaviBar
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReportReason
import my.com.dorrevia.merchant.near_me.review_detail.domain.report.ReportInfo
import my.com.dorrevia.merchant.near_me.review_detail.domain.report.ReportReviewEvents
import my.com.dorrevia.merchant.near_me.review_detail.domain.report.ReportReviewOneTimeEvent
import my.com.dorrevia.merchant.near_me.review_detail.domain.report.ReportReviewPageEvent
import my.com.dorrevia.merchant.near_me.review_detail.domain.report.ReportReviewState
import my.com.dorrevia.merchant.near_me.review_detail.ui.report.skeleton.ReportReviewPageSkeleton
import my.com.dorrevia.merchant.R
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.stickybutton.CStickyBtn
import my.com.dorrevia.uikit_v2.topnavi.model.CTopNaviBar

/**
 * Tag for the outer box of every reason row; the clickable inner row adds its index to it, so row
 * 0 is "reportReview_reason_test0".
 */
const val REPORT_REVIEW_REASON_ITEM_TEST_TAG = "reportReview_reason_test"

const val REPORT_REVIEW_CTA_TEST_TAG = "reportReview_cta_test"

const val REPORT_REVIEW_ERROR_DIALOG_TEST_TAG = "reportReview_errorDialog_test"

const val REPORT_REVIEW_ERROR_DIALOG_CTA_TEST_TAG = "reportReview_errorDialog_cta_test"

@Composable
private fun ReportReviewHeader(i18n: IReportReviewI18n) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = i18n.contentTitle,
            style = cTextStyle().subTitle.copy(fontSize = 16.sp, fontWeight = FontWeight(600),
                lineHeight = 24.sp),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = i18n.contentSubtitle,
            style = cTextStyle().subTitle.copy(fontSize = 14.sp, fontWeight = FontWeight(400),
                lineHeight = 21.sp),
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
private fun ReportItem(
    index: Int,
    title: String,
    subtitle: String,
    i18n: IReportReviewI18n,
    isSelected: Boolean,
    onSelectionChange: (Int) -> Unit,
    comment: String,
    onCommentChanged: (String, Int) -> Unit,
    commentIsMandatory: Boolean,
) {

    // Seeded only on first composition, so later changes to comment do not reach the field. From
    // then on the text is kept here and cleared whenever the row is unselected.
    val internalComment = remember { mutableStateOf(comment) }
    // Runs on every composition of an unselected row. ReportReviewContent drops the callback
    // because its selected index differs from this index, so the real effect is to wipe this row's
    // own text. A row that is picked again therefore starts empty.
    if (!isSelected) {
        onCommentChanged.invoke("", index)
        internalComment.value = ""
    }

    // Remembered so the same transition objects are reused across recompositions: a 450ms
    // expansion from the top combined with a fade-in from 0.3 alpha.
    val iEnterTransition = remember {
        expandVertically(
            animationSpec = tween(450),
            expandFrom = Alignment.Top,
        ).plus(
            fadeIn(
                animationSpec = tween(450),
                initialAlpha = 0.3f,
            )
        )
    }
    // Mirror of the enter transition: the field collapses toward the top while fading out over the
    // same 450ms.
    val iExitTransition = remember {
        shrinkVertically(
            animationSpec = tween(450),
            shrinkTowards = Alignment.Top,
        ).plus(
            fadeOut(
                animationSpec = tween(450),
            )
        )
    }

    Row(
        modifier =
        Modifier.fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White)
            .border(
                width = 1.dp,
                color = cColor().tngdBorderMedium,
                shape = RoundedCornerShape(8.dp),
            )
            .padding(16.dp)
            .testTag(REPORT_REVIEW_REASON_ITEM_TEST_TAG),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
        ) {
            // The whole text-and-radio row is the tap target for selection. Max intrinsic height
            // lets the text column fill the row's height, so short titles centre against the 24dp
            // radio.
            Row(
                modifier =
                Modifier.testTag(REPORT_REVIEW_REASON_ITEM_TEST_TAG + index)
                    .height(IntrinsicSize.Max)
                    .clickableWithoutRipple {
                        onSelectionChange(index)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Column(
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = title,
                        style = cTextStyle().caption.copy(
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500),
                            lineHeight = 21.sp,
                        ),
                    )

                    // When a reason has no subtitle, the spacer is skipped too, so no empty gap is
                    // left under the title.
                    if (subtitle.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = subtitle,
                            style = cTextStyle().caption.copy(
                                fontSize = 14.sp,
                                fontWeight = FontWeight(400),
                                lineHeight = 21.sp,
                            ),
                        )
                    }
                }
                val interactionSource = remember { MutableInteractionSource() }
                // The radio is disabled, so its own onClick does not run; it only shows the
                // selection, and selection comes from the row's click handler above.
                RadioButton(
                    selected = isSelected,
                    onClick = {
                        onSelectionChange(index)
                    },
                    modifier = Modifier.size(24.dp),
                    enabled = false,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = cColor().tngdIconActive,
                        unselectedColor = cColor().tngdIconDisabled,
                    ),
                    interactionSource = interactionSource,
                )
            }

            AnimatedVisibility(
                visible = isSelected,
                enter = iEnterTransition,
                exit = iExitTransition,
            ) {
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                ) {
                    // Draws a 1dp divider between the reason and the comment field, with 16dp of
                    // space above and below it.
                    Spacer(
                        modifier =
                        Modifier.fillMaxWidth()
                            .padding(vertical = 16.dp)
                            .background(cColor().tngdBorderMedium).height(1.dp))

                    // Each keystroke updates the local text first and then reports it with this
                    // row's index. The hint wording depends on whether this reason requires a
                    // comment.
                    TNGDTextField(
                        internalComment.value,
                        { input ->
                            internalComment.value = input
                            onCommentChanged.invoke(internalComment.value, index)
                        },
                        250,
                        if (commentIsMandatory) i18n.commentHint else i18n.commentHintOptional)
                }
            }
        }

    }
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun ReportItemPreview() {
    Box(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top) {
            ReportItem(0,
                "Offensive or inappropriate",
                "Hateful, violent, or sexual content",
                ReportReviewI18nPreview(),
                true,
                {},
                "",
                {_, _ -> },
                true)

            Spacer(modifier = Modifier.height(20.dp))

            ReportItem(1,
                "",
                "",
                ReportReviewI18nPreview(),
                false,
                {},
                "",
                {_, _ -> },
                false)
        }
    }
}

@Composable
private fun ReportReviewContent(
    i18n: IReportReviewI18n,
    options: List<ReportReason>,
    selectedIndex: Int,
    comment: String,
    onItemSelected: (Int) -> Unit,
    onCommentChanged: (String, Int) -> Unit,
) {

    // Scrolls the header and all reason cards together, with 16dp between items and 24dp of
    // padding above and below.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        item { ReportReviewHeader(i18n) }

        // The lambda index is used for selection and comment routing. A missing title or subtitle
        // becomes an empty string, which hides the subtitle block.
        itemsIndexed(options) { index, item ->
            ReportItem(
                index = index,
                title = item.reportTitle ?: "",
                subtitle = item.reportSubtitle ?: "",
                i18n = i18n,
                isSelected = selectedIndex == index,
                onSelectionChange = {
                    onItemSelected.invoke(index)
                },
                comment = if (selectedIndex == index) comment else "",
                onCommentChanged = { newComment, commentIndex ->
                    // update comment status if current selected option is the one
                    if (selectedIndex == commentIndex) {
                        // Only comments from the currently selected row pass this check. This is
                        // what makes the clearing call from unselected rows harmless.
                        onCommentChanged.invoke(newComment, index)
                    }
                },
                commentIsMandatory = item.reportId == options.last().reportId)
        }
    }
}

@Composable
fun ReportReviewError(
    i18n: IReportReviewI18n,
    showErrorDialog: Boolean = false,
    onDismiss: () -> Unit,
) {
    if (showErrorDialog) {
        // With the platform default width turned off, the card spans the screen minus its 16dp
        // padding instead of the dialog's usual narrower width.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false,
            ),
        ) {
            Card(
                modifier = Modifier.fillMaxWidth()
                    .padding(16.dp)
                    .testTag(REPORT_REVIEW_ERROR_DIALOG_TEST_TAG),
                shape = RoundedCornerShape(8.dp)) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .background(Color.White)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(
                        painter = painterResource(id = R.drawable.merchant_icon_report_submit_failed),
                        contentDescription = "",
                    )
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = i18n.failedDialogTitle,
                        style = cTextStyle().subHeader.copy(color = cColor().tngdTextStrong,
                            fontSize = 28.sp, fontWeight = FontWeight(500), textAlign = TextAlign.Center),
                    )
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = i18n.failedDialogSubtitle,
                        style = cTextStyle().body.copy( color = Color(0xFF777777), textAlign = TextAlign.Center)
                    )
                    CButton.Primary.Large(
                        attr = ComponentAttr(
                            modifier = Modifier.testTag(REPORT_REVIEW_ERROR_DIALOG_CTA_TEST_TAG),
                            componentSize = ComponentSize.MatchParent,
                        ),
                        text = i18n.failedDialogCta,
                        onClick = { onDismiss.invoke() })

                }


            }
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun ReportReviewErrorPreview() {
    ReportReviewError(i18n = ReportReviewI18nPreview(),
        showErrorDialog = true,
        onDismiss = {})
}

@Composable
fun ReportReviewPage(
    event: ReportReviewEvents,
    state: ReportReviewState,
    i18n: IReportReviewI18n,
    reviewId: String,
    reviewerId: String) {

    val view: View = LocalView.current
    // Skipped in edit mode, such as previews, where the view's context cannot be cast to Activity.
    // In the app, setting isAppearanceLightStatusBars to false after each composition requests
    // light status bar icons.
    if (!view.isInEditMode) {
        SideEffect {
            val window = (view.context as Activity).window
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = false
        }
    }

    val isKeyboardOpen = keyboardAsState()
    val focusManager = LocalFocusManager.current
    val showErrorDialog = remember { mutableStateOf(false) }

    // When the keyboard is hidden, focus is cleared so the comment field does not stay focused
    // without a keyboard.
    if (!isKeyboardOpen.value) {
        focusManager.clearFocus()
    }
    val tappedItem = remember { mutableStateOf(-1) }
    val reportContent = remember { mutableStateOf("") }
    val options = state.screenState.reportReasons

    // Success closes the dialog and error opens it. When neither flag is set, the value is left
    // alone, so a dismissal made below is not undone on the next composition.
    if (state.screenState.isSubmitSuccess) {
        showErrorDialog.value = false
    } else if (state.screenState.isSubmitError) {
        showErrorDialog.value = state.screenState.isSubmitError
    }
    // Keyed on Unit, so the reason list is requested once when the page enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { event.sendUiEvent(ReportReviewPageEvent.GetReportList) }
    // Zero insets stop the Scaffold from adding system bar padding to its content.
    val insets = WindowInsets(0, 0, 0, 0)

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { TopNaviBar(title = i18n.pageTitle,
            onBackClick = { event.sendUiEvent(ReportReviewOneTimeEvent.ClosePage) }) },
        bottomBar = {
            if (!isKeyboardOpen.value) {
                // The submit footer is hidden while the keyboard is open.
                CStickyBtn.CStickyFooter(
                    modifier = Modifier.testTag(REPORT_REVIEW_CTA_TEST_TAG)) {
                    // The button state is derived fresh on each composition from the selection and
                    // comment. The click reads options at the selected index and sends that
                    // reason's id with the comment as feedback.
                    CButton.Primary.Large(
                        attr = ComponentAttr(
                            modifier = Modifier.testTag("stickyCTA_button"),
                            componentSize = ComponentSize.MatchParent,
                        ),
                        state = getButtonState(tappedItem.value, options, reportContent.value),
                        text = i18n.submitBtn,
                        onClick = {
                            event.sendUiEvent(
                                ReportReviewPageEvent.SubmitReport(
                                    ReportInfo(
                                        reviewId = reviewId,
                                        reviewerId = reviewerId,
                                        reportType = options[tappedItem.value].reportId,
                                        feedback = reportContent.value))) })
                }
            }
        },
        contentWindowInsets = insets) { padding ->
        Box(
            modifier =
            Modifier.fillMaxSize().background(Color.White).padding(padding),
            contentAlignment = Alignment.TopStart,
        ) {

            // A non-cancelable loading dialog covers the form while a submission is in progress.
            LoadingDialog(show = state.screenState.isSubmitLoading, cancelable = false)

            // Dismissing first closes the dialog locally, then reports the dismissal. If
            // isSubmitError stayed true, the check above would reopen the dialog on the next
            // composition.
            ReportReviewError(i18n = i18n,
                showErrorDialog = showErrorDialog.value,
                onDismiss = {
                    showErrorDialog.value = false
                    event.sendUiEvent(ReportReviewPageEvent.CloseErrorDialog)
                })

            // The comparison with true means a null isLoading shows the form rather than the
            // skeleton.
            if (state.screenState.isLoading == true) {
                ReportReviewPageSkeleton()
            } else {
                ReportReviewContent(i18n = i18n,
                    options = options,
                    selectedIndex = tappedItem.value,
                    comment = reportContent.value,
                    onItemSelected = {
                        tappedItem.value = it
                        reportContent.value = ""
                    },
                    onCommentChanged = { comment, index ->
                        if (tappedItem.value == index) {
                            // The index check repeats the filter in ReportReviewContent, so only
                            // the selected row can change the stored comment.
                            reportContent.value = comment
                        }
                    })
            }
        }
    }
}

@VisibleForTesting
fun getButtonState(
    selectedIndex: Int,
    reports: List<ReportReason>,
    reportContent: String,
): CButtonState.Primary {
    if (selectedIndex >= 0) {
        val selected = reports[selectedIndex]
        // Matched by reportId rather than by position, so any reason whose id equals the last
        // reason's id also needs a comment.
        val isLast = selected.reportId == reports.last().reportId
        return if (isLast && reportContent.isEmpty()) {
            CButtonState.Primary.Disabled
        } else {
            CButtonState.Primary.Active
        }
    }
    return CButtonState.Primary.Disabled
}

@Composable
fun ReportReviewSuccessPage(
    i18n: IReportReviewI18n,
    event: ReportReviewEvents) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { CTopNaviBar.General(title = i18n.pageTitle, onNavigationClick = null) },
        bottomBar = {
            CStickyBtn.CStickyFooter(modifier = Modifier.windowInsetsPadding(WindowInsets.systemBars.only(
                WindowInsetsSides.Bottom))) {
                CButton.Primary.Large(
                    attr = ComponentAttr(
                        modifier = Modifier.testTag("stickyCTA_button"),
                        componentSize = ComponentSize.MatchParent),
                    state = CButtonState.Primary.Active,
                    text = i18n.successPageCta,
                    onClick = {
                        event.sendUiEvent(ReportReviewOneTimeEvent.ClosePage)
                    })
            }
        }) { padding ->
        Box(
            modifier =
            Modifier.padding(padding)
                .fillMaxSize()
                .background(cColor().tngdBackgroundDefault),
            contentAlignment = Alignment.TopStart,
        ) {
            // The icon, title and subtitle are stacked centred, 48dp below the top bar, with 16dp
            // and 8dp gaps between them.
            Column(
                modifier =
                Modifier.fillMaxSize()
                    .padding(horizontal = 16.dp, vertical = 48.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.merchant_icon_report_submit_success),
                    contentDescription = "",
                )

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = i18n.successPageTitle,
                    style = cTextStyle().subHeader.copy(textAlign = TextAlign.Center),
                    modifier = Modifier.fillMaxWidth(),)

                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    text = i18n.successPageSubtitle,
                    modifier = Modifier.fillMaxWidth(),
                    style = cTextStyle().body.copy(color = Color(0xFF777777),
                        textAlign = TextAlign.Center))
            }
        }
    }
}

@Composable
@Preview
@ExcludeFromGeneratedJacocoReport
private fun ReportReviewPagePreview() {
    ReportReviewPage(
        ReportReviewEvents(),
        ReportReviewState(),
        ReportReviewI18nPreview(),
        "",
        "")
}

@Preview
@Composable
@ExcludeFromGeneratedJacocoReport
private fun ReportReviewSuccessPagePreview() {
    ReportReviewSuccessPage(ReportReviewI18nPreview(), ReportReviewEvents())
}
