/*
 * Shows a consent screen where the user ticks four mandatory declarations and two optional
 * marketing ones, then submits all six values as a UserDeclaration. UserDeclarationScreen holds
 * each checkbox value in remembered MutableState and passes the value and its setter down to
 * CheckboxWithLabel, which wraps CCheckbox.Acceptance; the section cards and dividers only arrange
 * them. The second marketing checkbox tracks its own position in the window and sets
 * hasScrolledToBottom the first time it counts as visible. That flag switches the bottom button
 * from scrolling to the end of the list to submitting. The button stays disabled until all four
 * mandatory boxes are ticked, and links in any checkbox text go to onLinkClick.
 */
package my.com.dorrevia.user.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.checkbox.model.CCheckbox
import my.com.dorrevia.uikit_v2.checkbox.model.CCheckboxAcceptanceType
import my.com.dorrevia.uikit_v2.checkbox.model.CCheckboxColorType
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.divider.model.CDivider
import my.com.dorrevia.uikit_v2.divider.model.CDividerState
import my.com.dorrevia.user.multilang.IPdsRegisterI18n
import my.com.dorrevia.user.multilang.PdsRegisterI18nMockText
import my.com.dorrevia.user.viewmodel.UserDeclaration

/**
 * Renders one acceptance checkbox, and when requiresScroll is true also reports through
 * onReachBottom the first time the checkbox's top edge sits far enough inside its parent's bounds.
 */
@Composable
private fun CheckboxWithLabel(
    checked: Boolean,
    text: String,
    requiresScroll: Boolean = false,
    onCheckedChange: (Boolean) -> Unit,
    onLinkClick: ((String) -> Unit)? = null,
    onReachBottom: (() -> Unit)? = null,
) {
    // Latch kept for this checkbox's time in composition, so onReachBottom fires at most once even
    // though the positioning callback runs on every layout pass.
    val hasReachedBottom = remember { mutableStateOf(false) }
    // Fallback bottom edge, in pixels, used only when the Box has no parent layout coordinates.
    val screenHeight = LocalWindowInfo.current.containerSize.height.toFloat()
    // A 12dp margin converted to pixels for the current density, for example 36px at density 3.
    val tolerance = with(LocalDensity.current) { 12.dp.toPx() }

    // Both branches pass links inside this checkbox's text to onLinkClick when one is supplied.
    if (requiresScroll) {
        // Reports once when the checkbox first becomes visible inside its container.
        Box(modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
            if (!hasReachedBottom.value && layoutCoordinates.isAttached) {
                val checkboxBounds = layoutCoordinates.boundsInWindow()
                // The parent is the layout that directly contains this Box, and its bottom edge is
                // what the top of the checkbox is compared against.
                val container = layoutCoordinates.parentLayoutCoordinates
                val listBottom = container?.boundsInWindow()?.bottom ?: screenHeight

                // Only the top edge plus tolerance is tested, not the full height. With top 500,
                // tolerance 36 and listBottom 520, 536 is not below 520, so nothing fires; with
                // listBottom 600 it fires. A top at or above the window's top edge never counts.
                val fullyVisible = checkboxBounds.top > 0f &&
                    (checkboxBounds.top + tolerance) < listBottom

                if (fullyVisible) {
                    // The flag is set before the callback, so later layout passes skip the whole
                    // check.
                    hasReachedBottom.value = true
                    onReachBottom?.invoke()
                }
            }
        }) {
            // Same checkbox as the plain branch. The link lambda ignores range, forwards only the
            // annotation string and always returns true.
            CCheckbox.Acceptance(
                checked = checked,
                text = text,
                errorText = "",
                onCheckChanged = onCheckedChange,
                onLinkPressed = { annotation, range ->
                    onLinkClick?.invoke(annotation)
                    true
                },
                type = CCheckboxAcceptanceType.SECONDARY,
                colorType = CCheckboxColorType.DARK,
            )
        }
    } else {
        // Used when no position tracking is needed, so no Box or global-position listener is
        // added.
        CCheckbox.Acceptance(
            checked = checked,
            text = text,
            errorText = "",
            onCheckChanged = onCheckedChange,
            onLinkPressed = { annotation, range ->
                onLinkClick?.invoke(annotation)
                true
            },
            type = CCheckboxAcceptanceType.SECONDARY,
            colorType = CCheckboxColorType.DARK,
        )
    }
}

