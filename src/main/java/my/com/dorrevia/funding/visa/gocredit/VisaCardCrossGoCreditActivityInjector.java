/*
 * Hilt entry point installed in ActivityComponent. Casting the activity component to this type
 * lets inject() fill the fields of a VisaCardCrossGoCreditActivity.
 */
package my.com.dorrevia.funding.visa.gocredit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = VisaCardCrossGoCreditActivity.class
)
@GeneratedEntryPoint
public interface VisaCardCrossGoCreditActivityInjector {
    void injectVisaCardCrossGoCreditActivity(VisaCardCrossGoCreditActivity activity);
}
