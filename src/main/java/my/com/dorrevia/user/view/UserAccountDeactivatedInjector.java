/*
 * Fills two fields of a UserAccountDeactivatedActivity: i18n receives a UserAccountDeactivedI18n
 * and tracker receives a UserAccountDeactivatedTracker. Each static method assigns one field
 * directly with no checks, and neither depends on the other having run first.
 */
package my.com.dorrevia.user.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.user.config.UserAccountDeactivatedTracker;
import my.com.dorrevia.user.multilang.UserAccountDeactivedI18n;

@DaggerGenerated
@QualifierMetadata
public final class UserAccountDeactivatedInjector {
  @InjectedFieldSignature("my.com.dorrevia.user.view.UserAccountDeactivatedActivity.i18n")
  public static void injectI18n(UserAccountDeactivatedActivity instance,
      UserAccountDeactivedI18n i18n) {
    instance.i18n = i18n;
  }

  @InjectedFieldSignature("my.com.dorrevia.user.view.UserAccountDeactivatedActivity.tracker")
  public static void injectTracker(UserAccountDeactivatedActivity instance,
      UserAccountDeactivatedTracker tracker) {
    instance.tracker = tracker;
  }
}
