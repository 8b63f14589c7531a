/*
 * Assigns a Coil ImageLoader to UserSearchCallingCodeActivity.imageLoader through one static
 * method that writes the field directly, storing whatever instance it is given.
 */
package my.com.dorrevia.user.view;

import coil.ImageLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class UserSearchCallingCodeInjector {
  @InjectedFieldSignature("my.com.dorrevia.user.view.UserSearchCallingCodeActivity.imageLoader")
  public static void injectImageLoader(UserSearchCallingCodeActivity instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
