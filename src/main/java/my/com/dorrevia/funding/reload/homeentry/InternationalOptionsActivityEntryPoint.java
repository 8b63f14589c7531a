/*
 * Declares the activity-scoped entry point that Hilt's activity component uses to inject
 * InternationalOptionsActivity's fields.
 */
package my.com.dorrevia.funding.reload.homeentry;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = InternationalOptionsActivity.class)
@GeneratedEntryPoint
public interface InternationalOptionsActivityEntryPoint {
    /**
     * Called from Hilt_InternationalOptionsActivity.inject, at most once per activity instance.
     */
    void injectInternationalOptionsActivity(InternationalOptionsActivity activity);
}
