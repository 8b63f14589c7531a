/*
 * Shows a banner of reminder cards that the user can scroll sideways. The visible cards are worked
 * out from the incoming reminders, the config and a remembered set of hidden tag codes. The banner
 * reports an exposure for each visible card. It draws a header above a snapping row of cards.
 * Tapping a card reports a click with its CTA. For the auto-debit review type, the tap also adds
 * the tag code to the hidden set and reports a dismiss, so the banner state is recalculated
 * without that card. Before display, titles and subtitles have their placeholders filled from the
 * reminder's extInfo: an amount JSON, a merchant name or a clear-by time.
 */
package my.com.dorrevia.home.reminder.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.compose.buildAnnotatedStringWithColoredText
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.home.reminder.data.model.SmartReminder
import my.com.dorrevia.home.reminder.data.model.SmartReminderAmount
import my.com.dorrevia.home.reminder.data.source.fake.FakeSmartReminderDataSource
import my.com.dorrevia.home.reminder.domain.ISmartReminderBannerActions
import my.com.dorrevia.home.reminder.domain.SmartReminderBannerConfig
import my.com.dorrevia.home.reminder.domain.SmartReminderBannerState
import my.com.dorrevia.home.reminder.domain.SmartReminderType
import my.com.dorrevia.home.reminder.i18n.ISmartReminderI18n
import my.com.dorrevia.home.reminder.i18n.SmartReminderI18nPreview
import my.com.dorrevia.home.reminder.util.SmartReminderBannerUtils
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Plain numbers that are turned into dp where they are used. The vertical value is used both as
 * the column's padding and as the gap under the header.
 */
private const val BANNER_VERTICAL_PADDING = 8
private const val BANNER_HEADER_HORIZONTAL_PADDING = 20
private const val BANNER_ITEM_SPACING = 8
/**
 * Used only when more than one card is visible. Each card then takes 85% of the row's width, so
 * part of the next card shows at the edge.
 */
private const val BANNER_ITEM_WIDTH_FRACTION = 0.85f
private const val BANNER_CONTENT_HORIZONTAL_PADDING = 20
/**
 * Also used as the fill of the round chevron badge on each card, so the badge matches the banner.
 */
private val BANNER_BACKGROUND_COLOR = Color(0xFFFFF4EC)

/**
 * Entry point. Returns without drawing anything when the calculated state says the banner is not
 * visible. Hidden tag codes live only in this remembered state, so they are lost if this
 * composable leaves the composition.
 */
@Composable
fun SmartReminderBanner(
    i18n: ISmartReminderI18n,
    reminders: List<SmartReminder>,
    config: SmartReminderBannerConfig,
    actions: ISmartReminderBannerActions,
) {
    // State to track hidden reminders
    val hiddenReminders = remember { mutableStateOf<Set<String>>(emptySet()) }

    // Calculate banner state based on all reminders and hidden state
    val bannerState by remember(reminders, config, hiddenReminders.value) {
        // hiddenReminders.value is a remember key. Assigning a new set therefore rebuilds this
        // derived state and runs calculateBannerState again with the new hidden items.
        derivedStateOf {
            SmartReminderBannerUtils.calculateBannerState(
                reminders = reminders,
                config = config,
                hiddenItems = hiddenReminders.value
            )
        }
    }

    // Early return if no reminders to show
    if (bannerState.isVisible.not()) return

    // Taken once per composition so that the LaunchedEffect key and the list below see the same
    // list.
    val visibleReminders = bannerState.visibleReminders

    // The effect runs again whenever the visible list changes by equality. All remaining visible
    // reminders are then reported again. For example, hiding one of three cards re-reports the
    // other two.
    LaunchedEffect(visibleReminders) {
        bannerState.visibleReminders.forEach {
            actions.onBannerExposure(it.tagCode)
        }
    }

    // The 16dp top padding sits outside the tinted background, which is applied inside the content
    // Column.
    Box(
        modifier = Modifier.padding(top = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The shared hiddenReminders state is passed down so that a tap deep in the list can hide
        // a card.
        SmartReminderBannerContent(
            i18n = i18n,
            state = bannerState,
            hiddenReminders = hiddenReminders,
            actions = actions,
        )
    }
}

@Composable
private fun SmartReminderBannerContent(
    i18n: ISmartReminderI18n,
    state: SmartReminderBannerState,
    hiddenReminders: MutableState<Set<String>>,
    actions: ISmartReminderBannerActions,
) {
    // The background is applied before the vertical padding, so the padding area is tinted as
    // well.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(BANNER_BACKGROUND_COLOR)
            .padding(vertical = BANNER_VERTICAL_PADDING.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SmartReminderBannerHeader(i18n)

        Spacer(modifier = Modifier.height(BANNER_VERTICAL_PADDING.dp))

        SmartReminderBannerList(
            state = state,
            hiddenReminders = hiddenReminders,
            actions = actions,
        )
    }
}

/**
 * Header row: a 14dp notification icon, a 4dp gap and the localised section title, both tinted
 * with the same pending colour.
 */
@Composable
private fun SmartReminderBannerHeader(i18n: ISmartReminderI18n) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = BANNER_HEADER_HORIZONTAL_PADDING.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.tngd_outlined_notification_on),
            contentDescription = "reminder icon",
            modifier = Modifier.size(14.dp),
            tint = cColor().tngdPendingStrong,
        )

        Spacer(modifier = Modifier.width(4.dp))

        Text(
            text = i18n.sectionTitle,
            color = cColor().tngdPendingStrong,
            style = cTextStyle().smallTitle,
        )
    }
}

