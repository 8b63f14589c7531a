/*
 * Registers CardOrderDeliveryInformationViewModel in Hilt's key set of view models in the
 * activity-retained component, so the Hilt factory will build it.
 */
package my.com.dorrevia.transportation.card.ui.order.deliveryinformation;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class CardOrderDeliveryInformationViewModelModule {
    @Provides
    @LazyClassKey(CardOrderDeliveryInformationViewModel.class)
    @IntoMap
    @HiltViewModelMap.KeySet
    public static boolean provideCardOrderDeliveryInformationViewModelKey() {
        // The map key carries the meaning here; the boolean value is fixed at true.
        return true;
    }
}