/**
 * Lays out a rounded card with a title row, optional supporting text beside the title, a 16dp gap,
 * and then the caller's content.
 */
@Composable
private fun DeclarationSectionCard(
    title: String,
    supportingText: String? = null,
    content: @Composable () -> Unit,
) {
    Box(
        modifier =
            Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(cColor().tngdBackgroundDefaultLight)
                .padding(16.dp),
    ) {
        Column {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = title,
                    color = cColor().tngdTextStrong,
                    style = cTextStyle().smallTitle,
                )

                // Only the marketing card passes supportingText. The other cards show the title
                // alone.
                if (supportingText != null) {
                    Spacer(Modifier.width(2.dp))
                    Text(
                        text = supportingText,
                        color = cColor().tngdTextDisabledLight,
                        style = cTextStyle().smallTitle,
                    )
                }
            }
            Spacer(Modifier.height(16.dp))
            content()
        }
    }
}

/**
 * Adds 16dp above and below a medium horizontal line, so two checkboxes end up 32dp apart plus the
 * line's thickness.
 */
@Composable
private fun DividerWithSpacing() {
    Spacer(Modifier.height(16.dp))
    CDivider.Horizontal.Line(state = CDividerState.Color.Medium)
    Spacer(Modifier.height(16.dp))
}

/**
 * Preview that uses mock texts and no-op callbacks, so the screen renders without a view model.
 */
@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
fun PreviewDeclarationUntickScreen() {
    val state = PdsRegisterI18nMockText()

    UserDeclarationScreen(
        i18n = state,
        onLinkClick = {},
        onSubmitClick = {},
    )
}

/**
 * Owns all checkbox state for the screen. It reports link taps through onLinkClick and sends the
 * final choices through onSubmitClick.
 */
