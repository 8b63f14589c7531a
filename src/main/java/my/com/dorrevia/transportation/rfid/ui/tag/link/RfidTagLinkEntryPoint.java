/*
 * Entry point installed in the activity component; Hilt_RfidTagLinkActivity casts its component to
 * this interface and calls inject to fill RfidTagLinkActivity's fields.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.link;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Hilt 入口点，用于注入 RfidTagLinkActivity
 */
@OriginatingElement(
        topLevelClass = RfidTagLinkActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface RfidTagLinkEntryPoint {
    void inject(RfidTagLinkActivity activity);
}
