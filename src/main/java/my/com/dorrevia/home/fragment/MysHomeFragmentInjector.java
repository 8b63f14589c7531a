package my.com.dorrevia.home.fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.home.ui.HomeDialogManager;

/**
 * Writes the MysHomeFragment field directly; it must stay non-private and keep its name.
 */
@DaggerGenerated
@QualifierMetadata
public final class MysHomeFragmentInjector {
  @InjectedFieldSignature("my.com.dorrevia.home.fragment.MysHomeFragment.dialogManager")
  public static void injectHomeDialogManager(MysHomeFragment instance,
      HomeDialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }
}
