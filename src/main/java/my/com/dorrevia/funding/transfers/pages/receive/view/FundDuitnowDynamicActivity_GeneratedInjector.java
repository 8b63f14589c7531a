/*
 * Entry point that Hilt installs in the activity component; casting the generated component to it
 * lets Hilt_FundDuitnowDynamicActivity inject a FundDuitnowDynamicActivity's fields.
 */
package my.com.dorrevia.funding.transfers.pages.receive.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = FundDuitnowDynamicActivity.class
)
public interface FundDuitnowDynamicActivity_GeneratedInjector {
    void injectFundDuitnowDynamicActivity(FundDuitnowDynamicActivity activity);
}
