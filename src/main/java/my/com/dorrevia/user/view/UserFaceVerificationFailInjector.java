/*
 * Sets the provider field of a UserFaceVerificationFailActivity to the given
 * FaceVerificationFailMultiLangProvider, overwriting any previous value without a null check.
 */
package my.com.dorrevia.user.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.user.multilang.FaceVerificationFailMultiLangProvider;

@DaggerGenerated
@QualifierMetadata
public final class UserFaceVerificationFailInjector {
  @InjectedFieldSignature("my.com.dorrevia.user.view.UserFaceVerificationFailActivity.provider")
  public static void injectProvider(UserFaceVerificationFailActivity instance,
      FaceVerificationFailMultiLangProvider provider) {
    instance.provider = provider;
  }
}
