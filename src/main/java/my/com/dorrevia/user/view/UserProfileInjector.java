/*
 * Five static setters assign a UserProfileActivity's dependencies: an IEditProfileFlow, an
 * IUserInfoStorage, an IUserCommonI18n, a ProfileModel and a SecurityScoreStorageIml. Each
 * performs one direct field write with no validation, so the calls are independent of one another
 * and a null argument leaves the field null.
 */
package my.com.dorrevia.user.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.user.IEditProfileFlow;
import my.com.dorrevia.user.contract.ProfileModel;
import my.com.dorrevia.user.i18n.IUserCommonI18n;
import my.com.dorrevia.user.model.IUserInfoStorage;
import my.com.dorrevia.user.secure.SecurityScoreStorageIml;

@QualifierMetadata
@DaggerGenerated
public final class UserProfileInjector {
  @InjectedFieldSignature("my.com.dorrevia.user.view.UserProfileActivity.editProfileFlow")
  public static void injectEditProfileFlow(UserProfileActivity instance,
      IEditProfileFlow editProfileFlow) {
    instance.editProfileFlow = editProfileFlow;
  }

  @InjectedFieldSignature("my.com.dorrevia.user.view.UserProfileActivity.userInfoStorage")
  public static void injectUserInfoStorage(UserProfileActivity instance,
      IUserInfoStorage userInfoStorage) {
    instance.userInfoStorage = userInfoStorage;
  }

  @InjectedFieldSignature("my.com.dorrevia.user.view.UserProfileActivity.userCommonI18n")
  public static void injectUserCommonI18n(UserProfileActivity instance,
      IUserCommonI18n userCommonI18n) {
    instance.userCommonI18n = userCommonI18n;
  }

  @InjectedFieldSignature("my.com.dorrevia.user.view.UserProfileActivity.profileModel")
  public static void injectProfileModel(UserProfileActivity instance, ProfileModel profileModel) {
    instance.profileModel = profileModel;
  }

  /**
   * securitySp takes the concrete SecurityScoreStorageIml class rather than an interface, so
   * whatever is bound for it must be that class or a subclass.
   */
  @InjectedFieldSignature("my.com.dorrevia.user.view.UserProfileActivity.securitySp")
  public static void injectSecuritySp(UserProfileActivity instance,
      SecurityScoreStorageIml securitySp) {
    instance.securitySp = securitySp;
  }
}
