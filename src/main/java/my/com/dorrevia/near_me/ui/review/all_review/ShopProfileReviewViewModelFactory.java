/*
 * Builds a ShopProfileReviewViewModel by passing the review repository straight to its
 * constructor. Injected fields such as the image loader are not set here; the members injector
 * sets them afterwards.
 */
package my.com.dorrevia.near_me.ui.review.all_review;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import my.com.dorrevia.near_me.ui.review.data.source.remote.INearMeReviewRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShopProfileReviewViewModelFactory {
  public static ShopProfileReviewViewModel newInstance(INearMeReviewRepository nearMeReviewRepository) {
    return new ShopProfileReviewViewModel(nearMeReviewRepository);
  }
}
