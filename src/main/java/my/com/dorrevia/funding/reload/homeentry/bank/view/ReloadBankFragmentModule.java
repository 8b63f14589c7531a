/*
 * Empty Dagger module installed in the singleton component; it declares no bindings or provider
 * methods.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view;

import dagger.Module;
import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn({SingletonComponent.class})
public abstract class ReloadBankFragmentModule {
    public ReloadBankFragmentModule() {
    }
}
