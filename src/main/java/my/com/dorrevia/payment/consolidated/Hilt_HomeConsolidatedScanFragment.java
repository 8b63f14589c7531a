package my.com.dorrevia.payment.consolidated;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for HomeConsolidatedScanFragment. AbsHomeConsolidatedFragment's own base already wires the component context; this
 * one only replaces inject() so the component injects HomeConsolidatedScanFragment's fields.
 */
public abstract class Hilt_HomeConsolidatedScanFragment extends AbsHomeConsolidatedFragment {

  private boolean injected = false;

  Hilt_HomeConsolidatedScanFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((HomeConsolidatedScanFragmentEntryPoint) generatedComponent()).injectHomeConsolidatedScanFragment(UnsafeCasts.<HomeConsolidatedScanFragment>unsafeCast(this));
    }
  }
}
