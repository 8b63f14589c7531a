/*
 * Installs into ViewModelComponent but declares no bindings, so it adds nothing to that graph.
 */
package my.com.dorrevia.payment.consolidated.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class HomeConsolidateViewModelModule {

}
