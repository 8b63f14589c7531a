/*
 * Static setters that put an image loader and a merchant navigator straight into
 * NearMeReviewDetailDialogFragment's fields. Each setter is tagged with the field it fills. Those
 * fields therefore cannot be private.
 */
package my.com.dorrevia.merchant.near_me.review.ui;

import coil.ImageLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.merchant.api.navigation.IMerchantNavigator;

@DaggerGenerated
@QualifierMetadata
public final class NearMeReviewDetailInjector {

  @InjectedFieldSignature("my.com.dorrevia.merchant.near_me.review.ui.NearMeReviewDetailDialogFragment.imageLoader")
  public static void injectImageLoader(NearMeReviewDetailDialogFragment instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  @InjectedFieldSignature("my.com.dorrevia.merchant.near_me.review.ui.NearMeReviewDetailDialogFragment.navigator")
  public static void injectNavigator(NearMeReviewDetailDialogFragment instance,
      IMerchantNavigator navigator) {
    instance.navigator = navigator;
  }
}
