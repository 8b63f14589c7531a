/*
 * Builds the explore screen header, which switches between two layouts as showSearchEntry changes.
 * When showSearchEntry is true, a back arrow and a location search entry expand above the hint
 * bar. When it is false, that block collapses and a smaller back arrow expands beside the bar
 * instead. The hint bar shows a skeleton while loading; otherwise a tap records a tracking event
 * and passes a deeplink, built from the config and the tapped hint, to onSearchClick. Null config
 * inputs are swapped for defaults up front, so the layout below never handles null configs.
 */
package my.com.dorrevia.near_me.ui.screen_explore.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.utils.toColorIntOrDefault
import my.com.dorrevia.deeplink.URIDispatcherUtils
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.initialization.data.repository.pageconfig.LocationChooseState
import my.com.dorrevia.initialization.data.repository.pageconfig.SearchBarState
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.screen_explore.ExploreScreenTracker
import my.com.dorrevia.near_me.ui.search_location.search_entry.SearchEntryWrapper
import my.com.dorrevia.near_me.ui.widge.searchbar.HintBarComponent
import my.com.dorrevia.near_me.ui.widge.searchbar.rememberSearchBarState
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * Both back arrows call onBack, and only one of them is meant to show at a time, though both can
 * be on screen during the 200 ms transition.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
fun HeaderLayout(
    showSearchEntry: Boolean ,
    isLoading: Boolean ,
    locationInfo: LocationInfo? ,
    locationState: LocationChooseState? ,
    searchBarState: SearchBarState? ,
    modifier: Modifier = Modifier ,
    navController: NavHostController ,
    onIconClick: (String) -> Unit = {} ,
    onSearchEntryClick: () -> Unit = {} ,
    onSearchClick: (String) -> Unit ,
    onBack: () -> Unit
) {
    // A null location config becomes an object with empty fields, so the tint lookup and
    // SearchEntryWrapper always get a non-null value.
    val locationChooseState = locationState ?: LocationChooseState( "", "" )
    // This default deeplink matches the one used in the click handler, so a missing config and a
    // config without a deeplink lead to the same destination.
    val hintState = searchBarState ?: SearchBarState( "", emptyList(), "tngdnm://dl/searchMetaData" )
    
    // 创建一个 CoroutineScope 用于运行挂起函数
    val scope = rememberCoroutineScope()

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Uses the same 200 ms expand and shrink as the inline back arrow below, so one block
        // collapses while the other opens.
        AnimatedVisibility(
            visible = showSearchEntry ,
            enter = expandVertically(
                animationSpec = tween( 200 )
            ) ,
            exit = shrinkVertically(
                animationSpec = tween( 200 )
            )
        ) {
            Column {
                Row(
                    modifier = Modifier.padding( horizontal = 16.dp ) ,
                    horizontalArrangement = Arrangement.Start ,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The tint comes from the config's tintColor, with the theme's tngdIconDark
                    // passed as the fallback when it cannot be used as a color.
                    Icon(
                        painter = painterResource( R.drawable.icon_left_arrow ) ,
                        contentDescription = "Back" ,
                        tint = Color( ( locationChooseState.tintColor ?: "" ).toColorIntOrDefault( cColor().tngdIconDark.toArgb() ) ) ,
                        modifier = Modifier
                                .size( 24.dp )
                                .clickableWithoutRipple { onBack() }
                    )
                    
                    Spacer( modifier = Modifier.width( 4.dp ) )
                    
                    // Taps on the entry go to onSearchEntryClick, which does nothing by default.
                    SearchEntryWrapper(
                        navController = navController ,
                        dynamicConfig = locationChooseState ,
                        currentSelectLocation = locationInfo ,
                        avoidCallback = onSearchEntryClick
                    )
                }
    
                Spacer( modifier = Modifier.height( 16.dp ) )
            }
            
        }
        
        
        Row(
            Modifier.padding( horizontal = 16.dp ) ,
            horizontalArrangement = Arrangement.Start ,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 返回按钮
            AnimatedVisibility(
                visible = !showSearchEntry ,
                enter = expandVertically(
                    animationSpec = tween( 200 )
                ) ,
                exit = shrinkVertically(
                    animationSpec = tween( 200 )
                )
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start ,
                    verticalAlignment = Alignment.Top
                ) {
                    // This inline arrow always uses the theme tint and ignores the location
                    // config's tintColor.
                    Icon(
                        painter = painterResource( R.drawable.icon_left_arrow ) ,
                        contentDescription = "Back" ,
                        tint = cColor().tngdIconDark ,
                        modifier = Modifier
                                .size( 24.dp )
                                .clickableWithoutRipple { onBack() }
                    )
                    
                    Spacer( modifier = Modifier.width( 4.dp ) )
                }
            }
            
            // hintBarState is remembered only in the non-loading branch, so each switch back from
            // loading starts it again from the current placeholder list.
            if ( isLoading ) {
                HintBarSkeleton()
            } else {
                // 使用状态
                val hintBarState = rememberSearchBarState(
                    hintList = hintState.placeholderList ?: emptyList<String>()
                )
                // The handler is remembered with scope, hintState and onSearchClick as keys, so a
                // new config produces a handler that reads the new deeplink.
                HintBarComponent(
                    iconUrl = hintState.iconUrl ?: "" ,
                    state = hintBarState ,
                    onClick = remember( scope , hintState , onSearchClick ) {
                        { hintText: String ->
                            // 在事件处理器中启动协程
                            scope.launch {
                                // The tracking call runs in its own coroutine and is not awaited,
                                // so onSearchClick runs at once.
                                ExploreScreenTracker.onSearchBarClick()
                            }
                            // For example, tapping the hint "coffee" with no configured deeplink
                            // passes the default URI and {hintString=coffee} to addParamsToUri.
                            val baseUri = hintState.deeplink ?: "tngdnm://dl/searchMetaData"
                            val params = mapOf( "hintString" to hintText )
                            val destUri = URIDispatcherUtils.addParamsToUri( baseUri , params )
                            onSearchClick( destUri )
                        }
                    }
                )
            }
            
            Spacer( modifier = Modifier.height( 16.dp ) )
        }
    }
}
