/*
 * An activity-component entry point whose single method member-injects SyncContactActivity.
 * Hilt_SyncContactActivity.inject casts its component to this type before calling it.
 */
package my.com.dorrevia.funding.transfer;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@OriginatingElement(topLevelClass = SyncContactActivity.class)
public interface SyncContactActivityEntryPoint {
    void injectSyncContactActivity(SyncContactActivity syncContactActivity);
}
