/*
 * Holds two reusable composable lambdas for lazy list items that serve as placeholders. The first
 * is a full review placeholder with a header, an image block and a comment section; the second is
 * an icon-and-text row that ignores its index.
 */
package my.com.dorrevia.merchant.near_me.review.ui.skeleton

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import my.com.dorrevia.merchant.common.ui.ImageSkeleton

object ComposableSingletonsReviewDetailSkeleton {
    internal val reviewDetailSkeletonItem: @Composable LazyItemScope.() -> Unit =
        {
            Column {
                ReviewHeaderSkeleton()
                // aspectRatio(2f / 3f) makes the box's width to height 2:3, so a 300dp-wide box is
                // 450dp tall, and the image skeleton fills it.
                Box(modifier = Modifier.aspectRatio(2f / 3f)) {
                    ImageSkeleton(
                        Modifier.fillMaxSize(),
                        32,
                        32,
                    )
                }
                ReviewCommentSection()
            }
        }

    internal val iconTextSkeletonItem: @Composable LazyItemScope.(Int) -> Unit =
        { _ ->
            IconTextSkeleton(32.dp)
        }
}
