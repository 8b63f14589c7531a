package my.com.dorrevia.home.fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.home.fragment.crossbord.CbhLocationHelper;
import my.com.dorrevia.home.ui.HomeDialogManager;

/**
 * Each method writes a CbHomeFragment field directly. Those fields must stay non-private, and
 * their names must match the signature strings.
 */
@DaggerGenerated
@QualifierMetadata
public final class CbHomeFragmentInjector {
  @InjectedFieldSignature("my.com.dorrevia.home.fragment.CbHomeFragment.locationHelper")
  public static void injectLocationHelper(CbHomeFragment instance,
      CbhLocationHelper locationHelper) {
    instance.locationHelper = locationHelper;
  }

  @InjectedFieldSignature("my.com.dorrevia.home.fragment.CbHomeFragment.homeDialogManager")
  public static void injectHomeDialogManager(CbHomeFragment instance,
      HomeDialogManager homeDialogManager) {
    instance.homeDialogManager = homeDialogManager;
  }
}
