/*
 * A private Compose preview that stacks one example of each skeleton variant in a white column
 * with 10dp padding. Sizes are held as Float values and turned into Dp with `.dp` where they are
 * used. The fifth example calls CircleSkeleton directly, not through CSkeleton.Circle.
 */
@file:JvmName("CSkeletonKt")

package my.com.dorrevia.uikit_v2.loading.skeleton.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.R

@Preview
@Composable
private fun Preview() {
    // The 40dp is used as the height of the three rectangle rows. It is also the drawable size
    // inside the 100dp circle and oval image boxes.
    val itemSize = 40f
    // The 5dp is the height of every Spacer between examples, so changing it changes all the gaps
    // at once.
    val commonGap = 5f
    Column(
        modifier = Modifier.fillMaxSize().background(Color.White).padding(10.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // 1. rectangle skeleton
        CSkeleton.Rectangle.Skeleton(Modifier.size(itemSize.dp))
        Spacer(Modifier.height(commonGap.dp))

        // 2. rectangle skeleton with fixed width
        CSkeleton.Rectangle.Skeleton(Modifier.width(200.dp).height(itemSize.dp))
        Spacer(Modifier.height(commonGap.dp))

        // 3. rectangle skeleton with fill max width
        CSkeleton.Rectangle.Skeleton(Modifier.fillMaxWidth().height(itemSize.dp))
        Spacer(Modifier.height(commonGap.dp))

        //4. rectangle image
        val imageBoxSize = 150f
        // At 50dp, the drawable sits inside a 150dp box, one third of each side. The same 50dp
        // sizes the plain circle and oval.
        val iconSize = 50f
        // The arguments are positional in the order modifier, imageRes, width, height, so swapping
        // width and height here would go unnoticed.
        CSkeleton.Rectangle.ImageSkeleton(
            Modifier
                .width(imageBoxSize.dp)
                .height(imageBoxSize.dp),
            R.drawable.tngd_outlined_image,
            iconSize.dp, iconSize.dp
        )
        Spacer(Modifier.height(commonGap.dp))

        // 5. Circle
        CircleSkeleton(
            Modifier.size(iconSize.dp)
        )
        Spacer(Modifier.height(commonGap.dp))

        //6. Circle with image
        val circleImgSize = 100f
        // A 100dp circle holding a 40dp drawable. The oval image example below reuses the same two
        // sizes.
        CSkeleton.Circle.ImageSkeleton(
            Modifier.size(circleImgSize.dp),
            R.drawable.tngd_outlined_image,
            itemSize.dp,
            itemSize.dp
        )
        Spacer(Modifier.height(commonGap.dp))

        //7. Oval
        CSkeleton.Oval.Skeleton(
            Modifier.size(iconSize.dp)
        )
        Spacer(Modifier.height(commonGap.dp))

        //8. oval image
        CSkeleton.Oval.ImageSkeleton(
            Modifier.size(circleImgSize.dp),
            R.drawable.tngd_outlined_image,
            itemSize.dp,
            itemSize.dp
        )
    }
}
