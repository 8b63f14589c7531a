package my.com.dorrevia.funding.reload.homeentry.result.ui.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;

import n3.e_2;

/**
 * Contributes no bindings; it only gets installed in the component.
 */
@Module
@InstallIn({e_2.class})
public abstract class ReloadResultModule {
    public ReloadResultModule() {
    }
}
