/*
 * Empty Dagger module installed in the view model component; it provides no bindings.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.viewmodel;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ViewModelComponent;

@dagger.Module
@InstallIn(ViewModelComponent.class)
public abstract class SendMoneyPacketDetailFragmentViewModelBindsModule {
}
