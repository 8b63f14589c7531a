/*
 * Renders the notification preference page in Jetpack Compose and connects it to
 * PreferenceSettingViewModel. The activity takes its injected i18n strings and its view model and
 * hands them to PreferenceSettingScreen. That screen collects the view model's state and passes
 * the state, the one-time event flow and the sendEvent function to PreferenceSettingContent. User
 * taps and lifecycle resumes go out through sendEvent as NotificationListEvent or
 * NotificationListOneTimeEvent values. One-time events come back through SingleEventObserver and
 * drive toasts, loading, dialogs, bottom sheets and navigation, while the state decides whether
 * the shimmer, the grouped switch list, the guide card and the save bar are drawn.
 */
package my.com.dorrevia.user.view

import android.os.Build
import android.os.Bundle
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.push.NotificationSwitchManager
import my.com.dorrevia.common.util.buildErrorScreenDialogFragment
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.library_compose_ui.ui.CommonComposeSwitch
import my.com.dorrevia.uikit_v2.loading.skeleton.ui.shimmerEffect
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenEventStates
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenLayoutMode
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.shadow.blur.cTopLightShadow
import my.com.dorrevia.uikit_v2.toast.controller.CToastHost
import my.com.dorrevia.uikit_v2.toast.controller.ToastHostState
import my.com.dorrevia.uikit_v2.toast.model.CToastState
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.NotificationPreferenceTracker
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreference
import my.com.dorrevia.user.multilang.PreferenceSettingI18n
import my.com.dorrevia.user.view.dialog.NotificationOthersDialog
import my.com.dorrevia.user.view.dialog.NotificationSaveAlertDialog
import my.com.dorrevia.user.view.model.NotificationListEvent
import my.com.dorrevia.user.view.model.NotificationListOneTimeEvent
import my.com.dorrevia.user.view.model.NotificationListState
import my.com.dorrevia.user.viewmodel.PreferenceSettingViewModel
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Loading placeholder composed while state.showShimmer is set. It is a fixed skeleton of shimmer
 * boxes: a top strip with two boxes, then three sections, each a title bar over two, two and one
 * rows of two text bars and a 32dp square. It takes no data, so it looks the same however many
 * preferences later load.
 */
