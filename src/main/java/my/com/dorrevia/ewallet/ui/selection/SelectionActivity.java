/*
 * Shows a single-choice list of strings passed in by the caller and returns the chosen index as
 * the activity result. initViews reads the title, the string array and the starting index from the
 * intent, then builds the RecyclerView. Its adapter draws a letter header wherever the first
 * character changes and highlights the selected row. Tapping a row stores its index, sets
 * RESULT_OK and finishes. The back key sets RESULT_CANCELED, while the close button and titleBack
 * finish without setting a result.
 */
package my.com.dorrevia.ewallet.ui.selection;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlador.uikitsdk.view.FontTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;

public class SelectionActivity extends BaseActivity {

    /**
     * Intent keys: the caller supplies a title string, a String array under EXTRA_DATA and an
     * optional starting index. The chosen index comes back under EXTRA_SELECTED_INDEX.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DATA = "datas";
    public static final String EXTRA_SELECTED_INDEX = "selectedIndex";
    private RecyclerView recyclerView;
    private CountryAdapter2 adapter;
    private int selectedIndex;
    /**
     * Replaced in initViews by a fixed-size list view over the intent's array. The adapter keeps a
     * reference to whichever list exists when setupRecyclerView runs.
     */
    private List<String> countries = new ArrayList<>();
    private CommonTitleView titleView;
    private LinearLayout titleBar;
    /**
     * Must run after countries is assigned, because the adapter is handed the list reference at
     * construction and never reloads it.
     */
    private void setupRecyclerView() {
        recyclerView = findViewById(R.id.recycleview_country);
        adapter = new CountryAdapter2(this, countries);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Redraws so the new row is highlighted, then puts the index into the result
                // before finish() so the caller receives it.
                selectedIndex = pos;
                adapter.notifyDataSetChanged();
                setSelectedResult();
                finish();
            }
        });
    }

    /**
     * Only the back key uses this. Paths that call finish() without it leave the framework
     * default, RESULT_CANCELED with no data.
     */
    private void setCanceledResult() {
        Intent data = new Intent();
        setResult(RESULT_CANCELED, data);
    }

    private void setSelectedResult() {
        Intent data = new Intent();
        data.putExtra(EXTRA_SELECTED_INDEX, selectedIndex);
        setResult(RESULT_OK, data);
    }

    @Override
    protected void initViews() {
        titleBar = $(R.id.ll_title_bar);
        titleBar.setBackgroundResource(R.drawable.bg);
        titleView = (CommonTitleView) findViewById(my.com.dorrevia.funding.R.id.commontitleview);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        titleView.setTitleAndLeftBtn(title, R.drawable.close);
        titleView.setOnLeftClick(view -> finish());


        countries = Arrays.asList(getIntent().getStringArrayExtra(EXTRA_DATA));
        // Defaults to -1 when absent, which matches no position, so no row starts highlighted.
        selectedIndex = getIntent().getIntExtra(EXTRA_SELECTED_INDEX, -1);

        setupRecyclerView();
    }
    @Override
    public void onBackPressed() {
        setCanceledResult();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.titleBack){
            finish();
        }

    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_select_country;
    }

    /**
     * Raw-typed adapter that reads the activity's selectedIndex directly, so the highlight follows
     * that field at each bind.
     */
    private class CountryAdapter2 extends RecyclerView.Adapter {
        private Context context;
        private List<String> items;
        private OnItemClickListener itemClickListener;

        public CountryAdapter2(Context context, List items) {
            this.context = context;
            this.items = items;
        }

        /**
         * A row starts a section at position 0, or when both it and the previous row are non-empty
         * and their first characters differ, compared case-sensitively. For Albania, Algeria,
         * Brazil, positions 0 and 2 start sections and 1 does not. Past position 0, an empty
         * string on either side never starts a section.
         */
        private boolean isSectionStart(int position) {
            if (position == 0) {
                return true;
            }

            String itemText = items.get(position);
            String preText = items.get(position - 1);
            boolean isSectionStart = itemText.length() > 0 && preText.length() > 0 && itemText.charAt(0) != preText.charAt(0);

            if (isSectionStart) {
                return true;
            } else {
                return false;
            }

        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            CountryViewHolder cvh = (CountryViewHolder) holder;

            String itemText = items.get(position);
            cvh.countryNameView.setText(itemText);

            if (selectedIndex == position) {
                cvh.selectedIndicator.setVisibility(View.VISIBLE);
                cvh.countryNameView.setTextColor(ContextCompat.getColor(SelectionActivity.this, R.color.color_FF0064FF));
            } else {
                cvh.selectedIndicator.setVisibility(View.INVISIBLE);
                cvh.countryNameView.setTextColor(ContextCompat.getColor(SelectionActivity.this, R.color.color_DE000000));
            }


            // An empty item would show a space as its letter, and that can only appear at position
            // 0.
            char firstLetter = ' ';
            if (itemText.length() > 0) {
                firstLetter = itemText.charAt(0);
            }

            if (isSectionStart(position)) {
                cvh.letterView.setVisibility(View.VISIBLE);
                cvh.letterView.setText(String.valueOf(firstLetter));
                cvh.divider.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the letter's space so names stay aligned, while GONE removes the
                // divider's space entirely.
                cvh.letterView.setVisibility(View.INVISIBLE);
                cvh.divider.setVisibility(View.GONE);
            }

            // The listener captures the position at bind time. It stays valid because the list
            // never changes after setup.
            cvh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, position);
                    }
                }
            });

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches item views itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_reload_select_country,
                    parent, false);
            RecyclerView.ViewHolder holder = new CountryAdapter2.CountryViewHolder(view);
            return holder;
        }

        class CountryViewHolder extends RecyclerView.ViewHolder {
            ImageView selectedIndicator;
            FontTextView letterView;
            FontTextView countryNameView;
            View divider;

            public CountryViewHolder(View itemView) {
                super(itemView);
                selectedIndicator = itemView.findViewById(R.id.iv_selected_indicator);
                letterView = itemView.findViewById(R.id.tv_letter);
                countryNameView = itemView.findViewById(R.id.tv_country_name);
                divider = itemView.findViewById(R.id.line);
            }
        }

        /**
         * Set after the adapter is attached. Until then, taps are ignored by the null check in
         * onBindViewHolder.
         */
        public void setOnItemClickListener(OnItemClickListener listener) {
            this.itemClickListener = listener;
        }
    }

}
