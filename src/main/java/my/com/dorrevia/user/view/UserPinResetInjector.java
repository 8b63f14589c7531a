/*
 * Static setters fill three fields of a UserPinResetActivity with a ResetPinMultiLangProvider, a
 * StrengthenPinHintDialogI18n and a PinResetPresenter. Each is an independent direct assignment
 * with no checks, so call order does not matter and a null argument is stored unchanged.
 */
package my.com.dorrevia.user.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.common.strongerpin.StrengthenPinHintDialogI18n;
import my.com.dorrevia.user.multilang.ResetPinMultiLangProvider;
import my.com.dorrevia.user.presenter.PinResetPresenter;

@QualifierMetadata
@DaggerGenerated
public final class UserPinResetInjector {
  @InjectedFieldSignature("my.com.dorrevia.user.view.UserPinResetActivity.multiLangProvider")
  public static void injectMultiLangProvider(UserPinResetActivity instance,
      ResetPinMultiLangProvider multiLangProvider) {
    instance.multiLangProvider = multiLangProvider;
  }

  @InjectedFieldSignature("my.com.dorrevia.user.view.UserPinResetActivity.strengthI18n")
  public static void injectStrengthI18n(UserPinResetActivity instance,
      StrengthenPinHintDialogI18n strengthI18n) {
    instance.strengthI18n = strengthI18n;
  }

  /**
   * The method and signature keep the field name mPresenter exactly as the activity declares it.
   */
  @InjectedFieldSignature("my.com.dorrevia.user.view.UserPinResetActivity.mPresenter")
  public static void injectMPresenter(UserPinResetActivity instance, PinResetPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
