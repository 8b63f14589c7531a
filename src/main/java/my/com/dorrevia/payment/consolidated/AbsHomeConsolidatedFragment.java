package my.com.dorrevia.payment.consolidated;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Base of the consolidated screen's pages (scan, pay, receive). Each page names its type, may
 * offer a view for the title's top padding, and shares the activity's view model.
 */
@AndroidEntryPoint
public abstract class AbsHomeConsolidatedFragment extends Hilt_AbsHomeConsolidatedFragment {

  private HomeConsolidatedScanViewModel actVm;

  public HomeConsolidatedScanViewModel getActVm() {
    if (actVm == null) {
      actVm = new ViewModelProvider(requireActivity()).get(HomeConsolidatedScanViewModel.class);
    }
    return actVm;
  }

  public abstract String getType();

  /** Closes the consolidated screen this page stands in. */
  public void closeActivity() {
    requireActivity().finish();
  }

  @Nullable
  public View getViewForTopPadding() {
    return null;
  }

  public void afterOnResume() {
  }

  public void handleFragmentEvent(HomeConsolidatedFragmentEvent event) {
  }

  @Override
  public void onResume() {
    super.onResume();
    afterOnResume();
  }
}