@Composable
fun Shimmer() {
    Column(
        modifier =
            Modifier
                .background(TngdAppTheme.colors.tngdBackgroundLight)
                .padding(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Every item below is a fixed block, so the lazy column generates nothing from data; it
        // only gives the skeleton the available space.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                // mergeDescendants makes accessibility services treat the block's boxes as one
                // node instead of several empty ones.
                Column(modifier = Modifier.semantics(mergeDescendants = true) {}) {
                    Divider(color = TngdAppTheme.colors.tngdInteractiveDisabled, thickness = 1.dp)
                    Row(
                        Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A 62×16 bar beside a 32×20 box, with the 16dp gap coming from spacedBy
                        // rather than from padding on either box.
                        Box(
                            modifier =
                                Modifier
                                    .width(62.dp)
                                    .height(16.dp)
                                    .shimmerEffect(),
                        )
                        Box(
                            modifier =
                                Modifier
                                    .width(32.dp)
                                    .height(20.dp)
                                    .shimmerEffect(),
                        )
                    }
                    Divider(color = TngdAppTheme.colors.tngdInteractiveDisabled, thickness = 1.dp)
                }
            }
            item {
                Column(modifier = Modifier.semantics(mergeDescendants = true) {}) {
                    // Padding comes before width and height, so the 113×16 bar takes 145×48 dp of
                    // layout: 16dp on every side.
                    Box(
                        modifier =
                            Modifier
                                .padding(horizontal = 16.dp, vertical = 16.dp)
                                .width(113.dp)
                                .height(16.dp)
                                .shimmerEffect(),
                    )
                    Row(
                        Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) gives the two text bars all the width left after the 32dp
                        // square and the 16dp gap, so the square stays at the row's end.
                        Column(modifier = Modifier.weight(1f)) {
                            Box(
                                modifier =
                                    Modifier
                                        .width(100.dp)
                                        .height(16.dp)
                                        .shimmerEffect(),
                            )
                            Box(
                                modifier =
                                    Modifier
                                        .width(200.dp)
                                        .height(16.dp)
                                        .shimmerEffect(),
                            )
                        }
                        Box(
                            modifier =
                                Modifier
                                    .width(32.dp)
                                    .height(32.dp)
                                    .shimmerEffect(),
                        )
                    }
                    Divider(color = TngdAppTheme.colors.tngdInteractiveDisabled, thickness = 1.dp)
                    Row(
                        Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Box(
                                modifier =
                                    Modifier
                                        .width(100.dp)
                                        .height(16.dp)
                                        .shimmerEffect(),
                            )
                            Box(
                                modifier =
                                    Modifier
                                        .width(200.dp)
                                        .height(16.dp)
                                        .shimmerEffect(),
                            )
                        }
                        Box(
                            modifier =
                                Modifier
                                    .width(32.dp)
                                    .height(32.dp)
                                    .shimmerEffect(),
                        )
                    }
                    Divider(color = TngdAppTheme.colors.tngdInteractiveDisabled, thickness = 1.dp)
                }
            }
            item {
                Column {
                    Box(
                        modifier =
                            Modifier
                                .padding(horizontal = 16.dp, vertical = 16.dp)
                                .width(113.dp)
                                .height(16.dp)
                                .shimmerEffect(),
                    )
                    Row(
                        Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Box(
                                modifier =
                                    Modifier
                                        .width(100.dp)
                                        .height(16.dp)
                                        .shimmerEffect(),
                            )
                            Box(
                                modifier =
                                    Modifier
                                        .width(200.dp)
                                        .height(16.dp)
                                        .shimmerEffect(),
                            )
                        }
                        Box(
                            modifier =
                                Modifier
                                    .width(32.dp)
                                    .height(32.dp)
                                    .shimmerEffect(),
                        )
                    }
                    Divider(color = TngdAppTheme.colors.tngdInteractiveDisabled, thickness = 1.dp)
                    Row(
                        Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Box(
                                modifier =
                                    Modifier
                                        .width(100.dp)
                                        .height(16.dp)
                                        .shimmerEffect(),
                            )
                            Box(
                                modifier =
                                    Modifier
                                        .width(200.dp)
                                        .height(16.dp)
                                        .shimmerEffect(),
                            )
                        }
                        Box(
                            modifier =
                                Modifier
                                    .width(32.dp)
                                    .height(32.dp)
                                    .shimmerEffect(),
                        )
                    }
                    Divider(color = TngdAppTheme.colors.tngdInteractiveDisabled, thickness = 1.dp)
                }
            }
            item {
                // Last section holds a single row and no trailing divider.
                Column(verticalArrangement = Arrangement.SpaceBetween) {
                    Box(
                        modifier =
                            Modifier
                                .padding(horizontal = 16.dp, vertical = 16.dp)
                                .width(113.dp)
                                .height(16.dp)
                                .shimmerEffect(),
                    )
                    // clip follows the padding, so the 8dp rounding applies to the area inside the
                    // 16dp padding, where the shimmer boxes are drawn.
                    Row(
                        Modifier
                            .padding(horizontal = 16.dp, vertical = 16.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp)),
                    horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Box(
                                modifier =
                                    Modifier
                                        .width(100.dp)
                                        .height(16.dp)
                                        .shimmerEffect(),
                            )
                            Box(
                                modifier =
                                    Modifier
                                        .width(200.dp)
                                        .height(16.dp)
                                        .shimmerEffect(),
                            )
                        }
                        Box(
                            modifier =
                                Modifier
                                    .width(32.dp)
                                    .height(32.dp)
                                    .shimmerEffect(),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Keeps one ToastHostState for as long as this call site stays in composition. It is built with
 * the composition's coroutine scope, so anything it runs in that scope is cancelled when the
 * composable leaves the tree.
 */
@Composable
fun rememberToastHost(): ToastHostState {
    val cScope = rememberCoroutineScope()
    // remember has no keys, so the state is built once and keeps the scope captured on the first
    // composition.
    return remember { ToastHostState(cScope) }
}

/**
 * Draws the preference groups: an optional guide card, then a lazy list in which each map entry
 * becomes a section title and a card of switch rows. items maps a parent id to its child
 * preferences, and parentItems supplies the titles for those ids. Every action goes out through
 * sendEvent instead of changing local state.
 */
@Composable
fun ListContent(
    modifier: Modifier = Modifier,
    items: Map<String, List<NotificationPreference>>,
    parentItems: List<NotificationPreference>,
    showMark: Boolean,
    i18n: PreferenceSettingI18n,
    sendEvent: (UiEvent) -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        // showMark (the device's notifications are off) shows the guide card, greys the titles and
        // disables the switches. Without it the switches are enabled.
        if (showMark) {
            // The card's link sends GoToSystemNotification, which PreferenceSettingContent handles
            // by opening the system notification settings.
            NotificationGuidCard(
                i18n = i18n,
                click = {
                    sendEvent(NotificationListOneTimeEvent.GoToSystemNotification)
                },
            )
        }

        // Sections follow the map's own iteration order; contentPadding adds 16dp on all sides
        // inside the scrolled area.
        LazyColumn(
            modifier = Modifier,
            state = rememberLazyListState(),
            contentPadding = PaddingValues(16.dp),
        ) {
            // Each entry adds two lazy items, the title and the card, so a map of three groups
            // gives six items.
            for ((key, parentVal) in items) {
                item {
                    // The title is found by matching the entry key against parent ids; when no
                    // parent matches, title is null and toValidString receives null.
                    val title = parentItems.find { it.id == key }
                    Text(
                        title?.title.toValidString(),
                        color = TngdAppTheme.colors.tngdTextMedium,
                        style = TngdAppTheme.typography.smallTitle,
                    )
                }

                item {
                    // The whole group is a single lazy item, so all its rows are composed together
                    // rather than one by one while scrolling.
                    Card(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp, bottom = 16.dp),
                    ) {

                        Column(
                            modifier = Modifier,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            for (itemVal in parentVal) {
                                // Keys each row by itemVal.hashCode(), so a row's composition
                                // follows that value when rows reorder instead of staying with a
                                // position.
                                key(itemVal.hashCode()) {
                                    Row(
                                        modifier = Modifier.padding(16.dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
                                    ) {
                                        // weight(1f) lets the text column take the width left
                                        // after the switch and the 16dp gap.
                                        Column(modifier = Modifier.weight(1f)) {
                                            Row(modifier = Modifier.padding(bottom = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                                                // The title turns the disabled colour when showMark
                                                // is true, matching the switch below, which is
                                                // disabled then.
                                                Text(
                                                    itemVal.title.toValidString(),
                                                    color = if (showMark) TngdAppTheme.colors.tngdTextDisabled else TngdAppTheme.colors.tngdTextStrong,
                                                    style = TngdAppTheme.typography.caption,
                                                )

                                                // The info icon appears only when subTitle has text.
                                                // Tapping it sends ShowBottomSheet with the whole
                                                // item, whose subTitle and subDescriptions become
                                                // the sheet's arguments.
                                                if (!itemVal.subTitle.isNullOrEmpty()) {
                                                Image(
                                                    painter = painterResource(
                                                        R.drawable.user_outlined_info,
                                                    ),
                                                    contentDescription = "info",
                                                    modifier = Modifier
                                                            .clickableWithoutRipple(onClick = {
                                                            sendEvent(
                                                                NotificationListOneTimeEvent.ShowBottomSheet(
                                                                    itemVal,
                                                                ),
                                                            )
                                                        })
                                                            .padding(start = 8.dp),
                                                )
                                                }
                                            }

                                            // The description is always drawn, even when it is
                                            // empty, in the disabled text colour.
                                            Text(
                                                itemVal.description.toValidString(),
                                                color = TngdAppTheme.colors.tngdTextDisabled,
                                                style = TngdAppTheme.typography.xSmall,
                                            )
                                        }

                                        // Checked state comes only from itemVal.subscribed. A tap
                                        // sends ToggleCheckbox with the item id and the value the
                                        // switch reports, and the content handler turns that into
                                        // UpdateListById.
                                        CommonComposeSwitch(
                                            checked = itemVal.subscribed,
                                            enabled = !showMark,
                                            onActionBlock = {
                                                sendEvent(NotificationListOneTimeEvent.ToggleCheckbox(itemVal.id!!, it))
                                            },
                                        )
                                    }

                                    // Draws a 1dp separator after every row except the last, so a
                                    // group of three rows gets two separators.
                                    if (itemVal != parentVal.last()) {
                                        Spacer(
                                            Modifier
                                                .fillMaxWidth()
                                                .height(1.dp)
                                                .background(TngdAppTheme.colors.tngdBorderMedium),
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Banner drawn above the list when showMark is set. It shows an icon beside a title line and a
 * link-styled call to action that runs click.
 */
@Composable
fun NotificationGuidCard(
    i18n: PreferenceSettingI18n,
    click: () -> Unit,
) {
    // Modifier order matters here. The first padding is an outer margin on start, top and end; the
    // background then fills the area inside it with 8dp corners; the second padding insets the
    // content 16dp inside that background.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .background(
                TngdAppTheme.colors.tngdBackgroundLightBlue,
                RoundedCornerShape(8.dp),
            )
            .padding(16.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
    ) {
        Image(
            painter = painterResource(R.drawable.notification_alert_icon),
            contentDescription = "notification",
        )
        Column(horizontalAlignment = Alignment.Start) {
            Text(i18n.goToSettingBannerTitle(), style = TngdAppTheme.typography.xSmall)
            // Only this call-to-action text is clickable, not the whole banner.
            Text(
                i18n.goToSettingBannerCta(),
                modifier =
                    Modifier
                        .padding(top = 4.dp)
                        .clickableWithoutRipple(onClick = click),
                    color = TngdAppTheme.colors.tngdTextActive,
                style = TngdAppTheme.typography.textLink,
            )
        }
    }
}

/**
 * Collects a flow of one-shot events and passes each one to collector, but only while the
 * lifecycle is at least state, STARTED by default.
 */
@Composable
fun <T> SingleEventObserver(
    sideEffectFlow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    collector: (T) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // LaunchedEffect keyed on the flow restarts collection if a different flow instance is passed.
    // repeatOnLifecycle cancels the collect when the lifecycle drops below state and starts a new
    // one when it reaches state again, so collector never runs while the screen is stopped.
    LaunchedEffect(sideEffectFlow) {
        lifecycleOwner.repeatOnLifecycle(state) { sideEffectFlow.collect { collector(it) } }
    }
}

/**
 * Page body driven entirely by state: it triggers loading, handles one-time events and draws the
 * shimmer, the list, the save bar and the toast host. Effects that need an activity cast
 * LocalContext to BaseActivity for its loading indicator, fragment manager and finish.
 */
@Composable
fun PreferenceSettingContent(
    state: NotificationListState,
    oneTimeEvent: SharedFlow<NotificationListOneTimeEvent>,
    sendEvent: (UiEvent) -> Unit,
    i18n: PreferenceSettingI18n,
    tracker: NotificationPreferenceTracker,
    modifier: Modifier,
) {
    // Shared by the ShowToast handler below and the CToastHost at the bottom of the Box, which
    // displays what showToast queues.
    val toastHostState = rememberToastHost()

    val mContext = LocalContext.current
    // Keyed on Unit, so this first fetch is sent once when the content enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        sendEvent(NotificationListEvent.FetchData)
    }

    // rememberUpdatedState keeps the latest owner readable from inside the effect below, which
    // itself runs only once.
    val currentLifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)

    // Registers an observer that sends FetchData on every ON_RESUME, for example on the return
    // from the system settings screen opened for GoToSystemNotification. onDispose removes it, so
    // a disposed composition stops fetching and the lifecycle no longer holds the observer.
    DisposableEffect(Unit) {
        val lifecycleObserver =
            object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        sendEvent(NotificationListEvent.FetchData)
                    }
                }
            }
        currentLifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        onDispose { currentLifecycleOwner.lifecycle.removeObserver(lifecycleObserver) }
    }

    SingleEventObserver(
        oneTimeEvent,
    ) { event ->
        when (event) {
            is NotificationListOneTimeEvent.ShowToast -> {
                // The flag picks both text and style: true shows the save-success toast, false
                // shows the save-failed one.
                if (event.success) {
                    toastHostState.showToast(i18n.getSaveSuccess(), CToastState.Success)
                } else {
                    toastHostState.showToast(i18n.getSaveFailed(), CToastState.Error)
                }
            }

            is NotificationListOneTimeEvent.ToggleCheckbox -> {
                // Converted into UpdateListById with the same id and flag, so the switch row
                // changes only through the resulting state update.
                sendEvent(
                    NotificationListEvent.UpdateListById(
                        id = event.id,
                        enable = event.enable,
                    ),
                )
            }

            is NotificationListOneTimeEvent.ShowLoading -> {
                // Loading uses the activity's own indicator, not a Compose overlay; show picks
                // showLoading or hideLoading.
                if (event.show) {
                    (mContext as BaseActivity).showLoading()
                } else {
                    (mContext as BaseActivity).hideLoading()
                }
            }

            NotificationListOneTimeEvent.GoToSystemNotification -> {
                // Builds the system notification settings intent with the fixed
                // "General_Notifications" argument. It records the tap with the tracker and then
                // starts the intent; the ON_RESUME observer refetches when the user comes back.
                val intent =
                    NotificationSwitchManager.getNotificationSettingsIntent(
                        mContext,
                        "General_Notifications",
                    )
                tracker.goToSystemSetting()
                mContext.startActivity(intent)
            }

            is NotificationListOneTimeEvent.ShowErrorPopUp -> {
                // Full-layout error dialog built from event.type.
                val dialogInstance =
                    buildErrorScreenDialogFragment(
                        type = event.type!!,
                        layout = ErrorScreenLayoutMode.FULL,
                    )
                // The result listener lives on the activity's fragment manager with the activity
                // as lifecycle owner, so a result is delivered only while the activity is at least
                // STARTED.
                val fm = (mContext as BaseActivity).supportFragmentManager
                val requestKey = "ES_REQUEST_KEY"
                // A FragmentManager keeps one listener per request key, so registering under this
                // fixed key replaces any listener left by an earlier pop-up.
                fm.setFragmentResultListener(
                    requestKey,
                    mContext,
                ) { _, bundle ->
                    val correctType =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // API 33 and up use the typed getSerializable. Older releases use the
                            // untyped call with as?, which yields null for a missing value or any
                            // other type.
                            bundle.getSerializable(
                                "ES_STATE",
                                ErrorScreenEventStates::class.java,
                            )
                        } else {
                            bundle.getSerializable("ES_STATE") as? ErrorScreenEventStates
                        }
                    // Without a usable state in the bundle nothing happens, and the listener stays
                    // registered.
                    correctType?.let {
                        // Allowing state loss lets the dismiss go through even after the
                        // activity's state has been saved.
                        dialogInstance.dismissAllowingStateLoss()
                        when (correctType) {
                            ErrorScreenEventStates.CLOSE -> {
                                mContext.finish()
                            }

                            ErrorScreenEventStates.RETRY -> {
                                // RETRY repeats the failed step: errorType "query" refetches, and
                                // any other value, null included, resends SaveData.
                                if (event.errorType == "query") {
                                    sendEvent(NotificationListEvent.FetchData)
                                } else {
                                    sendEvent(NotificationListEvent.SaveData)
                                }
                            }

                            else -> {}
                        }
                        // Cleared only after a result was handled, so each pop-up acts on at most
                        // one result.
                        fm.clearFragmentResultListener(requestKey)
                    }
                }
                // Shown with a null tag after the listener above is registered, so a result the
                // dialog posts finds a listener waiting.
                dialogInstance.show(fm, null)
            }

            is NotificationListOneTimeEvent.ShowBottomSheet -> {
                // The sheet's arguments are "title", holding the item's subTitle, and "content",
                // holding its subDescriptions with null turned into an empty list.
                val bottomSheet =
                    NotificationOthersDialog().apply {
                        arguments =
                            Bundle().apply {
                                putString("title", event.item.subTitle)
                                putStringArrayList(
                                    "content",
                                    ArrayList(event.item.subDescriptions ?: emptyList()),
                                )
                            }
                    }
                bottomSheet.show(
                    (mContext as BaseActivity).supportFragmentManager,
                    "NotificationOthersDialog",
                )
            }

            // With as?, Close does nothing when the context is not a BaseActivity.
            NotificationListOneTimeEvent.Close -> {
                (mContext as? BaseActivity)?.finish()
            }

            NotificationListOneTimeEvent.ShowSaveDialog -> {
                // Same cast as Close; the save dialog is skipped when no fragment manager is
                // available.
                val fm = (mContext as? BaseActivity)?.supportFragmentManager
                if (null != fm) {
                    val saveDialog = NotificationSaveAlertDialog()
                    saveDialog.show(fm, "NotificationSaveAlertDialog")
                }
            }
        }
    }
    // The shimmer is composed next to the Box, not as an alternative to it, so both are present
    // while showShimmer is set.
    if (state.showShimmer) {
        Shimmer()
    }
    Box {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.Start,
        ) {
            // The list is left out while items is empty, so the page then shows at most the
            // shimmer and the save bar.
            if (state.items.isNotEmpty()) {
                // weight(1f) gives the list the column's remaining height after the save bar.
                ListContent(
                    items = state.items,
                    sendEvent = sendEvent,
                    showMark = state.showMark,
                    i18n = i18n,
                    parentItems = state.parentItems,
                    modifier = Modifier.weight(1f),
                )
            }

            // The save bar appears only when state.showCta; its top shadow, white background and
            // 16dp padding set it apart from the list.
            if (state.showCta) {
                Column(
                    modifier =
                        Modifier
                            .cTopLightShadow()
                            .fillMaxWidth()
                            .background(Color.White)
                            .padding(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Records the tap with the tracker before sending SaveData.
                    CButton.Primary.Large(
                        text = i18n.getSave(),
                        componentAttr =
                            ComponentAttr(
                                componentSize = ComponentSize.MatchParent,
                            ),
                        onClick = {
                            tracker.clickSave()
                            sendEvent(NotificationListEvent.SaveData)
                        },
                    )
                }
            }
        }
        // The toast host sits at the bottom centre over the page. padding(Dp) pads all four sides,
        // so with the save bar shown the toast is 58dp above the bottom and 58dp in from each
        // side, and with no bar it has no inset.
        CToastHost(
            modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        if (state.showCta) 58.dp else 0.dp,
                    ),
            hostState = toastHostState,
        )
    }
}

/**
 * Collects the view model's state and renders [PreferenceSettingContent].
 */
@Composable
internal fun PreferenceSettingScreen(
    model: PreferenceSettingViewModel,
    i18n: PreferenceSettingI18n,
    tracker: NotificationPreferenceTracker,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle stops collecting while the activity is below STARTED, and each
    // new state recomposes the content.
    val state by model.state.collectAsStateWithLifecycle()

    // Passes sendEvent as a function reference, so the content never holds the view model itself.
    PreferenceSettingContent(
        state = state,
        oneTimeEvent = model.oneTimeEvent,
        sendEvent = model::sendEvent,
        i18n = i18n,
        tracker = tracker,
        modifier = modifier,
    )
}

/**
 * The marketing and notification preference page: hosts PreferenceSettingScreen with its view model.
 */
@AndroidEntryPoint
class PreferenceSettingActivity : Hilt_PreferenceSettingActivity() {

    /**
     * Filled by Hilt during super.onCreate, before setContent reads it.
     */
    @Inject
    lateinit var i18n: PreferenceSettingI18n

    /**
     * Obtained from the activity's view model store, so the same instance and its state survive
     * configuration changes.
     */
    private val viewModel: PreferenceSettingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new tracker for each onCreate, bound to this activity instance and not kept across
        // recreation.
        val tracker = NotificationPreferenceTracker(this)
        setContent {
            PreferenceSettingScreen(model = viewModel, i18n = i18n, tracker = tracker)
        }
    }
}
