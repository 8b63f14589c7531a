/*
 * Sets the imageLoader field on a ShopProfileReviewViewModel that has already been constructed.
 * Because this runs after the constructor, the constructor cannot rely on imageLoader.
 */
package my.com.dorrevia.near_me.ui.review.all_review;

import coil.ImageLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ShopProfileReviewViewModelMembersInjector {
  @InjectedFieldSignature("my.com.dorrevia.near_me.ui.review.all_review.ShopProfileReviewViewModel.imageLoader")
  public static void injectImageLoader(ShopProfileReviewViewModel instance, ImageLoader imageLoader) {
    // A direct assignment like this needs the field to be neither private nor final.
    instance.imageLoader = imageLoader;
  }
}
