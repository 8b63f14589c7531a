/*
 * Wraps one inflated select-question item so callers get its root layout, image and question text
 * as typed fields instead of looking them up each time. Either inflate overload builds the view
 * tree from the item layout and hands it to bind, which finds the two child views by id and throws
 * if one is absent. bind can also be called on a tree inflated elsewhere. After that, the instance
 * only holds references and does no further lookups.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.user.R;

public final class UserItemSelectQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself rather than searching
   * for a child with its own id.
   */
  @NonNull
  public final ConstraintLayout LyItemSelectQuestionItem;

  @NonNull
  public final ImageView ivItemSelectQuestionImg;

  @NonNull
  public final FontTextView ivItemSelectQuestionQuestion;

  private UserItemSelectQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout LyItemSelectQuestionItem,
      @NonNull ImageView ivItemSelectQuestionImg,
      @NonNull FontTextView ivItemSelectQuestionQuestion) {
    this.rootView = rootView;
    this.LyItemSelectQuestionItem = LyItemSelectQuestionItem;
    this.ivItemSelectQuestionImg = ivItemSelectQuestionImg;
    this.ivItemSelectQuestionQuestion = ivItemSelectQuestionQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemSelectQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters and the
   * returned view is the new root, which bind needs. When attachToParent is true a non-null parent
   * is required, since addView is called on it.
   */
  @NonNull
  public static UserItemSelectQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_item_select_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemSelectQuestionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      ConstraintLayout LyItemSelectQuestionItem = (ConstraintLayout) rootView;

      id = R.id.iv_item_select_question_img;
      ImageView ivItemSelectQuestionImg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSelectQuestionImg == null) {
        break missingId;
      }

      id = R.id.iv_item_select_question_question;
      FontTextView ivItemSelectQuestionQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSelectQuestionQuestion == null) {
        break missingId;
      }

      return new UserItemSelectQuestionBinding((ConstraintLayout) rootView, LyItemSelectQuestionItem, ivItemSelectQuestionImg, ivItemSelectQuestionQuestion);
    }
    // Reached only by a break, so id still holds the lookup that failed. For example, a missing
    // question text reports the resource name of iv_item_select_question_question.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
