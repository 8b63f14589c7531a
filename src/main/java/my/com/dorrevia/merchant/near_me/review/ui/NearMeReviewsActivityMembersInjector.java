/*
 * Static setters that write an ImageLoader and an IMerchantNavigator straight into
 * NearMeReviewsActivity fields. Because they assign directly, those fields must stay visible
 * within this package.
 */
package my.com.dorrevia.merchant.near_me.review.ui;

import coil.ImageLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.merchant.api.navigation.IMerchantNavigator;

@QualifierMetadata
@DaggerGenerated
public final class NearMeReviewsActivityMembersInjector {
    @InjectedFieldSignature("my.com.dorrevia.merchant.near_me.review.ui.NearMeReviewsActivity.imageLoader")
    public static void injectImageLoader(NearMeReviewsActivity instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    @InjectedFieldSignature("my.com.dorrevia.merchant.near_me.review.ui.NearMeReviewsActivity.navigator")
    public static void injectNavigator(NearMeReviewsActivity instance, IMerchantNavigator navigator) {
        instance.navigator = navigator;
    }
}
