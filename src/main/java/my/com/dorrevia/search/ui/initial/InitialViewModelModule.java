/*
 * Adds InitialViewModel to Hilt's view-model key set, so Hilt's factory can build it. The boolean
 * true is only a marker, and the lazy class key is matched by class name.
 */
package my.com.dorrevia.search.ui.initial;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@dagger.Module
@InstallIn({ActivityRetainedComponent.class})
public final class InitialViewModelModule {

    @Provides
    @IntoMap
    @LazyClassKey(InitialViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideInitialViewModelEntry() {
        return true;
    }
}
