/*
 * Renders a gift purchase detail screen from a PurchaseGiftDetailUIState: a header with name,
 * expiry and logo, a two-column grid of amounts, two HTML-backed text sections, and rows for terms
 * and FAQ. GiftSubCategoryScreen is the entry point; it wraps Content in a Scaffold with an app
 * bar and a continue button, then adds a loading dialog and an out-of-stock error screen driven by
 * the same state. The screen keeps no selection of its own: the grid highlights only
 * data.selectedDenomination, and taps go out through callbacks, so a new state must come back
 * before anything visibly changes. annotatedStringFromHtml turns HTML into an AnnotatedString
 * whose link spans carry tngd-href and tngd-action annotations, which HtmlText reads back on tap
 * and forwards as onATagClicked(url, action).
 */
package my.com.dorrevia.funding.gifting.purchase

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import my.com.dorrevia.common.multilingual.translator.MockTranslateEngine
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.R
import my.com.dorrevia.library_compose_ui.ui.TngAppBar
import my.com.dorrevia.library_compose_ui.ui.loading.ui.LoadingDialog
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.domain.throttleClick
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorScreenConfig
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.TextNode

/**
 * A full-width tappable row with a caption label on the left and a right-arrow icon at the far
 * end; Content uses it for the terms and FAQ rows.
 */
@Composable
private fun ClickableCell(
    text: String,
    onClick: () -> Unit,
) {
    // throttleClick is applied before padding, so the 16dp padding lies inside the tap area and
    // the whole row responds, not just the label.
    Row(
        modifier =
            Modifier
                .throttleClick(
                    onClickAction = onClick,
                ).padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            style =
                cTextStyle()
                    .caption,
        )
        // The weighted spacer takes all remaining width, which pins the arrow to the end whatever
        // the label length.
        Spacer(
            modifier = Modifier.weight(1f),
        )

        Image(
            painter = painterResource(id = R.drawable.fund_icon_card_right_arrow),
            contentDescription = null,
            modifier =
                Modifier.size(24.dp),
        )
    }
}

/**
 * Lays out the loaded state top to bottom in one scrolling column. It is only composed when
 * uiState.data is non-null, so every field of data is available here.
 */
