/*
 * Binds a list of FpxDataBean rows into a RecyclerView, each row showing the bean's image and name
 * in R.layout.reloadbankadapter. The adapter keeps the caller's list reference as given and never
 * edits it or calls a notify method, so a caller that changes the list must notify the adapter
 * itself. A tap on a row goes to the optional OnItemClickListener together with the position the
 * row was bound at.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import my.com.dorrevia.common.util.ImageLoadUtils;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.ui.newreload.reload.bean.FpxDataBean;

public class BankAdapter  extends RecyclerView.Adapter<BankAdapter.ViewHolder> {

    private Context context;
    /**
     * May be null; getItemCount then reports 0, so no row is ever bound.
     */
    private  List<FpxDataBean> bankList;

    public BankAdapter(Context context, List<FpxDataBean> bankList){
        this.context=context;
        this.bankList=bankList;
    }
    @Override
    public int getItemCount() {
        if(bankList!= null){
            return bankList.size();
        }
        return 0;
    }

    /**
     * Row tap callback; view is the tapped row and position is the adapter index captured when
     * that row was bound.
     */
    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // A null list or null element returns early without resetting the holder, so a recycled
        // row keeps whatever image, name and click handler it showed before.
        if(bankList==null){
            return;
        }
        FpxDataBean bean=bankList.get(position);
        if(bean==null){
            return;
        }

        ImageLoadUtils.load(context,bean.getFpxBankImage(),holder.bankImage);
        holder.bankName.setText(bean.getFpxBankName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at click time, not bind time, so a listener set after binding
                // still gets taps; with none set, a tap does nothing.
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(view,position);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View   view = LayoutInflater.from(context).inflate(R.layout.reloadbankadapter, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView bankImage;
        private FontTextView bankName;

        public ViewHolder(View view) {
            super(view);
            bankImage=view.findViewById(R.id.iv_bank);
            bankName=view.findViewById(R.id.tv_bankcard);
        }
    }
}
