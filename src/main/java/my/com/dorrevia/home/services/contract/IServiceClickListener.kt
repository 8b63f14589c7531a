package my.com.dorrevia.home.services.contract

import android.view.View

import my.com.dorrevia.home.bean.ServiceBean

/**
 * Receives taps on service items together with the list the position indexes into.
 */
interface IServiceClickListener {
    /**
     * item链接点击
     * @param view 交互的view对象
     * @param position item的位置
     */
    fun onItemClick(view: View, position: Int, serviceList: List<ServiceBean>)
}
