/*
 * Feeds a RecyclerView with promotion banners framed by optional header and footer views. The
 * header and footer views sit in two SparseArrayCompat maps whose keys double as view types:
 * getItemViewType returns a key, and onCreateViewHolder looks that key up again. onBindViewHolder
 * fills promo rows only. For each one it loads the image, sets the caption, wires the click
 * listener and reports exposure to analytics. The add and remove methods never notify the
 * RecyclerView of changes.
 */
package my.com.dorrevia.ewallet.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iap.ac.android.gradient.image.ImageLoader;
import com.iap.ac.android.gradient.statistic.StatisticManager;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.manager.AnalyticsManager;
import my.com.dorrevia.ewallet.model.BannerBean;

/*****************************************************
 * 广告适配器
 *****************************************************/

public class BannerAdapter extends RecyclerView.Adapter< BannerAdapter.RecyclerViewHolder > {

    private Context               context;
    private LayoutInflater        inflater;
    private List< BannerBean.PromoListBean > promoList;
    private OnItemClickListener   itemClickListener;

    private SparseArrayCompat< View > headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat< View > footerViews = new SparseArrayCompat<>();

    /**
     * The offsets keep header keys (1000 and up) and footer keys (2000 and up) apart from the
     * promo view type 1. For example, a header added at pos 0 gets key 1000, and the second footer
     * added gets key 2001.
     */
    private static final int HEADER_OFFSET            = 1000;
    private static final int FOOTER_OFFSET            = 2000;
    private static final int ITEM_VIEW_TYPE_DEFAULT   = 1;


    public BannerAdapter( Context context, List< BannerBean.PromoListBean > promoList ) {

        this.context = context;
        this.inflater = LayoutInflater.from( context );
        this.promoList = promoList;
    }


    public void addFootView( View view ) {

        if ( footerViews != null )
            footerViews.put( footerViews.size() + FOOTER_OFFSET, view );
    }


    /**
     * pos sets the header's order because SparseArrayCompat keeps its keys sorted. Adding again
     * with the same pos replaces the earlier view.
     */
    public void addHeaderView( int pos, View view ) {

        if ( headerViews != null )
            headerViews.put( pos + HEADER_OFFSET, view );
    }


    public int getFootSize() {

        if ( footerViews != null )
            return footerViews.size();
        return 0;
    }


    public int getHeaderSize() {

        if ( headerViews != null )
            return headerViews.size();
        return 0;
    }


    @Override
    public int getItemCount() {

        // A null promo list still counts its headers and footers, and getItemViewType and
        // onBindViewHolder treat it as an empty list.
        if ( promoList == null )
            return headerViews.size() + footerViews.size();
        return headerViews.size() + promoList.size() + footerViews.size();
    }


    /**
     * Slots run headers, then promos, then footers. With one header, three promos and one footer,
     * position 0 returns 1000 and positions 1 to 3 return 1. Position 4 returns
     * footerViews.keyAt(4 - 1 - 3 = 0), which is 2000.
     */
    @Override
    public int getItemViewType( int position ) {

        if ( position < headerViews.size() ) return headerViews.keyAt( position );
        int promoSize = promoList == null ? 0 : promoList.size();
        if ( position >= headerViews.size() + promoSize )

            return footerViews.keyAt( position - headerViews.size() - promoSize );
        return ITEM_VIEW_TYPE_DEFAULT;
    }


    public void removeFootSize( int position, View view ) {

        if ( footerViews != null )
            footerViews.remove( position + FOOTER_OFFSET );
    }


    public void removeHeaderView( int position, View view ) {

        if ( headerViews != null )
            headerViews.remove( position + HEADER_OFFSET );
    }


    public void setOnItemClickListener( OnItemClickListener onItemClickListener ) {

        this.itemClickListener = onItemClickListener;
    }


    @Override
    public void onBindViewHolder( @NonNull final RecyclerViewHolder holder, final int position ) {

        if ( context == null )
            return;
        // The context is cast to Activity, so the adapter must be built with an Activity.
        if ( ( ( Activity ) context ).isFinishing() )
            return;

        // Fires when the last slot binds, even when that slot is a footer. It reports the slot
        // count with headers and footers included.
        if ( position == getItemCount() - 1 )
            AnalyticsManager.instance.promotionsBannerMoreExposed( getItemCount() );

        if ( position < headerViews.size()
            || position >= ( promoList == null ? 0 : promoList.size() ) + headerViews.size() )
            return;

        // Subtracting the header count gives the promo index. For example, position 2 with one
        // header reads promoList.get(1).
        final BannerBean.PromoListBean listBean =
            promoList.get( position - headerViews.size() );

        if ( listBean == null )
            return;

        String imgUrl = ApiUrls.PROMO_IMAGE_URL + listBean.getPromoUid() + "-new.png";

        ImageLoader.load( context,
                imgUrl,
                false,
                DiskCacheStrategy.b, null, null,
            R.drawable.ic_banner, R.drawable.ic_banner, holder.iconView );

        // Exposure is reported on every bind, so a row scrolled back into view is reported again.
        StatisticManager statisticBaseData = StatisticManager.getInstance();
        statisticBaseData.exposureBannerFromHomePage( context, position, listBean.getPromoUid() );

        holder.descText.setText( listBean.getPromoBannerButtonDesc() );

        holder.itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                if ( itemClickListener != null )
                    itemClickListener.onItemClick( v, position );
            }
        } );

        String htmlUrl = ApiUrls.PROMO_HTML_URL + listBean.getPromoUid()+".html";

        // position + 1 makes the reported rank one-based. The position still counts headers.
        AnalyticsManager.instance.promotionsBannerExposed(
            position + 1, listBean.getPromoUid(), htmlUrl );
    }


    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(
        @NonNull ViewGroup parent, int viewType ) {

        // Header and footer types return the stored view itself in an anonymous holder, so no
        // layout is inflated for them.
        if ( headerViews.get( viewType ) != null ) {
            View headerView = headerViews.get( viewType );
            return new RecyclerViewHolder( headerView ) {};
        }
        if ( footerViews.get( viewType ) != null ) {
            View footerView = footerViews.get( viewType );
            return new RecyclerViewHolder( footerView ) {};
        }

        View root = inflater.inflate( R.layout.item_banner, parent, false );
        // A single promo is stretched to the parent's width. Inflating with a parent gives root
        // its layout params, so they are not null here.
        if ( promoList != null && promoList.size() == 1 ) {

            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            root.setLayoutParams( layoutParams );
        }


        return new RecyclerViewHolder( root );
    }


    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public FontTextView     descText;


        public RecyclerViewHolder( View itemView ) {

            super( itemView );
            iconView = itemView.findViewById( R.id.adapter_iv_icon );
            descText = itemView.findViewById( R.id.home_banner_des );

        }
    }
}
