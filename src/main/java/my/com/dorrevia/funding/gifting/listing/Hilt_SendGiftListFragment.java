package my.com.dorrevia.funding.gifting.listing;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for SendGiftListFragment. BaseGiftListFragment's own base already wires the component
 * context; this one only replaces inject() so the component injects SendGiftListFragment's fields
 * together with those of BaseGiftListFragment.
 */
public abstract class Hilt_SendGiftListFragment extends BaseGiftListFragment {

  private boolean injected = false;

  Hilt_SendGiftListFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SendGiftListFragment_GeneratedInjector) generatedComponent()).injectSendGiftListFragment(UnsafeCasts.<SendGiftListFragment>unsafeCast(this));
    }
  }
}
