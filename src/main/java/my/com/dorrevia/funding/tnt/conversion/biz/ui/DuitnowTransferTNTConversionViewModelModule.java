/*
 * Puts DuitnowTransferTNTConversionViewModel into Hilt's ViewModel key set for the
 * activity-retained component, using a lazy class-name key. The returned true only records
 * membership, so Hilt's factory treats the ViewModel as one it creates.
 */
package my.com.dorrevia.funding.tnt.conversion.biz.ui;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
@dagger.Module
public final class DuitnowTransferTNTConversionViewModelModule {
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(DuitnowTransferTNTConversionViewModel.class)
    @Provides
    public static boolean provideDuitnowTransferTNTConversionViewModelKey() {
        return true;
    }
}
