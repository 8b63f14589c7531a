package my.com.dorrevia.merchant.near_me.review.ui;

import coil.ImageLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.payment.api.IReviewNavigator;

/**
 * Static field setters for NearMeValleRiaListActivity. Each is a plain assignment with no null
 * check, so a second call replaces the earlier value.
 */
@QualifierMetadata
@DaggerGenerated
public final class NearMeValleRiaListActivityMembersInjector {
    @InjectedFieldSignature("my.com.dorrevia.merchant.near_me.review.ui.NearMeValleRiaListActivity.imageLoader")
    public static void injectImageLoader(NearMeValleRiaListActivity instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    @InjectedFieldSignature("my.com.dorrevia.merchant.near_me.review.ui.NearMeValleRiaListActivity.navigator")
    public static void injectNavigator(NearMeValleRiaListActivity instance, IReviewNavigator navigator) {
        instance.navigator = navigator;
    }
}
