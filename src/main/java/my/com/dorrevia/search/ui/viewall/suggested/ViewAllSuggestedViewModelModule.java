package my.com.dorrevia.search.ui.viewall.suggested;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import n3.b_2;

@dagger.Module
@InstallIn({b_2.class})
public final class ViewAllSuggestedViewModelModule {

    // Registers ViewAllSuggestedViewModel's class as a map key; the boolean value only marks its
    // presence.
    @Provides
    @IntoMap
    @LazyClassKey(ViewAllSuggestedViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideViewAllSuggestedViewModelEntry() {
        return true;
    }
}
