/*
 * Static helper that writes a PreferenceSettingI18n into NotificationSettingActivity.i18n; the
 * direct field write needs that field to be non-private and visible from this package.
 */
package my.com.dorrevia.user.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.user.multilang.PreferenceSettingI18n;

@QualifierMetadata
@DaggerGenerated
public final class NotificationSettingActivityMembersInjector {
  @InjectedFieldSignature("my.com.dorrevia.user.view.NotificationSettingActivity.i18n")
  public static void injectI18n(NotificationSettingActivity instance, PreferenceSettingI18n i18n) {
    instance.i18n = i18n;
  }
}
