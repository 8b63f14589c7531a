/*
 * Adds SosBalanceViewModel to the key set of Hilt's ViewModel map in the activity-retained
 * component, so the Hilt factory treats it as a ViewModel it builds.
 */
package my.com.dorrevia.transportation.pnpl.presentation;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn({ActivityRetainedComponent.class})
public final class SosBalanceViewModelKeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(SosBalanceViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideSosBalanceViewModelKey() {
        // The value carries no data; only the presence of the SosBalanceViewModel key matters.
        return true;
    }
}
