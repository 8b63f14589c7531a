package my.com.dorrevia.funding.reload.homeentry.bank.view;

import dagger.Module;
import dagger.hilt.InstallIn;

import n3.e_2;

/**
 * Holds no bindings or members of its own; it exists only to be installed.
 */
@Module
@InstallIn({e_2.class})
public abstract class ReloadBankViewModelModule {
    public ReloadBankViewModelModule() {
    }
}
