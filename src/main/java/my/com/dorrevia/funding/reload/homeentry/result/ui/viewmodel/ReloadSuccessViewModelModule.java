/*
 * Puts ReloadSuccessViewModel into Hilt's view model key set in the activity-retained component.
 * Hilt's factory then treats it as a Hilt-created view model.
 */
package my.com.dorrevia.funding.reload.homeentry.result.ui.viewmodel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn({ActivityRetainedComponent.class})
public final class ReloadSuccessViewModelModule {
    public ReloadSuccessViewModelModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReloadSuccessViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideReloadSuccessViewModelEntry() {
        return true;
    }
}