@Composable
private fun Content(
    paddingValues: PaddingValues,
    i18n: GiftSubCategoryI18nImpl,
    data: PurchaseGiftDetailUIState.Data,
    onItemClicked: (PurchaseGiftDetailUIState.GiftDenomination) -> Unit,
    onTncClick: () -> Unit,
    onFaqClick: () -> Unit,
    onATagClicked: (
        deeplink: String,
        action: String,
    ) -> Unit,
) {
    // Scaffold padding is applied before verticalScroll, so the scrolling area sits between the
    // app bar and the bottom button rather than under them.
    Column(
        modifier =
            Modifier
                .padding(paddingValues)
                .verticalScroll(
                    rememberScrollState(),
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        GiftInfo(
            giftName = data.giftName,
            expiryDate = data.expiryDate,
            logoUrl = data.giftLogoUrl,
        )

        Text(
            text = i18n.giftAmount,
            modifier =
                Modifier.padding(
                    start = 16.dp,
                ),
            style =
                cTextStyle()
                    .subTitle,
        )

        // Only the state's selectedDenomination is highlighted; a tap just calls onItemClicked and
        // changes nothing until a new state arrives.
        DenominateGrid(
            list = data.list,
            denomination = data.selectedDenomination,
            onItemClicked = onItemClicked,
        )

        // The 8dp dividers separate the major sections; the thin inset divider further down
        // separates only the two clickable rows.
        MyDivider()

        // Both HTML sections forward link taps to the same onATagClicked, so the callback cannot
        // tell which section a link came from.
        SubSection(
            title = i18n.whereToUse,
            html = data.whereToUse,
            onATagClicked = onATagClicked,
        )

        MyDivider()

        SubSection(
            title = i18n.howDoseItWork,
            html = data.howDoesItWork,
            onATagClicked = onATagClicked,
        )

        MyDivider()

        ClickableCell(
            text = i18n.termsAndConditions,
            onClick = onTncClick,
        )

        // A 1dp divider inset from the start, lighter than MyDivider, keeps the terms and FAQ rows
        // visually grouped.
        HorizontalDivider(
            modifier =
                Modifier.padding(start = 16.dp),
            thickness = 1.dp,
            color =
                cColor()
                    .tngdBorderMedium,
        )

        ClickableCell(
            text = i18n.faq,
            onClick = onFaqClick,
        )
    }
}

/**
 * Shows denominations as pills, two per row: maxItemsInEachRow caps each row at two and
 * fillMaxWidth(0.5f) gives each pill half the width, so four items form a 2x2 grid and an odd
 * count leaves the last pill alone on its row.
 */
@Composable
private fun DenominateGrid(
    list: List<PurchaseGiftDetailUIState.GiftDenomination>,
    denomination: PurchaseGiftDetailUIState.GiftDenomination?,
    onItemClicked: (PurchaseGiftDetailUIState.GiftDenomination) -> Unit,
) {
    FlowRow(
        modifier =
            Modifier.padding(
                horizontal = 12.dp,
                vertical = 16.dp,
            ),
        verticalArrangement =
            Arrangement.spacedBy(8.dp),
        maxItemsInEachRow = 2,
    ) {
        // Each item gets one of three looks. Example with selection A: enabled A gets active text
        // and the selected pill; enabled B gets semi-strong text and a clickable normal pill;
        // disabled C gets disabled text and the disabled pill. Text colour checks the selection
        // first, while the modifier below checks enabled first.
        list.forEach { item ->
            val color =
                when {
                    item == denomination -> cColor().tngdTextActive
                    item.enabled -> cColor().tngdTextSemiStrong
                    else -> cColor().tngdTextDisabled
                }
            // The label is the amount prefixed with "RM", kept to one line.
            Text(
                text = "RM ${item.amount}",
                modifier =
                    Modifier
                        .fillMaxWidth(0.5f)
                        .padding(horizontal = 4.dp)
                        .then(
                            if (item.enabled) {
                                if (item == denomination) {
                                    // The selected pill has no click handler, so tapping the
                                    // current selection again does nothing.
                                    Modifier.selected()
                                } else {
                                    Modifier.normal {
                                        onItemClicked(item)
                                    }
                                }
                            } else {
                                // Disabled pills get no click handler at all, so onItemClicked is
                                // only ever called with enabled, unselected items.
                                Modifier.disabled()
                            },
                        ).padding(
                            horizontal = 16.dp,
                            vertical = 8.dp,
                        ),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style =
                    cTextStyle()
                        .subTitle
                        .copy(color = color),
            )
        }
    }
}

/**
 * Header card: padding before background leaves a 16dp margin around the tinted rounded box, and
 * the second padding insets its contents.
 */
@Composable
private fun GiftInfo(
    giftName: String,
    expiryDate: String,
    logoUrl: String,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .background(
                    color =
                        cColor()
                            .tngdBackgroundLight,
                    shape =
                        RoundedCornerShape(
                            8.dp,
                        ),
                ).padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement =
            Arrangement.Start,
        verticalAlignment =
            Alignment.Top,
    ) {
        // This column overrides the Row's Top alignment and centres itself vertically against the
        // 48dp logo, which stays top-aligned.
        Column(
            modifier =
                Modifier.align(
                    alignment =
                        Alignment
                            .CenterVertically,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment =
                Alignment.Start,
        ) {
            Text(
                text = giftName,
                style =
                    cTextStyle()
                        .smallTitle,
            )

            Spacer(
                modifier =
                    Modifier.height(
                        4.dp,
                    ),
            )

            Row(
                horizontalArrangement =
                    Arrangement.Start,
                verticalAlignment =
                    Alignment.CenterVertically,
            ) {
                Image(
                    painter =
                        painterResource(
                            id = my.com.dorrevia.ewallet.library.ui.R.drawable.kit_ic_calendar,
                        ),
                    contentDescription = "expired date",
                    modifier =
                        Modifier.size(12.dp),
                )
                Spacer(
                    modifier =
                        Modifier.width(6.dp),
                )

                Text(
                    text = expiryDate,
                    style =
                        cTextStyle()
                            .xSmall
                            .copy(
                                color =
                                    cColor().tngdTextLight,
                            ),
                )
            }
        }

        // The weighted spacer pushes the logo to the end of the card regardless of the name's
        // length.
        Spacer(
            modifier = Modifier.weight(1f),
        )

        // The same placeholder is shown while the image loads and when it fails, so an empty or
        // broken logoUrl still leaves a 48dp square.
        val placeholder =
            painterResource(
                id =
                    my.com.dorrevia.common.R.drawable.common_image_holder_square,
            )

        AsyncImage(
            model = logoUrl,
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            placeholder = placeholder,
            error = placeholder,
        )
    }
}

/**
 * Builds the full screen from uiState. Content is composed only when uiState.data is non-null;
 * otherwise just the app bar and a disabled continue button appear. The continue button is active
 * only when data exists and has a selectedDenomination. The loading dialog and the out-of-stock
 * screen do not depend on data, so either can appear before any data arrives.
 */
@VisibleForTesting
@Composable
fun GiftSubCategoryScreen(
    uiState: PurchaseGiftDetailUIState,
    i18n: GiftSubCategoryI18nImpl,
    onContinueClick: () -> Unit,
    onBackClick: () -> Unit,
    onItemClicked: (PurchaseGiftDetailUIState.GiftDenomination) -> Unit,
    onTncClick: () -> Unit,
    onFaqClick: () -> Unit,
    onOutOfStockDialogClick: () -> Unit,
    onATagClicked: (
        deeplink: String,
        action: String,
    ) -> Unit,
) {
    val data = uiState.data
    Scaffold(
        topBar = {
            TngAppBar(
                title =
                    i18n
                        .pageTitle,
                onBackClick = onBackClick,
            )
        },
        bottomBar = {
            val cButtonState =
                if (data?.selectedDenomination !=
                    null
                ) {
                    // A null data counts as no selection, so the button stays disabled until a
                    // denomination is chosen.
                    CButtonState.Primary.Active
                } else {
                    CButtonState.Primary.Disabled
                }
            CButton.Primary.Large(
                ComponentAttr(
                    modifier =
                        Modifier
                            .shadow(4.dp)
                            .background(
                                cColor()
                                    .tngdBackgroundDefault,
                            ).padding(16.dp),
                    size =
                        ComponentSize
                            .MatchParent,
                ),
                state = cButtonState,
                text = i18n.bottomButton,
                onClick =
                    onContinueClick,
            )
        },
    ) { paddingValues ->
        (data)?.let { data ->
            Content(
                paddingValues = paddingValues,
                i18n = i18n,
                data = data,
                onItemClicked = onItemClicked,
                onTncClick = onTncClick,
                onFaqClick = onFaqClick,
                onATagClicked = onATagClicked,
            )
        }
        // The dialog reads a local flag instead of isLoading directly, so the user can dismiss it
        // through onDismiss while isLoading is still true.
        var showDialog by remember {
            mutableStateOf(false)
        }

        // The effect reruns only when isLoading changes. Example: isLoading true shows the dialog;
        // the user dismisses it; isLoading then goes false and back to true, and the dialog shows
        // again. A change to false also closes it.
        LaunchedEffect(key1 = uiState.isLoading) {
            showDialog = uiState.isLoading
        }
        if (showDialog) {
            LoadingDialog(
                show = true,
                cancelable = true,
                onDismiss = { showDialog = false },
            )
        }
    }

    // Composed after the Scaffold whenever showOutOfStock is true, with or without data; its only
    // action is onOutOfStockDialogClick, so it stays until the caller supplies a state with the
    // flag cleared.
    if (uiState.showOutOfStock) {
        CErrorScreen.General.Custom(
            imageRes =
                R.drawable
                    .fund_id_not_registered_visual,
            title = i18n.outOfStockDialogTitle,
            body =
                i18n.outOfStockDialogMessage,
            footer =
                ErrorViewFooter.DefaultFooter(
                    positiveBtnText =
                        i18n
                            .outOfStockDialogCta,
                    onPositiveBtnClickAction = onOutOfStockDialogClick,
                ),
            config =
                ErrorScreenConfig(),
        )
    }
}

/**
 * Renders HTML as tappable text. remember(html) means the HTML is parsed again only when the
 * string changes. A tap gives a character offset; the handler looks up the TAG_URL and TAG_ACTION
 * annotations covering that single offset and calls onATagClicked only when both are found and
 * non-empty. Taps on plain text, or on a link whose stored url or action is empty, are ignored.
 */
@Composable
fun HtmlText(
    html: String,
    onATagClicked: (
        deeplink: String,
        action: String,
    ) -> Unit,
) {
    // The link colour is read here and passed in, because annotatedStringFromHtml is a plain
    // function with no access to the theme.
    val linkColor = cColor().tngdTextActive
    val annotatedText =
        remember(html) {
            annotatedStringFromHtml(
                html,
                linkColor,
            )
        }

    ClickableText(
        text = annotatedText,
        modifier =
            Modifier.padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 16.dp,
            ),
        style =
            cTextStyle()
                .small
                .copy(
                    color =
                        cColor()
                            .tngdTextMedium,
                ),
        onClick = { offset ->
            val url =
                annotatedText.getStringAnnotations(
                    TAG_URL,
                    offset,
                    offset,
                ).firstOrNull()?.item

            val action =
                annotatedText.getStringAnnotations(
                    TAG_ACTION,
                    offset,
                    offset,
                ).firstOrNull()?.item

            if (!url.isNullOrEmpty() &&
                !action.isNullOrEmpty()
            ) {
                onATagClicked(
                    url,
                    action,
                )
            }
        },
    )
}

