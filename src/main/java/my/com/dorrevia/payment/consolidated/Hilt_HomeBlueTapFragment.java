package my.com.dorrevia.payment.consolidated;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for HomeBlueTapFragment. AbsHomeConsolidatedFragment's own base already wires the component context; this
 * one only replaces inject() so the component injects HomeBlueTapFragment's fields.
 */
public abstract class Hilt_HomeBlueTapFragment extends AbsHomeConsolidatedFragment {

  private boolean injected = false;

  Hilt_HomeBlueTapFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((HomeBlueTapFragmentEntryPoint) generatedComponent()).injectHomeBlueTapFragment(UnsafeCasts.<HomeBlueTapFragment>unsafeCast(this));
    }
  }
}
