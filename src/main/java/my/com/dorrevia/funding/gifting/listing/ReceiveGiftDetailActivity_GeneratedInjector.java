/*
 * Entry point installed in the activity component; Hilt_ReceiveGiftDetailActivity.inject() casts
 * the component to this interface and calls its method to fill the activity's injected fields.
 */
package my.com.dorrevia.funding.gifting.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = ReceiveGiftDetailActivity.class
)
public interface ReceiveGiftDetailActivity_GeneratedInjector {
    void injectIntoReceiveGiftDetailActivity(ReceiveGiftDetailActivity activity);
}
