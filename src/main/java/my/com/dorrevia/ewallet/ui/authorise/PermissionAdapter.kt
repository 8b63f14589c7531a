/*
 * Feeds the deduplicated scope descriptions into the permission RecyclerView, one row per
 * description. The adapter keeps a reference to the given list, so the item count and the bound
 * rows follow that list as it is. Each row is inflated from item_permission_authorise, and its
 * title and description texts are filled on every bind.
 */
package my.com.dorrevia.ewallet.ui.authorise

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.ewallet.R
import my.com.dorrevia.ewallet.alipay.authentication.ScopeDescription

class PermissionAdapter(scopeList: List<ScopeDescription>) : RecyclerView.Adapter<PermissionAdapter.ViewHolder>() {

    private val scopes = scopeList

    override fun getItemCount(): Int {
        return scopes.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(scopes[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The inflater is taken from the parent's context, so rows use the hosting activity's
        // theme.
        return ViewHolder(LayoutInflater.from(parent.context), parent)
    }

    inner class ViewHolder(inflater: LayoutInflater, parent: ViewGroup)
        : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_permission_authorise, parent, false)) {

        fun bind(scopeItem: ScopeDescription) {
            // The views are looked up on every bind instead of being cached in the holder.
            itemView.findViewById<FontTextView>(R.id.tv_permission_title).text = scopeItem.title
            itemView.findViewById<FontTextView>(R.id.tv_permission_desc).text = scopeItem.description
        }
    }
}
