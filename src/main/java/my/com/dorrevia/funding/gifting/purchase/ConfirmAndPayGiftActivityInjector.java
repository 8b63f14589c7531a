/*
 * Hilt entry point in ActivityComponent that Hilt_ConfirmAndPayGiftActivity.inject casts the
 * generated component to, then calls once to fill the activity's injected fields.
 */
package my.com.dorrevia.funding.gifting.purchase;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
@OriginatingElement(
    topLevelClass = ConfirmAndPayGiftActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ConfirmAndPayGiftActivityInjector {
  void injectConfirmAndPayGiftActivity(ConfirmAndPayGiftActivity confirmAndPayGiftActivity);
}