@Composable
fun UserDeclarationScreen(
    i18n: IPdsRegisterI18n,
    onLinkClick: (String) -> Unit,
    onSubmitClick: (UserDeclaration) -> Unit,
) {
    // All six boxes start unticked. The values are remembered without keys, so they survive
    // recomposition but reset if the screen leaves composition.
    val tncCheck1 = remember { mutableStateOf(false) }
    val tncCheck2 = remember { mutableStateOf(false) }
    val privacyCheck = remember { mutableStateOf(false) }
    val pdsCheck = remember { mutableStateOf(false) }
    val marketingCheck1 = remember { mutableStateOf(false) }
    val marketingCheck2 = remember { mutableStateOf(false) }
    // Becomes true only through the last marketing checkbox's onReachBottom, and nothing here sets
    // it back to false.
    val hasScrolledToBottom = remember { mutableStateOf(false) }
    // Shared with the LazyColumn so the button can drive the list's scrolling.
    val scrollState = rememberLazyListState()
    // animateScrollToItem suspends, so the button launches it in this scope, which is tied to the
    // composable's lifetime.
    val coroutineScope = rememberCoroutineScope()

    // The marketing boxes are left out. Four mandatory ticks with both marketing boxes unticked
    // still enable the button.
    val allMandatoryChecked = tncCheck1.value && tncCheck2.value && privacyCheck.value && pdsCheck.value

    // The label tracks the scroll flag, not the checkboxes: it shows the next text until the last
    // checkbox has been seen.
    val buttonLabel =
        if (hasScrolledToBottom.value) {
            i18n.getSubmitButton()
        } else {
            i18n.getNextButton()
        }

    Scaffold(
        modifier =
            Modifier
                .fillMaxSize()
                .background(cColor().tngdBackgroundDefaultLight)
                .navigationBarsPadding(),
        topBar = {
            Column(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
                Text(
                    text = i18n.getUserDeclarationsTitle(),
                    modifier = Modifier.fillMaxWidth(),
                    color = cColor().tngdTextStrong,
                    style = cTextStyle().subTitle,
                    textAlign = TextAlign.Start,
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = i18n.getUserDeclarationsDisclaimer(),
                    modifier = Modifier.fillMaxWidth(),
                    color = cColor().tngdTextMedium,
                    style = cTextStyle().small,
                    textAlign = TextAlign.Start,
                )
            }
        },
        bottomBar = {
            Box(
                modifier =
                    Modifier
                        .background(cColor().tngdBackgroundDefault)
                        .navigationBarsPadding()
                        .padding(16.dp),
            ) {
                // Both the visual state and onClick check allMandatoryChecked, so a tap while
                // disabled does nothing even if the button reports it.
                CButton.Primary.Large(
                    attr = ComponentAttr(size = ComponentSize.MatchParent),
                    state = if (allMandatoryChecked) CButtonState.Primary.Active else CButtonState.Primary.Disabled,
                    text = buttonLabel,
                    onClick = {
                        if (allMandatoryChecked) {
                            // Until the last declaration has been seen, the button scrolls to it instead of submitting.
                            if (!hasScrolledToBottom.value) {
                                coroutineScope.launch {
                                    // The list has two items, so this targets index 1, the
                                    // marketing item that holds the tracked checkbox. Reaching it
                                    // lets onReachBottom flip the flag.
                                    scrollState.animateScrollToItem(scrollState.layoutInfo.totalItemsCount - 1)
                                }
                            } else {
                                // Arguments are positional and all Boolean, so reordering
                                // UserDeclaration's parameters would silently swap values rather
                                // than fail to compile.
                                onSubmitClick(
                                    UserDeclaration(
                                        tncCheck1.value,
                                        tncCheck2.value,
                                        privacyCheck.value,
                                        pdsCheck.value,
                                        marketingCheck1.value,
                                        marketingCheck2.value,
                                    ),
                                )
                            }
                        }
                    },
                )
            }
        },
    ) { padding ->
        LazyColumn(
            modifier =
                Modifier
                    .background(cColor().tngdBackgroundDefault)
                    .padding(padding)
                    .padding(16.dp),
            state = scrollState,
        ) {
            // The first list item holds the three mandatory sections together, so they scroll as
            // one block.
            item {
                DeclarationSectionCard(title = i18n.getTermsAndConditionsSectionTitle()) {
                    CheckboxWithLabel(
                        checked = tncCheck1.value,
                        text = i18n.getTncCheckbox1(),
                        onCheckedChange = { tncCheck1.value = it },
                        onLinkClick = onLinkClick,
                    )
                    DividerWithSpacing()
                    CheckboxWithLabel(
                        checked = tncCheck2.value,
                        text = i18n.getTncCheckbox2(),
                        onCheckedChange = { tncCheck2.value = it },
                        onLinkClick = onLinkClick,
                    )
                }

                // Keeps a 16dp gap between cards; the same spacer follows each card in this item.
                Spacer(Modifier.height(16.dp))

                DeclarationSectionCard(title = i18n.getPrivacyNoticeTitle()) {
                    CheckboxWithLabel(
                        checked = privacyCheck.value,
                        text = i18n.getPrivacyNoticeCheckbox1(),
                        onCheckedChange = { privacyCheck.value = it },
                        onLinkClick = onLinkClick,
                    )
                }

                Spacer(Modifier.height(16.dp))

                DeclarationSectionCard(title = i18n.getPdsTitle()) {
                    CheckboxWithLabel(
                        checked = pdsCheck.value,
                        text = i18n.getPdsCheckbox1(),
                        onCheckedChange = { pdsCheck.value = it },
                        onLinkClick = onLinkClick,
                    )
                }

                Spacer(Modifier.height(16.dp))
            }

            // The optional marketing section is its own last item, which is the index the button
            // scrolls to.
            item {
                DeclarationSectionCard(
                    title = i18n.getMarketingTitle(),
                    supportingText = i18n.getMarketingTitleOptional(),
                ) {
                    CheckboxWithLabel(
                        checked = marketingCheck1.value,
                        text = i18n.getMarketingCheckbox1(),
                        onCheckedChange = { marketingCheck1.value = it },
                        onLinkClick = onLinkClick,
                    )
                    DividerWithSpacing()
                    // The only checkbox with requiresScroll. Its visibility is what changes the
                    // button from scrolling to submitting.
                    CheckboxWithLabel(
                        checked = marketingCheck2.value,
                        text = i18n.getMarketingCheckbox2(),
                        requiresScroll = true,
                        onCheckedChange = { marketingCheck2.value = it },
                        onLinkClick = onLinkClick,
                        onReachBottom = { hasScrolledToBottom.value = true },
                    )
                }
            }
        }
    }
}
