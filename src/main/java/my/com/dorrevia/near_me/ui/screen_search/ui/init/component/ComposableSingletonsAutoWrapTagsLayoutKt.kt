/*
 * Holds the sample content for the tag preview: six tags passed to AutoWrapTags with 16dp padding
 * and at most three rows. One icon lambda is shared by five of the tags, and the first tag is
 * built from text only. The long unbroken tag text shows the single-line ellipsis.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.init.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import my.com.dorrevia.near_me.R
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * settingIcon is declared after tagScreenDemoContent. This works because it is read only when the
 * content lambda runs, and by then both object properties are initialized.
 */
internal object ComposableSingletonsAutoWrapTagsLayoutKt {
    // 预览内容：除第一个外，其余标签共用同一个设置图标
    val tagScreenDemoContent: @Composable () -> Unit = {
        AutoWrapTags(
            tags = listOf(
                TagItem("Thai Food"),
                TagItem(
                    "Nasi Lemak",
                    settingIcon
                ),
                TagItem(
                    "Cheapestssssssssssssssssssssssssssssssssssssssssssssssssssssssss",
                    settingIcon
                ),
                TagItem(
                    "Maggie Goreng",
                    settingIcon
                ),
                TagItem(
                    "Chinese Cuisine",
                    settingIcon
                ),
                TagItem(
                    "SS15",
                    settingIcon
                )
            ),
            modifier = Modifier.padding(16.dp),
            maxLines = 3
        )
    }

    // 标签前缀的设置图标
    val settingIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.icon_setting),
            contentDescription = "",
            tint = cColor().tngdIconActive
        )
    }

}
