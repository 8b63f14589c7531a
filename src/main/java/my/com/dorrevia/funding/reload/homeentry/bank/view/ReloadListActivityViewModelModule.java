/*
 * Adds ReloadListActivityViewModel to Hilt's view model key set in the activity-retained
 * component. This lets Hilt's factory recognise it as a Hilt-created view model.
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
public final class ReloadListActivityViewModelModule {
    public ReloadListActivityViewModelModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReloadListActivityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideReloadListViewModelEntry() {
        return true;
    }
}
