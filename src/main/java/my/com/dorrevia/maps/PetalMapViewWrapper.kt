package my.com.dorrevia.maps

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import com.huawei.hms.maps.MapView

/**
 * The map view [PetalMapView] shows: a drag on the map stays with the map instead of being taken by
 * a scrolling parent.
 */
@SuppressLint("ViewConstructor")
class PetalMapViewWrapper(context: Context) : MapView(context) {

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        parent?.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }
}
