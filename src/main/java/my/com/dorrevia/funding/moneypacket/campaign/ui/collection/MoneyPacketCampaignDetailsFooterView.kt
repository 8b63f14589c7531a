/*
 * Builds the footer of a money packet campaign details screen: a caption above a full-width
 * rounded call-to-action button. The collection state decides both the caption and whether the
 * button is enabled. The public ColumnScope extension chooses these values and lays out the
 * caption, an 8dp gap and the private button composable. It passes its own column scope so the
 * button can center itself. A separate Modifier extension turns raw touch events into a pressed
 * flag and a click that fires only when the finger is released inside the bounds.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.collection

import android.view.MotionEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState
import my.com.dorrevia.funding.moneypacket.campaign.ui.ctaColor
import my.com.dorrevia.funding.moneypacket.campaign.ui.disabledCtaColor
import my.com.dorrevia.funding.moneypacket.campaign.ui.disabledCtaContainerColor
import my.com.dorrevia.funding.moneypacket.campaign.ui.textSecondaryColor
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.MoneyPacketCampaignI18nHelper
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.MoneyPacketCampaignStateContentI18n
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
private fun MoneyPacketCampaignDetailsCtaWithTextViewPreview() {
  val collectionState = MoneyPacketCampaignCollectionState.CollectedAll

  val collectionStateContentI18n =
    MoneyPacketCampaignI18nHelper.Preview(LocalContext.current)
      .getCollectionStateContentI18n(collectionState)

  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // The counts are strings, here 4 collected out of 5. CollectedAll enables the button and fills
    // both placeholders in the caption.
    MoneyPacketCampaignDetailsFooterView(
      collectionState,
      collectionStateContentI18n,
      "4",
      "5")
  }
}

/**
 * The ColumnScope receiver is what allows the inner column to call
 * align(Alignment.CenterHorizontally) inside the caller's column.
 */
@Composable
fun ColumnScope.MoneyPacketCampaignDetailsFooterView(
  state: MoneyPacketCampaignCollectionState,
  i18n: MoneyPacketCampaignStateContentI18n,
  collectedDesignCount: String,
  totalDesignCount: String,
  onClick: () -> Unit = {}
) {

  // Only EmptyCollection, CollectedInProgress and OneItemRemaining disable the button. Every other
  // state, CollectedAll included, falls to the else branch and enables it.
  val ctaEnabled =
    when (state) {
      is MoneyPacketCampaignCollectionState.EmptyCollection -> false
      is MoneyPacketCampaignCollectionState.CollectedInProgress -> false
      is MoneyPacketCampaignCollectionState.OneItemRemaining -> false
      else -> true
    }

  // The three progress states add the collected count first and then the total, and build the
  // caption from i18n.textAboveCTA. Any other state, such as EmptyCollection, shows textAboveCTA
  // unchanged.
  val textAboveCta =
    when (state) {
      is MoneyPacketCampaignCollectionState.CollectedInProgress ->
        TNGLangPlaceHolderBuilder()
          .addPlaceHolderText(collectedDesignCount)
          .addPlaceHolderText(totalDesignCount)
          .build(i18n.textAboveCTA)
      is MoneyPacketCampaignCollectionState.OneItemRemaining ->
        TNGLangPlaceHolderBuilder()
          .addPlaceHolderText(collectedDesignCount)
          .addPlaceHolderText(totalDesignCount)
          .build(i18n.textAboveCTA)
      is MoneyPacketCampaignCollectionState.CollectedAll ->
        TNGLangPlaceHolderBuilder()
          .addPlaceHolderText(collectedDesignCount)
          .addPlaceHolderText(totalDesignCount)
          .build(i18n.textAboveCTA)

      else -> i18n.textAboveCTA
    }

  // wrapContentSize makes the column hug its content, so the later centering alignment has room to
  // act. The 12dp vertical padding separates the footer from the content around it.
  val ctaTextAnnotatedModifier =
    Modifier.padding(vertical = 12.dp, horizontal = 0.dp)
      .wrapContentSize()

  Column(
    modifier = ctaTextAnnotatedModifier.align(Alignment.CenterHorizontally),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    Text(
      text = textAboveCta,
      modifier = Modifier.align(Alignment.CenterHorizontally),
      color = textSecondaryColor,
      textAlign = TextAlign.Center,
      style = cTextStyle().xSmall
    )

    Box(modifier = Modifier.height(8.dp))

    // Passing this gives the button the inner column's scope, so it centers within this column
    // rather than within the caller's.
    CampaignDetailsFooter(
      scope = this,
      enabled = ctaEnabled,
      text = i18n.ctaButton,
      onClick = onClick
    )
  }
}

@Composable
private fun CampaignDetailsFooter(
  scope: ColumnScope,
  enabled: Boolean,
  text: String,
  onClick: () -> Unit = {}
) {

  // align is only reachable inside a ColumnScope, hence with(scope). fillMaxWidth then stretches
  // the button across the wrapping column, and clip rounds the corners to 24dp.
  Button(
    onClick = onClick,
    modifier =
      with(scope) { Modifier.align(Alignment.CenterHorizontally) }
        .fillMaxWidth()
        .clip(RoundedCornerShape(24.dp)),
    enabled = enabled,
    colors =
      ButtonDefaults.buttonColors(
        containerColor = ctaColor,
        disabledContainerColor = disabledCtaContainerColor,
        disabledContentColor = disabledCtaColor),
    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
  ) {
    // Long labels stay on one line and end in an ellipsis.
    Text(
      text = text,
      textAlign = TextAlign.Center,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = cTextStyle().subTitle)
  }
}

private const val TAG = "MPCampaignDetailsFooter"

/**
 * When isEnabled is false the receiver is returned unchanged, so no touch handling is attached and
 * isPressed is never written.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.pointerInteropFilter(
  onClickAction: () -> Unit,
  isPressed: MutableState<Boolean>,
  isEnabled: Boolean = true
): Modifier {
  if (!isEnabled) return this

  // Click throttling is applied by onClickAction itself (RewardCtaButton's ThrottleClickImpl).
  var size = IntSize.Zero
  // size is kept in a local that onSizeChanged refreshes. The UP branch compares touch coordinates
  // against it in the same pixel units. For a 300×48 layout, a release at (150, 20) clicks and one
  // at (310, 20) does not.
  return onSizeChanged { size = it }.pointerInteropFilter { event ->
    when (event.action) {
      // Returning true for DOWN consumes the event, so the later MOVE, UP and CANCEL events of the
      // gesture reach this filter.
      MotionEvent.ACTION_DOWN -> {
        isPressed.value = true
        true
      }
      MotionEvent.ACTION_UP -> {
        isPressed.value = false
        // Only a release inside the bounds counts as a click.
        if (event.x >= 0f && event.y >= 0f && event.x <= size.width && event.y <= size.height) {
          onClickAction()
        }
        true
      }
      MotionEvent.ACTION_CANCEL -> {
        isPressed.value = false
        true
      }
      MotionEvent.ACTION_HOVER_MOVE -> {
        true
      }
      // Moves are consumed without touching isPressed, so dragging outside keeps the pressed look
      // until UP or CANCEL.
      MotionEvent.ACTION_MOVE -> {
        true
      }
      else -> {
        event.toString()
        // Any other action, for example a second pointer going down, clears the pressed flag.
        isPressed.value = false
        true
      }
    }
  }
}
