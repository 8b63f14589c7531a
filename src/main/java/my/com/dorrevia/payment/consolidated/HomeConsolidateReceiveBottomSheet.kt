/*
 * Renders a bottom sheet that shows the user's DuitNow ID and offers actions to copy and share it.
 * The only state it reads is the ID LiveData from the view model, observed with an empty string as
 * the starting value. That one value decides whether the ID row with a copy control or a gradient
 * placeholder appears, what the share message contains and whether the share button is active.
 * Every user action is passed up through onBottonClick as a HomeConsolidateBottomSheetEvent:
 * close, copy or share. The sheet does nothing with these events itself, and toasts shown through
 * the caller's ToastHostState appear over the sheet.
 */
package my.com.dorrevia.payment.consolidated

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.funding.transfer.FundReceiveI18n
import my.com.dorrevia.payment.consolidated.viewmodel.ConsolidateReceiveViewModel
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.toast.controller.CToastHost
import my.com.dorrevia.uikit_v2.toast.controller.ToastHostState

@Composable
fun HomeConsolidateReceiveBottomSheetView(
    model: ConsolidateReceiveViewModel,
    i18n: FundReceiveI18n,
    state: ToastHostState,
    onBottonClick: (HomeConsolidateBottomSheetEvent) -> Unit,
) {
    val colors = TngdAppTheme.colors

    // Until the LiveData emits, receiveId is the empty string, and every check below treats empty
    // as "no ID yet".
    val receiveId  by model.getDuitnowIdData().observeAsState("")

    // The column and the toast host share this Box, so the toast host, composed second, is drawn
    // above the sheet content.
    Box(contentAlignment = Alignment.Center) {
        Column(
            modifier =
                Modifier
                    .background(
                        Color(0xFFFFFFFF),
                        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                    )
                    .padding(all = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This 44 by 4 dp bar is the close control, and only the bar itself reacts to taps; it
            // has no drag behaviour.
            Box(
                Modifier.padding(all = 0.dp)
                    .width(44.dp)
                    .height(4.dp)
                    .background(
                        colors.tngdBorderMedium,
                        shape = RoundedCornerShape(2.dp),
                    )
                    .clickable { onBottonClick(EventCloseBottomSheet) },
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = i18n.duitnowExpandTitle(),
                modifier = Modifier.fillMaxWidth(),
                style = TngdAppTheme.typography.smallTitle,
            )

            Row(
                modifier =
                    Modifier.fillMaxWidth()
                        .border(
                            1.dp,
                            color = Color(0xFFE4E7EA),
                            shape = RoundedCornerShape(8.dp),
                        )
                        .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(id = R.drawable.common_ic_duitnow),
                    contentDescription = "duitnow icon",
                    contentScale = ContentScale.Fit,
                )

                // Once the ID arrives, recomposition swaps the placeholder for the ID text and the
                // copy control without any other trigger.
                if(receiveId.isNotEmpty()) {
                    // The weight(1f) makes the ID take the leftover width, which keeps the copy
                    // control at the row's end.
                    Text(
                        text = receiveId,
                        modifier = Modifier.weight(1f),
                        style = TngdAppTheme.typography.subTitle,
                    )
                    Row(
                        modifier = Modifier.clickable {
                            // The event carries the ID as read during this composition; copying
                            // and any confirmation toast are left to the caller.
                            onBottonClick(EventReceiveIdCopied(receiveId))
                        },
                        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically,
                    ) Row@{
                        Image(
                            modifier = Modifier.padding(0.5.dp).size(20.dp),
                            painter = painterResource(id = R.drawable.common_ic_copy),
                            contentDescription = "copy",
                            contentScale = ContentScale.Fit,
                        )
                        Text(
                            text = i18n.copy(),
                            style =
                                TngdAppTheme.typography.caption.copy(color = colors.tngdTextActive),
                        )
                    }
                } else {
                    // Placeholder shown while no DuitNow ID is available
                    Box(
                        modifier = Modifier.fillMaxWidth().height(42.dp)
                            .background(
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        Color(0xFFFEFEFE),
                                        Color(0xFFF1F1F1)
                                    )
                                ), shape = RoundedCornerShape(2.dp)
                            )
                    )
                }
            }

            // While receiveId is empty, the message is still built, with an empty string in the ID
            // slot.
            Text(
                // Filled as the share text is (ConsolidateReceiveViewModel.getShareText): the name, then the ID.
                text = TNGLangPlaceHolderBuilder(model.name).addPlaceHolderText(receiveId).build(i18n.duitnowIdShareMsg()),
                style = TngdAppTheme.typography.small,
            )

            // Share stays disabled until an ID is present, which matches the placeholder branch
            // above.
            val shareButtonState = if (receiveId.isEmpty()) CButtonState.Primary.Disabled else CButtonState.Primary.Active
            CButton.Primary.Large(
                modifier = ComponentAttr(modifier = Modifier.fillMaxWidth()),
                state = shareButtonState,
                text = i18n.shareNow(),
            ) {
                // The event reports receiveId as read during this composition; building and
                // launching the share is left to the caller.
                onBottonClick(EventReceiveShare(duitnowId = receiveId))
            }

        }
        // The caller's ToastHostState controls which messages appear here.
        CToastHost(hostState = state)
    }
}
