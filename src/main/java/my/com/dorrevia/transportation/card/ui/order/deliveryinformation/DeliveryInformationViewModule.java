/*
 * Dagger module installed in the view-model component that declares no bindings as written.
 */
package my.com.dorrevia.transportation.card.ui.order.deliveryinformation;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class DeliveryInformationViewModule {
}
