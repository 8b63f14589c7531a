/*
 * Shows a modal list of contacts from which the user picks exactly one, or none, and reports the
 * choice through OK or Cancel listeners. FriendAdapter renders each ContactBean with avatar, name
 * and a checkbox, and forwards checkbox taps to the dialog. The dialog reuses each bean's isgroup
 * flag as its "selected" marker, clears it on every other row, and re-binds the list.
 * selectedIndex and the OK button state are updated on each tap, and OK passes selectedIndex to
 * its listener. Neither button dismisses the dialog; that is left to the listeners.
 */
package my.com.dorrevia.ewallet.ui.newtransfer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.bumptech.glide.signature.StringSignature;

import java.util.ArrayList;

import my.com.dorrevia.ewallet.R;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.image.ImageLoadFactory;
import my.com.dorrevia.ewallet.model.ContactBean;
import my.com.dorrevia.ewallet.view.RoundImageView;

public class FriendDialog extends Dialog {

    private FontTextView cancelButton;
    private FontTextView okButton;

    private RecyclerView recyclerView;
    private ArrayList<ContactBean> contacts;
    private Context context;
    private FriendAdapter adapter;
    /**
     * -1 until the first checkbox tap; afterwards it holds the last tapped row even if that tap
     * unchecked it, so OK's clickable state, not this value, shows whether a row is selected.
     */
    public int selectedIndex = -1;

    public FriendDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor sets context and contacts, which setupRecyclerView needs; the other
     * constructors leave both null.
     */
    public FriendDialog(@NonNull Context context,int themeResId,ArrayList<ContactBean> contacts) {
        super(context,themeResId);
        this.context = context;
        this.contacts = contacts;
    }

    protected FriendDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViews must run before the other two setup steps because both use the views it looks
        // up.
        setContentView(R.layout.friend_dialog);
        setCanceledOnTouchOutside(false);
        findViews();
        setupRecyclerView();
        bindClickListeners();
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is ignored when no cancel listener is set; the dialog stays open
                // either way.
                if(cancelListener != null){
                    cancelListener.onCancel();
                }
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(okListener != null){
                    okListener.onOk(selectedIndex);
                }
            }
        });
        // Setting the listener makes OK clickable again, so it is disabled until a row is chosen.
        okButton.setClickable(false);
    }

    private  onCancelOnclickListener cancelListener;
    private onOKclickListener okListener;

    public void setOnCancelClickListener(onCancelOnclickListener listener){
        this.cancelListener = listener;
    }

    public void setOnOkClickListener(onOKclickListener listener){
        this.okListener = listener;
    }

    public interface onCancelOnclickListener{
        void  onCancel();
    }

    public interface onOKclickListener{
        void  onOk(int index);
    }

    /**
     * Installs the check listener before any row can be tapped, because the adapter calls it
     * without a null check.
     */
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FriendAdapter(context, contacts);
        recyclerView.setAdapter(adapter);

        adapter.setOnCheckedListener(new FriendAdapter.onCheckedListener() {
            @Override
            public void onItemChecked(int index) {
                // Toggles the tapped row and clears all others, so at most one bean has isgroup
                // set. Example: with row 1 selected, tapping row 2 selects 2 and clears 1; tapping
                // row 1 again leaves no row selected.
                for(int i=0;i<contacts.size(); i++){
                    if(i == index){
                        ContactBean contactBean = contacts.get(i);
                        contactBean.isgroup = !contactBean.isgroup;
                    }else {
                        contacts.get(i).isgroup = false;
                    }
                }
                // Passes the same list back, so the call mainly triggers notifyDataSetChanged to
                // redraw every row's checkbox and background.
                adapter.setContacts(contacts);
                selectedIndex = index;
                // Tying OK to the tapped row's new state keeps OK disabled whenever the tap
                // cleared the selection.
                if(contacts.get(index).isgroup){
                    okButton.setTextColor(Color.parseColor("#FF007AFF"));
                    okButton.setClickable(true);
                }else {
                    okButton.setTextColor(Color.parseColor("#CECECE"));
                    okButton.setClickable(false);
                }
            }
        });
    }

    private void findViews() {
        recyclerView = (RecyclerView) findViewById(R.id.friend_dialog_recyclerView);

        cancelButton = (FontTextView) findViewById(R.id.friend_dialog_cancel);
        okButton = (FontTextView) findViewById(R.id.friend_dialog_ok);
        // OK starts disabled because no row is selected yet.
        okButton.setClickable(false);

    }

    /**
     * Holds a raw list and casts each item to ContactBean when binding, so the list must contain
     * only ContactBean.
     */
    public static class FriendAdapter extends RecyclerView.Adapter{
        private ArrayList contacts;
        private Context context;
        private onCheckedListener checkedListener;

        public void setOnCheckedListener(onCheckedListener listener){
            this.checkedListener = listener;
        }

        FriendAdapter(Context context, ArrayList list){
            this.context = context;
            this.contacts = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.friend_dialog_item, parent, false);
            return new FriendViewHolder(view);
        }

        public void setContacts(ArrayList<ContactBean> contacts){
            this.contacts = contacts;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FriendViewHolder friendViewHolder = (FriendViewHolder) holder;

            ContactBean contactBean = (ContactBean) contacts.get(position);

            // A new time-based signature gives each bind a fresh Glide cache key, so the avatar is
            // fetched again rather than served from cache.
            StringSignature avatarKey = new StringSignature(String.valueOf(System.currentTimeMillis()));
            ImageLoadFactory.loadWithSignature(context, contactBean.tngavatar, true, avatarKey,
                    R.drawable.profile_photo, R.drawable.profile_photo, friendViewHolder.avatarView);

            friendViewHolder.nameView.setText(contactBean.tngfullname);

            // The selection flag drives both the row highlight and the checkbox, so redrawing
            // after a tap keeps them in step.
            if(contactBean.isgroup){
                friendViewHolder.rootView.setBackgroundColor(Color.parseColor("#1F007AFF"));
            }else {
                friendViewHolder.rootView.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            friendViewHolder.checkBox.setChecked(contactBean.isgroup);

            friendViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the adapter position captured at bind time; setContacts re-binds
                    // every row, so the value is refreshed after each change.
                    checkedListener.onItemChecked(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }

        /**
         * Caches the four row views once per inflated item so binding skips repeated view lookups.
         */
        class FriendViewHolder extends RecyclerView.ViewHolder{
            private RoundImageView avatarView;
            private FontTextView nameView;
            private CheckBox checkBox;
            private LinearLayout rootView;

            public FriendViewHolder(View itemView) {
                super(itemView);

                avatarView = (RoundImageView) itemView.findViewById(R.id.friend_dialog_item_ImageView);
                nameView = (FontTextView) itemView.findViewById(R.id.friend_dialog_item_name);
                checkBox = (CheckBox) itemView.findViewById(R.id.friend_dialog_item_check);
                rootView = (LinearLayout) itemView.findViewById(R.id.friend_dialog_item_View);
            }
        }

        public interface onCheckedListener{
            void onItemChecked(int index);
        }
    }
}
