/*
 * Entry point installed in the activity component; Hilt_RfidListActivity casts its component to
 * this type and calls inject to fill the activity's fields.
 */
package my.com.dorrevia.transportation.rfid.ui.list;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Hilt 入口点，用于注入 RfidListActivity
 */
@OriginatingElement(
        topLevelClass = RfidListActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface RfidListEntryPoint {
    void inject(RfidListActivity activity);
}
