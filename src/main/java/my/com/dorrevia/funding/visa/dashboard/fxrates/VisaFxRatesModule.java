/*
 * Dagger module installed in the ViewModel component; it declares no bindings.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates;

import dagger.Module;
import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ViewModelComponent;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class VisaFxRatesModule {
}