@Composable
private fun SmartReminderBannerList(
    state: SmartReminderBannerState,
    hiddenReminders: MutableState<Set<String>>,
    actions: ISmartReminderBannerActions,
) {
    // The same list state drives both the LazyRow and the snap fling, so a fling settles with a
    // card aligned instead of stopping mid-card.
    val listState = rememberLazyListState()
    val flingBehavior = rememberSnapFlingBehavior(listState)

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(horizontal = BANNER_CONTENT_HORIZONTAL_PADDING.dp),
        flingBehavior = flingBehavior,
    ) {
        // The key joins the tag code and the index, for example "ABC_0" and "ABC_1". This keeps
        // keys unique even if two reminders share a tag code. Removing an earlier card shifts the
        // index, and so the key, of every card after it.
        itemsIndexed(
            items = state.visibleReminders,
            key = { index, reminder -> reminder.tagCode + "_" + index },
        ) { _, reminder ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                SmartReminderItem(
                    modifier = Modifier.then(
                        if (state.visibleReminders.size <= 1) {
                            Modifier.fillParentMaxWidth()
                        } else {
                            Modifier.fillParentMaxWidth(BANNER_ITEM_WIDTH_FRACTION)
                        },
                    ),
                    reminder = reminder,
                ) { deeplink ->
                    if (reminder.type == SmartReminderType.REVIEW_AUTO_DEBIT.string) {
                        // Either ID may be null when content or extInfo is missing or the key is
                        // absent. Nulls are passed on to onReminderDismiss unchanged.
                        val merchantId = reminder.content?.extInfo?.get("merchantId")
                        val subMerchantId = reminder.content?.extInfo?.get("subMerchantId")

                        // Builds a new set rather than changing the old one, so the MutableState
                        // sees a new value and the banner state is recalculated. Adding a tag code
                        // that is already hidden leaves the set's contents the same.
                        hiddenReminders.value = hiddenReminders.value + reminder.tagCode

                        // For the review type, the dismiss is reported before the click. Every tap
                        // still reaches onReminderClick below.
                        actions.onReminderDismiss(reminder.tagCode, merchantId, subMerchantId)
                    }

                    val merchantName = reminder.content?.extInfo?.get("merchantName")
                    // A missing merchant name is sent as an empty string, not null.
                    actions.onReminderClick(deeplink, reminder.tagCode, merchantName ?: "")
                }
                // The spacer goes between cards, not after the last one. Spacing comes from a
                // Spacer inside each item because the LazyRow has no arrangement.
                if (reminder != state.visibleReminders.last()) {
                    Spacer(
                        modifier = Modifier.width(BANNER_ITEM_SPACING.dp),
                    )
                }
            }
        }
    }
}

/**
 * Uses one random fake reminder, so the preview can differ from one render to the next.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
private fun SmartReminderBannerPreview() {
    Column {
        SmartReminderBanner(
            i18n = SmartReminderI18nPreview(),
            reminders = listOf(
                FakeSmartReminderDataSource().reminderList.random(),
            ),
            config = SmartReminderBannerConfig(
                maxDisplayCount = 3,
                maxAutoDebitDismissCount = 5,
            ),
            actions = PreviewISmartReminderBannerActions(),
        )
    }
}

/**
 * Shows the whole fake list with a display cap of 3, which exercises the fractional card width and
 * the spacers.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
private fun SmartReminderBannerMultiplePreview() {
    Column {
        SmartReminderBanner(
            i18n = SmartReminderI18nPreview(),
            reminders = FakeSmartReminderDataSource().reminderList,
            config = SmartReminderBannerConfig(
                maxDisplayCount = 3,
                maxAutoDebitDismissCount = 5,
            ),
            actions = PreviewISmartReminderBannerActions(),
        )
    }
}

/**
 * Draws nothing when content is null. The wrapping Row in the list still adds its spacer for that
 * item.
 */
