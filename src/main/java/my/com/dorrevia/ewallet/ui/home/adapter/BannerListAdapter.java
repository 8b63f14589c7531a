/*
 * Binds a list of promotion banners into RecyclerView rows, each showing the promotion's button
 * description and a remote banner image. onCreateViewHolder inflates one row layout, and
 * BannerViewHolder looks up its views once per row. onBindViewHolder fills the text and image,
 * records an exposure event and wires the row's click to the listener set through
 * setOnItemClickListener. The listener can be set at any time, because each click reads the field
 * when it fires.
 */
package my.com.dorrevia.ewallet.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iap.ac.android.gradient.imageloader.CommonImgLoaderUtil;
import com.iap.ac.android.gradient.tracker.ExposureTracker;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.List;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.base.BaseRcAdapter;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.model.BannerBean;

public class BannerListAdapter extends BaseRcAdapter {
    private List<BannerBean.PromoListBean> promoList;
    private OnItemClickListener itemClickListener;

    /**
     * The list goes to the base adapter and is also kept as a typed promotion list; the raw List
     * is assigned unchecked, so its elements must be BannerBean.PromoListBean or reading them
     * while binding throws ClassCastException.
     */
    public BannerListAdapter(Context context, List list) {
        super(context, list);
        this.promoList = list;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null list or a null element skips binding, and the row's views keep whatever they
        // showed before.
        if (promoList == null) return;
        BannerBean.PromoListBean promoListBean = promoList.get(position);
        if (promoListBean == null) return;
        BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
        String url = promoListBean.getPromoBannerButtonDesc();
        bannerViewHolder.bannerText.setText(url);

        // The image address is the configured prefix, then the promotion uid, then "-new.png"; a
        // uid of "P1" gives the prefix followed by "P1-new.png".
        String baseUrl = ApiUrls.PROMO_BANNER_IMAGE_URL + promoListBean.getPromoUid() + "-new.png";
        CommonImgLoaderUtil.load(context, baseUrl, false, DiskCacheStrategy.b,
                null, null, R.drawable.ic_banner, R.drawable.ic_banner, bannerViewHolder.bannerImage);
        // This runs on every bind, so a row scrolled out and back into view reports exposure again
        // for the same position and uid.
        ExposureTracker.getInstance().exposurePromotionListBannerItem(context, position, promoListBean.getPromoUid());
        // A new listener is made on each bind and holds this position; a click does nothing until
        // a listener has been set.
        bannerViewHolder.promotionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_view_banner, parent, false);
        BannerViewHolder bannerViewHolder = new BannerViewHolder(inflate);
        return bannerViewHolder;
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout promotionsLayout;
        public RelativeLayout listLayout;
        public ImageView bannerImage;
        public FontTextView bannerText;

        public BannerViewHolder(View view) {
            super(view);
            promotionsLayout = view.findViewById(R.id.ll_promotions_banner);
            listLayout = view.findViewById(R.id.item_banner_rl_list);
            bannerImage = view.findViewById(R.id.item_banner_image);
            bannerText = view.findViewById(R.id.item_banner_text);
            // Sets the button text through the multilingual helper under this key, passing the
            // git_it_now string resource; onBindViewHolder then calls setText on the same view
            // with the item's description.
            MultilingualHelper.instance.setStrInMultilingual("promotions.item.textview.text", view.getContext().getResources().getString(R.string.git_it_now), bannerText);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
