/*
 * Shows a list of SelectAmountBean entries as amount tiles in a RecyclerView and reports the
 * amount the user picks to a registered OnItemClick. Selection state lives on the beans
 * themselves: a click runs selectItem, which sets the flag on every non-null bean and redraws the
 * whole list, and onBindViewHolder then reads isSelect to choose the tile background. Amounts
 * below minAmount or above maxAmount minus minAmount are drawn disabled, and clicks on them are
 * ignored. Clicks do nothing, not even selection, until setonItemClickListener has been called.
 */
package my.com.dorrevia.ewallet.ui.autoreload.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torlador.uikitsdk.view.FontTextView;

import java.util.List;

import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.ui.autoreload.bean.SelectAmountBean;

public class SettingAmountEnhancementAdapter extends RecyclerView.Adapter<SettingAmountEnhancementAdapter.AmountViewHolder> {

    private List<SelectAmountBean> amounts;
    private Context context;
    private final Drawable selectedBackground;
    private final Drawable unselectedBackground;
    private final Drawable disabledBackground;
    private final int addInfoColor;
    private final int textColor;
    private final int disabledTextColor;
    private OnItemClick listener;
    /**
     * Holds the constructor's minAmount and is used twice in the range check: as the lower bound
     * and as the margin taken off maxAmount. With minAmount 10 and maxAmount 500, a value of 5 is
     * disabled, 490 is enabled and 495 is disabled.
     */
    private final int limit;
    private final int maxAmount;

    public SettingAmountEnhancementAdapter(Context ctx, List<SelectAmountBean> amounts, int minAmount, int maxAmount) {
        context = ctx;
        this.amounts = amounts;
        Resources resources = ctx.getResources();
        selectedBackground = ResourcesCompat.getDrawable
                (resources, R.drawable.bg_selected, null);
        disabledBackground = ResourcesCompat.getDrawable
                (resources, R.drawable.bg_no_selected, null);
        unselectedBackground = ResourcesCompat.getDrawable
                (resources, R.drawable.bg_unselected, null);
        addInfoColor = ContextCompat.getColor(ctx, R.color.profile_editinfo_addinfo_coloce);
        textColor = ContextCompat.getColor(ctx, R.color.color_FF282828);
        disabledTextColor = ContextCompat.getColor(ctx, R.color.color_88282828);
        this.maxAmount = maxAmount;
        limit = minAmount;
    }

    /**
     * Leaves only the tile at position selected and clears every other non-null bean; null entries
     * are skipped untouched. notifyDataSetChanged rebinds every row, so the tile selected before
     * loses its highlight as well.
     */
    private void selectItem(int position) {
        for(int i = 0; i < amounts.size(); i++)
        {
            SelectAmountBean bean = amounts.get(i);
            if (bean != null){
                if(position == i) {
                    bean.setSelect(true);
                }
                else {
                    bean.setSelect(false);
                }
            }

        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound in that case.
        return amounts != null ? amounts.size() : 0;
    }

    public void setonItemClickListener(OnItemClick l) {
        listener = l;
    }

    @Override
    public void onBindViewHolder(@NonNull AmountViewHolder holder, int position) {
        if (amounts.size() == 0 ) {
            return;
        }
        SelectAmountBean amountBean = amounts.get(position);
        if (amountBean == null) {
            return;
        }
        final String amountText = String.valueOf(amountBean.getAmount());
        holder.amountView.setText(context.getResources().getString(R.string.card_rm) + " " + TngMoneyUtils.INSTANCE.exceptOneHundred(amountText));
        // Both branches set the same text colour; only the background tells selected and
        // unselected apart.
        if (amountBean.isSelect()) {
            holder.amountView.setBackground(selectedBackground);
            holder.amountView.setTextColor(textColor);
        }
        else {
            holder.amountView.setBackground(unselectedBackground);
            holder.amountView.setTextColor(textColor);
        }
        // The value used for range checks is the formatted amount parsed back to an int, so limit
        // and maxAmount must be in the same units as that formatted text. Integer.valueOf throws
        // NumberFormatException if the text is not a plain integer.
        final int amountValue = Integer.valueOf(TngMoneyUtils.INSTANCE.exceptOneHundred(String.valueOf(amountBean.getAmount())));
        // amounts outside [limit, maxAmount - limit] are shown disabled and cannot be picked
        if (amountValue < limit || amountValue > maxAmount - limit) {
            // This runs after the selected or unselected styling and overrides it, so a bean
            // flagged selected but out of range still shows as disabled.
            holder.amountView.setBackground(disabledBackground);
            holder.amountView.setTextColor(disabledTextColor);
        }


        // A new listener is set on each bind, and it captures the position and amount of that
        // bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Repeats the bind-time range check so that a disabled tile can never become
                    // selected or be reported.
                    if (amountValue < limit || amountValue > maxAmount - limit) {
                        return;
                    }
                    // Bean flags are updated before the callback runs, so the listener already
                    // sees the new selection if it reads the list.
                    selectItem(position);
                    int amount = Integer.valueOf(TngMoneyUtils.INSTANCE.exceptOneHundred(amountText));
                    listener.onItemClickListener(amount);
                }
            }
        });
    }

    @NonNull
    @Override
    public AmountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // passed only so the layout params resolve.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.setting_amount_adapter_item, parent, false);
        AmountViewHolder holder = new AmountViewHolder(view);
        return holder;
    }

    class AmountViewHolder extends RecyclerView.ViewHolder {

        private FontTextView amountView;

        public AmountViewHolder(View itemView) {
            super(itemView);
            // The tv_amount view in setting_amount_adapter_item must be a FontTextView, or this
            // cast throws ClassCastException.
            amountView = (FontTextView) itemView.findViewById(R.id.tv_amount);
        }
    }

    /**
     * Receives the selected amount as the int parsed from the formatted text, the same value the
     * range check uses.
     */
    public interface OnItemClick {
        void onItemClickListener(int amount);
    }
}
