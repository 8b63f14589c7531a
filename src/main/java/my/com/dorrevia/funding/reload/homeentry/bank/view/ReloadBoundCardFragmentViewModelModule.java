/*
 * Registers ReloadBoundCardFragmentViewModel with Hilt's view model machinery in the
 * activity-retained component. The provider puts an entry keyed by that class into the key set
 * that Hilt's view model factory consults.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn({ActivityRetainedComponent.class})
public final class ReloadBoundCardFragmentViewModelModule {
    public ReloadBoundCardFragmentViewModelModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReloadBoundCardFragmentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideReloadBoundCardFragmentViewModelEntry() {
        return true;
    }
}
