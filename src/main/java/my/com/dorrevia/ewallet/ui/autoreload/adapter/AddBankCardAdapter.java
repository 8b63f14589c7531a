/*
 * Binds a list of payment cards to rows showing the brand icon, the card number and a right-hand
 * icon, styled by whether the card is available for auto reload. Drawables, colours and two layout
 * param sets are resolved once in the constructor and reused on every bind. The owner keeps the
 * list and selectedPosition: the row at selectedPosition shows a done icon, and row taps go to the
 * OnItemClick listener. Tapping the right icon of an unavailable, unselected card opens an
 * explanatory dialog.
 */
package my.com.dorrevia.ewallet.ui.autoreload.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadConstant;
import my.com.dorrevia.ewallet.ui.autoreload.bean.BankCardListBean;

public class AddBankCardAdapter extends RecyclerView.Adapter<AddBankCardAdapter.BankCardViewHolder> {
    /**
     * 上下文
     */
    private Context context;

    /**
     * Marks that no row is selected; selectedPosition starts at this value.
     */
    private int noPosition = -1;
    /**
     * 选中坐标
     */
    public int selectedPosition = noPosition;
    /**
     * 银行卡
     */
    private List<BankCardListBean.PaymentTokensBean> bankCards;

    /**
     * 子条目点击事件
     */
    private OnItemClick itemClickListener;

    private Drawable mastercardDrawable;
    private Drawable visaDrawable;
    private Drawable learnMoreDrawable;
    private Drawable doneDrawable;

    private int enabledTextColor;
    private int disabledTextColor;

    private final LinearLayout.LayoutParams enabledParams;
    private final LinearLayout.LayoutParams disabledParams;

    private TNGDialog dialog;

    /**
     * 构造方法
     */
    public AddBankCardAdapter(Context context, List<BankCardListBean.PaymentTokensBean> bankCards) {
        this.context = context;
        this.bankCards = bankCards;

        mastercardDrawable = ContextCompat.getDrawable(context, R.drawable.mastercard);
        visaDrawable = ContextCompat.getDrawable(context, R.drawable.visa);
        learnMoreDrawable = ContextCompat.getDrawable(context, R.drawable.learn_more_light);
        doneDrawable = ContextCompat.getDrawable(context, R.drawable.icon_done);
        enabledTextColor = ContextCompat.getColor(context, R.color.color_FF282828);
        disabledTextColor = ContextCompat.getColor(context, R.color.color_FFDCDCDC);

        // Both param sets give the name zero height with weight 1, so it takes a share of the
        // leftover space in its LinearLayout. They differ only in top margin: 27dp for available
        // cards and 18dp for unavailable ones.
        enabledParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        enabledParams.weight = 1;
        enabledParams.topMargin = TngDenstityUtils.dpToPx(context, 27.0f);
        disabledParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        disabledParams.weight = 1;
        disabledParams.topMargin = TngDenstityUtils.dpToPx(context, 18.0f);
    }

    @NonNull
    @Override
    public AddBankCardAdapter.BankCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.addbankcardadapter, parent, false);
        BankCardViewHolder holder = new BankCardViewHolder(view);
        return holder;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(@NonNull BankCardViewHolder holder, final int position) {
        // An empty list or a null entry returns early and leaves the recycled row as it was.
        if (bankCards.size() == 0) {
            return;
        }
        final BankCardListBean.PaymentTokensBean bean = bankCards.get(position);
        if (bean == null) {
            return;
        }
        String type = bean.getCardType();
        // Any card type other than the mastercard constant, including null, gets the visa icon,
        // because TextUtils.equals compares null without throwing.
        if (TextUtils.equals(AutoReloadConstant.mastercard, type)) {
            holder.bankImage.setImageDrawable(mastercardDrawable);
        } else {
            holder.bankImage.setImageDrawable(visaDrawable);
        }
        holder.bankName.setText(bean.getCcNo());

        if (bean.isAvailableForAr()) {
            // Clears the background and any image drawable left from a recycled row; the selection
            // check below sets the done icon when needed.
            holder.rightIcon.setBackgroundResource(0);
            holder.rightIcon.setImageDrawable(null);
            holder.bankName.setTextColor(enabledTextColor);
            holder.bankName.setLayoutParams(enabledParams);

            holder.hintText.setVisibility(View.GONE);
        } else {
            // Unavailable cards get the learn-more icon, grey text, the smaller margin and a
            // visible hint line.
            holder.rightIcon.setImageDrawable(learnMoreDrawable);
            holder.bankName.setTextColor(disabledTextColor);
            holder.bankName.setLayoutParams(disabledParams);

            holder.hintText.setVisibility(View.VISIBLE);
        }

        // This runs after the availability styling, so the done icon replaces whichever icon was
        // just set. For example, selectedPosition 2 marks only the row bound at position 2.
        if (selectedPosition != noPosition && selectedPosition == position) {
            holder.rightIcon.setImageDrawable(doneDrawable);
        }
        holder.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored on available cards and on the selected row. Only an unselected,
                // unavailable card opens the dialog.
                if (bean.isAvailableForAr() || selectedPosition == position) {
                    return;
                }
                showDialog(context.getResources().getString(R.string.CreditCardonly), context.getResources().getString(R.string.autoreloadfunction));
            }
        });
        // The whole row forwards taps together with the position captured at bind time. Taps are
        // dropped while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * 返回items长度
     */
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (bankCards != null) {
            return bankCards.size();
        }
        return 0;
    }

    /**
     * 定义银行卡ViewHolder
     */
    class BankCardViewHolder extends RecyclerView.ViewHolder {
        /**
         * 卡图标
         */
        private ImageView bankImage;
        /**
         * 卡名字
         */
        private FontTextView bankName;
        /**
         * 选中图标
         */
        private ImageView rightIcon;
        /**
         * 提示
         */
        private FontTextView hintText;

        /**
         * 构造方法
         */
        public BankCardViewHolder(View view) {
            super(view);
            bankImage = (ImageView) view.findViewById(R.id.autoreload_bank_img);
            bankName = (FontTextView) view.findViewById(R.id.autoreload_bank_name);
            rightIcon = (ImageView) view.findViewById(R.id.autoreload_right_icon);
            hintText = (FontTextView) view.findViewById(R.id.text_hints);
        }
    }

    /**
     * 条目点击事件回调接口
     */
    public interface OnItemClick {
        void onItemClick(View view, int position);
    }

    /**
     * 设置条目点击事件
     */
    public void setOnItemClickListener(OnItemClick listener) {
        this.itemClickListener = listener;
    }

    /**
     * 显示dialog
     */
    private void showDialog(final String title, final String text) {
        // A new dialog is built only when none exists yet or the previous one is no longer
        // showing, so repeated taps do not stack dialogs. Its single button only dismisses it.
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogHelper.createDialogWithCallbacks(context, title, text, context.getString(R.string.auto_card_dialog_ssl_ok), null,
                    new TNGDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    }, null, false);
        }
    }

}
