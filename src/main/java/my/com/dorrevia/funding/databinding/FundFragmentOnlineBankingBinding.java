/*
 * Binds the online-banking layout, rooted at a ConstraintLayout, to its two required children: a
 * RecyclerView and a ReloadAmountView. Both inflate overloads end in bind, and callers with an
 * existing view can call bind directly. bind resolves every child before the private constructor
 * runs, so an instance is only built once all of its views are found.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadAmountView;

public final class FundFragmentOnlineBankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ReloadAmountView reloadAmountView;

  private FundFragmentOnlineBankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycler, @NonNull ReloadAmountView reloadAmountView) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.reloadAmountView = reloadAmountView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentOnlineBankingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the first view that was not found, and the return below is skipped.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.reload_amount_view;
      ReloadAmountView reloadAmountView = ViewBindings.findChildViewById(rootView, id);
      if (reloadAmountView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new FundFragmentOnlineBankingBinding((ConstraintLayout) rootView, recycler,
          reloadAmountView);
    }
    // Converts the numeric id into its resource name, so the exception message says which view is
    // absent instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FundFragmentOnlineBankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentOnlineBankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and passes parent only so the root gets layout params
    // suited to it. Attaching is then done by addView, which throws NullPointerException when
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fund_fragment_online_banking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
