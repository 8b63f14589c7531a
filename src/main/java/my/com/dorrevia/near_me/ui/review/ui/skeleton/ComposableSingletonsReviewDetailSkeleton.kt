/*
 * Holds reusable composable lambdas for the review detail loading skeleton. One draws indexed list
 * rows as icon-text placeholders, and the other draws a single post placeholder as a header, an
 * image and comments.
 */
package my.com.dorrevia.near_me.ui.review.ui.skeleton

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import my.com.dorrevia.near_me.ui.widge.ImageSkeleton

internal object ComposableSingletonsReviewDetailSkeleton {
  /**
   * The Int index is ignored, so every row draws the same 32.dp icon-text placeholder.
   */
  @JvmField val skeletonItemsLambda: @Composable LazyItemScope.(Int) -> Unit = {
    IconTextSkeleton(32.dp)
  }

  @JvmField val skeletonItemLambda: @Composable LazyItemScope.() -> Unit = {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) { 
      ReviewHeaderSkeleton(
      )
      // An aspect ratio of 2/3 makes the image placeholder 1.5 times as tall as it is wide, so
      // 200dp wide gives 300dp tall.
      Box(modifier = Modifier.aspectRatio(2F / 3F), contentAlignment = Alignment.TopStart) { 
        ImageSkeleton(Modifier.fillMaxSize(), 0.dp)
      }
      ReviewCommentSection(
      )
    }
  }
}
