package my.com.dorrevia.payment.consolidated;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for HomeConsolidatedReceiveFragment. AbsHomeConsolidatedFragment's own base already wires the component context; this
 * one only replaces inject() so the component injects HomeConsolidatedReceiveFragment's fields.
 */
public abstract class Hilt_HomeConsolidatedReceiveFragment extends AbsHomeConsolidatedFragment {

  private boolean injected = false;

  Hilt_HomeConsolidatedReceiveFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((HomeConsolidatedReceiveFragmentEntryPoint) generatedComponent()).injectHomeConsolidatedReceiveFragment(UnsafeCasts.<HomeConsolidatedReceiveFragment>unsafeCast(this));
    }
  }
}
