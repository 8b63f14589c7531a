/*
 * Shows a list of security questions and returns the one the user picks to the calling screen as
 * an activity result. initView runs initTitle, initRecyclerView and initData in that order. The
 * adapter has to exist before initData fills it with key and value arrays, which are chosen by the
 * intent's question type. Tapping an item whose question is non-null puts the key and question
 * into a result intent, sets RESULT_OK and finishes. The title's left button finishes without
 * setting any result.
 */
package my.com.dorrevia.ewallet.ui.sq;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.adapter.SelectQuestionAdapter;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class SelectQuestionActivity extends BaseActivity {
    private CommonTitleView titleView;
    /**
     * Extra names under which the chosen key and question are put into the result intent.
     */
    public static final String selectQuestionKey = "SelectQuestionKey";
    public static final String selectQuestionCode = "SelectQuestionCode";
    public static final int selectQuestionRequestCode = 10001;
    /**
     * Accepted values of the questionTypeKey extra. Any other value matches no switch case, so the
     * list stays empty.
     */
    public static final int questionTypeOne=1;
    public static final int questionTypeTwo=2;
    public static final String questionTypeKey = "Questiontype";

    private String result;
    private RecyclerView recyclerView;
    private SelectQuestionAdapter adapter;
    /**
     * These start as empty lists so that initRecyclerView can build the adapter before any data
     * exists. initData then replaces them with fixed-size lists from Arrays.asList.
     */
    private List<String> keys=new LinkedList<>();
    private List<String> values=new LinkedList<>();
    private void initTitle(){
        titleView=(CommonTitleView)findViewById(R.id.commontitleview);
        titleView.setTitleViesibledefault(getResources().getString(R.string.SelectQuestion));
        titleView.setOnLeftClick(new CommonTitleView.OnleftClick() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
        // The RecyclerView is looked up here, so initTitle must run before initRecyclerView uses
        // it.
        recyclerView = (RecyclerView) findViewById(R.id.Rv_Select_Question_list);
    }

    private void initData(){
        Intent intent = getIntent();
        if (intent != null){
            // The "result" extra is passed to the adapter along with the lists. It is null if the
            // caller did not set it.
            result = getIntent().getStringExtra("result");
            // This needs titleView, which initTitle has already assigned.
            setCloseButtonVisible(getIntent().getBooleanExtra("CLOSE_BTN", false));
            try{
                // If the extra is missing, the question type defaults to questionTypeOne.
                int questionType = intent.getIntExtra(questionTypeKey,questionTypeOne);
                switch (questionType){
                    case questionTypeOne:
                        LogUtils.info("SELECTQUESTIONTYPE_ONE"+"1");

                        // For type one, keys and values come from two separate arrays that are
                        // paired by index.
                        keys= Arrays.asList(SelectQuestionActivity.this.getResources().getStringArray(R.array.regist_question_key));
                        values=Arrays.asList(SelectQuestionActivity.this.getResources().getStringArray(R.array.regist_question_value));
                        LogUtils.info("key="+keys.size()+",mdata="+values.size());
                        adapter.setData(keys,values,result);
                        break;
                    case questionTypeTwo:
                        LogUtils.info("SELECTQUESTIONTYPE_TWO"+"2");

                        // For type two, both lists come from the same array, so each key equals
                        // its value.
                        keys= Arrays.asList(SelectQuestionActivity.this.getResources().getStringArray(R.array.question));
                        values=Arrays.asList(SelectQuestionActivity.this.getResources().getStringArray(R.array.question));
                        LogUtils.info("key="+keys.size()+",mdata="+values.size());
                        adapter.setData(keys,values,result);
                        break;
                }
            }catch (Exception e){

            }
        }
    }

    @Override
    protected void initView() {
        // The order matters: initTitle finds the RecyclerView, initRecyclerView creates the
        // adapter, and initData calls adapter.setData.
        initTitle();
        initRecyclerView();
        initData();


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_question;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // At this point the adapter receives the still-empty lists; the real data arrives later
        // through setData in initData.
        adapter = new SelectQuestionAdapter(this, keys,values);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new SelectQuestionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String key, String question) {
                LogUtils.debug("key="+key+",question="+question);
                // A null question is ignored and the screen stays open.
                if (question != null) {
                    EventTracking
                            .trackClick(SelectQuestionActivity.this, "a1117.b9592.c23039.d42773", "clicked",
                                    EventTracking.buildDefaultEntryParams());

                    Intent intent = new Intent();
                    intent.putExtra(selectQuestionKey,key);
                    intent.putExtra(selectQuestionCode, question);
                    LogUtils.info("SELECTQUESTIONKEY="+key+",SELECTQUESTIONCODE="+question);
                    // The result is set before finish so that the caller receives both extras with
                    // RESULT_OK.
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });

    }

    /**
     * Ends the screen with RESULT_CANCELED and no data intent.
     */
    private void cancelSelection(){
        setResult(RESULT_CANCELED);
        finish();
    }



    /**
     * Only true changes anything, replacing the left title image with the close drawable; false
     * leaves the current image.
     */
    public void setCloseButtonVisible(boolean visible){
        if (visible) {
            titleView.setleftTitleimge(R.drawable.close);
        }

    }

}
