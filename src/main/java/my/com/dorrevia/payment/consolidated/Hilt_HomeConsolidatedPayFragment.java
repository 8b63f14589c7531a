package my.com.dorrevia.payment.consolidated;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for HomeConsolidatedPayFragment. AbsHomeConsolidatedFragment's own base already wires the component context; this
 * one only replaces inject() so the component injects HomeConsolidatedPayFragment's fields.
 */
public abstract class Hilt_HomeConsolidatedPayFragment extends AbsHomeConsolidatedFragment {

  private boolean injected = false;

  Hilt_HomeConsolidatedPayFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((HomeConsolidatedPayFragmentEntryPoint) generatedComponent()).injectHomeConsolidatedPayFragment(UnsafeCasts.<HomeConsolidatedPayFragment>unsafeCast(this));
    }
  }
}
