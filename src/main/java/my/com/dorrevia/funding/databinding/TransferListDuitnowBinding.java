/*
 * Binds the transfer_list_duitnow layout to typed fields so callers can reach its child views
 * through 24 public fields without doing their own id lookups. Either inflate overload builds the
 * view tree and passes it to bind. bind looks up every required child in a fixed order and wraps
 * the cross-border child in its own nested binding. It stops at the first missing id with a
 * NullPointerException that names it. The resulting object holds only final references, so each
 * field points at the same view for the life of the binding and nothing is looked up again later.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.DropDown;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.common.aliservice.cdp.CdpWrapView;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.funding.R;

/**
 * Instances come only from bind, either through inflate or directly, because the constructor is
 * private. A binding therefore exists only when every required view was found.
 */
public final class TransferListDuitnowBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the passed view to LinearLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout banner;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TButton btnCbrNext;

  @NonNull
  public final TButton btnNext;

  @NonNull
  public final CdpWrapView cdpwrapTransferDuitnow;

  /**
   * Holds a nested binding rather than a view. bind passes the content_cross_border child to
   * FundViewDuitnowCrossborderBinding.bind, so that layout's own required children must also be
   * present.
   */
  @NonNull
  public final FundViewDuitnowCrossborderBinding contentCrossBorder;

  @NonNull
  public final ConstraintLayout contentMalaysia;

  @NonNull
  public final DropDown dropdownBank;

  @NonNull
  public final DropDown dropdownCountry;

  @NonNull
  public final DropDown dropdownIdType;

  @NonNull
  public final DropDown dropdownRecipientCountry;

  @NonNull
  public final DropDown dropdownTransferType;

  @NonNull
  public final FrameLayout flButtonMark;

  @NonNull
  public final ConstraintLayout fundTransferTntLyt;

  @NonNull
  public final FontTextView fundTransferUpTo;

  @NonNull
  public final CustomEditText inputDuitnowAccount;

  @NonNull
  public final CustomEditText inputDuitnowProxyvalue;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDuitnowProxyvalue;

  @NonNull
  public final ConstraintLayout lytProxyvalue;

  @NonNull
  public final RecyclerView rvFavouriteList;

  @NonNull
  public final FontTextView txtBanner;

  @NonNull
  public final FontTextView txtBannerRegister;

  /**
   * Stores views that are already resolved. It does no lookups or null checks itself and relies on
   * bind having verified each argument.
   */
  private TransferListDuitnowBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout banner, @NonNull Barrier barrier, @NonNull TButton btnCbrNext,
      @NonNull TButton btnNext, @NonNull CdpWrapView cdpwrapTransferDuitnow,
      @NonNull FundViewDuitnowCrossborderBinding contentCrossBorder,
      @NonNull ConstraintLayout contentMalaysia, @NonNull DropDown dropdownBank,
      @NonNull DropDown dropdownCountry, @NonNull DropDown dropdownIdType,
      @NonNull DropDown dropdownRecipientCountry, @NonNull DropDown dropdownTransferType,
      @NonNull FrameLayout flButtonMark, @NonNull ConstraintLayout fundTransferTntLyt,
      @NonNull FontTextView fundTransferUpTo, @NonNull CustomEditText inputDuitnowAccount,
      @NonNull CustomEditText inputDuitnowProxyvalue, @NonNull ImageView ivBanner,
      @NonNull ImageView ivClose, @NonNull ImageView ivDuitnowProxyvalue,
      @NonNull ConstraintLayout lytProxyvalue, @NonNull RecyclerView rvFavouriteList,
      @NonNull FontTextView txtBanner, @NonNull FontTextView txtBannerRegister) {
    this.rootView = rootView;
    this.banner = banner;
    this.barrier = barrier;
    this.btnCbrNext = btnCbrNext;
    this.btnNext = btnNext;
    this.cdpwrapTransferDuitnow = cdpwrapTransferDuitnow;
    this.contentCrossBorder = contentCrossBorder;
    this.contentMalaysia = contentMalaysia;
    this.dropdownBank = dropdownBank;
    this.dropdownCountry = dropdownCountry;
    this.dropdownIdType = dropdownIdType;
    this.dropdownRecipientCountry = dropdownRecipientCountry;
    this.dropdownTransferType = dropdownTransferType;
    this.flButtonMark = flButtonMark;
    this.fundTransferTntLyt = fundTransferTntLyt;
    this.fundTransferUpTo = fundTransferUpTo;
    this.inputDuitnowAccount = inputDuitnowAccount;
    this.inputDuitnowProxyvalue = inputDuitnowProxyvalue;
    this.ivBanner = ivBanner;
    this.ivClose = ivClose;
    this.ivDuitnowProxyvalue = ivDuitnowProxyvalue;
    this.lytProxyvalue = lytProxyvalue;
    this.rvFavouriteList = rvFavouriteList;
    this.txtBanner = txtBanner;
    this.txtBannerRegister = txtBannerRegister;
  }

  /**
   * Returns the same LinearLayout the binding was built from, which is the view to attach to a
   * window or parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until something
   * adds it.
   */
  @NonNull
  public static TransferListDuitnowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferListDuitnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent's type, while attachment is left to the explicit addView below. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.transfer_list_duitnow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when a view is missing the exception is thrown while the
    // root may already sit inside parent.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView and builds the binding, or throws a
   * NullPointerException naming the first id it could not find.
   */
  @NonNull
  public static TransferListDuitnowBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the constructor call and
    // falls through to the error path with id still holding the failing resource id. For example,
    // if dropdown_bank is absent, id equals R.id.dropdown_bank and the lookups after it never run.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches. That null is the only failure signal checked here.
      ConstraintLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_cbr_next;
      TButton btnCbrNext = ViewBindings.findChildViewById(rootView, id);
      if (btnCbrNext == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cdpwrap_transfer_duitnow;
      CdpWrapView cdpwrapTransferDuitnow = ViewBindings.findChildViewById(rootView, id);
      if (cdpwrapTransferDuitnow == null) {
        break missingId;
      }

      id = R.id.content_cross_border;
      // Looked up as a plain View because only its presence is checked here; its typed children
      // come from the nested binding built next.
      View contentCrossBorder = ViewBindings.findChildViewById(rootView, id);
      if (contentCrossBorder == null) {
        break missingId;
      }
      // If the nested layout lacks one of its own views, that bind call throws its own exception
      // before the later lookups in this method run.
      FundViewDuitnowCrossborderBinding bindingContentCrossBorder = FundViewDuitnowCrossborderBinding.bind(contentCrossBorder);

      id = R.id.content_malaysia;
      ConstraintLayout contentMalaysia = ViewBindings.findChildViewById(rootView, id);
      if (contentMalaysia == null) {
        break missingId;
      }

      id = R.id.dropdown_bank;
      DropDown dropdownBank = ViewBindings.findChildViewById(rootView, id);
      if (dropdownBank == null) {
        break missingId;
      }

      id = R.id.dropdown_country;
      DropDown dropdownCountry = ViewBindings.findChildViewById(rootView, id);
      if (dropdownCountry == null) {
        break missingId;
      }

      id = R.id.dropdown_id_type;
      DropDown dropdownIdType = ViewBindings.findChildViewById(rootView, id);
      if (dropdownIdType == null) {
        break missingId;
      }

      id = R.id.dropdown_recipient_country;
      DropDown dropdownRecipientCountry = ViewBindings.findChildViewById(rootView, id);
      if (dropdownRecipientCountry == null) {
        break missingId;
      }

      id = R.id.dropdown_transfer_type;
      DropDown dropdownTransferType = ViewBindings.findChildViewById(rootView, id);
      if (dropdownTransferType == null) {
        break missingId;
      }

      id = R.id.fl_button_mark;
      FrameLayout flButtonMark = ViewBindings.findChildViewById(rootView, id);
      if (flButtonMark == null) {
        break missingId;
      }

      id = R.id.fund_transfer_tnt_lyt;
      ConstraintLayout fundTransferTntLyt = ViewBindings.findChildViewById(rootView, id);
      if (fundTransferTntLyt == null) {
        break missingId;
      }

      id = R.id.fund_transfer_up_to;
      FontTextView fundTransferUpTo = ViewBindings.findChildViewById(rootView, id);
      if (fundTransferUpTo == null) {
        break missingId;
      }

      id = R.id.input_duitnow_account;
      CustomEditText inputDuitnowAccount = ViewBindings.findChildViewById(rootView, id);
      if (inputDuitnowAccount == null) {
        break missingId;
      }

      id = R.id.input_duitnow_proxyvalue;
      CustomEditText inputDuitnowProxyvalue = ViewBindings.findChildViewById(rootView, id);
      if (inputDuitnowProxyvalue == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_duitnow_proxyvalue;
      ImageView ivDuitnowProxyvalue = ViewBindings.findChildViewById(rootView, id);
      if (ivDuitnowProxyvalue == null) {
        break missingId;
      }

      id = R.id.lyt_proxyvalue;
      ConstraintLayout lytProxyvalue = ViewBindings.findChildViewById(rootView, id);
      if (lytProxyvalue == null) {
        break missingId;
      }

      id = R.id.rv_favourite_list;
      RecyclerView rvFavouriteList = ViewBindings.findChildViewById(rootView, id);
      if (rvFavouriteList == null) {
        break missingId;
      }

      id = R.id.txt_banner;
      FontTextView txtBanner = ViewBindings.findChildViewById(rootView, id);
      if (txtBanner == null) {
        break missingId;
      }

      id = R.id.txt_banner_register;
      FontTextView txtBannerRegister = ViewBindings.findChildViewById(rootView, id);
      if (txtBannerRegister == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. The cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new TransferListDuitnowBinding((LinearLayout) rootView, banner, barrier, btnCbrNext,
          btnNext, cdpwrapTransferDuitnow, bindingContentCrossBorder, contentMalaysia,
          dropdownBank, dropdownCountry, dropdownIdType, dropdownRecipientCountry,
          dropdownTransferType, flButtonMark, fundTransferTntLyt, fundTransferUpTo,
          inputDuitnowAccount, inputDuitnowProxyvalue, ivBanner, ivClose, ivDuitnowProxyvalue,
          lytProxyvalue, rvFavouriteList, txtBanner, txtBannerRegister);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
