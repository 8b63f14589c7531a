/*
 * Wraps the select-language list layout, whose root is a ConstraintLayout holding a
 * CommonTitleView and a RecyclerView, in a holder with one field per view. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each child by id and either returns
 * a holder or throws a NullPointerException naming the first id it could not find. The fields are
 * set once by the private constructor and never change, so callers read the views straight from
 * them.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.user.R;

public final class UserActivitySelectLanguageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final RecyclerView recyclerviewLanguageList;

  private UserActivitySelectLanguageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleView commonTitleView, @NonNull RecyclerView recyclerviewLanguageList) {
    this.rootView = rootView;
    this.commonTitleView = commonTitleView;
    this.recyclerviewLanguageList = recyclerviewLanguageList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivitySelectLanguageListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent, which suits a root
    // that is later set as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySelectLanguageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because attaching would make it return the parent
    // instead of the layout root; the root is added by hand below, so bind always receives the
    // inflated root.
    View root = inflater.inflate(R.layout.user_activity_select_language_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySelectLanguageListBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.common_title_view;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.recyclerview_language_list;
      RecyclerView recyclerviewLanguageList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewLanguageList == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new UserActivitySelectLanguageListBinding((ConstraintLayout) rootView, commonTitleView,
          recyclerviewLanguageList);
    }
    // getResourceName returns the full "package:type/entry" form, so a missing list is reported
    // with a name ending in ":id/recyclerview_language_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
