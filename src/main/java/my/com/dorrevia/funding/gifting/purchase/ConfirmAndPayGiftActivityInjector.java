package my.com.dorrevia.funding.gifting.purchase;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.a_2;

@OriginatingElement(
    topLevelClass = ConfirmAndPayGiftActivity.class
)
@GeneratedEntryPoint
@InstallIn(a_2.class)
public interface ConfirmAndPayGiftActivityInjector {
  /**
   * Hilt_ConfirmAndPayGiftActivity casts its component to this interface and calls it once,
   * guarded by its injected flag.
   */
  void injectConfirmAndPayGiftActivity(ConfirmAndPayGiftActivity confirmAndPayGiftActivity);
}
