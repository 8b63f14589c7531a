/*
 * Screen that lists the user's payment methods in a reorderable list and passes user actions to
 * PaymentOrderPresenter, which reports back through the PaymentOrderMvp methods here. initViews
 * finds the views, creates the presenter, and sets up the title bar and the RecyclerView with its
 * adapter, inset divider and drag helper. The presenter must exist before afterInitView or
 * onResume asks it for data. The needRefresh flag limits loading to one fetch each time the screen
 * comes back after a pause. Results arrive in setData, and short status dialogs close themselves
 * after two seconds through a main-thread Handler that onDestroy clears.
 */
package my.com.dorrevia.ewallet.ui.paymentorders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import my.com.dorrevia.ewallet.h5.PPUEnterHelper;
import com.iap.ac.android.gradient.tracking.BankCardTextUtils;

import java.util.List;

import my.com.dorrevia.common.multilingual.TNGLanguageEnumType;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.ui.paymentorders.helpers.OnStartDragListener;
import my.com.dorrevia.ewallet.ui.paymentorders.helpers.SimpleItemTouchHelperCallback;

public class PaymentOrderActivity extends BaseActivity implements PaymentOrderMvp, PaymentOrderAdapter.PaymentOrderListener, OnStartDragListener, View.OnClickListener {

    /**
     * Help page that openFaq shows when the title's right button is tapped.
     */
    private static final String FAQ_URL = "https://cdn.ewallet.example/s/faq/faq.html#/landing?id=goplus&title=GO%2B";
    private CommonTitleView titleView;
    private RecyclerView recyclerView;
    private PaymentOrderAdapter adapter;
    /**
     * Kept so that onStartDrag can start a drag on a row the adapter reports.
     */
    private ItemTouchHelper itemTouchHelper;
    private View errorLayout;
    private TextView errorTitleView;
    private TextView errorDescriptionView;

    private PaymentOrderPresenter presenter;
    /**
     * Created only when the first delayed task is posted, and shared by every delayed dialog
     * dismissal so that onDestroy can cancel them all at once.
     */
    private Handler handler;
    /**
     * Starts true so the screen loads once on first show. Whichever of afterInitView and onResume
     * sees it set fetches the data and clears it, so the two don't both fetch. onPause sets it
     * again so the next resume reloads.
     */
    private boolean needRefresh = true;

    @Override
    protected int getLayout() {
        return R.layout.activity_paymentorder;
    }
    /**
     * Title and FAQ labels come from multilingual copy keys, with the local string resources as
     * fallbacks. The left button closes the screen and the right one opens the FAQ.
     */
    private void initCommonTitleView() {
        String title = MultilingualHelper.multilingualText.getCopyWritingString("settings.item.payment.order",getString(R.string.profile_paymentorder));
        String faqStr = MultilingualHelper.multilingualText.getCopyWritingString("payment_order.button.faq",getString(R.string.faq));
        String currentLang = MultilingualHelper.multilingualText.getCurrentLangTypeStr();
        // For the MY language the title size is set to 19; every other language keeps the view's
        // default size.
        if(TextUtils.equals(TNGLanguageEnumType.MY.getLanguage(),currentLang)){
            titleView.setTitleTextSize(19);
        }
        titleView.setTitleVisibleDefaultAdd(title,faqStr);
        titleView.setOnLeftClick(view -> finish());
        titleView.setOnRightClick(view -> openFaq());
    }
    private void findViews() {
        // This id comes from the funding module's R class, not this app's.
        titleView = findViewById(my.com.dorrevia.funding.R.id.commontitleview);
        recyclerView = findViewById(R.id.recyclerview);
        errorLayout = findViewById(R.id.cl_error);
        errorTitleView = findViewById(R.id.tv_error_title);
        errorDescriptionView = findViewById(R.id.tv_error_description);
    }

    private void setupRecyclerView() {
        // The adapter reports row taps through this activity's listener methods and asks it to
        // start drags through onStartDrag.
        adapter = new PaymentOrderAdapter();
        adapter.setListener(this);
        adapter.setDragListener(this);

        /*change divider*/
        final TypedArray styledAttributes = obtainStyledAttributes(new int[]{
                android.R.attr.listDivider });
        // The divider drawable is read from the theme's listDivider attribute.
        Drawable divider = styledAttributes.getDrawable(0);
        int inset = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        // The divider is inset on the left only, by the activity horizontal margin, so it starts
        // in line with the row content.
        InsetDrawable insetDivider = new InsetDrawable(divider, inset, 0, 0, 0);
        // The typed array is recycled after the drawable is read, as TypedArray requires.
        styledAttributes.recycle();

        PaymentOrderDividerItemDecoration itemDecoration = new PaymentOrderDividerItemDecoration(this,1);
        itemDecoration.setDrawable(insetDivider);
        // The decoration receives the adapter as well as the inset drawable.
        itemDecoration.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);

