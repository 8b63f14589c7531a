/*
 * Registers InternationalViewModel's class key in Hilt's view-model key set, in the view-model
 * component, so Hilt's factory treats it as injectable.
 */
package my.com.dorrevia.funding.reload.homeentry;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ViewModelComponent;

@dagger.Module
@InstallIn(ViewModelComponent.class)
public final class InternationalViewModelMapModule {
    @Provides
    @IntoMap
    @LazyClassKey(InternationalViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideInternationalViewModelKey() {
        // The entry's presence under the class key is what counts; the value is a fixed true.
        return true;
    }
}
