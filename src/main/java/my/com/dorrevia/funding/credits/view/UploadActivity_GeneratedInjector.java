/*
 * Entry point installed in ActivityComponent; Hilt_UploadActivity casts its component to this type
 * to inject the activity's members.
 */
package my.com.dorrevia.funding.credits.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = UploadActivity.class
)
public interface UploadActivity_GeneratedInjector {
    void injectIntoUploadActivity(UploadActivity activity);
}
