/*
 * Registers PaymentWearListViewModel in Hilt's view-model key set for the activity-retained
 * component.
 */
package my.com.dorrevia.payment.wear.viewmodel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
@InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
public final class PaymentWearListViewModelMapModule {

    /**
     * LazyClassKey keys the entry by class name instead of a loaded Class. KeySet puts the entry
     * in the set Hilt checks for which view models it may build.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PaymentWearListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideListViewModelIntoMap() {
        return true;
    }
}
