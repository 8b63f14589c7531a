/*
 * RecyclerView adapter that shows one row per Language and reports taps to an
 * OnItemSelectedListener. Rows are inflated from R.layout.language_list into
 * TranslationToolSettingsViewHolder, which caches the row's two TextViews. updateData replaces the
 * contents of the backing list in place and refreshes every row. The click handler looks up the
 * Language at the holder's position at the moment of the tap.
 */
package com.iap.android.translation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iap.ac.android.common.log.ACLog;
import com.iap.android.translation.R;
import com.iap.android.translation.result.Language;

import java.util.ArrayList;
import java.util.List;

public class TranslationToolSettingAdapter extends RecyclerView.Adapter<TranslationToolSettingAdapter.TranslationToolSettingsViewHolder> {
    private static final String TAG = "TranslationToolSettingAdapter";

    private final OnItemSelectedListener listener;
    private List<Language> languageList;
    /**
     * Last tapped adapter position, or RecyclerView.NO_POSITION before any tap; only the click
     * handler sets it.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public TranslationToolSettingAdapter(List<Language> languageList, OnItemSelectedListener listener) {
        this.languageList = languageList;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return languageList.size();
    }

    //刷新数据
    public void updateData(List<Language> list) {
        if (languageList == null) {
            languageList = new ArrayList<>();
        }
        languageList.clear();
        if (list != null && !list.isEmpty()) {
            languageList.addAll(list);
        }

        ACLog.d(TAG, "updateData: languageList = " + languageList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TranslationToolSettingsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_list, parent, false);
        return new TranslationToolSettingsViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull TranslationToolSettingsViewHolder holder, int position) {
        // The listener is attached again on every bind and reads the position when the tap
        // happens, so a row that moved after later updates still selects its current Language. A
        // tap while a removal is pending yields NO_POSITION and is ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = holder.getAdapterPosition();
                if (selectedPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onItemSelected(languageList.get(selectedPosition));
            }
        });

        Language currentItem = languageList.get(holder.getAdapterPosition());
        holder.bind(currentItem);

    }


    public interface OnItemSelectedListener {
        void onItemSelected(Language language);
    }

    public static class TranslationToolSettingsViewHolder extends RecyclerView.ViewHolder {
        private final TextView oriLangTextView;
        private final TextView desLangTextView;

        /**
         * findViewById runs once per holder, so recycled rows reuse these lookups.
         */
        public TranslationToolSettingsViewHolder(@NonNull View itemView) {
            super(itemView);
            oriLangTextView = itemView.findViewById(R.id.ori_language);
            desLangTextView = itemView.findViewById(R.id.des_language);
        }

        public void bind(Language language) {
            oriLangTextView.setText(language.getTargetLangName());
            desLangTextView.setText(language.getTargetLangName());
        }
    }
}
