/*
 * Hilt module in the ViewModel component that serves requests for INearMeCashierViewModel with
 * NearMeCashierViewModel.
 */
package my.com.dorrevia.payment.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.scopes.ViewModelScoped
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.payment.api.viewmodel.INearMeCashierViewModel
import my.com.dorrevia.payment.nearme.NearMeCashierViewModel
import dagger.hilt.android.components.ViewModelComponent

@ExcludeFromGeneratedJacocoReport
@Module
@InstallIn(value = [ViewModelComponent::class])
abstract class NearMeViewModelModule {

    @Binds
    @ViewModelScoped
    abstract fun provideViewModel(viewModel: NearMeCashierViewModel): INearMeCashierViewModel
}
