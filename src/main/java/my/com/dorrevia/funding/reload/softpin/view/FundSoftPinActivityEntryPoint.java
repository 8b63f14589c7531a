/*
 * An entry point installed in the activity component. Hilt_FundSoftPinActivity.inject casts the
 * activity's component to this type and calls its method to fill FundSoftPinActivity's injected
 * fields.
 */
package my.com.dorrevia.funding.reload.softpin.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = FundSoftPinActivity.class)
public interface FundSoftPinActivityEntryPoint {
    void injectFundSoftPinActivity(FundSoftPinActivity fundSoftPinActivity);
}
