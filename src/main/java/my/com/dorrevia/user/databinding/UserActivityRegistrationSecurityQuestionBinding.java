/*
 * Binds the views of the user_activity_registration_security_question layout, whose root is a
 * LinearLayout. The inflate overloads build the tree and pass the root to bind. bind checks the
 * eight required children in alphabetical id order and builds the binding only when all of them
 * are found. If any is absent, bind throws and no partial binding is returned.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout;
import my.com.dorrevia.user.R;
import my.com.dorrevia.user.widget.PaginationDotsView;

public final class UserActivityRegistrationSecurityQuestionBinding implements ViewBinding {
  /**
   * The root of the tree, cast from the view given to bind. It is a different object from
   * mainLayout, which bind finds separately by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so any subclass methods need a cast by the caller.
   */
  @NonNull
  public final View includeTitle;

  /**
   * Layout views
  */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final PaginationDotsView registrationPdl;

  @NonNull
  public final CustomEditText registrationSqIl;

  @NonNull
  public final CommentBottomButton registrationSqNextBtn;

  @NonNull
  public final CustomTextSelectLayout registrationSqSl;

  @NonNull
  public final FontTextView sqTvContent;

  @NonNull
  public final FontTextView sqTvTitle;

  /**
   * Only bind calls this constructor, so it never receives a null view.
   */
  private UserActivityRegistrationSecurityQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull View includeTitle, @NonNull LinearLayout mainLayout,
      @NonNull PaginationDotsView registrationPdl, @NonNull CustomEditText registrationSqIl,
      @NonNull CommentBottomButton registrationSqNextBtn,
      @NonNull CustomTextSelectLayout registrationSqSl, @NonNull FontTextView sqTvContent,
      @NonNull FontTextView sqTvTitle) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.mainLayout = mainLayout;
    this.registrationPdl = registrationPdl;
    this.registrationSqIl = registrationSqIl;
    this.registrationSqNextBtn = registrationSqNextBtn;
    this.registrationSqSl = registrationSqSl;
    this.sqTvContent = sqTvContent;
    this.sqTvTitle = sqTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityRegistrationSecurityQuestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload produces a root with no parent. The caller is responsible for attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityRegistrationSecurityQuestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here. The parent is used only for layout params, and the view is
    // added to it below when asked for.
    View root = inflater.inflate(R.layout.user_activity_registration_security_question, parent, false);
    // A true attachToParent together with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityRegistrationSecurityQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A null result breaks out of the block with id still set to the failed lookup. For example,
    // if registration_sq_il and sq_tv_title are both missing, the first three lookups succeed and
    // only registration_sq_il is named. sq_tv_title surfaces only after that view is restored.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.registration_pdl;
      PaginationDotsView registrationPdl = ViewBindings.findChildViewById(rootView, id);
      if (registrationPdl == null) {
        break missingId;
      }

      id = R.id.registration_sq_il;
      CustomEditText registrationSqIl = ViewBindings.findChildViewById(rootView, id);
      if (registrationSqIl == null) {
        break missingId;
      }

      id = R.id.registration_sq_next_btn;
      CommentBottomButton registrationSqNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (registrationSqNextBtn == null) {
        break missingId;
      }

      id = R.id.registration_sq_sl;
      CustomTextSelectLayout registrationSqSl = ViewBindings.findChildViewById(rootView, id);
      if (registrationSqSl == null) {
        break missingId;
      }

      id = R.id.sq_tv_content;
      FontTextView sqTvContent = ViewBindings.findChildViewById(rootView, id);
      if (sqTvContent == null) {
        break missingId;
      }

      id = R.id.sq_tv_title;
      FontTextView sqTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (sqTvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the view given to bind is a LinearLayout.
      return new UserActivityRegistrationSecurityQuestionBinding((LinearLayout) rootView, includeTitle,
          mainLayout, registrationPdl, registrationSqIl, registrationSqNextBtn, registrationSqSl,
          sqTvContent, sqTvTitle);
    }
    // The numeric id is resolved to its resource name only on this failure path, so the error
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