@Composable
private fun SmartReminderItem(
    modifier: Modifier,
    reminder: SmartReminder,
    onClick: (cta: String) -> Unit,
) {
    if (reminder.content == null) {
        return
    }
    // IntrinsicSize.Min makes the row as tall as its content, so the 3dp stripe's fillMaxHeight
    // matches the text column. Only the end corners are rounded, which leaves the stripe's edge
    // square.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .clip(
                RoundedCornerShape(
                    topEnd = 8.dp,
                    bottomEnd = 8.dp,
                ),
            )
            .background(cColor().tngdBackgroundDefault)
            .padding(end = 8.dp)
            .clickableWithoutRipple {
                // The card's CTA string is what the list's callback receives as the deeplink.
                onClick(reminder.content.cta)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxHeight()
                .width(3.dp)
                .background(cColor().tngdPendingStrong),
        )

        // weight(1F) gives the text all the width left over, which keeps the chevron pinned to the
        // end.
        Column(
            modifier = Modifier
                .weight(1F)
                .padding(
                    start = 16.dp,
                    top = 12.dp,
                    bottom = 12.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is kept to one line and ends in an ellipsis when too long, so every card
            // stays the same height.
            Text(
                text = getAnnotatedTitle(
                    reminderType = reminder.type,
                    copywriting = reminder.content.title,
                    extInfo = reminder.content.extInfo,
                    highlightColor = cColor().tngdTextActive,
                ),
                color = cColor().tngdTextStrong,
                style = cTextStyle().textLink,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(
                modifier = Modifier.height(4.dp),
            )
            Text(
                text = getAnnotatedContent(
                    copywriting = reminder.content.subtitle,
                    extInfo = reminder.content.extInfo,
                ),
                color = cColor().tngdTextMedium,
                style = cTextStyle().xxSmall.copy(fontWeight = FontWeight.W400),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        Spacer(
            modifier = Modifier.width(8.dp),
        )

        // The box aligns to the top start, but the icon centres itself inside the 20dp circle.
        Box(
            modifier = Modifier
                .size(20.dp)
                .background(BANNER_BACKGROUND_COLOR, CircleShape),
            contentAlignment = Alignment.TopStart,
        ) {
            Icon(
                painter = painterResource(R.drawable.tngd_outlined_chevron_right),
                contentDescription = "arrow right icon",
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(14.dp),
                tint = cColor().tngdPendingStrong,
            )
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
private fun SmartReminderItemPreview() {
    SmartReminderItem(
        modifier = Modifier.fillMaxWidth(),
        reminder = FakeSmartReminderDataSource().reminderList.random(),
    ) {}
}

/**
 * Despite the name, this returns a plain String. Without a clearByTime entry, or with extInfo
 * null, the copy is returned unchanged. Otherwise the ISO-8601 UTC value is formatted as local
 * time and used to fill the placeholder.
 */
private fun getAnnotatedContent(
    copywriting: String,
    extInfo: Map<String, String>?,
): String {
    val clearByKey: String = extInfo?.get("clearByTime") ?: return copywriting

    return TNGLangPlaceHolderBuilder()
        .addPlaceHolderText(TimeUtils.formatIso8601UtcToLocalTime(clearByKey))
        .build(copywriting)
}

/**
 * Picks a formatting branch by reminder type. A branch is used only when every value it needs is
 * present. Otherwise the copy is shown as is.
 */
private fun getAnnotatedTitle(
    reminderType: String,
    copywriting: String,
    extInfo: Map<String, String>?,
    highlightColor: Color,
): AnnotatedString {
    // Reads "amount" as a JSON string in the shape of SmartReminderAmount and formats it as
    // currency. The currency is "RM" when the JSON has none. Returns null when the key is missing.
    fun getAmount(extInfo: Map<String, String>?): String? {
        val amountValue = extInfo?.get("amount") ?: return null
        val amount = fromJson(amountValue, SmartReminderAmount::class.java)
        return TngMoneyUtils.getFormattedCurrencyText(
            amount.amount,
            amount.currency ?: "RM",
        )
    }

    val amount: String? = getAmount(extInfo)
    val merchantName: String? = extInfo?.get("merchantName")

    // Balance-pending case: the formatted amount fills the placeholder and is then drawn in the
    // highlight colour. For example, a type that matches but has no "amount" key skips this branch
    // and ends at the plain fallback.
    if (reminderType == SmartReminderType.SOS_BALANCE_PENDING.string && amount != null) {
        val updatedCopywriting = TNGLangPlaceHolderBuilder()
            .addPlaceHolderText(amount)
            .build(copywriting)

        return updatedCopywriting.buildAnnotatedStringWithColoredText(
            subString = amount,
            textColor = highlightColor,
        )
    } else if (reminderType == SmartReminderType.REVIEW_AUTO_DEBIT.string && merchantName != null) {
        val updatedCopywriting = TNGLangPlaceHolderBuilder()
            .addPlaceHolderText(merchantName)
            .build(copywriting)

        return buildAnnotatedString {
            append(updatedCopywriting)
        }
    } else if (reminderType == SmartReminderType.UPCOMING_AUTO_DEBIT.string && merchantName != null && amount != null) {
        val updatedCopywriting = TNGLangPlaceHolderBuilder()
            .addPlaceHolderText(amount)
            .addPlaceHolderText(merchantName)
            .build(copywriting)

        return updatedCopywriting.buildAnnotatedStringWithColoredText(
            subString = amount,
            textColor = highlightColor,
        )
    }

    // Reached for any other type, or when a branch's values are missing. Placeholders in the copy
    // are left unfilled.
    return buildAnnotatedString {
        append(copywriting)
    }
}
