/*
 * Static setters that write an ImageLoader and an IMerchantNavigator straight into
 * NearMeSecondaryActivity fields. Because they assign directly, those fields must stay visible
 * within this package.
 */
package my.com.dorrevia.merchant.near_me.secondary;

import coil.ImageLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.merchant.api.navigation.IMerchantNavigator;

@QualifierMetadata
@DaggerGenerated
public final class NearMeSecondaryActivityMembersInjector {
    @InjectedFieldSignature("my.com.dorrevia.merchant.near_me.secondary.NearMeSecondaryActivity.imageLoader")
    public static void injectImageLoader(NearMeSecondaryActivity instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    @InjectedFieldSignature("my.com.dorrevia.merchant.near_me.secondary.NearMeSecondaryActivity.navigator")
    public static void injectNavigator(NearMeSecondaryActivity instance, IMerchantNavigator navigator) {
        instance.navigator = navigator;
    }
}
