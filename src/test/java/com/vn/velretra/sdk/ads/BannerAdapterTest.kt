package com.vn.velretra.sdk.ads

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Ad banners (BannerAdapter): one tap on a banner reports exactly one click to the listener,
 * although the item also has a touch listener that tracks the finger.
 */
@RunWith(RobolectricTestRunner::class)
class BannerAdapterTest {

    @Test
    fun oneTapOnABannerReportsOneClick() {
        // In the app Picasso's own manifest provider gives Picasso.get() its context; the test
        // manifest lacks it, so the provider is started here as the app would.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        }
        activity.setContentView(list)
        val banner = AdContent.CleverTap(
            CleverTapCustomFormatAd("unit1", "unit1_20240101", null, null, null, null, null, null, null)
        )
        val clicked = mutableListOf<AdContent>()
        val adapter = BannerAdapter().apply { setAdBannerClickListener { clicked.add(it) } }
        list.adapter = adapter
        adapter.addBanners(listOf(banner))
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 600)

        val item = list.findViewHolderForAdapterPosition(0)!!.itemView
        val x = item.width / 2f
        val y = item.height / 2f
        val downTime = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
            item.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<AdContent>(banner), clicked)
    }
}
