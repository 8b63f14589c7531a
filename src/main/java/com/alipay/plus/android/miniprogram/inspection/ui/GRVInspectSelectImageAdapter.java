/*
 * A RecyclerView adapter for snapshot records, where each item shows a thumbnail and a check box.
 * Thumbnails go through the static loadLocalImage: it shows a placeholder, then a bitmap from a
 * static LRU cache that all adapter instances share, or else it decodes the file on the IO
 * executor and posts the result to the UI executor. A view tag holding the path lets a late decode
 * skip a view that has since been bound to another item. Check state is kept on each record and
 * reported with its position through OnItemListener, and onViewRecycled evicts the holder's
 * thumbnail from the cache.
 */
package com.alipay.plus.android.miniprogram.inspection.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.griver.base.R;
import com.alibaba.griver.base.common.executor.GriverExecutors;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alipay.plus.android.miniprogram.inspection.core.GRVSnapshotRecord;

import java.io.File;
import java.util.List;

public class GRVInspectSelectImageAdapter extends RecyclerView.Adapter<GRVInspectSelectImageAdapter.SelectImageHolder> {
    private static final String TAG = "GRVInspectSelectImageAdapter";
    private Context context;
    private List<GRVSnapshotRecord> imageItems;
    private OnItemListener listener;
    private Drawable defaultDrawable;
    /**
     * Capacity is 5 MiB counted in bytes through sizeOf; a 200x200 ARGB_8888 thumbnail takes
     * 160,000 bytes, so 32 of them fit before the least recently used is evicted.
     */
    private static final LruCache<String, Bitmap> LRUcache = new LruCache<String, Bitmap>(1024 * 1024 * 5) {
        @Override
        public int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public GRVInspectSelectImageAdapter(Context context, List<GRVSnapshotRecord> imageItems) {
        this.context = context;
        this.imageItems = imageItems;
        defaultDrawable = context.getResources().getDrawable(R.drawable.pelnevan_image_default_photo);
    }

    private static void loadLocalImage(final ImageView imageView, final String localPath, final Drawable defaultDrawable) {
        // A null path returns before the tag or placeholder is touched, so the view keeps whatever
        // it showed before.
        if (imageView == null || localPath == null) {
            return;
        }
        // The tag marks the path this view now waits for; a rebind to another path changes it, and
        // the file branch then drops the old result.
        imageView.setTag(localPath);

        if (defaultDrawable != null) {
            GriverExecutors.getExecutor(ExecutorType.UI).execute(new Runnable() {
                @Override
                public void run() {
                    if (imageView != null) {
                        imageView.setImageDrawable(defaultDrawable);
                    }
                }
            });
        }

        // An empty path skips the cache and falls through to the IO branch, where the file check
        // fails and only an error is logged.
        if (!TextUtils.isEmpty(localPath)) {
            final Bitmap image = LRUcache.get(localPath);
            if (image != null && !image.isRecycled()) {
                GriverLogger.d(TAG, "loadImage from memory cache: " + localPath);
                GriverExecutors.getExecutor(ExecutorType.UI).execute(new Runnable() {
                    @Override
                    public void run() {
                        if (imageView != null) {
                            imageView.setImageBitmap(image);
                        }
                    }
                });
                return;
            }
        }

        GriverExecutors.getExecutor(ExecutorType.IO).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File ivFile = new File(localPath);
                    // A missing file leaves the placeholder in place.
                    if (!ivFile.exists()) {
                        GriverLogger.e(TAG, "inspect load Image file fail,file not exists");
                        return;
                    }
                    final Bitmap bitmap = BitmapFactory.decodeFile(localPath);
                    // A null bitmap from a failed decode is neither cached nor shown.
                    if (bitmap != null) {
                        LRUcache.put(localPath, bitmap);
                        GriverExecutors.getExecutor(ExecutorType.UI).execute(new Runnable() {
                            @Override
                            public void run() {
                                // Sets the bitmap only if the view still waits for this path,
                                // which guards against holders that were reused while the decode
                                // ran.
                                if (imageView != null && localPath.equals(imageView.getTag())) {
                                    GriverLogger.d(TAG, "loadImage from file: " + localPath);
                                    imageView.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    GriverLogger.e(TAG, "inspect load Image file", e);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (imageItems == null) {
            return 0;
        }
        return imageItems.size();
    }

    public void setListener(OnItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final SelectImageHolder holder, int position) {
        final ImageView ivImage = holder.ivImage;
        final CheckBox cbImage = holder.cbImage;
        try {
            final GRVSnapshotRecord snapshotRecord = imageItems.get(position);
            if (ivImage != null && snapshotRecord != null) {
                // Remembered so onViewRecycled knows which cache entry to evict.
                holder.filePath = snapshotRecord.getLocalThumbFilePath();
                loadLocalImage(ivImage, snapshotRecord.getLocalThumbFilePath(), defaultDrawable);
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The position is read at click time, so it follows moves; it can be
                            // RecyclerView.NO_POSITION (-1) if the item was removed.
                            listener.onItemClick(holder.getAdapterPosition());
                        }
                    }
                });
            }

            if (cbImage != null && snapshotRecord != null) {
                // The old listener is cleared before setChecked so restoring a reused box's state
                // does not report a change for the previous record.
                cbImage.setOnCheckedChangeListener(null);
                cbImage.setChecked(snapshotRecord.isChecked());
                cbImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // State is written onto the record so a later rebind restores it.
                        snapshotRecord.setChecked(isChecked);
                        if (listener != null) {
                            listener.onItemChecked(isChecked, holder.getAdapterPosition());
                        }
                    }
                });

                // The box is mirrored in right-to-left layouts; the else branch resets it because
                // holders are reused across configurations.
                if (cbImage.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    cbImage.setScaleX(-1.0F);
                } else {
                    cbImage.setScaleX(1.0F);
                }
            }
        } catch (Exception e) {
            // Failures such as an out-of-range position are logged with the message only, leaving
            // the item partly bound.
            GriverLogger.e(TAG, e.getMessage());
        }
    }

    @NonNull
    @Override
    public SelectImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectImageHolder(LayoutInflater.from(context).inflate(com.alibaba.griver.inspection.R.layout.pelnevan_core_inspection_select_iamge_item, parent, false));
    }

    /**
     * Drops the cached bitmap for the holder's last path without recycling it, since other views
     * may still show it. loadLocalImage treats the missing entry as a miss and decodes the file again.
     */
    @Override
    public void onViewRecycled(@NonNull SelectImageHolder holder) {
        super.onViewRecycled(holder);
        try {
            if (!TextUtils.isEmpty(holder.filePath)) {
                Bitmap bitmap = LRUcache.get(holder.filePath);
                if (bitmap != null && !bitmap.isRecycled()) {
                    LRUcache.remove(holder.filePath);
                    GriverLogger.e(TAG, "onViewRecycled recycler bitmap:" + holder.filePath);
                }
            }
        } catch (Exception e) {
            GriverLogger.e(TAG, "onViewRecycled recycler bitmap failed", e);
        }
    }

    /**
     * Positions passed here come from getAdapterPosition at the moment of the event.
     */
    public interface OnItemListener {
        void onItemChecked(boolean checked, int position);

        void onItemClick(int position);
    }

    public static class SelectImageHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        CheckBox cbImage;
        /**
         * Thumbnail path of the last bound record; null until the first bind with a non-null image
         * view and record.
         */
        String filePath;

        public SelectImageHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(com.alibaba.griver.inspection.R.id.iv_inspection_select_item_image);
            cbImage = itemView.findViewById(com.alibaba.griver.inspection.R.id.cb_inspection_select_item);
        }
    }
}
