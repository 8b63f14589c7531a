package my.com.dorrevia.funding.visa.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point installed in the activity component. Hilt_VisaCardProcessingActivity casts the generated component to
 * this type to inject.
 */
@OriginatingElement(
    topLevelClass = VisaCardProcessingActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VisaCardProcessingActivityComponent {
  void injectVisaCardProcessingActivity(VisaCardProcessingActivity activity);
}
