/*
 * Shows the details of a sent gift as a Compose screen inside a Hilt activity.
 * startSentGiftDetailActivity puts the gift card into the launching intent. The activity observes
 * its view model's uiState LiveData and redraws SentGiftDetailScreen with each value. The screen
 * lays out a top image with the currency and amount, then one labelled row per entry of
 * state.items. A loading dialog follows state.isLoading, and the back arrow finishes the activity.
 */
package my.com.dorrevia.funding.gifting.listing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.gifting.data.GiftCardVO
import my.com.dorrevia.library_compose_ui.ui.TngAppBar
import my.com.dorrevia.library_compose_ui.ui.loading.ui.LoadingDialog
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

@Composable
internal fun SentGiftDetailScreen(
    state: SentGiftDetailUiState,
    onBackClick: () -> Unit,
) {
    Scaffold(
        topBar = {
            TngAppBar(
                title = state.title,
                onBackClick = onBackClick
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // The image takes 55% of the column width, centred, and its badge text is
                // currency, a space, then amount; for example, currency "MYR" and amount "10" give
                // "MYR 10".
                TopImage(
                    modifier = Modifier
                        .padding(top = 26.dp)
                        .fillMaxWidth(0.55f)
                        .align(Alignment.CenterHorizontally),
                    "${state.currency} ${state.amount}"
                )
                // The two padding calls stack, giving 28dp above the line and an 8dp inset at each
                // side.
                Divider(
                    modifier = Modifier
                        .padding(top = 28.dp)
                        .padding(horizontal = 8.dp),
                    color = TngdAppTheme.colors.tngdBorderMedium
                )
                // Each pair is drawn in list order, with first as the label and second as the
                // value; an empty list leaves just the image and this divider.
                state.items.forEach { it ->
                    Cell(it.first, it.second)
                }
            }
        }
    )

    // showDialog is a local copy of isLoading, so the user can dismiss the dialog without changing
    // the view model's state.
    var showDialog by remember { mutableStateOf(false) }
    // The effect reruns only when isLoading changes, so after a dismissal the dialog stays hidden
    // until loading turns off and then on again.
    LaunchedEffect(state.isLoading) {
        showDialog = state.isLoading
    }
    if (showDialog) {
        LoadingDialog(show = true, onDismiss = {
            showDialog = false
        })
    }
}

@Composable
private fun Cell(label: String, value: String) {
    // The label sits at the start, and the weighted spacer takes whatever width the two texts
    // leave, which pushes the value to the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            style = TngdAppTheme.typography.small.copy(
                color = TngdAppTheme.colors.tngdTextMedium
            ),
        )

        Spacer(modifier = Modifier.weight(1f))

        // The value is limited to 65% of the width still free after the label and is
        // right-aligned, so long values wrap while staying flush to the end.
        Text(
            text = value,
            textAlign = TextAlign.End,
            modifier = Modifier.fillMaxWidth(0.65f),
            style = TngdAppTheme.typography.small.copy(
                color = TngdAppTheme.colors.tngdTextStrong,
            ),
        )
    }
    // Every row is followed by its own divider, so the list ends with a line under the last row.
    Divider(
        modifier = Modifier.padding(horizontal = 8.dp),
        color = TngdAppTheme.colors.tngdBorderMedium
    )
}

@Composable
private fun TopImage(modifier: Modifier, text: String) {
    // TopStart alignment lays the amount badge over the image's top-left corner.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // FillWidth scales the drawable to the box width and lets its height follow the drawable's
        // aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.fund_img_gift_sent),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        // Only the top-start and bottom-end corners are rounded, so the badge's square corner
        // edges line up with the corner it sits in.
        Text(
            text = text,
            modifier = Modifier
                .background(
                    color = TngdAppTheme.colors.tngdBrandTngdBlue,
                    shape = RoundedCornerShape(
                        topStart = 8.dp,
                        bottomEnd = 8.dp
                    )
                )
                .padding(
                    start = 6.dp,
                    end = 6.dp,
                    top = 4.dp,
                    bottom = 4.dp
                ),
            style = TngdAppTheme.typography.subTitle.copy(
                color = TngdAppTheme.colors.tngdTextVeryLight,
            ),
        )
    }
}

@Composable
@Preview
private fun Preview() {
    TngdAppTheme {
    }
}

/**
 * Detail of a gift the user sent, opened by [startSentGiftDetailActivity]; [GiftSendDetailViewModel]
 * reads the card under "gift_card_vo" and gives the state the screen draws.
 */
@AndroidEntryPoint
class SentGiftDetailActivity : Hilt_SentGiftDetailActivity() {

    /**
     * viewModels() scopes the instance to this activity, so it survives configuration changes such
     * as rotation.
     */
    private val viewModel: GiftSendDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TngdAppTheme {
                // observeAsState yields null until the LiveData holds its first value.
                val state by viewModel.uiState.observeAsState()
                // Nothing is drawn until the first state arrives, and the back arrow simply
                // finishes the activity.
                state?.let { SentGiftDetailScreen(state = it, onBackClick = { finish() }) }
            }
        }
    }
}

/**
 * The extra key must stay in step with the one the view model reads. run makes the caller both the
 * Intent's context and the activity that starts the new screen.
 */
fun startSentGiftDetailActivity(activity: Activity, giftCardVO: GiftCardVO) {
    activity.run {
        startActivity(
            Intent(this, SentGiftDetailActivity::class.java)
                .putExtra("gift_card_vo", giftCardVO)
        )
    }
}
