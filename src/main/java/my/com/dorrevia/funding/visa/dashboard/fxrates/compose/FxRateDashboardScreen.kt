package my.com.dorrevia.funding.visa.dashboard.fxrates.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.R
import my.com.dorrevia.common.util.getCurrencyFlagDrawable
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.visualtransformation.CurrencyAmountInputVisualTransformation
import my.com.dorrevia.funding.visa.dashboard.fxrates.IVisaFxRateDashboardI18n
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.FxRateDashboardState
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.VisaFxRateDashboardEvents
import my.com.dorrevia.uikit_v2.common.domain.ThrottleClickImpl
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.util.generateAnnotatedString

/**Calculator section constants start*/
const val FX_CALCULATOR_SRC_TEXTFIELD = "FX_CALCULATOR_SRC_TEXTFIELD"
const val FX_CALCULATOR_DEST_TEXTFIELD = "FX_CALCULATOR_DEST_TEXTFIELD"
const val FX_CALCULATOR_EDIT_BTN = "FX_CALCULATOR_EDIT_BTN"
/**Calculator section constants end*/


/**Bookmark section Constants start*/
const val FX_BOOKMARK_EDIT_BTN = "FX_BOOKMARK_EDIT_BTN"
/**Bookmark section Constants end*/












@Composable
fun BookmarkSection(state: FxRateDashboardState, events: VisaFxRateDashboardEvents, i18n: IVisaFxRateDashboardI18n){
    val context = LocalContext.current

    // Built on every recomposition; maxLength 11 matches the amount input limit so displayed
    // values format the same way as entered ones.
    val currencyInputVisualTransformation = CurrencyAmountInputVisualTransformation(maxLength = 11)

    /**Throttle click use for error*/
    val throttleImpl = remember {
        // Remembered so the throttle window survives recomposition; a new instance on each
        // recomposition would reset it and let repeated taps on the error link through.
        ThrottleClickImpl(1f)
    }

    // Padding is applied before clip and background, so the rounded card sits inset 16dp from the
    // screen edges instead of filling them.
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(horizontal = 16.dp)
        .clip(RoundedCornerShape(8.dp))
        .background(color = cColor().tngdBackgroundDefault)
        .wrapContentHeight()
    ){

        Column(modifier = Modifier
            .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 24.dp)
        ){
            Row(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
            ){

                Text(text = i18n.getBookmarkTitle(), modifier = Modifier.weight(1f),
                    color = cColor().tngdTextMedium, style = cTextStyle().small)

                // Tagged with FX_BOOKMARK_EDIT_BTN so UI tests can find the edit action; the click
                // offset is forwarded to the handler.
                ClickableText(text = AnnotatedString(
                    i18n.getEditButton()),
                    modifier = Modifier.testTag(FX_BOOKMARK_EDIT_BTN),
                    style = cTextStyle().textLink.copy(color = cColor().tngdTextActive),
                    onClick = {
                        onBookmarkEditClick(events, it)
                    })
            }

            Spacer(modifier = Modifier.height(16.dp))

            val bookmarkCurrencyInfoList = state.bookmarkCurrencyExchangeInfo

            // The list shows only when there is no section error and at least one bookmark; an
            // error flag, a null list or an empty list all fall through to the "unable to load"
            // row, so an empty bookmark list is shown as a load failure.
            if(state.isBookmarkSectionError.not().and(bookmarkCurrencyInfoList.isNullOrEmpty().not())){

                bookmarkCurrencyInfoList?.forEachIndexed { index, currencyExchangeRateInfo ->
                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clickable {
                            // Every row sends the same event with no index or currency, so a tap
                            // does not tell which bookmark was chosen.
                            onBookmarkItemClick(events)
                        }
                    ){

                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                            verticalAlignment = Alignment.CenterVertically
                        ){
                            // The flag is looked up by the lowercase destination currency code; a
                            // null code becomes a valid string through toValidString before the
                            // drawable lookup.
                            Image(painter = painterResource(id = context.getCurrencyFlagDrawable(currencyExchangeRateInfo.destCurrencyInfo?.currencyCode?.lowercase().toValidString())), contentDescription = "",
                                modifier = Modifier
                                    .width(32.dp)
                                    .height(32.dp), contentScale = ContentScale.Fit)

                            Spacer(modifier = Modifier.width(43.dp))

                            Column(modifier = Modifier
                                .weight(1f)
                                .wrapContentHeight(),
                                horizontalAlignment = Alignment.End
                            ){
                                Row(modifier = Modifier
                                    .fillMaxWidth(),
                                    horizontalArrangement = Arrangement.End
                                ){

                                    // The converted amount is computed in cents from the shared
                                    // bookmark input, then passed through the same currency visual
                                    // transformation as the calculator fields so it is grouped and
                                    // formatted like typed amounts; only the resulting text is
                                    // kept, the offset mapping is discarded.
                                    Text(text = currencyInputVisualTransformation.filter(
                                        AnnotatedString(currencyExchangeRateInfo.calculateFinalConvertedValueInCent(
                                            state.currencyInputForBookmarkSection).toValidString())).text.text,
                                        color = cColor().tngdTextStrong, overflow = TextOverflow.Ellipsis, style = cTextStyle().subTitle)

                                    Spacer(modifier = Modifier.width(4.dp))

                                    Text(text = currencyExchangeRateInfo.destCurrencyInfo?.currencyCode.toValidString(),
                                        color = cColor().tngdTextStrong, overflow = TextOverflow.Ellipsis, style = cTextStyle().body)
                                }

                                Spacer(modifier = Modifier.height(4.dp))

                                Text(text = currencyExchangeRateInfo.getFormattedConversionRate(),
                                    color = cColor().tngdTextLight, style = cTextStyle().xSmall)
                            }
                        }

                        // A divider with 16dp spacing on each side goes between items only, never
                        // after the last one. The `!!` holds because this branch is reached only
                        // when the list was checked non-null above.
                        if(index + 1 < state.bookmarkCurrencyExchangeInfo!!.size){
                            Spacer(modifier = Modifier.height(16.dp))

                            Divider(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(1.dp),
                                color = cColor().tngdBorderMedium
                            )

                            Spacer(modifier = Modifier.height(16.dp))

                        }
                    }
                }
            }else{
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                    verticalAlignment = Alignment.Top
                ){
                    val iconPainter = painterResource(id = R.drawable.common_ic_alert_circle_grey)
                    // The error text is kept in a local so the click handler receives the same
                    // annotated string, letting it map the tapped offset to the link span.
                    val errorText = generateAnnotatedString(i18n.getBookmarkErrorUnableToLoad(), cTextStyle().textLink,
                        cColor().tngdTextActive, true,true)

                    Image(painter = iconPainter, contentDescription = "",
                        modifier = Modifier
                            .width(16.dp)
                            .height(16.dp),
                        contentScale = ContentScale.Fit)

                    Spacer(modifier = Modifier.width(4.dp))

                    ClickableText(text = errorText, modifier = Modifier.weight(1f),
                        style = cTextStyle().textLink.copy(color = cColor().tngdTextLight),
                        onClick = {

                            onBookmarkErrorClick(throttleImpl, errorText, events, it)
                        })
                }

            }
        }

    }
}
