/*
 * Declares the entry point that the Hilt activity component implements, so
 * Hilt_CardOrderCheckOutActivity can request field injection of a CardOrderCheckOutActivity.
 */
package my.com.dorrevia.transportation.card.ui.order.checkout;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = CardOrderCheckOutActivity.class)
@GeneratedEntryPoint
public interface CardOrderCheckOutActivityInjector {
    void inject(CardOrderCheckOutActivity activity);
}
