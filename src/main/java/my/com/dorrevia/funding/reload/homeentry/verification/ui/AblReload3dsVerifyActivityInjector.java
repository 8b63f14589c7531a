/*
 * Hilt entry point in the activity component. AblReload3dsVerifyActivity's generated base class
 * uses its inject method to fill the activity's injected members.
 */
package my.com.dorrevia.funding.reload.homeentry.verification.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
        topLevelClass = AblReload3dsVerifyActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface AblReload3dsVerifyActivityInjector {
    void inject(AblReload3dsVerifyActivity activity);
}
