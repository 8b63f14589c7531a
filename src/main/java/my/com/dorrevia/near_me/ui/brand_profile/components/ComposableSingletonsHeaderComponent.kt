/*
 * Holds ready-made composable lambdas as fields of one object, so each is a single shared instance
 * and none reads outside state. They cover a small icon image, a horizontal gap for lazy lists, a
 * placeholder item shown while images load, and an empty slot.
 */
package my.com.dorrevia.near_me.ui.brand_profile.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.widge.ImageSkeleton

object ComposableSingletonsHeaderComponent {

    /**
     * Draws the drawable in a fixed 20dp square; a null content description marks it as
     * decorative, so accessibility services skip it.
     */
    internal val lambda1078830592: @Composable () -> Unit =
        {
            Image(
                painter = painterResource(id = R.drawable.near_me_brand_profile_arrow_bottom),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
        }


    /**
     * Its LazyItemScope receiver limits it to lazy-list item slots, where it adds an 8dp
     * horizontal gap between items.
     */
    internal val lambda981915916: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.width(8.dp))
        }


    // Loading skeleton: one wide image above a row of two narrow ones
    internal val lambda182466923: @Composable LazyItemScope.(Int) -> Unit =
        { _: Int ->
            Column(
                modifier = Modifier.padding(
                    start = 8.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 16.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The Int argument is ignored, so every item draws the same placeholder. This tile
                // is 208dp wide, which equals the two 100dp tiles below plus the 8dp gap between
                // them (100 + 8 + 100), so both rows end at the same edge.
                ImageSkeleton(
                    modifier = Modifier
                        .width(208.dp)
                        .height(110.dp)
                )
                // This 8dp vertical gap matches the 8dp horizontal one, so each item is 110 + 8 +
                // 110 = 228dp tall, plus 16dp of bottom padding.
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    ImageSkeleton(
                        modifier = Modifier
                            .width(100.dp)
                            .height(110.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    ImageSkeleton(
                        modifier = Modifier
                            .width(100.dp)
                            .height(110.dp)
                    )
                }
            }
        }


    /**
     * Emits no UI, so any slot given this lambda stays empty.
     */
    internal val lambda1196408791: @Composable () -> Unit =
        {
        }


}
