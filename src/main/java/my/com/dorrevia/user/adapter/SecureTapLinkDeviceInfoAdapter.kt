/*
 * Shows a list of strings about a linked device, numbering each row. Rows are inflated from
 * UserItemLinkDeviceInfoBinding, and submitted lists are diffed by string equality.
 */
package my.com.dorrevia.user.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import my.com.dorrevia.user.adapter.viewholder.SecureTapLinkDeviceInfoViewHolder
import my.com.dorrevia.user.databinding.UserItemLinkDeviceInfoBinding

class SecureTapLinkDeviceInfoAdapter :
    ListAdapter<String, SecureTapLinkDeviceInfoViewHolder>(DiffCallback()) {
    override fun onBindViewHolder(holder: SecureTapLinkDeviceInfoViewHolder, position: Int) {
        // The number is position plus one, so the string at index 0 is shown as 1 and the one at
        // index 2 as 3.
        holder.bind(position + 1, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecureTapLinkDeviceInfoViewHolder {
        return SecureTapLinkDeviceInfoViewHolder(
            UserItemLinkDeviceInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class DiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * Both checks compare by value, so an edited string is treated as one row removed and
         * another added.
         */
        override fun areItemsTheSame(
            oldItem: String,
            newItem: String,
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: String,
            newItem: String,
        ): Boolean = oldItem == newItem
    }
}