/**
 * The thick 8dp divider used between the major sections of Content.
 */
@Composable
private fun MyDivider() {
    HorizontalDivider(
        thickness = 8.dp,
        color = cColor().tngdBorderLight,
    )
}

/**
 * With data left null this preview shows only the app bar and the disabled continue button.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
private fun PreviewNoData() {
    TngdTheme(TextStyleVersion.VERSION_1) {
        GiftSubCategoryScreen(
            uiState = PurchaseGiftDetailUIState(isLoading = false, showOutOfStock = false),
            i18n = GiftSubCategoryI18nImpl(MockTranslateEngine(LocalContext.current)),
            onContinueClick = {},
            onBackClick = {},
            onItemClicked = {},
            onTncClick = {},
            onFaqClick = {},
            onOutOfStockDialogClick = {},
            onATagClicked = { _, _ -> },
        )
    }
}

/**
 * Out-of-stock preview with null data: the error screen is composed alongside an empty scaffold.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
private fun PreviewOutOfStock() {
    TngdTheme(TextStyleVersion.VERSION_1) {
        GiftSubCategoryScreen(
            uiState =
                PurchaseGiftDetailUIState(
                    isLoading = false,
                    showOutOfStock = true,
                ),
            i18n = GiftSubCategoryI18nImpl(MockTranslateEngine(LocalContext.current)),
            onContinueClick = {},
            onBackClick = {},
            onItemClicked = {},
            onTncClick = {},
            onFaqClick = {},
            onOutOfStockDialogClick = {},
            onATagClicked = { _, _ -> },
        )
    }
}

/**
 * Four amounts, the first preselected; whereToUse mixes plain text with two <a> tags, one carrying
 * only tngd-href and one carrying both tngd-href and tngd-action, to exercise
 * annotatedStringFromHtml.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
private fun PreviewWithData() {
    val list =
        listOf(
            PurchaseGiftDetailUIState.GiftDenomination(
                "50",
                "0",
            ),
            PurchaseGiftDetailUIState.GiftDenomination(
                "100",
                "1",
                false,
            ),
            PurchaseGiftDetailUIState.GiftDenomination(
                "200",
                "2",
            ),
            PurchaseGiftDetailUIState.GiftDenomination(
                "500",
                "3",
                false,
            ),
        )
    TngdTheme(TextStyleVersion.VERSION_1) {
        // Preselecting the first item shows the selected pill style and an active continue button.
        val first = list.first()
        GiftSubCategoryScreen(
            uiState =
                PurchaseGiftDetailUIState(
                    data =
                        PurchaseGiftDetailUIState.Data(
                            giftName =
                                "Reload Super PIN",
                            expiryDate =
                                "6 Apr - 28 May 2024",
                            giftLogoUrl =
                                "https://cdn.example/resource/2024/6/24/01f1f359-6dd3-495e-b235-930a6a73fbfa.jpg",
                            whereToUse =
                                "我是前缀\n             <a href=\"javascript:void(0);\"   tngd-href=\"https://google.com\">Link1</a> \n             我是中缀\n            <a href=\"javascript:void(0);\" tngd-action=\"deeplink\"  tngd-href=\"https://deeplink.com\">Link2</a>\n            我是后缀",
                            howDoesItWork =
                                "Get up to RM188 when you enter the 10-digit code into Demo Pay Reload PIN pageGet up to RM188 when you enter the 10-digit code into Demo Pay Reload PIN page",
                            tncUrl =
                                "",
                            faqUrl = "",
                            list = list,
                            selectedDenomination =
                                first,
                        ),
                    isLoading = false,
                    showOutOfStock = false,
                ),
            i18n = GiftSubCategoryI18nImpl(MockTranslateEngine(LocalContext.current)),
            onContinueClick = {},
            onBackClick = {},
            onItemClicked = {},
            onTncClick = {},
            onFaqClick = {},
            onOutOfStockDialogClick = {},
            onATagClicked = { _, _ -> },
        )
    }
}

/**
 * Emits a title and its HTML body as two sibling children with no container of their own, so they
 * stack in the caller's Column.
 */
