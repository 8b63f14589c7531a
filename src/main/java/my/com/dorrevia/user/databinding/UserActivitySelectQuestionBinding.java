/*
 * Wraps the select-question layout, whose root is a LinearLayout holding a RecyclerView and a
 * CommonTitleView, in a holder with one field per view. The inflate overloads build the view tree
 * and hand its root to bind. bind verifies both children by id and returns a holder whose final
 * fields point at them, or throws a NullPointerException that names the missing id.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.user.R;

public final class UserActivitySelectQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name matches the layout id Rv_Select_Question_list with its underscores removed, so
   * a rename in the layout changes this name too.
   */
  @NonNull
  public final RecyclerView RvSelectQuestionList;

  @NonNull
  public final CommonTitleView commontitleview;

  private UserActivitySelectQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RvSelectQuestionList, @NonNull CommonTitleView commontitleview) {
    this.rootView = rootView;
    this.RvSelectQuestionList = RvSelectQuestionList;
    this.commontitleview = commontitleview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivitySelectQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySelectQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater, so bind receives the LinearLayout root even when
    // a parent is given.
    View root = inflater.inflate(R.layout.user_activity_select_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySelectQuestionBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      // The order of lookups decides what is reported: if both children are missing, the message
      // names the RecyclerView's id, because the block exits at the first failure.
      id = R.id.Rv_Select_Question_list;
      RecyclerView RvSelectQuestionList = ViewBindings.findChildViewById(rootView, id);
      if (RvSelectQuestionList == null) {
        break missingId;
      }

      id = R.id.commontitleview;
      CommonTitleView commontitleview = ViewBindings.findChildViewById(rootView, id);
      if (commontitleview == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type fails this cast with
      // ClassCastException.
      return new UserActivitySelectQuestionBinding((LinearLayout) rootView, RvSelectQuestionList,
          commontitleview);
    }
    // The full resource name is reported, for example one ending in ":id/commontitleview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
