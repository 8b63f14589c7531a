/*
 * Wraps the login screen layout so callers get typed references to its views instead of looking
 * each one up. Either inflate overload builds the view tree from the layout resource and hands the
 * root to bind. bind finds each required view by id and binds the four included sub-layouts with
 * their own binding classes. It then passes everything to the private constructor. The instance
 * keeps only final references fixed at bind time, and a required view that cannot be found makes
 * bind throw instead of returning a partial binding.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.GlowingButtonView;

import my.com.dorrevia.common.view.chatbot.ChatBotEntryView;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.user.R;

/**
 * Each public field is non-null once constructed, because bind checks every lookup before it calls
 * the constructor.
 */
public final class UserActivityLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores the same object in mainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding of an included sub-layout rather than a view, as do layoutBottom,
   * layoutCountrySelect and llLoginChooseLanguage; their views are reached through that binding's
   * own fields.
   */
  @NonNull
  public final UserBottomHelpLayoutBinding LoginHelpLayout;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final GlowingButtonView chatbotEntryAnimOut;

  @NonNull
  public final ChatBotEntryView chatbotEntryOut;

  @NonNull
  public final FontTextView ftvContent;

  @NonNull
  public final FontTextView ftvErrorText;

  @NonNull
  public final FontTextView ftvNeedHelpLogin;

  @NonNull
  public final FontTextView ftvTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final UserLayoutBottomTextButtonBinding layoutBottom;

  @NonNull
  public final UserLayoutSelectCountryInputNumberBinding layoutCountrySelect;

  @NonNull
  public final UserLayoutMultiLangSelectBinding llLoginChooseLanguage;

  @NonNull
  public final RecyclerView loginOptions;

  /**
   * Not looked up by id: bind assigns the root view itself here, so mainLayout and getRoot refer
   * to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final FontTextView passkeyErrorContent;

  @NonNull
  public final ImageView passkeyErrorIcon;

  @NonNull
  public final ConstraintLayout passkeyErrorParent;

  @NonNull
  public final FontTextView passkeyErrorTitle;

  @NonNull
  public final ConstraintLayout passkeyLayout;

  @NonNull
  public final CommentBottomButton userContinueBtn;

  @NonNull
  public final ComposeView userLoginMethod;

  @NonNull
  public final CommentBottomButton userNeedHelpBtn;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private UserActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserBottomHelpLayoutBinding LoginHelpLayout, @NonNull Barrier barrier,
      @NonNull GlowingButtonView chatbotEntryAnimOut, @NonNull ChatBotEntryView chatbotEntryOut,
      @NonNull FontTextView ftvContent, @NonNull FontTextView ftvErrorText,
      @NonNull FontTextView ftvNeedHelpLogin, @NonNull FontTextView ftvTitle,
      @NonNull ImageView ivBack, @NonNull UserLayoutBottomTextButtonBinding layoutBottom,
      @NonNull UserLayoutSelectCountryInputNumberBinding layoutCountrySelect,
      @NonNull UserLayoutMultiLangSelectBinding llLoginChooseLanguage,
      @NonNull RecyclerView loginOptions, @NonNull ConstraintLayout mainLayout,
      @NonNull FontTextView passkeyErrorContent, @NonNull ImageView passkeyErrorIcon,
      @NonNull ConstraintLayout passkeyErrorParent, @NonNull FontTextView passkeyErrorTitle,
      @NonNull ConstraintLayout passkeyLayout, @NonNull CommentBottomButton userContinueBtn,
      @NonNull ComposeView userLoginMethod, @NonNull CommentBottomButton userNeedHelpBtn) {
    this.rootView = rootView;
    this.LoginHelpLayout = LoginHelpLayout;
    this.barrier = barrier;
    this.chatbotEntryAnimOut = chatbotEntryAnimOut;
    this.chatbotEntryOut = chatbotEntryOut;
    this.ftvContent = ftvContent;
    this.ftvErrorText = ftvErrorText;
    this.ftvNeedHelpLogin = ftvNeedHelpLogin;
    this.ftvTitle = ftvTitle;
    this.ivBack = ivBack;
    this.layoutBottom = layoutBottom;
    this.layoutCountrySelect = layoutCountrySelect;
    this.llLoginChooseLanguage = llLoginChooseLanguage;
    this.loginOptions = loginOptions;
    this.mainLayout = mainLayout;
    this.passkeyErrorContent = passkeyErrorContent;
    this.passkeyErrorIcon = passkeyErrorIcon;
    this.passkeyErrorParent = passkeyErrorParent;
    this.passkeyErrorTitle = passkeyErrorTitle;
    this.passkeyLayout = passkeyLayout;
    this.userContinueBtn = userContinueBtn;
    this.userLoginMethod = userLoginMethod;
    this.userNeedHelpBtn = userNeedHelpBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the inflated root rather than the parent; attaching is
    // done explicitly below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.user_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.LoginHelpLayout;
      View LoginHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (LoginHelpLayout == null) {
        break missingId;
      }
      // The included layout is bound at once; if one of its own views is missing, its bind throws
      // before any of the remaining lookups here run.
      UserBottomHelpLayoutBinding binding_LoginHelpLayout = UserBottomHelpLayoutBinding.bind(LoginHelpLayout);

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.chatbot_entry_anim_out;
      GlowingButtonView chatbotEntryAnimOut = ViewBindings.findChildViewById(rootView, id);
      if (chatbotEntryAnimOut == null) {
        break missingId;
      }

      id = R.id.chatbot_entry_out;
      ChatBotEntryView chatbotEntryOut = ViewBindings.findChildViewById(rootView, id);
      if (chatbotEntryOut == null) {
        break missingId;
      }

      id = R.id.ftv_content;
      FontTextView ftvContent = ViewBindings.findChildViewById(rootView, id);
      if (ftvContent == null) {
        break missingId;
      }

      id = R.id.ftv_error_text;
      FontTextView ftvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (ftvErrorText == null) {
        break missingId;
      }

      id = R.id.ftv_need_help_login;
      FontTextView ftvNeedHelpLogin = ViewBindings.findChildViewById(rootView, id);
      if (ftvNeedHelpLogin == null) {
        break missingId;
      }

      id = R.id.ftv_title;
      FontTextView ftvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // Same pattern as LoginHelpLayout: the plain View found by id is only a container until its
      // binding class wraps it.
      UserLayoutBottomTextButtonBinding binding_layoutBottom = UserLayoutBottomTextButtonBinding.bind(layoutBottom);

      id = R.id.layout_country_select;
      View layoutCountrySelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountrySelect == null) {
        break missingId;
      }
      UserLayoutSelectCountryInputNumberBinding binding_layoutCountrySelect = UserLayoutSelectCountryInputNumberBinding.bind(layoutCountrySelect);

      id = R.id.ll_login_choose_language;
      View llLoginChooseLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLoginChooseLanguage == null) {
        break missingId;
      }
      UserLayoutMultiLangSelectBinding binding_llLoginChooseLanguage = UserLayoutMultiLangSelectBinding.bind(llLoginChooseLanguage);

      id = R.id.loginOptions;
      RecyclerView loginOptions = ViewBindings.findChildViewById(rootView, id);
      if (loginOptions == null) {
        break missingId;
      }

      // No lookup and no id update here: the root itself serves as mainLayout, so the cast is the
      // only check, and a wrong root type fails with ClassCastException rather than the
      // missing-view message.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.passkeyErrorContent;
      FontTextView passkeyErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (passkeyErrorContent == null) {
        break missingId;
      }

      id = R.id.passkeyErrorIcon;
      ImageView passkeyErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (passkeyErrorIcon == null) {
        break missingId;
      }

      id = R.id.passkeyErrorParent;
      ConstraintLayout passkeyErrorParent = ViewBindings.findChildViewById(rootView, id);
      if (passkeyErrorParent == null) {
        break missingId;
      }

      id = R.id.passkeyErrorTitle;
      FontTextView passkeyErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (passkeyErrorTitle == null) {
        break missingId;
      }

      id = R.id.passkeyLayout;
      ConstraintLayout passkeyLayout = ViewBindings.findChildViewById(rootView, id);
      if (passkeyLayout == null) {
        break missingId;
      }

      id = R.id.userContinueBtn;
      CommentBottomButton userContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (userContinueBtn == null) {
        break missingId;
      }

      id = R.id.userLoginMethod;
      ComposeView userLoginMethod = ViewBindings.findChildViewById(rootView, id);
      if (userLoginMethod == null) {
        break missingId;
      }

      id = R.id.userNeedHelpBtn;
      CommentBottomButton userNeedHelpBtn = ViewBindings.findChildViewById(rootView, id);
      if (userNeedHelpBtn == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast again for the rootView
      // field.
      return new UserActivityLoginBinding((ConstraintLayout) rootView, binding_LoginHelpLayout,
          barrier, chatbotEntryAnimOut, chatbotEntryOut, ftvContent, ftvErrorText, ftvNeedHelpLogin,
          ftvTitle, ivBack, binding_layoutBottom, binding_layoutCountrySelect,
          binding_llLoginChooseLanguage, loginOptions, mainLayout, passkeyErrorContent,
          passkeyErrorIcon, passkeyErrorParent, passkeyErrorTitle, passkeyLayout, userContinueBtn,
          userLoginMethod, userNeedHelpBtn);
    }
    // id still holds the resource id that failed, e.g. after a null from the barrier lookup it is
    // R.id.barrier, so getResourceName yields the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown for whichever view is absent, so callers see one exception
    // type for every missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
