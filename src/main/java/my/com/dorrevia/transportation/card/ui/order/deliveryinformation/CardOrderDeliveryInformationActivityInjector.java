/*
 * Declares the entry point that the Hilt activity component implements, letting
 * Hilt_CardOrderDeliveryInformationActivity inject a CardOrderDeliveryInformationActivity.
 */
package my.com.dorrevia.transportation.card.ui.order.deliveryinformation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = CardOrderDeliveryInformationActivity.class)
@GeneratedEntryPoint
public interface CardOrderDeliveryInformationActivityInjector {
    void inject(CardOrderDeliveryInformationActivity activity);
}
