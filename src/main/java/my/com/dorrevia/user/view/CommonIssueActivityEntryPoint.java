package my.com.dorrevia.user.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.a_2;

/**
 * The entry point the component uses to fill CommonIssueActivity's injected fields.
 */
@GeneratedEntryPoint
@InstallIn(a_2.class)
@OriginatingElement(
    topLevelClass = CommonIssueActivity.class
)
public interface CommonIssueActivityEntryPoint {
  void injectCommonIssueActivity(CommonIssueActivity commonIssueActivity);
}
