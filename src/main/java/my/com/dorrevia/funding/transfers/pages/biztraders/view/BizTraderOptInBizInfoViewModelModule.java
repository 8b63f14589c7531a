/*
 * Registers BizTraderOptInBizInfoViewModel in Hilt's view-model key set. The provider adds an
 * entry to a map in the activity-retained component, keyed lazily by that class with the value
 * true.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.view;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;
@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class BizTraderOptInBizInfoViewModelModule {

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(BizTraderOptInBizInfoViewModel.class)
    public static boolean provideViewModelKeySet() {
        return true;
    }

}
