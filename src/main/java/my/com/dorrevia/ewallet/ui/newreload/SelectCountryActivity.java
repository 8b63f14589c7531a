/*
 * Shows a list of country names, lets the user pick one, and returns the picked name to the caller
 * as the "country_name" result extra before closing. The caller's current choice arrives in the
 * same extra. initViews reads it, and initCountryList turns it into selectIndex, which the inner
 * adapter reads while binding to show the tick and highlight colour on the matching row. A row
 * click updates selectIndex, sets the result and finishes. The activity registers itself with
 * ReloadTaskStackHelper when its layout is requested and unregisters in onDestroy.
 */
package my.com.dorrevia.ewallet.ui.newreload;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.CountryUtil;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.funding.reload.common.util.stack.ReloadTaskStackHelper;

/**
 * Select Country page
 */
public class SelectCountryActivity extends BaseActivity {

    private CommonTitleView titleView;

    private LinearLayout titleBarLayout;
    private RecyclerView recyclerView;
    private CustomAdaper adapter;
    private List<String> mList = new ArrayList<>();
    /**
     * Defaults to 0, so when no name is passed in, or the name matches no entry, the first country
     * is drawn as selected.
     */
    private int selectIndex = 0;
    private String countryName = "";

    private void initCountryList() {
        recyclerView = (RecyclerView) findViewById(R.id.recycleview_country);
        // Arrays.asList gives a fixed-size list backed by CountryUtil.countryNames, and the
        // adapter is handed this same list.
        mList = Arrays.asList(CountryUtil.countryNames);
        if (!TextUtils.isEmpty(countryName)) {
            // The loop has no break, so if a name appeared twice the last matching index would
            // win.
            for (int i = 0; i < mList.size(); i++) {
                if (countryName.equals(mList.get(i))) {
                    selectIndex = i;
                }
            }
        }
        adapter = new CustomAdaper(this, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) { //回调方法
                // The adapter passes the row position it captured at bind time, so this index
                // points into the same mList that returnSelectedCountry reads.
                selectIndex = pos;
                adapter.notifyDataSetChanged();
                // The result has to be set before finish() so that the caller receives RESULT_OK
                // with the name.
                returnSelectedCountry();
                finish();
            }
        });
    }

    private void returnSelectedCountry() {
        Intent intent = new Intent();
        // Needs selectIndex to be a valid index into mList; an empty country list would throw
        // here.
        intent.putExtra("country_name", mList.get(selectIndex));
        setResult(RESULT_OK, intent);
    }

    public class CustomAdaper extends RecyclerView.Adapter {
        private OnItemClickListener onItemClickListener;
        private Context context;
        private List<String> mList;

        /**
         * The raw List is stored as given and shared with the activity's mList.
         */
        public CustomAdaper(Context context, List list) {
            this.context = context;
            this.mList = list;
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
            String countryName = mList.get(position);
            FontTextView countryNameView = countryViewHolder.countryNameView;
            countryNameView.setText(countryName);
            // selectIndex belongs to the enclosing activity, so every rebind after it changes
            // moves the tick and the blue text to the new row.
            if (selectIndex == position) {
                countryViewHolder.selectedIndicator.setVisibility(View.VISIBLE);
                countryViewHolder.countryNameView.setTextColor(ContextCompat.getColor(SelectCountryActivity.this, R.color.color_FF0064FF));
            } else {
                countryViewHolder.selectedIndicator.setVisibility(View.INVISIBLE);
                countryViewHolder.countryNameView.setTextColor(ContextCompat.getColor(SelectCountryActivity.this, R.color.color_DE000000));
            }
            // charAt(0) requires every country name to be non-empty.
            char firstLetter = countryName.charAt(0);
            // Rows 0 and 1 always hide their letter header and divider, whatever their first
            // letters are.
            if (0 == position || 1 == position) {
                countryViewHolder.letterView.setVisibility(View.INVISIBLE);
                countryViewHolder.letterView.setText(String.valueOf(firstLetter));
                countryViewHolder.divider.setVisibility(View.GONE);
            } else {
                // A header appears only where the first letter changes from the row above. For
                // example, "Brazil" after "Australia" shows "B" and a divider, while "Brunei"
                // after "Brazil" shows neither.
                char lastFirstLetter = mList.get(position - 1).charAt(0);
                if (lastFirstLetter == firstLetter) {
                    countryViewHolder.letterView.setVisibility(View.INVISIBLE);
                    countryViewHolder.divider.setVisibility(View.GONE);
                } else {
                    countryViewHolder.letterView.setVisibility(View.VISIBLE);
                    // The letter text is set only in the branch that shows it; elsewhere a
                    // recycled view keeps its old text, but that text stays invisible.
                    countryViewHolder.letterView.setText(String.valueOf(firstLetter));
                    countryViewHolder.divider.setVisibility(View.VISIBLE);
                }
            }

            // A new listener is attached on every bind, capturing that bind's position, so
            // recycled views never report a stale row.
            countryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { //添加点击事件
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { //将布局 实例化
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.item_reload_select_country, parent, false);
            return new CountryViewHolder(view);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        class CountryViewHolder extends RecyclerView.ViewHolder {
            ImageView selectedIndicator;
            FontTextView letterView;
            FontTextView countryNameView;
            View divider;

            public CountryViewHolder(View itemView) {
                super(itemView);
                selectedIndicator = (ImageView) itemView.findViewById(R.id.iv_selected_indicator);
                letterView = (FontTextView) itemView.findViewById(R.id.tv_letter);
                countryNameView = (FontTextView) itemView.findViewById(R.id.tv_country_name);
                divider = itemView.findViewById(R.id.line);
            }
        }
    }

    @Override
    protected int getLayout() {
        // Registration happens whenever BaseActivity asks for the layout, and removal in onDestroy
        // undoes it.
        ReloadTaskStackHelper.getInstance().addActivity(this);
        return R.layout.activity_select_country;
    }

    @Override
    protected void initViews() {
        titleBarLayout = (LinearLayout) $(R.id.ll_title_bar);
        titleBarLayout.setBackgroundResource(my.com.dorrevia.ewallet.R.drawable.bg);
        titleView = (CommonTitleView) findViewById(my.com.dorrevia.funding.R.id.commontitleview);
        String titleString = MultilingualHelper.multilingualText.getCopyWritingString(
                "identity.selection.title.select_country",
                getString(R.string.select_country));
        titleView.setTitleAndLeftBtn(titleString, my.com.dorrevia.ewallet.R.drawable.close);
        // Closing through the title button sets no result, so the caller gets RESULT_CANCELED and
        // no "country_name".
        titleView.setOnLeftClick(view -> {
            finish();
        });
        // This must run before initCountryList, which uses it to compute selectIndex. A missing
        // extra gives null, which TextUtils.isEmpty treats as empty.
        countryName = getIntent().getStringExtra("country_name");
        initCountryList();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only a view with the titleBack id closes the page here, and it does so without setting a
        // result.
        if (v.getId() == R.id.titleBack) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy(), mirroring the addActivity call in getLayout.
        ReloadTaskStackHelper.getInstance().removerActivity(this);
        super.onDestroy();
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

}
