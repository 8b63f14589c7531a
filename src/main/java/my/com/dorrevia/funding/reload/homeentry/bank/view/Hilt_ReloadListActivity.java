package my.com.dorrevia.funding.reload.homeentry.bank.view;

import dagger.hilt.internal.UnsafeCasts;

import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardActivity;

/**
 * Base class that performs Hilt injection for ReloadListActivity. Its superclass is itself a Hilt
 * activity, which already holds the component manager and registers the injection on context
 * availability; this class only swaps in the list page's own inject().
 */
public abstract class Hilt_ReloadListActivity extends ReloadAddCardActivity {
  /**
   * Makes inject() run once, however many times the context-available callback fires.
   */
  private boolean injected = false;

  Hilt_ReloadListActivity() {
    super();
  }

  /**
   * The cast to ReloadListActivityInjector requires that entry point to be installed where
   * generatedComponent() comes from.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ReloadListActivityInjector) generatedComponent()).inject((ReloadListActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
