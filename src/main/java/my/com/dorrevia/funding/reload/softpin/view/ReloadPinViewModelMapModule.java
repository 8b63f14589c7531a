/*
 * Adds ReloadPinViewModel to Hilt's ViewModel key set in the activity-retained component, keyed
 * lazily by class name. The true value is only a presence marker that lets Hilt's factory
 * recognise the ViewModel.
 */
package my.com.dorrevia.funding.reload.softpin.view;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@InstallIn({ActivityRetainedComponent.class})
@dagger.Module
public final class ReloadPinViewModelMapModule {
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(ReloadPinViewModel.class)
    @Provides
    public static boolean provideReloadPinViewModelKey() {
        return true;
    }
}
