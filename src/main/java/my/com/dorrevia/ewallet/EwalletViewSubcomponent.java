package my.com.dorrevia.ewallet;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.scopes.ViewScoped;

import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderViewEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * View-scoped subcomponent.
 */
@ViewScoped
@Subcomponent
abstract public class EwalletViewSubcomponent
        implements ViewComponent, GeneratedComponent, CarInsuranceReminderViewEntryPoint {

    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
}
