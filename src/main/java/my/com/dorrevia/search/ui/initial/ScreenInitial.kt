/*
 * Renders the first search screen. It collects the view model's state, sends an init event keyed
 * on the search type, and then shows one of four things: an error line, a loading skeleton, the
 * recent-search list, or nothing. Every user action except picking a recent item goes back to the
 * view model as an InitialUiEvent through sendEvent, and the screen holds no state of its own.
 * Picking an item calls onSearch directly. The clear-all dialog is drawn from a state flag on top
 * of whatever the box shows.
 */
package my.com.dorrevia.search.ui.initial

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.search.SearchType
import my.com.dorrevia.search.common.multilingual.ISearchI18n
import my.com.dorrevia.search.common.multilingual.SearchI18n
import my.com.dorrevia.search.ui.initial.component.RecentSearchesLayout
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Initial search screen showing recent searches and the clear-all confirmation dialog.
 *
 * @param type Search type passed to the view model on init
 * @param onSearch Callback when a recent search item is clicked
 * @param modifier Modifier applied to the root container
 * @param model View model providing the screen state
 * @param i18n Localized texts
 */
@Composable
internal fun ScreenInitial(
    type :SearchType,
    onSearch :(keyWord :String)->Unit,
    modifier :Modifier = Modifier,
    model :InitialViewModel = hiltViewModel(),
    i18n : ISearchI18n =  SearchI18n,
) {
    // The delegated read recomposes the screen each time model.state emits, so every branch below
    // reflects the latest emitted state.
    val state by model.state.collectAsState()
    // The focus manager is read during composition so the tap handler below can use it outside
    // composition.
    val focusManager = LocalFocusManager.current

    // Keying on type sends OnInit on first composition and again only when type changes.
    // Recompositions with the same type do not resend it.
    LaunchedEffect(type){
        model.sendEvent(InitialUiEvent.OnInit(type))
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp)
            .pointerInput(Unit) {
                // Tapping empty space in the box clears focus from whatever currently holds it.
                // The Unit key installs the detector once, and it is not restarted on
                // recomposition.
                detectTapGestures(onTap = {
                    focusManager.clearFocus();
                })
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // The error takes priority. While showError is true, recentSearchList is not read at all,
        // even if it holds items.
        if(state.showError){
            Text(
                text  = i18n.homepageRecentSearchesLoadFailed(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
                color = cColor().tngdTextLight,
                style = cTextStyle().xSmall,
                textAlign = TextAlign.Center
            )
        }else{
            val recentSearchList = state.recentSearchList
            // A null list means not yet loaded and shows the skeleton. An empty list matches
            // neither branch, so the box stays blank.
            if(recentSearchList == null){
                //show loading
                ScreenInitialSkeleton()
            }else if (recentSearchList.isNotEmpty()) {
                RecentSearchesLayout(
                    recentSearchList,
                    { keyword ->
                        LogUtils.d("ScreenInitial Recent search item clicked: $keyword")
                        // The keyword goes straight to the caller. The view model gets no event
                        // for this click.
                        onSearch(keyword)
                    },
                    {
                        // This only asks for the dialog to open. Nothing is cleared until the
                        // dialog's confirm button sends OnClearAllRecentSearches.
                        model.sendEvent(InitialUiEvent.OnClearAllDialogChange(true))
                        LogUtils.d("ScreenInitial clear all clicked")
                    }
                )
            }
        }


        // The dialog sits outside the error and list branches, so it shows whenever the flag is
        // true, whatever the rest of the screen displays.
        if(state.isShowClearAllDialog){
            // Back press and an outside click both reach onDismissRequest and send the same close
            // event as Cancel. Turning off the platform default width lets the column span the
            // window minus its 16dp side margins.
            Dialog(  onDismissRequest = { model.sendEvent(InitialUiEvent.OnClearAllDialogChange(false)) },
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true,
                    usePlatformDefaultWidth = false,
                ),
                content = {
                    Column (
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .height(170.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(cColor().tngdBackgroundDefault)
                            .padding(16.dp),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.Start,

                        ){
                        // Because the outer column has a fixed 170dp height and SpaceBetween, this
                        // text group is pinned to the top and the button row to the bottom.
                        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            Text(
                                i18n.homepageClearAllPopupTitle(),color= cColor().tngdTextStrong,
                                style = cTextStyle().subTitle,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            Spacer(Modifier.height(8.dp))
                            Text(
                                i18n.homepageClearAllPopupBody(),color= cColor().tngdTextMedium,
                                style = cTextStyle().small,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                            )

                        }

                        // Both buttons take weight 1f, so they split the row width equally around
                        // the 8dp gap. Confirm only sends the clear event, so closing the dialog
                        // depends on the state the view model emits afterwards.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            //Cancel button
                            CButton.Tertiary.Large(
                                modifier = ComponentAttr(modifier = Modifier.weight(1f)),

                                text =  i18n.homepageClearAllPopupCancel(),
                                onClick ={model.sendEvent(InitialUiEvent.OnClearAllDialogChange(false)) }
                            )
                            //Confirm button
                            CButton.Primary.Large(
                                modifier = ComponentAttr(modifier = Modifier.weight(1f)),
                                text = i18n.homepageClearAllPopupConfirm(),
                                onClick = { model.sendEvent(InitialUiEvent.OnClearAllRecentSearches)
                                            }

                            )
                        }


                    }
                }

            )
        }

    }
}
