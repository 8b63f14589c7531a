/*
 * Puts LprAddVehicleViewModel into the key set of Hilt's ViewModel map in the activity-retained
 * component, marking it as a ViewModel the Hilt factory builds.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn({ActivityRetainedComponent.class})
public final class LprAddVehicleViewModelKeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(LprAddVehicleViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideLprAddVehicleViewModelKey() {
        // The boolean carries no data; only the presence of the LprAddVehicleViewModel key
        // matters.
        return true;
    }
}
