package my.com.dorrevia.ewallet;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ViewScoped;

import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderViewEntryPoint;
import subcomponents.SubcomponentEntryPoint;
import lifecycle.ComponentLifecycle;

/**
 * View-scoped subcomponent.
 */
@ViewScoped
@Subcomponent
abstract public class EwalletViewSubcomponent
        implements SubcomponentEntryPoint, ComponentLifecycle, CarInsuranceReminderViewEntryPoint {

}
