/*
 * Registers HandleDeviceBioDisenrollViewModel in Hilt's ViewModel key set within the
 * activity-retained component: the provider contributes true into a map keyed lazily by that
 * class, so the key, not the value, carries the registration.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.viewmodel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
@InstallIn({ActivityRetainedComponent.class})
public final class DeviceBioDisenrollViewModelModule {

    @Provides
    @IntoMap
    @LazyClassKey(HandleDeviceBioDisenrollViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideDisenrollViewModelMapKey() {
        return true;
    }

}
