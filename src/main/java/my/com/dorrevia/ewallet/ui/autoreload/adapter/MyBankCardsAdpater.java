/*
 * Binds the user's saved payment cards to swipeable rows showing the brand icon and the card
 * number, with a delete area that swiping reveals. Cards in use for auto reload show a masked
 * number, a bold italic font and an extra icon. Tapping any row's right icon opens a not-supported
 * dialog. Typefaces and drawables are loaded once in the constructor. Deletion is not done here: a
 * tap on the delete area closes the swipe menu and passes the row position to the
 * DeleteOnClickListener.
 */
package my.com.dorrevia.ewallet.ui.autoreload.adapter;

import android.content.Context;
import android.graphics.Typeface;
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
import android.widget.RelativeLayout;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadConstant;
import my.com.dorrevia.ewallet.ui.autoreload.bean.BankCardListBean;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadConstant;

/**
 * 我的银行卡列表Adapter
 */
public class MyBankCardsAdpater extends RecyclerView.Adapter<MyBankCardsAdpater.MyBankCardViewHolder> {
    /**
     * 上下文
     */
    private Context context;
    /**
     * 卡信息列表
     */
    private List<BankCardListBean.PaymentTokensBean> cards;

    /**
     * Kept so showDialog can tell whether a dialog is already on screen.
     */
    private TNGDialog dialog;

    private Drawable mastercardDrawable;
    private Drawable visaDrawable;
    private Drawable opacityDrawable;

    private Typeface regularTypeface;
    private Typeface boldItalicTypeface;

    /**
     * 点击删除按钮回调接口
     */
    public interface DeleteOnClickListener {
        void onDeleteClick(View v, int position);
    }

    /**
     * 点击删除按钮回调接口
     */
    private DeleteOnClickListener deleteListener;

    /**
     * 设置点击删除按钮回调
     */
    public void setDeleteListener(DeleteOnClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public MyBankCardsAdpater(Context context, List<BankCardListBean.PaymentTokensBean> cards) {
        this.context = context;
        this.cards = cards;

        mastercardDrawable = ContextCompat.getDrawable(context, R.drawable.mastercard);
        visaDrawable = ContextCompat.getDrawable(context, R.drawable.visa);
        opacityDrawable = ContextCompat.getDrawable(context, R.drawable.icon_opacity);

        // Both fonts load from the app's assets. If loading throws, the exception is swallowed and
        // the typeface fields stay null.
        try {
            regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
            boldItalicTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-BoldItalic.ttf");
        } catch (Exception e) {
        }
    }

    @NonNull
    @Override
    public MyBankCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mybankcardsadpater, parent, false);
        MyBankCardViewHolder holder = new MyBankCardViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyBankCardViewHolder holder, final int position) {
        // An empty list or a null entry leaves the recycled row as it was.
        if (cards.size() == 0) {
            return;
        }
        final BankCardListBean.PaymentTokensBean bean = cards.get(position);
        if (bean == null) {
            return;
        }
        // The plain number is set first; in-use cards overwrite it below with the masked form.
        holder.bankName.setText(bean.getCcNo());
        String type = bean.getCardType();
        if (TextUtils.equals(AutoReloadConstant.mastercard, type)) {
            holder.bankImage.setImageDrawable(mastercardDrawable);
        } else {
            holder.bankImage.setImageDrawable(visaDrawable);
        }
        if (bean.isInUsedForAr()) {
            // Builds four masked groups followed by the suffix from maskCardNumber. A number with
            // no suffix yields only the dots and spaces.
            String cardNumber = "•••• •••• •••• " + maskCardNumber(bean.getCcNo());
            holder.bankName.setText(cardNumber);
            holder.rightIcon.setImageDrawable(opacityDrawable);
            holder.bankName.setTypeface(boldItalicTypeface);
        } else {
            // Rows that are not in use reset the font and clear the icon, so a recycled row does
            // not keep the in-use styling.
            try {
                holder.bankName.setTypeface(regularTypeface);
                holder.rightIcon.setImageDrawable(null);
            } catch (Exception e) {
            }
        }

        // The listener is attached to every row, whether or not its icon was set above.
        holder.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(context.getResources().getString(R.string.notSupportedCardType), context.getResources().getString(R.string.autoReloadNow));
            }
        });

        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swipe menu is closed first, then the owner is told which position was
                // tapped.
                holder.swipeLayout.smoothCloseMenu();
                deleteListener.onDeleteClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (cards != null) {
            return cards.size();
        }
        return 0;
    }

    class MyBankCardViewHolder extends RecyclerView.ViewHolder {
        /**
         * 滑动控件
         */
        private SwipeMenuLayout swipeLayout;
        /**
         * 内容区域
         */
        private RelativeLayout contentLayout;
        /**
         * 删除按钮区域
         */
        private LinearLayout deleteLayout;
        /**
         * 卡名字（卡号）
         */
        private FontTextView bankName;
        /**
         * 卡图标
         */
        private ImageView bankImage;
        /**
         * 右侧图标
         */
        private ImageView rightIcon;

        public MyBankCardViewHolder(View view) {
            super(view);
            swipeLayout = (SwipeMenuLayout) view.findViewById(R.id.mybank_swipe_layout);
            contentLayout = (RelativeLayout) view.findViewById(R.id.my_item_bank_card_content);
            deleteLayout = (LinearLayout) view.findViewById(R.id.my_item_bank_card_delete);
            bankName = (FontTextView) view.findViewById(R.id.bank_name);
            bankImage = (ImageView) view.findViewById(R.id.bank_img);
            rightIcon = (ImageView) view.findViewById(R.id.right_icon);
        }
    }

    /**
     * 显示dialog
     */
    public void showDialog(final String title, final String message) {
        // A new dialog is built only when none exists yet or the previous one is no longer
        // showing, so repeated taps do not stack dialogs. Its single button only dismisses it.
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogHelper.createDialogWithCallbacks(context, title, message, context.getString(R.string.auto_card_dialog_ssl_ok), null,
                    new TNGDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    }, null, false);
        }
    }

    // Returns the trailing digits of the card number, or "" when it is too short
    private static String maskCardNumber(String cardNumber) {
        // The check is strictly greater than CARD_SUFFIX_LENGTH, so a number of exactly that
        // length also returns an empty string. A longer number returns its last CARD_SUFFIX_LENGTH
        // characters.
        if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() > ReloadConstant.CARD_SUFFIX_LENGTH) {
            return cardNumber.substring(cardNumber.length() - ReloadConstant.CARD_SUFFIX_LENGTH);
        }
        return "";
    }
}
