/*
 * Holds typed references to the nine required child views of the fund_duit_now_guid_activity
 * layout, rooted in a ConstraintLayout. inflate inflates the layout and optionally adds it to a
 * parent, then hands the root to bind. bind finds each id in turn and either builds the instance
 * or throws naming the first id it could not find.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class FundDuitNowGuidActivityBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns the concrete type without a cast. It is the same
   * object given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView duitGuideRecycler;

  @NonNull
  public final FontTextView duitGuideSubTitle;

  @NonNull
  public final CommonTitleView duitGuideTitle;

  @NonNull
  public final ImageView fundGuidArrow;

  @NonNull
  public final ConstraintLayout fundGuidHelp;

  @NonNull
  public final ImageView fundGuidIcon;

  @NonNull
  public final FontTextView fundGuidSubTitle;

  @NonNull
  public final FontTextView fundGuideTitle;

  @NonNull
  public final CommentBottomButton guideCta;

  /**
   * Private; only bind calls it, after every view has been found, so no stored field is null.
   */
  private FundDuitNowGuidActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView duitGuideRecycler, @NonNull FontTextView duitGuideSubTitle,
      @NonNull CommonTitleView duitGuideTitle, @NonNull ImageView fundGuidArrow,
      @NonNull ConstraintLayout fundGuidHelp, @NonNull ImageView fundGuidIcon,
      @NonNull FontTextView fundGuidSubTitle, @NonNull FontTextView fundGuideTitle,
      @NonNull CommentBottomButton guideCta) {
    this.rootView = rootView;
    this.duitGuideRecycler = duitGuideRecycler;
    this.duitGuideSubTitle = duitGuideSubTitle;
    this.duitGuideTitle = duitGuideTitle;
    this.fundGuidArrow = fundGuidArrow;
    this.fundGuidHelp = fundGuidHelp;
    this.fundGuidIcon = fundGuidIcon;
    this.fundGuidSubTitle = fundGuidSubTitle;
    this.fundGuideTitle = fundGuideTitle;
    this.guideCta = guideCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDuitNowGuidActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDuitNowGuidActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the result is always the layout root, never
    // the parent. The parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fund_duit_now_guid_activity, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all nine ids, not only one inflated by this class.
   */
  @NonNull
  public static FundDuitNowGuidActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are tried in declaration order, and id always holds the one just tried. If both
      // duit_guide_sub_title and guide_cta are missing, the message reports duit_guide_sub_title.
      id = R.id.duit_guide_recycler;
      RecyclerView duitGuideRecycler = ViewBindings.findChildViewById(rootView, id);
      if (duitGuideRecycler == null) {
        break missingId;
      }

      id = R.id.duit_guide_sub_title;
      FontTextView duitGuideSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (duitGuideSubTitle == null) {
        break missingId;
      }

      id = R.id.duit_guide_title;
      CommonTitleView duitGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (duitGuideTitle == null) {
        break missingId;
      }

      id = R.id.fund_guid_arrow;
      ImageView fundGuidArrow = ViewBindings.findChildViewById(rootView, id);
      if (fundGuidArrow == null) {
        break missingId;
      }

      id = R.id.fund_guid_help;
      // fund_guid_help is a separate ConstraintLayout found beneath the root. It is a different
      // view from rootView even though both have the same type.
      ConstraintLayout fundGuidHelp = ViewBindings.findChildViewById(rootView, id);
      if (fundGuidHelp == null) {
        break missingId;
      }

      id = R.id.fund_guid_icon;
      ImageView fundGuidIcon = ViewBindings.findChildViewById(rootView, id);
      if (fundGuidIcon == null) {
        break missingId;
      }

      id = R.id.fund_guid_sub_title;
      FontTextView fundGuidSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (fundGuidSubTitle == null) {
        break missingId;
      }

      id = R.id.fund_guide_title;
      FontTextView fundGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (fundGuideTitle == null) {
        break missingId;
      }

      id = R.id.guide_cta;
      CommentBottomButton guideCta = ViewBindings.findChildViewById(rootView, id);
      if (guideCta == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeeded. The root cast happens here, after them, so a
      // wrong root type surfaces as ClassCastException only for a layout that is otherwise
      // complete.
      return new FundDuitNowGuidActivityBinding((ConstraintLayout) rootView, duitGuideRecycler,
          duitGuideSubTitle, duitGuideTitle, fundGuidArrow, fundGuidHelp, fundGuidIcon,
          fundGuidSubTitle, fundGuideTitle, guideCta);
    }
    // The resource name turns the raw integer id into a readable package:type/entry string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
