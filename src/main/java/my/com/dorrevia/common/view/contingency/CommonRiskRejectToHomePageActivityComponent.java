/*
 * Hilt entry point in the activity component. The Hilt base class casts its activity component to
 * this interface and calls inject to fill CommonRiskRejectToHomePageActivity's dependencies.
 */
package my.com.dorrevia.common.view.contingency;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = CommonRiskRejectToHomePageActivity.class)
public interface CommonRiskRejectToHomePageActivityComponent {
    void inject(CommonRiskRejectToHomePageActivity commonRiskRejectToHomePageActivity);
}
