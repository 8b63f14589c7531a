/*
 * Writes two dependencies into a CommonIssueActivity: the CommonIssueOldI18n text source goes into
 * i18n and the ICommonIssueRepo into repo. Each static method sets only its own field, so the two
 * can run in either order.
 */
package my.com.dorrevia.user.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.user.model.fvaa.ICommonIssueRepo;
import my.com.dorrevia.user.multilang.CommonIssueOldI18n;

@DaggerGenerated
@QualifierMetadata
public final class CommonIssueInjector {
  @InjectedFieldSignature("my.com.dorrevia.user.view.CommonIssueActivity.i18n")
  public static void injectI18n(CommonIssueActivity instance, CommonIssueOldI18n i18n) {
    instance.i18n = i18n;
  }

  @InjectedFieldSignature("my.com.dorrevia.user.view.CommonIssueActivity.repo")
  public static void injectRepo(CommonIssueActivity instance, ICommonIssueRepo repo) {
    instance.repo = repo;
  }
}
