/*
 * RecyclerView adapter base that holds a context and an untyped item list for subclasses, which
 * create and bind the views; a null list counts as zero items.
 */
package my.com.dorrevia.ewallet.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRcAdapter extends RecyclerView.Adapter {

    public List items;
    public Context context;

    public BaseRcAdapter(Context context,List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return (items!=null)?items.size():0;
    }

}
