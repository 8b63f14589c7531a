/*
 * Sets the recoverVerifyController field of a BaseRecoverEntryActivity to the given
 * IAccountRecoverVerifyController by direct assignment, with no null check, so the field must be
 * visible within this package.
 */
package my.com.dorrevia.user.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.user.viewmodel.IAccountRecoverVerifyController;

@DaggerGenerated
@QualifierMetadata
public final class BaseRecoverEntryActivityInjector {
  @InjectedFieldSignature("my.com.dorrevia.user.view.BaseRecoverEntryActivity.recoverVerifyController")
  public static void injectRecoverVerifyController(BaseRecoverEntryActivity instance,
      IAccountRecoverVerifyController recoverVerifyController) {
    instance.recoverVerifyController = recoverVerifyController;
  }
}
