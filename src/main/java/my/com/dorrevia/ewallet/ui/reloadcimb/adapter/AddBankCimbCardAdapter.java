/*
 * Shows a list of payment channels as RecyclerView rows and turns each row into one of three
 * kinds: an enabled Mastercard or Visa card that can be selected, a disabled card whose icon opens
 * more detail, or a new-card row. Icons, colors and strings are loaded once in the constructor and
 * reused on every bind. Callers register listeners through the setters and replace the data with
 * upDataAdapter, which also sets the selected channel that decides where the done icon appears.
 * Rows are recycled, so onBindViewHolder first resets the shared view state and then applies the
 * settings for the row's kind.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torlador.uikitsdk.view.FontTextView;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadConstant;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardList.Channels;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.ExtendInfo;

/**
 * to show bank cards.
 */
public class AddBankCimbCardAdapter extends RecyclerView.Adapter<AddBankCimbCardAdapter.BankCardViewHolder> {

    /**
     * Source of the rows. upDataAdapter replaces the reference rather than copying into it. A null
     * list makes getItemCount report zero rows.
     */
    private List<Channels> channels;

    /**
     * Kept so showAlertDialog can tell whether its previous dialog is still on screen.
     */
    private TNGDialog alertDialog;

    private Context context;

    /**
     * Loaded once in the constructor and shared by every bound row.
     */
    private final Drawable addBankIcon, doneIcon, opacityIcon, learnMoreIcon, arrowIcon;

    /**
     * Matched by channel index against each enabled card to decide which row shows the done icon.
     * When it is null, no row shows the icon.
     */
    private Channels selectedChannel;

    /**
     * textColor is the normal card-number color; lineColor replaces it when a card is disabled.
     */
    private int textColor,lineColor;

    private Drawable masterCardIcon, visaIcon;

    private AddCardOnClickListener addCardListener;

    private OnItemSelectClickListener selectClickListener;

    private String notEligibleText;

    /**
     * Called only from the icon of a disabled card whose extend info marks it available for AR.
     */
    private OnItemDisableClickListener disableClickListener;

    private TNGDialog pendingDialog;


