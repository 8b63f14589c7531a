/*
 * Declares the Hilt entry point in the activity component whose single inject method fills an
 * OrderSuccessActivity; Hilt_OrderSuccessActivity casts its component to this interface.
 */
package my.com.dorrevia.transportation.common.ui.order.pay.success;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
        topLevelClass = OrderSuccessActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface OrderSuccessActivityEntryPoint {
    void inject(OrderSuccessActivity activity);
}
