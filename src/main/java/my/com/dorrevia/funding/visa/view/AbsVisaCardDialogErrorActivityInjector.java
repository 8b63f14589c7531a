/*
 * The generated Hilt base class casts the activity component to this interface and calls its
 * method once per instance, which fills AbsVisaCardDialogErrorActivity's injected fields.
 */
package my.com.dorrevia.funding.visa.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Activity-scoped entry point used by inject() to fill AbsVisaCardDialogErrorActivity's fields.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = AbsVisaCardDialogErrorActivity.class
)
@GeneratedEntryPoint
public interface AbsVisaCardDialogErrorActivityInjector {
    void injectIntoAbsVisaCardDialogErrorActivity(AbsVisaCardDialogErrorActivity activity);
}
