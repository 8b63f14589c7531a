/*
 * Assigns the navigation dependency directly into an UpdateAppActivity's field; the annotation
 * records that field's full signature.
 */
package my.com.dorrevia.initialization;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.common.navigation.INearMeNavigation;

@QualifierMetadata
@DaggerGenerated
public final class UpdateAppInjector {
  @InjectedFieldSignature("my.com.dorrevia.initialization.UpdateAppActivity.nearMeNavigation")
  public static void injectNearMeNavigation(UpdateAppActivity instance,
      INearMeNavigation nearMeNavigation) {
    // Direct field access means the field must be visible from this package; the value is stored
    // exactly as passed.
    instance.nearMeNavigation = nearMeNavigation;
  }
}
