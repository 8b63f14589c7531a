/*
 * Sets the IUserInfoStorage field of a UserSecAuthMethodSelectionActivity with a direct write;
 * because the field's type is the interface, any implementation bound in the graph can be
 * assigned.
 */
package my.com.dorrevia.user.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.user.model.IUserInfoStorage;

@QualifierMetadata
@DaggerGenerated
public final class UserSecAuthMethodSelectionInjector {
  @InjectedFieldSignature("my.com.dorrevia.user.view.UserSecAuthMethodSelectionActivity.userInfoStorage")
  public static void injectUserInfoStorage(UserSecAuthMethodSelectionActivity instance,
      IUserInfoStorage userInfoStorage) {
    instance.userInfoStorage = userInfoStorage;
  }
}
