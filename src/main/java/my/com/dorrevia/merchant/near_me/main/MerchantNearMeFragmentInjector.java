/*
 * Static setters that assign an image loader and a merchant navigator straight to
 * MerchantNearMeFragment's fields. Each is tagged with the field it fills. Those fields therefore
 * cannot be private.
 */
package my.com.dorrevia.merchant.near_me.main;

import coil.ImageLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.merchant.api.navigation.IMerchantNavigator;

@DaggerGenerated
@QualifierMetadata
public final class MerchantNearMeFragmentInjector {

  @InjectedFieldSignature("my.com.dorrevia.merchant.near_me.main.MerchantNearMeFragment.imageLoader")
  public static void injectImageLoader(MerchantNearMeFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  @InjectedFieldSignature("my.com.dorrevia.merchant.near_me.main.MerchantNearMeFragment.navigator")
  public static void injectNavigator(MerchantNearMeFragment instance, IMerchantNavigator navigator) {
    instance.navigator = navigator;
  }
}
