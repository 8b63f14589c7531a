/*
 * Groups skeleton placeholders by shape into the three objects of a sealed class: Rectangle, Oval
 * and Circle. Each object offers a plain Skeleton and an ImageSkeleton that also takes a drawable
 * and its width and height. Every call forwards its arguments unchanged to RectangleSkeleton,
 * OvalSkeleton or CircleSkeleton. The caller's modifier carries all outer sizing.
 */
package my.com.dorrevia.uikit_v2.loading.skeleton.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import my.com.dorrevia.uikit_v2.R

//flexible modifiers applied outside
sealed class CSkeleton {
    //Rectangle
    object Rectangle : CSkeleton() {
        @Composable
        fun Skeleton(modifier: Modifier = Modifier){
            // There is no default size, so without a size or fill modifier from the caller the
            // skeleton's extent depends entirely on RectangleSkeleton.
            RectangleSkeleton(modifier)
        }

        /**
         * Only the Rectangle variant defaults imageRes. Width and height still have to be passed
         * by name when imageRes is left out.
         */
        @Composable
        fun ImageSkeleton(
            modifier : Modifier = Modifier,
            @DrawableRes imageRes : Int = R.drawable.tngd_outlined_image,
            width: Dp,
            height: Dp,
        ){
            RectangleSkeleton(modifier, imageRes, width, height)
        }
    }

    //Oval
    object Oval : CSkeleton() {
        @Composable
        fun Skeleton(modifier: Modifier = Modifier){
            OvalSkeleton(modifier)

        }
        /**
         * Unlike Rectangle, imageRes has no default here, so callers must always supply a
         * drawable.
         */
        @Composable
        fun ImageSkeleton(
            modifier : Modifier = Modifier,
            @DrawableRes imageRes : Int ,
            width: Dp,
            height: Dp,
        ){
            OvalSkeleton(modifier, imageRes, width, height)
        }

    }

    //Circle
    object Circle : CSkeleton() {

        @Composable
        fun Skeleton(modifier: Modifier = Modifier){
            CircleSkeleton(modifier)
        }

        @Composable
        fun ImageSkeleton(
            modifier : Modifier = Modifier,
            @DrawableRes imageRes : Int ,
            width: Dp,
            height: Dp,
        ){
           CircleSkeleton(modifier, imageRes,width, height )

        }
    }

}
