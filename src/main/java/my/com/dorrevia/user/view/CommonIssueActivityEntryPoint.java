/*
 * Declares the activity-component entry point that Hilt uses to inject the fields of a
 * CommonIssueActivity instance.
 */
package my.com.dorrevia.user.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = CommonIssueActivity.class
)
public interface CommonIssueActivityEntryPoint {
  void injectCommonIssueActivity(CommonIssueActivity commonIssueActivity);
}
