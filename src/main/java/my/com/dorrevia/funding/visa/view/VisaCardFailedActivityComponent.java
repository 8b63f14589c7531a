package my.com.dorrevia.funding.visa.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point installed in the activity component. Hilt_VisaCardFailedActivity casts the generated component to
 * this type to inject.
 */
@OriginatingElement(
    topLevelClass = VisaCardFailedActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VisaCardFailedActivityComponent {
  void injectIntoVisaCardFailedActivity(VisaCardFailedActivity activity);
}
