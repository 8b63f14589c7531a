/*
 * Binds the retrieve-account identity layout, giving typed access to its eight required children:
 * a CommentBottomButton, a ChatBotEntryView, a GlowingButtonView, a CustomEditText, a
 * CustomTextSelectLayout, a UserTitleVIew and two FontTextViews. inflate produces the root and
 * forwards it to bind. bind finds each child by id in a fixed order and either constructs the
 * binding from all of them or, at the first absent id, throws a NullPointerException naming that
 * id.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.GlowingButtonView;

import my.com.dorrevia.common.view.chatbot.ChatBotEntryView;
import my.com.dorrevia.common.widget.UserTitleVIew;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout;
import my.com.dorrevia.user.R;

/**
 * No nested binding appears here; every field is a view found directly under the root.
 */
public final class UserActivityRetrieveAccountIdentityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentBottomButton btnContinue;

  @NonNull
  public final ChatBotEntryView chatbotEntry;

  /**
   * Looked up under its own id, separately from chatbotEntry; both ids are checked independently
   * and both are required.
   */
  @NonNull
  public final GlowingButtonView chatbotEntryAnim;

  @NonNull
  public final CustomEditText etIdNumber;

  @NonNull
  public final CustomTextSelectLayout selectIdType;

  @NonNull
  public final UserTitleVIew titleView;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvTitle;

  private UserActivityRetrieveAccountIdentityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentBottomButton btnContinue, @NonNull ChatBotEntryView chatbotEntry,
      @NonNull GlowingButtonView chatbotEntryAnim, @NonNull CustomEditText etIdNumber,
      @NonNull CustomTextSelectLayout selectIdType, @NonNull UserTitleVIew titleView,
      @NonNull FontTextView tvDesc, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.chatbotEntry = chatbotEntry;
    this.chatbotEntryAnim = chatbotEntryAnim;
    this.etIdNumber = etIdNumber;
    this.selectIdType = selectIdType;
    this.titleView = titleView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityRetrieveAccountIdentityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_ attributes are not turned into layout params and
    // the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityRetrieveAccountIdentityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root, which bind needs, rather
    // than parent.
    View root = inflater.inflate(R.layout.user_activity_retrieve_account_identity, parent, false);
    // A null parent with attachToParent true fails here, before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityRetrieveAccountIdentityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup, so a break leaves it on the first id not found, in
      // the order listed.
      id = R.id.btn_continue;
      // A view of another class under this id causes a ClassCastException at this assignment, not
      // a break.
      CommentBottomButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.chatbot_entry;
      ChatBotEntryView chatbotEntry = ViewBindings.findChildViewById(rootView, id);
      if (chatbotEntry == null) {
        break missingId;
      }

      id = R.id.chatbot_entry_anim;
      GlowingButtonView chatbotEntryAnim = ViewBindings.findChildViewById(rootView, id);
      if (chatbotEntryAnim == null) {
        break missingId;
      }

      id = R.id.et_id_number;
      CustomEditText etIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdNumber == null) {
        break missingId;
      }

      id = R.id.select_id_type;
      CustomTextSelectLayout selectIdType = ViewBindings.findChildViewById(rootView, id);
      if (selectIdType == null) {
        break missingId;
      }

      id = R.id.title_view;
      UserTitleVIew titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups passed; the root must be a ConstraintLayout for this
      // cast to succeed.
      return new UserActivityRetrieveAccountIdentityBinding((ConstraintLayout) rootView,
          btnContinue, chatbotEntry, chatbotEntryAnim, etIdNumber, selectIdType, titleView, tvDesc,
          tvTitle);
    }
    // Shared error path for every break above; getResourceName gives a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
