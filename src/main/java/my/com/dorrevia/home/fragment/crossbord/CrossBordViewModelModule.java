/*
 * Registers CrossBordViewModel with Hilt's view-model key set in the activity-retained component.
 * The provider adds a true entry to a map keyed lazily by that class. Only the presence of the key
 * matters.
 */
package my.com.dorrevia.home.fragment.crossbord;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class CrossBordViewModelModule {
    @Provides
    @IntoMap
    @LazyClassKey(CrossBordViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideCrossBordViewModelEntry() {
        return true;
    }
}
