/*
 * Shows a modal list of contacts and lets the user mark at most one before confirming. onCreate
 * inflates the layout, finds the views, builds the list adapter and then binds the buttons; the
 * order matters because later steps use view fields that initViews fills. Ticking a row's checkbox
 * goes through the adapter's onCheckedListener back into the dialog, which rewrites the
 * isPartGroup flags in the shared contact list and enables or disables OK. OK reports the chosen
 * position to the caller's listener, and Cancel only notifies its own listener.
 */
package my.com.dorrevia.ewallet.ui.transfer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.signature.ObjectKey;
import my.com.dorrevia.common.util.ImageLoadUtils;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.List;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.ui.transfer.main.model.ContactBean;
import com.torlador.uikitsdk.view.RoundImageView;

public class FriendDialog extends Dialog {
   
    private FontTextView okButton;
    private FontTextView cancelButton;
    private RecyclerView recyclerView;
    private Context context;
    private FriendAdapter adapter;
    private onOKclickListener okListener;
    private onCancelOnclickListener cancelListener;
    private List<ContactBean> contacts;
    /**
     * Position of the last row clicked, or -1 before any click; it keeps that position even when
     * the click unchecked the row.
     */
    public int selectedIndex=-1;

    /**
     * Only the constructor that takes a contact list sets context and contacts, and the list setup
     * in onCreate needs both.
     */
    public FriendDialog(@NonNull Context context) {
        super(context);
    }
    /**
     * The list is kept by reference, so flags toggled in this dialog are written into the caller's
     * ContactBean objects.
     */
    public FriendDialog(@NonNull Context context, int themeResId, List<ContactBean> contacts) {
        super(context,themeResId);
        this.context=context;
        this.contacts=contacts;
    }
    protected FriendDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_dialog);
        // Touching outside the dialog does not dismiss it, so the user has to leave through a
        // button or Back.
        setCanceledOnTouchOutside(false);
        initViews();
        initRecyclerAndTexts();
        bindClickListeners();
    }

    private void initRecyclerAndTexts() {

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FriendAdapter(context, contacts);
        recyclerView.setAdapter(adapter);
        adapter.setonCheckedListener(new FriendAdapter.onCheckedListener() {
            @Override
            public void onChecked(int position) {
                // Single-choice rule: the clicked row flips and every other row is cleared.
                // Example with three rows where row 1 is checked: clicking row 1 leaves none
                // checked; clicking row 2 then checks row 2 and clears row 1.
                for (int i = 0; i < contacts.size(); i++) {
                    if (i==position){
                        contacts.get(i).isPartGroup=!contacts.get(i).isPartGroup;
                    }else {
                        contacts.get(i).isPartGroup=false;
                        
                    }
                }
                // Hands over the same list and redraws every row, so the rows just cleared repaint
                // as well.
                adapter.updateItemsData(contacts);
                // Recorded even when the click unchecked the row; OK is made unclickable in that
                // case, so this stale index is not reported.
                selectedIndex=position;
                // Blue text with clicks enabled when the clicked row ended up checked, grey and
                // unclickable otherwise.
                if (contacts.get(position).isPartGroup){
                    okButton.setTextColor(Color.parseColor("#FF007AFF"));
                    okButton.setClickable(true);
                }else {
                    okButton.setTextColor(Color.parseColor("#CECECE"));
                    okButton.setClickable(false);
                }
            }
        });
        FontTextView tvTitle=findViewById(R.id.multiple_accounts_tv);
        MultilingualHelper.multilingualText.setStrInMultilingual("transfer.transfer.label.multiple_account.title",getContext().getString(R.string.multiple_accounts),tvTitle);
        FontTextView tvDesc=findViewById(R.id.multiple_accounts_desc);
        MultilingualHelper.multilingualText.setStrInMultilingual("transfer.transfer.label.multiple_account.description",getContext().getString(R.string.frind_dialog_description),tvDesc);
    }
    private void bindClickListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancelClick();
                }
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is a position in the list given to the constructor, or -1 if no row
                // was ever clicked.
                if (okListener != null) {
                    okListener.onOKClick(selectedIndex);
                }
            }
        });
        // Setting a click listener makes the view clickable again, so OK is disabled here until a
        // contact is selected.
        okButton.setClickable(false);
    }
    private void initViews() {
        recyclerView=findViewById(R.id.friend_dialog_recyclerView);
        cancelButton=findViewById(R.id.friend_dialog_cancel);
        MultilingualHelper.multilingualText.setStrInMultilingual("transfer.multiple_account.button.cacenl",getContext().getString(R.string.Cancel),cancelButton);
        okButton=findViewById(R.id.friend_dialog_ok);
        MultilingualHelper.multilingualText.setStrInMultilingual("transfer.multiple_account.button.ok",getContext().getString(R.string.ok),okButton);
        // Disabled until a row is checked; bindClickListeners disables it again because setting a
        // listener makes the view clickable.
        okButton.setClickable(false);
    }


    //设置取消按钮被点击后，向外界提供监听
    public void setOnCancelOnclickListener(onCancelOnclickListener listener) {
        this.cancelListener = listener;
    }

    //设置确定按钮被点击后，向外界提供监听
    public void setOnOkclickListener(onOKclickListener listener) {
        this.okListener = listener;
    }

    /**
     * 当确定按钮被点击后，向外界提供的监听器
     */
    public interface onOKclickListener {
        void onOKClick(int selectedIndex);
    }
    /**
     * 当取消按钮被点击后，向外界提供监听
     */
    public interface onCancelOnclickListener {
        void onCancelClick();
    }
    /**
     * Adapter over the same contact list, using a raw type, so each item is cast to ContactBean
     * when it is bound.
     */
    public static class FriendAdapter extends RecyclerView.Adapter {
        private Context context;


        private List contacts ;
        FriendAdapter(Context context, List contacts) {
            this.context = context;
            this.contacts = contacts;
        }
        @Override
        public int getItemCount() {
            return contacts.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            ContactBean bean = (ContactBean) contacts.get(position);
            // A signature built from the current time gives every bind a new cache key, so the
            // avatar is fetched again on each rebind instead of being reused.
            ObjectKey signature = new ObjectKey(String.valueOf(System.currentTimeMillis()));
            ImageLoadUtils.load(context,
                    bean.tngAvatar, true, signature, R.drawable.profile_photo,
                    R.drawable.profile_photo, viewHolder.avatarImage
            );
            viewHolder.nameText.setText(bean.tngName);
            if (bean.isPartGroup){
                // Both branches set a colour because recycled rows would otherwise keep the tint
                // from their last binding.
                viewHolder.rowLayout.setBackgroundColor(Color.parseColor("#1F007AFF"));
            }else {
                viewHolder.rowLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            viewHolder.checkBox.setChecked(bean.isPartGroup);
            // The click captures the bound position. Every change calls notifyDataSetChanged, so
            // rows are rebound before that position can go stale. checkedListener must be set
            // before any row is tapped.
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkedListener.onChecked(position);
                }
            });

        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.friend_dialog_item, parent, false);
            return new ItemViewHolder(itemView);
        }

        private onCheckedListener checkedListener;
        public interface onCheckedListener {
            void onChecked(int position);
        }
        public void setonCheckedListener(onCheckedListener listener){
            this.checkedListener=listener;
        }
        class ItemViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout rowLayout;
            private RoundImageView avatarImage;
            private FontTextView nameText;
            private CheckBox checkBox;

            public ItemViewHolder(View itemView) {
                super(itemView);
                avatarImage=itemView.findViewById(R.id.friend_dialog_item_ImageView);
                nameText=itemView.findViewById(R.id.friend_dialog_item_name);
                checkBox=itemView.findViewById(R.id.friend_dialog_item_check);
                rowLayout=itemView.findViewById(R.id.friend_dialog_item_View);
            }
        }
        /**
         * Replaces the backing list and redraws all rows; no per-item change is computed.
         */
        public void updateItemsData(List<ContactBean> contacts){
            this.contacts=contacts;
            notifyDataSetChanged();
        }

    }

}