@Composable
private fun SubSection(
    title: String,
    html: String,
    onATagClicked: (
        deeplink: String,
        action: String,
    ) -> Unit,
) {
    Text(
        text = title,
        modifier =
            Modifier.padding(
                top = 16.dp,
                start = 16.dp,
            ),
        style =
            cTextStyle()
                .smallTitle,
    )

    HtmlText(
        html = html,
        onATagClicked = onATagClicked,
    )
}

/**
 * These strings are both the HTML attribute names read from each <a> and the annotation tags
 * written here and queried by HtmlText, so renaming one changes both sides.
 */
private const val TAG_URL = "tngd-href"
private const val TAG_ACTION = "tngd-action"

// Only top-level text nodes and <a> tags of the body are kept; link target and action are stored as annotations.
@VisibleForTesting
fun annotatedStringFromHtml(
    html: String,
    color: Color,
): AnnotatedString {
    // Jsoup.parse wraps a fragment in html and body, so body() holds the input's top-level nodes.
    // Example: text "A ", a link "B" with both attributes, then text " C" gives the string "A B C"
    // with only "B" coloured and annotated.
    val doc = Jsoup.parse(html)
    val body = doc.body()

    return buildAnnotatedString {
        body.childNodes().forEach { node ->
            try {
                // Nodes that are neither text nor <a>, such as <p>, <br> or <b>, match no branch
                // and are dropped together with everything inside them.
                when (node.nodeName()) {
                    "#text" -> append((node as TextNode).text())

                    "a" -> {
                        // The casts match Jsoup's naming: text nodes report "#text" and elements
                        // report their tag name.
                        val link = (node as Element)

                        // text() flattens any markup nested inside the link into its plain text.
                        val text = link.text()

                        // Jsoup's attr returns an empty string for a missing attribute; the value
                        // then goes through toValidString before it is stored.
                        val action =
                            link.attr(
                                TAG_ACTION,
                            )
                        val url =
                            link.attr(TAG_URL)

                        // Both annotations are opened before the link text is appended and closed
                        // after it, so each covers exactly the link's characters; HtmlText relies
                        // on that range to map a tap back to this link.
                        pushStringAnnotation(
                            TAG_URL,
                            url.toValidString(),
                        )
                        pushStringAnnotation(
                            TAG_ACTION,
                            action.toValidString(),
                        )
                        withStyle(
                            SpanStyle(
                                color = color,
                            ),
                        ) { append(text) }
                        // Each pop closes the latest open annotation: the first ends TAG_ACTION,
                        // the second TAG_URL. withStyle closes its own span.
                        pop()
                        pop()
                    }
                }
            } catch (e: Throwable) {
                // A failure on one node is logged and that node is skipped; text already appended
                // stays, and the loop carries on with the next node.
                LogUtils.e(e, true)
            }
        }
    }
}

