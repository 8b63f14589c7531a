/*
 * Declares an abstract Hilt module installed in the ViewModel component that contributes no
 * bindings.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

@Module
@InstallIn({ViewModelComponent.class})
public abstract class DeviceBioViewModelModule {
}
