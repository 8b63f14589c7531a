/*
 * Hilt entry point in ActivityComponent. Hilt_VisaCardPinActivity casts the component to this type
 * to inject a VisaCardPinActivity.
 */
package my.com.dorrevia.funding.visa.pin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = VisaCardPinActivity.class
)
@GeneratedEntryPoint
public interface VisaCardPinActivityInjector {
    void injectVisaCardPinActivity(VisaCardPinActivity activity);
}
