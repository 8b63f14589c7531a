/*
 * Hilt entry point on the fragment component; Hilt_NearMeReviewDetailDialogFragment casts its
 * generated component to it and calls injectFragment during attach.
 */
package my.com.dorrevia.merchant.near_me.review.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(
    topLevelClass = NearMeReviewDetailDialogFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface NearMeReviewDetailDialogFragmentComponent {
  void injectFragment(NearMeReviewDetailDialogFragment fragment);
}
