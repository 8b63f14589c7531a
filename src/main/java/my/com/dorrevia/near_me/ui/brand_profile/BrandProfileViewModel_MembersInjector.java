/*
 * Writes the given image loader directly into the imageLoader field of an existing brand profile
 * view model. That field must therefore stay reachable from this package.
 */
package my.com.dorrevia.near_me.ui.brand_profile;

import coil.ImageLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BrandProfileViewModel_MembersInjector {
  @InjectedFieldSignature("my.com.dorrevia.near_me.ui.brand_profile.BrandProfileViewModel.imageLoader")
  public static void injectImageLoader(BrandProfileViewModel instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
