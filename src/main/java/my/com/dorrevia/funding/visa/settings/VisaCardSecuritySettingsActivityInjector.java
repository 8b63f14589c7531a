/*
 * Hilt entry point in ActivityComponent. Hilt_VisaCardSecuritySettingsActivity casts the component
 * to this type to inject a VisaCardSecuritySettingsActivity.
 */
package my.com.dorrevia.funding.visa.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = VisaCardSecuritySettingsActivity.class
)
@GeneratedEntryPoint
public interface VisaCardSecuritySettingsActivityInjector {
    void injectVisaCardSecuritySettingsActivity(VisaCardSecuritySettingsActivity activity);
}
