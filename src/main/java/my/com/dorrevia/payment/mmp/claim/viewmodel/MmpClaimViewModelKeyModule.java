/*
 * Adds MmpClaimViewModel as a key to Hilt's view model key map in the activity-retained component.
 * Hilt's default view model factory can then build it by class.
 */
package my.com.dorrevia.payment.mmp.claim.viewmodel;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@dagger.Module
@InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
public final class MmpClaimViewModelKeyModule {

    /**
     * Registers MmpClaimViewModel as a Hilt view model key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MmpClaimViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideViewModelKey() {
        return true;
    }
}
