/*
 * Assigns a RetrieveAccountMobileI18n to RetrieveAccountMobileActivity.i18n by a direct field
 * write with no null check, so a null argument is stored as it is.
 */
package my.com.dorrevia.user.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.user.multilang.RetrieveAccountMobileI18n;

@QualifierMetadata
@DaggerGenerated
public final class RetrieveAccountMobileActivityMembersInjector {
  @InjectedFieldSignature("my.com.dorrevia.user.view.RetrieveAccountMobileActivity.i18n")
  public static void injectI18n(RetrieveAccountMobileActivity instance,
      RetrieveAccountMobileI18n i18n) {
    instance.i18n = i18n;
  }
}
