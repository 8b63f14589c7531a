/*
 * Builds a Compose notification settings page. The activity gets an injected i18n object, creates
 * a tracker, and sets its content to NotificationSettingScreen. The screen draws the header text
 * and a tappable card that logs through the tracker and opens the preference settings page. Below
 * that it lists system notification entries from generateList, each shown beside a checked switch
 * that cannot be changed. BulletPointText and its preview stand apart and are not used by the
 * screen.
 */
package my.com.dorrevia.user.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.library_compose_ui.ui.CommonComposeSwitch
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.NotificationPreferenceTracker
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreference
import my.com.dorrevia.user.multilang.PreferenceSettingI18n
import my.com.dorrevia.user.router.UserRouter
import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@Composable
internal fun NotificationSettingScreen(
    modifier: Modifier = Modifier,
    i18n: PreferenceSettingI18n,
    tracker: NotificationPreferenceTracker
) {
    // remember has no keys, so the list is built from i18n only on first composition and is kept
    // across recompositions. A different i18n passed in later does not rebuild it. Nothing here
    // writes to state, so the rows stay fixed.
    val state = remember {
        mutableStateOf(generateList(i18n))
    }
    // The context is read here, inside composition, because the onClick lambda below is not
    // composable and cannot read LocalContext itself.
    val context = LocalContext.current

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //Header
        Text(
            text = i18n.getContent(),
            modifier = Modifier.padding(bottom = 4.dp),
            style = TngdAppTheme.typography.subTitle,
        )

        Text(
            text = i18n.getSubTitle(),
            style = TngdAppTheme.typography.small,
        )

        //Card2 => Preferred notify me with
        Card(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 16.dp)
                .background(
                    TngdAppTheme.colors.tngdBackgroundDefault,
                    RoundedCornerShape(8.dp)
                )
                .fillMaxWidth()
                .clickableWithoutRipple(
                    onClick = {
                        tracker.clickPreferredNotification()
                        UserRouter.navigateToPreferenceSettingPage(
                            context
                        )
                    }
                )
        ) {
            // Tapping anywhere on the card, not only this row, runs the tracker call first and
            // then the navigation, so the click is logged before the page changes.
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) makes the text column take all the width the 24dp image does not use,
                // which keeps the image pinned to the right edge.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = i18n.getPreferredTitle(),
                        style = TngdAppTheme.typography.caption,
                    )
                    Text(
                        text = i18n.getPreferredContent(),
                        style = TngdAppTheme.typography.xSmall,
                    )
                }
                Image(
                    painter = painterResource(id = R.drawable.tng_profile),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp)
                )
            }
        }

        //Card3 => System notifications
        Text(
            text = i18n.getSystemNotificationTitle(),
            modifier = Modifier.padding(bottom = 4.dp),
            style = TngdAppTheme.typography.subTitle,
        )

        Text(
            text = i18n.getSystemNotificationContent(),
            modifier = Modifier.padding(bottom = 16.dp),
            style = TngdAppTheme.typography.small,
        )

        // There is no fillMaxWidth on this card, unlike the card above, so its width follows the
        // content of the list.
        Card(
            modifier = Modifier.background(
                TngdAppTheme.colors.tngdBackgroundDefault,
                RoundedCornerShape(8.dp)
            )
        ) {
            // One row is drawn per entry in state.value, in list order. With generateList's three
            // entries, that gives three rows.
            LazyColumn {
                items(state.value) { notificationPreference ->
                    Row(
                        modifier = Modifier.padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Titles and descriptions use the disabled text colour, which matches
                            // the switch beside them that cannot be toggled.
                            Text(
                                text = toValidString(notificationPreference.title),
                                modifier = Modifier.padding(bottom = 4.dp),
                                color = TngdAppTheme.colors.tngdTextDisabled,
                                style = TngdAppTheme.typography.caption,
                            )
                            Text(
                                text = toValidString(notificationPreference.description),
                                color = TngdAppTheme.colors.tngdTextDisabled,
                                style = TngdAppTheme.typography.xSmall,
                            )
                        }
                        // checked is hard-coded to true and enabled to false, and the action block
                        // is empty, so these entries always show as on and a tap does nothing.
                        CommonComposeSwitch(
                            checked = true,
                            enabled = false,
                            onActionBlock = {

                            }
                        )
                    }

                    // A divider goes after every row except the last. With three entries, dividers
                    // follow the first and second rows only. The != check uses equals, so any
                    // entry equal to the last one would also get no divider.
                    if (notificationPreference != state.value.last()) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(TngdAppTheme.colors.tngdBorderMedium)
                        )
                    }
                }

            }
        }
    }

}

/**
 * Draws a small dot followed by text in one row, with 8dp padding around the whole row.
 */
@Composable
fun BulletPointText(text: String) {
    Row(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 4dp box with 2dp corner radius turns into a full circle, which forms the bullet dot.
        Box(
            modifier = Modifier
                .size(4.dp)
                .background(
                    color = TngdAppTheme.colors.tngdTextSemiStrong,
                    shape = RoundedCornerShape(2.dp)
                )
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = 4.dp),
            style = TngdAppTheme.typography.body
        )
    }
}

/**
 * Shows three BulletPointText rows stacked in a Column so the IDE preview can render them.
 */
@Preview(showBackground = true)
@Composable
fun PreviewBulletPointText() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BulletPointText("This is the first item.")
        BulletPointText("This is the second item.")
        BulletPointText("This is the third item.")
    }
}

/**
 * Returns a fixed list of three entries, in this order: app update, payment transactions,
 * security. The order sets the on-screen order, and it makes security the last row, so that row
 * has no divider after it. The strings are read from i18n once, when the list is built.
 */
fun generateList(i18n: PreferenceSettingI18n): List<NotificationPreference> {
    return listOf(
        NotificationPreference(
            title = i18n.getAppUpdateTitle(),
            description = i18n.getAppUpdateContent()
        ),
        NotificationPreference(
            title = i18n.getPaymentTransactionsTitle(),
            description = i18n.getPaymentTransactionsContent()
        ),
        NotificationPreference(
            title = i18n.getSecurityTitle(),
            description = i18n.getSecurityContent()
        ))
}

/**
 * The notification settings landing page: hosts NotificationSettingScreen.
 */
@AndroidEntryPoint
class NotificationSettingActivity : Hilt_NotificationSettingActivity() {

    /**
     * Hilt fills this field during super.onCreate, so it must not be read before that call
     * returns.
     */
    @Inject
    lateinit var i18n: PreferenceSettingI18n

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new tracker is created on every onCreate, so recreating the activity creates a new
        // tracker. The same instance is then passed into the screen's click handler.
        val tracker = NotificationPreferenceTracker(this)
        setContent {
            // Only i18n and tracker are passed, so the screen uses its default Modifier. Its
            // fillMaxSize and 16dp padding therefore apply to the whole window.
            NotificationSettingScreen(i18n = i18n, tracker = tracker)
        }
    }
}