    /**
     * Shows a single-button dialog whose button dismisses it. It returns early while the last
     * dialog is still showing, so repeated taps on the icon do not stack dialogs.
     */
    private void showAlertDialog(String alertTitle, String alertContent) {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        alertDialog =
                DialogHelper.show(context, alertTitle, alertContent
                        , context.getString(R.string.auto_card_dialog_ssl_ok), null, new TNGDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(TNGDialog dialog, DialogAction action) {
                                dialog.dismiss();
                            }
                        }, null, false);
    }

    @Override
    public int getItemCount() {
        if (null != channels) {
            return channels.size();
        }
        return 0;

    }

    /**
     * Called when an enabled NEW_CARD row is tapped.
     */
    public interface AddCardOnClickListener {
        void addCardOnItemClick(Channels channel);
    }

    /**
     * show13 is true only when the channel's disable code equals one fixed code string, and false
     * for every other code.
     */
    public interface OnItemDisableClickListener {
        void onItemDisableClick(Channels channels, boolean show13);
    }

    /**
     * Called when the row of an enabled Mastercard or Visa card is tapped.
     */
    public interface OnItemSelectClickListener {
        void onItemSelectClick(Channels channels);
    }

    /**
     * A listener may stay null, because every click handler checks for null before calling it.
     */
    public void setOnIteAddCardClick(AddCardOnClickListener listener) {
        this.addCardListener = listener;
    }

    public void setOnItemDisableClickListener(OnItemDisableClickListener listener) {
        this.disableClickListener = listener;
    }

    public void setOnItemSelectClickListener(OnItemSelectClickListener listener) {
        this.selectClickListener = listener;
    }

    /**
     * Clears the list held until now, which is the object the caller passed in earlier and not a
     * copy, then adopts the new list and selection and rebinds every row. The current list must be
     * non-null because it is cleared first.
     */
    public void upDataAdapter(List<Channels> channels, Channels selectedChannel) {
        this.channels.clear();
        this.channels = channels;
        this.selectedChannel = selectedChannel;
        notifyDataSetChanged();
    }

    /**
     * The context is kept for inflating rows and showing dialogs, and is also used here to resolve
     * every drawable, color and string once.
     */
    public AddBankCimbCardAdapter(Context context, ArrayList<Channels> channels) {

        this.context = context;
        this.channels = channels;
        masterCardIcon = ContextCompat.getDrawable(context, R.drawable.mastercard);
        visaIcon = ContextCompat.getDrawable(context, R.drawable.visa);
        masterCardIcon = ContextCompat.getDrawable(context, R.drawable.mastercard);
        doneIcon = ContextCompat.getDrawable(context, R.drawable.icon_done);
        opacityIcon = ContextCompat.getDrawable(context, R.drawable.icon_opacity);
        learnMoreIcon = ContextCompat.getDrawable(context, R.drawable.learn_more_light);
        visaIcon = ContextCompat.getDrawable(context, R.drawable.visa);
        arrowIcon = ContextCompat.getDrawable(context, R.drawable.arrow);
        textColor = ContextCompat.getColor(context, R.color.color_282828);
        lineColor = ContextCompat.getColor(context, R.color.transit_black_line);
        addBankIcon =
                ContextCompat.getDrawable(context, R.drawable.add_bank);
        notEligibleText = context.getResources().getString(R.string.Not_eligible);

    }

    @Override
    public void onBindViewHolder(@NonNull final BankCardViewHolder holder, final int position) {

        // Guards against an empty list, so no index is read from it.
        if (channels.size() == 0) {
            return;
        }
        final Channels channel = channels.get(position);
        // A null entry returns before any view is touched, so the row keeps whatever the recycled
        // holder last showed.
        if (channel == null) {
            return;
        }
        ExtendInfo extendInfo = channel.getExtendInfo();
        final boolean disable = channel.getDisable();
        boolean availableForAr;
        // Boolean.parseBoolean returns true only for "true", ignoring case. For example, "TRUE"
        // gives true, while "yes" or null gives false, and missing extend info also gives false.
        if (null != extendInfo) {
            availableForAr = Boolean.parseBoolean(extendInfo.getAvailableForAr());
        } else {
            availableForAr = false;
        }
        // Resets the state a recycled holder may carry from another row: text color, visibility,
        // gravity and clickability. The icon's old click listener is cleared as well.
        holder.cardNumberText.setTextColor(textColor);
        holder.cardTypeIcon.setVisibility(View.VISIBLE);
        holder.disabledText.setVisibility(View.VISIBLE);
        holder.cardNumberText.setGravity(Gravity.CENTER);
        holder.cardNumberText.setTextColor(textColor);
        holder.itemView.setClickable(false);
        holder.cardTypeIcon.setOnClickListener(null);
        holder.cardTypeIcon.setClickable(false);
        String disableCode = channel.getDisableCode();
        // Only these two brands are drawn as existing cards. Every other pay brand falls through
        // to the new-card layout below.
        if (TextUtils.equals(ReloadConstant.MASTERCARD, channel.getPayBrand()) || TextUtils.equals(ReloadConstant.VISA, channel.getPayBrand())) {
            if (TextUtils.equals(ReloadConstant.MASTERCARD, channel.getPayBrand())) {
                holder.bankIcon.setImageDrawable(masterCardIcon);
            } else if (TextUtils.equals(ReloadConstant.VISA, channel.getPayBrand())) {
                holder.bankIcon.setImageDrawable(visaIcon);
            }
            // Three masked groups are placed before the channel description.
            holder.cardNumberText.setText("•••• •••• •••• " + channel.getDescription());

            // Disabled card: the number drops to the bottom in the line color, with an
            // invalid-card label and a learn-more icon below it.
            if (disable) {
                holder.cardNumberText.setGravity(Gravity.BOTTOM);
                holder.cardNumberText.setTextColor(lineColor);
                holder.cardTypeIcon.setVisibility(View.VISIBLE);
                holder.disabledText.setVisibility(View.VISIBLE);
                holder.cardTypeIcon.setImageDrawable(learnMoreIcon);
                holder.cardTypeIcon.setVisibility(View.VISIBLE);
                MultilingualHelper.INSTANCE.setStrInMultilingual("reload.add_bank.invalid_card", context.getString(R.string.invalid_card), holder.disabledText);

                // The anonymous listener can only capture effectively final locals. availableForAr
                // is assigned in two branches, so it is copied into a final variable first.
                final boolean availableForArCopy = availableForAr;
                holder.cardTypeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cards available for AR go to the disable listener. Otherwise a localized
                        // credit-card-only alert is shown, with string resources used as
                        // fallbacks.
                        if (availableForArCopy) {

                            if (null != disableClickListener) {
                                if (TextUtils.equals(disableCode, "AE13112168000964")) {
                                    disableClickListener.onItemDisableClick(channel, true);
                                } else {
                                    disableClickListener.onItemDisableClick(channel, false);
                                }

                            }

                        } else {
                            String title = MultilingualHelper.INSTANCE.getCopyWritingString("reload_bind.alert.title.credit_card", context.getString(R.string.CreditCardonly));
                            String copyWriting = MultilingualHelper.INSTANCE.getCopyWritingString("reload_bind.alert.msg.credit_card", context.getString(R.string.autoreloadfunction));
                            showAlertDialog(title, copyWriting);
                        }
                    }
                });
            } else {

                // Enabled card: the status text and icon are hidden first, then the icon comes
                // back only for the row whose channel index matches selectedChannel.
                holder.cardTypeIcon.setVisibility(View.GONE);
                holder.disabledText.setVisibility(View.GONE);
                holder.cardNumberText.setGravity(Gravity.CENTER);
                if (null != selectedChannel) {
                    if (TextUtils.equals(selectedChannel.getChannelIndex(), channel.getChannelIndex())) {
                        holder.cardTypeIcon.setVisibility(View.VISIBLE);
                    }
                }

                // The done drawable is set on every enabled card, and the visibility chosen above
                // decides whether it shows.
                holder.cardTypeIcon.setImageDrawable(doneIcon);
                holder.itemView.setClickable(true);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != selectClickListener) {
                            selectClickListener.onItemSelectClick(channel);
                        }
                    }
                });
            }

        } else {
            // Only an enabled NEW_CARD channel gets a click listener. Any other non-card channel
            // takes the else branch, which has the same look but attaches no listener.
            if (TextUtils.equals(channel.getPayToolType(), "NEW_CARD") && !channel.getDisable()) {
                holder.itemView.setClickable(true);
                holder.bankIcon.setImageDrawable(addBankIcon);
                MultilingualHelper.INSTANCE.setStrInMultilingual("reload.label.new_card", App.getInstance().getString(R.string.NewCredit), holder.cardNumberText);
                holder.cardNumberText.setGravity(Gravity.CENTER);
                holder.cardTypeIcon.setVisibility(View.VISIBLE);
                holder.disabledText.setVisibility(View.GONE);
                holder.cardTypeIcon.setImageDrawable(arrowIcon);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != addCardListener) {
                            addCardListener.addCardOnItemClick(channel);
                        }
                    }
                });
            } else {
                holder.bankIcon.setImageDrawable(addBankIcon);
                MultilingualHelper.INSTANCE.setStrInMultilingual("reload.label.new_card", App.getInstance().getString(R.string.NewCredit), holder.cardNumberText);
                holder.cardNumberText.setGravity(Gravity.CENTER);
                holder.cardTypeIcon.setVisibility(View.VISIBLE);
                holder.disabledText.setVisibility(View.GONE);
                holder.cardTypeIcon.setImageDrawable(arrowIcon);
            }
        }
    }


    @NonNull
    @Override
    public BankCardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // so the layout parameters are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.addbankcardcimbadapter, viewGroup, false);
        return new BankCardViewHolder(view);
    }

    /**
     * Looks up the four views once per holder, so binding does not repeat findViewById.
     */
    class BankCardViewHolder extends RecyclerView.ViewHolder {

        private ImageView bankIcon, cardTypeIcon;

        private FontTextView cardNumberText, disabledText;

        public BankCardViewHolder(@NonNull View itemView) {
            super(itemView);
            bankIcon = itemView.findViewById(R.id.iv_bank);

            cardNumberText = itemView.findViewById(R.id.tv_bankcard);
            disabledText = itemView.findViewById(R.id.tv_bankcard_disable);
            cardTypeIcon = itemView.findViewById(R.id.iv_bankcard_type);
        }
    }
}
