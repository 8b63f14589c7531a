/*
 * Binds a history screen whose root ConstraintLayout holds a title bar and two included layouts.
 * bind finds each included root by id and passes it to its own binding class's bind, so callers
 * reach the views inside through layoutEwalletHistory and layoutTngCardHistory. The title is
 * stored directly. As with the other bindings here, the first missing id stops the search and is
 * reported in a NullPointerException.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

public final class TransportationActivityCardHistoryInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, not a child of it. bind fills this field by casting the root
   * itself, so both fields refer to one view.
   */
  @NonNull
  public final ConstraintLayout activityCardHistoryInfo;

  @NonNull
  public final TransportationLayoutCardHistoryInfoEwalletBinding layoutEwalletHistory;

  @NonNull
  public final TransportationLayoutCardHistoryInfoTngCardBinding layoutTngCardHistory;

  @NonNull
  public final CommonTitleView titleMenuHistory;

  private TransportationActivityCardHistoryInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityCardHistoryInfo,
      @NonNull TransportationLayoutCardHistoryInfoEwalletBinding layoutEwalletHistory,
      @NonNull TransportationLayoutCardHistoryInfoTngCardBinding layoutTngCardHistory,
      @NonNull CommonTitleView titleMenuHistory) {
    this.rootView = rootView;
    this.activityCardHistoryInfo = activityCardHistoryInfo;
    this.layoutEwalletHistory = layoutEwalletHistory;
    this.layoutTngCardHistory = layoutTngCardHistory;
    this.titleMenuHistory = titleMenuHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationActivityCardHistoryInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityCardHistoryInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transportation_activity_card_history_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationActivityCardHistoryInfoBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, reported below.
    int id;
    missingId: {
      // Taken straight from rootView without a lookup, so no id is set and nothing can break out
      // at this step. A root that is not a ConstraintLayout throws ClassCastException here, before
      // any search.
      ConstraintLayout activityCardHistoryInfo = (ConstraintLayout) rootView;

      id = R.id.layout_ewallet_history;
      View layoutEwalletHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutEwalletHistory == null) {
        break missingId;
      }
      // The included view is handed to the nested binding's bind. That call runs after this lookup
      // succeeds and before the title is looked up.
      TransportationLayoutCardHistoryInfoEwalletBinding binding_layoutEwalletHistory = TransportationLayoutCardHistoryInfoEwalletBinding.bind(layoutEwalletHistory);

      id = R.id.layout_tng_card_history;
      View layoutTngCardHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutTngCardHistory == null) {
        break missingId;
      }
      TransportationLayoutCardHistoryInfoTngCardBinding binding_layoutTngCardHistory = TransportationLayoutCardHistoryInfoTngCardBinding.bind(layoutTngCardHistory);

      id = R.id.title_menu_history;
      CommonTitleView titleMenuHistory = ViewBindings.findChildViewById(rootView, id);
      if (titleMenuHistory == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held in
      // activityCardHistoryInfo.
      return new TransportationActivityCardHistoryInfoBinding((ConstraintLayout) rootView,
          activityCardHistoryInfo, binding_layoutEwalletHistory, binding_layoutTngCardHistory,
          titleMenuHistory);
    }
    // Reached only through a break, and each break follows an assignment to id, so id names
    // whichever include or title view was absent.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
