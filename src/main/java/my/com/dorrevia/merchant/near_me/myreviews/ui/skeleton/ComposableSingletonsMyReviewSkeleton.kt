/*
 * Wraps each skeleton placeholder in a private LazyItemScope extension, so that it can be emitted
 * as a single item inside a lazy list.
 */
package my.com.dorrevia.merchant.near_me.myreviews.ui.skeleton

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
private fun LazyItemScope.ProfileSkeletonItem() {
        ProfileSkeleton()
        }

@Composable
private fun LazyItemScope.PendingReviewSkeletonItem() {
        PendingReviewSkeleton()
        }

@Composable
private fun LazyItemScope.ReviewListSkeletonItem() {
        ReviewListSkeleton()
        }
