/*
 * Base RecyclerView adapter that keeps a context and an item list in public fields and reports the
 * list's size as the item count, or zero when the list is null.
 */
package my.com.dorrevia.home.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRcAdapter<T> extends RecyclerView.Adapter {

    public Context context;
    public List<T> items;

    protected BaseRcAdapter(Context context, List<T> items) {

        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (null != items) {
            return items.size();
        }
        return 0;

    }
}
