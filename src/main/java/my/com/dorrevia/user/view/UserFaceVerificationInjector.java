/*
 * Two static setters write the presenter and the FaceVerificationMultiLangProvider into a
 * UserFaceVerificationActivity's fields; each touches one field only, so they can run in either
 * order.
 */
package my.com.dorrevia.user.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.user.multilang.FaceVerificationMultiLangProvider;
import my.com.dorrevia.user.presenter.UserFaceVerificationPresenter;

@QualifierMetadata
@DaggerGenerated
public final class UserFaceVerificationInjector {
  /**
   * The annotation names the target field as a string, which must keep matching the field's
   * declared name in the activity.
   */
  @InjectedFieldSignature("my.com.dorrevia.user.view.UserFaceVerificationActivity.presenter")
  public static void injectPresenter(UserFaceVerificationActivity instance,
      UserFaceVerificationPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("my.com.dorrevia.user.view.UserFaceVerificationActivity.provider")
  public static void injectProvider(UserFaceVerificationActivity instance,
      FaceVerificationMultiLangProvider provider) {
    instance.provider = provider;
  }
}
