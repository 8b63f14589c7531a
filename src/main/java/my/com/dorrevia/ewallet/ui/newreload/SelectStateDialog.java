/*
 * Shows a dialog that lists state names in a RecyclerView with one check box ticked, and hands the
 * chosen name to an OK listener. The four-argument constructor takes the list and the preselected
 * name, and onCreate inflates the layout, binds the list and wires the buttons. The chosen name
 * lives in a static field shared by the dialog and its adapter: the adapter writes it while
 * binding the ticked row, and the OK button reads it. Neither button dismisses the dialog itself;
 * that is left to the listeners.
 */
package my.com.dorrevia.ewallet.ui.newreload;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.List;

import my.com.dorrevia.ewallet.R;
import com.torlador.uikitsdk.view.FontTextView;

public class SelectStateDialog extends Dialog {

    //当前选中的州名
    private static String selectedState = "";

    private RecyclerView stateList;
    private FontTextView cancelButton;
    private FontTextView okButton;
    private Context context;
    private List<String> states;
    private OnCancelClickListener cancelListener;
    private OnOkClickListener okListener;
    private CustomAdapter adapter;

    public SelectStateDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor sets the context, the state list and the preselected name that the
     * adapter and list setup rely on.
     */
    public SelectStateDialog(@NonNull Context context, int themeResId, String selectedState, List<String> states) {
        super(context, themeResId);
        this.context = context;
        SelectStateDialog.selectedState = selectedState;
        this.states = states;
    }

    protected SelectStateDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_state);
        // Touching outside the dialog cancels it without calling either button listener.
        this.setCanceledOnTouchOutside(true);
        findViews();
        setupRecyclerView();
        bindClickListeners();
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != cancelListener) {
                    cancelListener.onCancel();
                }
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != okListener) {
                    // Passes the static name as last written during binding. Tapping a row changes
                    // this value only once notifyDataSetChanged rebinds the tapped row.
                    okListener.onOk(selectedState);
                }
            }
        });
    }

    public void setOnCancelClickListener(OnCancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOnOkClickListener(OnOkClickListener okListener) {
        this.okListener = okListener;
    }

    private void setupRecyclerView() {
        stateList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CustomAdapter(context, states);
        stateList.setAdapter(adapter);
    }

    private void findViews() {
        stateList = (RecyclerView) findViewById(R.id.dialog_recyclerView);
        cancelButton = (FontTextView) findViewById(R.id.dialog_cancel);
        okButton = (FontTextView) findViewById(R.id.dialog_ok);
    }


    public static class CustomAdapter extends RecyclerView.Adapter {

        private Context context;
        private List<String> states;
        private int selectedPosition;

        /**
         * Looks for the preselected name. If it appears more than once, the last match wins. If it
         * is empty or absent, selectedPosition stays 0, so the first row is ticked.
         */
        CustomAdapter(Context context, List<String> states) {
            this.context = context;
            this.states = states;
            if (!TextUtils.isEmpty(selectedState)) {
                for (int i = 0; i < states.size(); i++) {
                    if (states.get(i).equals(selectedState)) {
                        selectedPosition = i;
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View v = layoutInflater.inflate(R.layout.item_select_state, viewGroup, false);
            return new StateViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
            StateViewHolder holder = (StateViewHolder) viewHolder;
            holder.nameText.setText(states.get(position));
            // Binding the ticked row writes its name back to the shared field, and that value is
            // what the OK button later reports.
            if (selectedPosition == position) {
                selectedState = states.get(position);
            }
            holder.checkBox.setChecked(selectedPosition == position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the position captured at bind time and rebinds the rows so only one
                    // box stays checked. For example, tapping row 3 after row 0 unticks row 0, and
                    // the rebind of row 3 sets selectedState to its name.
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return states.size();
        }

        class StateViewHolder extends RecyclerView.ViewHolder {

            private FontTextView nameText;
            private CheckBox checkBox;
            private LinearLayout itemLayout;

            public StateViewHolder(View itemView) {
                super(itemView);
                nameText = (FontTextView) itemView.findViewById(R.id.tv_name);
                checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
                itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_View);
            }
        }
    }

    public interface OnCancelClickListener {
        void onCancel();
    }

    /**
     * Receives the name held in selectedState at the moment OK is pressed.
     */
    public interface OnOkClickListener {
        void onOk(String state);
    }
}
