package my.com.dorrevia.home.dialogs.assets;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(
    topLevelClass = DetailBalancePopupFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface AssetsDialogEntryPoint {
  // Hilt_DetailBalancePopupFragment.inject casts the fragment component to this type before
  // populating the sheet.
  void injectDetailBalancePopupFragment(DetailBalancePopupFragment detailBalancePopupFragment);
}