        // Drag handling goes through the adapter via SimpleItemTouchHelperCallback; attaching the
        // helper is what allows rows to be dragged.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PaymentOrderActivity.class);
        // A context that is not an Activity, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK before Android will start an activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void runDelayed(Runnable runnable, int delayInMilliseconds){
        // The Handler is bound to the main looper so that delayed tasks run on the UI thread.
        if (handler == null){
            handler = new Handler(getMainLooper());
        }

        handler.postDelayed(runnable, delayInMilliseconds);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Passing null removes every pending callback and message, so no scheduled dialog
            // dismissal runs after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BankCardTextUtils.instance.onPageEnd(this);
        // Marks the list as stale so that the next onResume fetches the payment methods again.
        needRefresh = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (needRefresh){
            needRefresh = false;
            presenter.getPaymentMethod(true);
        }
        BankCardTextUtils.instance.exposure(this);
        BankCardTextUtils.instance.onStart(this);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        if (needRefresh){
            needRefresh = false;
            presenter.getPaymentMethod(true);
        }
    }

    /**
     * findViews must run first, because the title and list setup use the views it finds. The
     * presenter is created here, before afterInitView or onResume can ask it for data.
     */
    @Override
    protected void initViews() {
        findViews();
        presenter = new PaymentOrderPresenter(this, this);
        initCommonTitleView();
        setupRecyclerView();
    }

    @Override
    public void setData(List<IItemGroup> data) {
        // Ignored until setupRecyclerView has created the adapter. Otherwise the whole list is
        // replaced and redrawn.
        if (adapter != null) {
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String title, String content) {
        showToast(content);
    }

    @Override
    public void showCommonError(String title, String content) {
        errorLayout.setVisibility(View.VISIBLE);
        // Each error text is hidden when its string is null or empty, and the layout itself is
        // made visible.
        errorTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        errorDescriptionView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        errorTitleView.setText(title);
        errorDescriptionView.setText(content);
    }

    @Override
    public void showCardInvalidDialog() {
        // Nothing is shown once the activity is finishing, so no dialog is attached to a closing
        // window.
        if (isFinishing()) {
            return;
        }
        final TNGDialog dialog = new TNGDialog.Builder(this)
                .customView(R.layout.dialog_card_is_invalid, false)
                .backgroundDrawable(android.R.color.transparent)
                .build();
        TextView title = dialog.findViewById(R.id.dialog_common_title);
        // Title and body use multilingual copy keys, with string resources as fallbacks.
        MultilingualHelper.multilingualText.setStrInMultilingual("payment_order.label.card_invalid", getString(R.string.paymentorder_invalidcardtitle), title);

        TextView content = dialog.findViewById(R.id.dialog_common_content);
        MultilingualHelper.multilingualText.setStrInMultilingual("payment_order.alert.subtitle.card_expired", App.getInstance().getString(R.string.paymentorder_invalidcarddescription), content);

        CommentBottomButton positiveButton = (CommentBottomButton) dialog.findViewById(R.id.dialog_common_btn_positive);
        // Confirm closes the dialog and deletes the card. When the deletion completes, the
        // bind-card page opens with "set-ppu" and "Profile".
        positiveButton.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            //Remove card, then open the PPU setup
            presenter.deleteQuickPaymentCard(() -> PPUEnterHelper.openBindCardPage(PaymentOrderActivity.this,"set-ppu", "Profile"));
        });

        TextView negativeButton = (TextView) dialog.findViewById(R.id.dialog_common_btn_negative);
        // Cancel also closes the dialog and deletes the card, but afterwards it reloads the list
        // with getPaymentMethod(false) instead of opening the bind-card page.
        negativeButton.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            //Remove card
            presenter.deleteQuickPaymentCard(()->presenter.getPaymentMethod(false));

        });
        dialog.show();
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * Called by the adapter, for example when a drag handle is touched, to start a drag through
     * the attached ItemTouchHelper.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onLeftIconClickListener(IItemRow item) {
        presenter.handleOnLeftIconClick(item);
    }

    @Override
    public void onRightIconClickListener(IItemRow item) {
        presenter.onRightIconClick(item);
    }

    @Override
    public void onRowClickListener(IItemRow item) {
        presenter.handleOnRowClick(item);
    }

    /**
     * Called after a row is dropped in a new position. The full updated list is handed to the
     * presenter, and moves of the balance and GO+ rows are also tracked.
     */
    @Override
    public void onPaymentOrderChanged(List<IItemGroup> updatedData, IItemRow draggedItem, int fromPosition, int toPosition) {
        // A move counts as up when the row ends nearer the top: moving from position 3 to 1 gives
        // true, and moving from 1 to 3 gives false.
        boolean moveUp = fromPosition > toPosition ? true : false;
        if (draggedItem.getId() == PaymentOrderPresenter.balanceRowId) {
            BankCardTextUtils.instance.walletDrag(this, moveUp);
        } else if (draggedItem.getId() == PaymentOrderPresenter.goPlusRowId) {
            BankCardTextUtils.instance.goplusDrag(this, moveUp);
        }
        presenter.handlePaymentOrderChanged(updatedData);
    }

    /**
     * A dark message dialog with a fail icon. Tapping it closes it, and otherwise it closes itself
     * after 2000 ms through runDelayed.
     */
    @Override
    public void showChangeOrderFailed() {
        if (isFinishing()){
            return;
        }

        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_message_dark, null);
        ImageView iconImg = rootView.findViewById(R.id.iv_dialog_icon);
        TextView textTv = rootView.findViewById(R.id.tv_dialog_text);
        iconImg.setImageResource(R.drawable.toast_fail);
        MultilingualHelper.multilingualText.setStrInMultilingual("payment_order.alert.order_change_unsuccessful", getString(R.string.paymentorder_orderchangeunsuccessful), textTv);

        TNGDialog dialog = DialogHelper.show(this,
                rootView,
                R.drawable.bg_transparent,
                true,
                null,
                0);
        dialog.getWindow().clearFlags(2);
        rootView.setOnClickListener(v -> dialog.dismiss());
        // The timed dismissal goes through the shared handler, so onDestroy can cancel it if the
        // activity goes away first.
        runDelayed(()->dialog.dismiss(), 2000);
    }

    @Override
    public void showBankCardDeleted() {
        if (isFinishing()){
            return;
        }

        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_message_dark, null);
        ImageView iconImg = rootView.findViewById(R.id.iv_dialog_icon);
        TextView textTv = rootView.findViewById(R.id.tv_dialog_text);
        iconImg.setImageResource(R.drawable.toast_check);
        MultilingualHelper.multilingualText.setStrInMultilingual("ppayment_order.alert.card_removed", getString(R.string.paymentorder_bankcardremoved), textTv);

        TNGDialog dialog = DialogHelper.show(this,
                rootView,
                R.drawable.bg_transparent,
                true,
                null,
                0);
        dialog.getWindow().clearFlags(2);
        rootView.setOnClickListener(v -> dialog.dismiss());
        runDelayed(()->dialog.dismiss(), 2000);
    }

    @Override
    public void showBankCardDeletedFailed() {
        if (isFinishing()){
            return;
        }

        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_message_dark, null);
        ImageView iconImg = rootView.findViewById(R.id.iv_dialog_icon);
        TextView textTv = rootView.findViewById(R.id.tv_dialog_text);
        iconImg.setImageResource(R.drawable.toast_fail);
        MultilingualHelper.multilingualText.setStrInMultilingual("payment_order.alert.card_remove_unsuccessful", getString(R.string.paymentorder_deletecardunsuccessful), textTv);

        TNGDialog dialog = DialogHelper.show(this,
                rootView,
                R.drawable.bg_transparent,
                true,
                null,
                0);
        dialog.getWindow().clearFlags(2);
        rootView.setOnClickListener(v -> dialog.dismiss());
        runDelayed(()->dialog.dismiss(), 2000);
    }
    private void openFaq() {
        // The FAQ page is opened through WebViewMicroApp's container helper, with this activity as
        // the context.
        WebViewMicroApp.Companion.splicingContainerParameters(this, FAQ_URL);
    }
}
