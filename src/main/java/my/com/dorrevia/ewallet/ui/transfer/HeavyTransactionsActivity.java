/*
 * Shows a fixed notice screen whose title, description and button text come from multilingual
 * keys, with bundled strings as fallbacks. The button sends the user to the home list screen with
 * a tag string, and the screen uses no presenter.
 */
package my.com.dorrevia.ewallet.ui.transfer;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.home.ui.HomeListActivity;
import my.com.dorrevia.home.ui.HomeListActivityKt;

public class HeavyTransactionsActivity extends BaseActivity {
    
    @Override
    protected int getLayout() {
        return R.layout.activity_heavy_transactions;
    }
    
    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void startHeavyTransactionsActivity(Context context) {
        context.startActivity(new Intent(context, HeavyTransactionsActivity.class));
    }
    @Override
    protected void initViews() {
        findViewById(R.id.back_to_home_tv).setOnClickListener(v -> {
            // Passes the fixed tag INTENT_HEAVY_TRANSFER to the home screen; this activity does
            // not finish itself here.
            HomeListActivityKt.startHomeActivity(this, "INTENT_HEAVY_TRANSFER");
        });
        
        FontTextView tvTitle = findViewById(R.id.heavy_transactions_title_tv);
        MultilingualHelper.multilingualText.setStrInMultilingual("p2p_heavy_traffic.label.title",
                getString(R.string.heavy_transactions), tvTitle);
        
        FontTextView tvDesc = findViewById(R.id.heavy_transactions_desc_tv);
        MultilingualHelper.multilingualText.setStrInMultilingual("p2p_heavy_traffic.label.description",
                getString(R.string.heavy_transactions_desc), tvDesc);
        
        // The same back button is looked up again, typed as FontTextView, so the multilingual
        // helper can set its label.
        FontTextView tv = findViewById(R.id.back_to_home_tv);
        MultilingualHelper.multilingualText.setStrInMultilingual("p2p_heavy_traffic.button.back_home",
                getString(R.string.back_to_home), tv);
    }
    
    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }
    
}
