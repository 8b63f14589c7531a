package my.com.dorrevia.payment.consolidated;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for HomeConsolidatedHuaweiScanFragment. AbsHomeConsolidatedFragment's own base already wires the component context; this
 * one only replaces inject() so the component injects HomeConsolidatedHuaweiScanFragment's fields.
 */
public abstract class Hilt_HomeConsolidatedHuaweiScanFragment extends AbsHomeConsolidatedFragment {

  private boolean injected = false;

  Hilt_HomeConsolidatedHuaweiScanFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((HomeConsolidatedHuaweiScanFragmentInjector) generatedComponent()).injectHomeConsolidatedHuaweiScanFragment(UnsafeCasts.<HomeConsolidatedHuaweiScanFragment>unsafeCast(this));
    }
  }
}
