/*
 * Injects two dependencies into a UserRegistrationMobileActivity: the RegistrationPresenter goes
 * into mPresenter and the RegisterMultiLangProvider into multiLangProvider. Method and field names
 * differ for the presenter, since injectPresenter writes mPresenter, so search by field name when
 * tracing where it is set.
 */
package my.com.dorrevia.user.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.user.multilang.RegisterMultiLangProvider;
import my.com.dorrevia.user.presenter.RegistrationPresenter;

@DaggerGenerated
@QualifierMetadata
public final class UserRegistrationMobileInjector {
  @InjectedFieldSignature("my.com.dorrevia.user.view.UserRegistrationMobileActivity.mPresenter")
  public static void injectPresenter(UserRegistrationMobileActivity instance,
      RegistrationPresenter presenter) {
    instance.mPresenter = presenter;
  }

  @InjectedFieldSignature("my.com.dorrevia.user.view.UserRegistrationMobileActivity.multiLangProvider")
  public static void injectMultiLangProvider(UserRegistrationMobileActivity instance,
      RegisterMultiLangProvider multiLangProvider) {
    instance.multiLangProvider = multiLangProvider;
  }
}
