/*
 * Holds typed references to the views of the popup_ask_switch_language layout: a ConstraintLayout
 * root with five FontTextViews, three AppCompatImageViews and a Guideline. Either inflate method
 * builds the view tree and hands it to bind, which looks up all nine children by id in a fixed
 * order. It creates the binding only when every lookup succeeds, and otherwise throws an exception
 * naming the first missing id. Callers read the public final fields directly once inflate or bind
 * has returned.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.R;

public final class PopupAskSwitchLanguageBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which the ViewBinding interface requires; it is
   * typed as ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView appLangTv;

  @NonNull
  public final FontTextView continueTv;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final FontTextView preferTv;

  @NonNull
  public final FontTextView systemLangTv;

  @NonNull
  public final AppCompatImageView welcomeToIv;

  @NonNull
  public final AppCompatImageView welcomeToIv1;

  @NonNull
  public final AppCompatImageView welcomeToIv2;

  @NonNull
  public final FontTextView welcomeTv;

  /**
   * Private, so instances come only from bind, which has already checked that every child argument
   * is non-null.
   */
  private PopupAskSwitchLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView appLangTv, @NonNull FontTextView continueTv,
      @NonNull Guideline guideLine, @NonNull FontTextView preferTv,
      @NonNull FontTextView systemLangTv, @NonNull AppCompatImageView welcomeToIv,
      @NonNull AppCompatImageView welcomeToIv1, @NonNull AppCompatImageView welcomeToIv2,
      @NonNull FontTextView welcomeTv) {
    this.rootView = rootView;
    this.appLangTv = appLangTv;
    this.continueTv = continueTv;
    this.guideLine = guideLine;
    this.preferTv = preferTv;
    this.systemLangTv = systemLangTv;
    this.welcomeToIv = welcomeToIv;
    this.welcomeToIv1 = welcomeToIv1;
    this.welcomeToIv2 = welcomeToIv2;
    this.welcomeTv = welcomeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAskSwitchLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAskSwitchLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent while leaving attachment to the explicit addView below; when attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_ask_switch_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAskSwitchLanguageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding that view's id; reaching the return inside means all nine lookups succeeded.
    missingId: {
      id = R.id.app_lang_tv;
      FontTextView appLangTv = ViewBindings.findChildViewById(rootView, id);
      if (appLangTv == null) {
        break missingId;
      }

      id = R.id.continue_tv;
      FontTextView continueTv = ViewBindings.findChildViewById(rootView, id);
      if (continueTv == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.prefer_tv;
      FontTextView preferTv = ViewBindings.findChildViewById(rootView, id);
      if (preferTv == null) {
        break missingId;
      }

      id = R.id.system_lang_tv;
      FontTextView systemLangTv = ViewBindings.findChildViewById(rootView, id);
      if (systemLangTv == null) {
        break missingId;
      }

      id = R.id.welcome_to_iv;
      AppCompatImageView welcomeToIv = ViewBindings.findChildViewById(rootView, id);
      if (welcomeToIv == null) {
        break missingId;
      }

      id = R.id.welcome_to_iv_1;
      AppCompatImageView welcomeToIv1 = ViewBindings.findChildViewById(rootView, id);
      if (welcomeToIv1 == null) {
        break missingId;
      }

      id = R.id.welcome_to_iv_2;
      AppCompatImageView welcomeToIv2 = ViewBindings.findChildViewById(rootView, id);
      if (welcomeToIv2 == null) {
        break missingId;
      }

      id = R.id.welcome_tv;
      FontTextView welcomeTv = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException, but only after every child has been found.
      return new PopupAskSwitchLanguageBinding((ConstraintLayout) rootView, appLangTv, continueTv,
          guideLine, preferTv, systemLangTv, welcomeToIv, welcomeToIv1, welcomeToIv2, welcomeTv);
    }
    // Turns the numeric id into its resource name of the form package:id/entry. Because the search
    // stops at the first failure, a layout missing both continue_tv and prefer_tv reports only
    // continue_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
