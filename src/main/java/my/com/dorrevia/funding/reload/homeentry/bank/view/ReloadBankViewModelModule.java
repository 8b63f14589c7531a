/*
 * Empty Dagger module for the singleton component, with no bindings or provider methods declared.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view;

import dagger.Module;
import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn({SingletonComponent.class})
public abstract class ReloadBankViewModelModule {
    public ReloadBankViewModelModule() {
    }
}
