/*
 * Shows a list of image uris full screen in a ViewPager2, with a row of dots that tracks the page.
 * navigatorToPhotoPreview packs the uris and the start index into extras. onCreate reads them
 * back, builds the pager and the dots, then jumps to the clamped index. The page-change callback
 * and the last selectDot call keep the dot opacity in step with the page.
 */
package my.com.dorrevia.near_me.ui.valleria.review_dialog.photo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.near_me.databinding.NearMePaymentActivityPhotoPreviewBinding
import my.com.dorrevia.near_me.databinding.NearMePaymentViewpageItemPhotoPreviewBinding

/**
 * Full-screen preview of the uploaded review photos, opened from a thumbnail of the review dialog:
 * one page per photo starting at the tapped one, a dot per photo marking the page shown, and a
 * close button.
 */
class PhotoPreviewActivity : BaseActivity() {

    private lateinit var binding: NearMePaymentActivityPhotoPreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NearMePaymentActivityPhotoPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing intent or extra gives an empty list, so the pager has no pages.
        val uris: List<Uri> = intent?.getParcelableArrayListExtra<Uri>(EXTRA_URIS).orEmpty()
        val index = intent?.getIntExtra(EXTRA_INDEX, 0) ?: 0
        binding.imgClose.setOnClickListener { finish() }
        binding.viewPage2.adapter = PhotoPagerAdapter(uris)
        // The dots must exist before selectDot runs, since it walks the container's children.
        addDots(uris.size)
        binding.viewPage2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectDot(position)
            }
        })
        // Clamps the start index: with 3 photos an index of 5 becomes 2, and with no photos maxOf
        // keeps the range at 0..0. Passing false jumps to the page without animation.
        binding.viewPage2.setCurrentItem(index.coerceIn(0, maxOf(uris.size - 1, 0)), false)
        // Marks the starting dot directly rather than relying on the callback for the first page.
        selectDot(binding.viewPage2.currentItem)
    }

    /** One dot per photo; a single photo needs none. */
    private fun addDots(count: Int) {
        val dots = binding.guidePdl.root
        // Clearing first keeps a repeated call from stacking extra dots.
        dots.removeAllViews()
        if (count < 2) {
            return
        }
        // Each dot is a 6 dp square with a 3 dp margin on each side, so neighbouring dots sit 6 dp
        // apart.
        val size = TngDensityUtil.dp2px(6)
        repeat(count) {
            dots.addView(View(this).apply {
                setBackgroundColor(android.graphics.Color.WHITE)
                layoutParams = LinearLayout.LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) }
            })
        }
    }

    private fun selectDot(position: Int) {
        val dots = binding.guidePdl.root
        for (i in 0 until dots.childCount) {
            // The shown page's dot is fully opaque and the rest are 40% opaque; with no dots the
            // loop does nothing.
            dots.getChildAt(i).alpha = if (i == position) 1f else 0.4f
        }
    }

    private class PhotoPagerAdapter(private val uris: List<Uri>) :
        RecyclerView.Adapter<PhotoPagerAdapter.Holder>() {

        class Holder(val binding: NearMePaymentViewpageItemPhotoPreviewBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val binding = NearMePaymentViewpageItemPhotoPreviewBinding.inflate(
                android.view.LayoutInflater.from(parent.context), parent, false)
            // ViewPager2 pages must fill the pager.
            binding.root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return Holder(binding)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            ImageLoader.load(holder.itemView.context, uris[position]).into(holder.binding.image)
        }

        override fun getItemCount(): Int = uris.size
    }

    companion object {
        private const val EXTRA_URIS = "photo_uris"
        private const val EXTRA_INDEX = "photo_index"

        /** Opens the preview on the photo at [index] of [uris]. */
        fun navigatorToPhotoPreview(context: Context, uris: ArrayList<Uri>, index: Int) {
            val intent = Intent(context, PhotoPreviewActivity::class.java)
            intent.putParcelableArrayListExtra(EXTRA_URIS, uris)
            intent.putExtra(EXTRA_INDEX, index)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as the application.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
