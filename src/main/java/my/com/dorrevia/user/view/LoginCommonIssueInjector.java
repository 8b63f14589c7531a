/*
 * Assigns the given CommonIssueI18n to the i18n field of a LoginCommonIssueActivity, replacing any
 * earlier value without checking for null.
 */
package my.com.dorrevia.user.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.user.multilang.CommonIssueI18n;

@DaggerGenerated
@QualifierMetadata
public final class LoginCommonIssueInjector {
  @InjectedFieldSignature("my.com.dorrevia.user.view.LoginCommonIssueActivity.i18n")
  public static void injectI18n(LoginCommonIssueActivity instance, CommonIssueI18n i18n) {
    instance.i18n = i18n;
  }
}
