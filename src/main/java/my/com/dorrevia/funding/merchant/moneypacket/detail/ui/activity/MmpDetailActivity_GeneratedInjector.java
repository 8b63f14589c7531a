/*
 * Entry-point interface installed in the activity component. A component cast to this type can
 * fill MmpDetailActivity's injected fields through its one method.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = MmpDetailActivity.class
)
public interface MmpDetailActivity_GeneratedInjector {
    void injectIntoMmpDetailActivity(MmpDetailActivity activity);
}
