/*
 * Holds one carousel item view, with no state beyond RecyclerView's own.
 */
package com.alipay.plus.android.cdp.ui.view.carousel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class SimpleViewHolder extends RecyclerView.ViewHolder {

    SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
