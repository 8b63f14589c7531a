/*
 * A Hilt entry point in the view component. Through it, Hilt_CarInsuranceReminderView asks the
 * generated component to inject the fields of a CarInsuranceReminderView.
 */
package my.com.dorrevia.home.insurance.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ViewComponent;

@InstallIn(ViewComponent.class)
@OriginatingElement(
        topLevelClass = CarInsuranceReminderView.class
)
@GeneratedEntryPoint
public interface CarInsuranceReminderViewEntryPoint {
    void inject(CarInsuranceReminderView view);
}