/**
 * composed builds the modifier during composition, which lets it read theme colours through
 * cColor(). Disabled pill: default background, disabled-primary border, no click.
 */
private fun Modifier.disabled(): Modifier =
    this.composed {
        Modifier
            .background(
                color =
                    cColor()
                        .tngdBackgroundDefault,
                shape =
                    RoundedCornerShape(
                        24.dp,
                    ),
            ).border(
                width = 1.dp,
                color =
                    cColor()
                        .tngdActionPrimaryDisabled,
                shape =
                    RoundedCornerShape(
                        24.dp,
                    ),
            )
    }

/**
 * Enabled, unselected pill: the only one of the three variants with a click handler, drawn with a
 * strong border.
 */
private fun Modifier.normal(onClick: () -> Unit) =
    this.composed {
        Modifier
            .clickableWithoutRipple(
                onClick = onClick,
            ).background(
                color =
                    cColor()
                        .tngdBackgroundDefault,
                shape =
                    RoundedCornerShape(
                        24.dp,
                    ),
            ).border(
                width = 1.dp,
                color =
                    cColor()
                        .tngdBorderStrong,
                shape =
                    RoundedCornerShape(
                        24.dp,
                    ),
            )
    }

/**
 * Selected pill: light-blue fill and primary border, with no click handler.
 */
private fun Modifier.selected(): Modifier =
    this.composed {
        Modifier
            .background(
                color =
                    cColor()
                        .tngdBackgroundLightBlue,
                shape =
                    RoundedCornerShape(
                        24.dp,
                    ),
            ).border(
                width = 1.dp,
                color =
                    cColor()
                        .tngdActionPrimaryDefault,
                shape =
                    RoundedCornerShape(
                        24.dp,
                    ),
            )
    }
