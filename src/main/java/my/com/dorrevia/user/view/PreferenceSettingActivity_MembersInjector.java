/*
 * Stores a PreferenceSettingI18n in the i18n field of a PreferenceSettingActivity by direct
 * assignment, so that field must be reachable from this package.
 */
package my.com.dorrevia.user.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.user.multilang.PreferenceSettingI18n;

@DaggerGenerated
@QualifierMetadata
public final class PreferenceSettingActivity_MembersInjector {
  @InjectedFieldSignature("my.com.dorrevia.user.view.PreferenceSettingActivity.i18n")
  public static void injectI18n(PreferenceSettingActivity instance, PreferenceSettingI18n i18n) {
    instance.i18n = i18n;
  }
}
