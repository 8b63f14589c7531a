/*
 * Empty Dagger module in the singleton component; it contributes no bindings or provider methods.
 */
package my.com.dorrevia.funding.reload.homeentry.result.ui.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn({SingletonComponent.class})
public abstract class ReloadResultModule {
    public ReloadResultModule() {
    }
}
