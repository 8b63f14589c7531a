/*
 * A field-injection helper: injectViewModel writes the supplied CarInsuranceReminderViewModel
 * straight into the view's viewModel field, so that field must be accessible from this package.
 */
package my.com.dorrevia.home.insurance.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CarInsuranceReminderViewInjector {
    @InjectedFieldSignature("my.com.dorrevia.home.insurance.ui.CarInsuranceReminderView.viewModel")
    public static void injectViewModel(CarInsuranceReminderView instance,
                                       CarInsuranceReminderViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
