package my.com.dorrevia.funding.moneypacket.create.ui.viewmodel;

import dagger.hilt.InstallIn;

import di.ViewModelBindsComponent;

/**
 * Empty module installed in the view model binds component; it contributes no bindings.
 */
@dagger.Module
@InstallIn(ViewModelBindsComponent.class)
public abstract class GoldPackageViewModelBindsModule {
}
