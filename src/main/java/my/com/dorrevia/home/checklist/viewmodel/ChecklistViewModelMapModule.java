/*
 * Hilt module in ActivityRetainedComponent that contributes a map entry, keyed lazily by the
 * ChecklistViewModel class with the value true, into the HiltViewModelMap key set, registering
 * that view model for Hilt creation.
 */
package my.com.dorrevia.home.checklist.viewmodel;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class ChecklistViewModelMapModule {
    @LazyClassKey(ChecklistViewModel.class)
    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    public static boolean provideChecklistViewModelEntry() {
        return true;
    }

}
