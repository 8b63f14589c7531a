package my.com.dorrevia.funding.transfers.pages.biztraders.view;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import n3.b_2;

@dagger.Module
@InstallIn(b_2.class)
public final class BizTraderReviewOrderViewModelModule {

    /**
     * Adds the view model class to the Hilt key set; only the key matters, and the true value
     * carries nothing.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(BizTraderReviewOrderViewModel.class)
    public static boolean provideViewModelKeySet() {
        return true;
    }

}
