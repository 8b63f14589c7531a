package my.com.dorrevia.user.viewmodel

import my.com.dorrevia.common.widget.BottomMenuBean
import my.com.dorrevia.user.R

/**
 * Builds a fresh list on every call and passes it to the callback synchronously, in order:
 * Malaysia first, then Singapore.
 */
fun getDefaultCountryList(callback: (MutableList<BottomMenuBean>) -> Unit) {
    val countryList = mutableListOf<BottomMenuBean>()
    val beanMY = BottomMenuBean(
        "Malaysia +60",
        R.drawable.ic_flag_my,
        true,
        false,
        false,
        "60"
    )
    countryList.add(beanMY)
    val beanSG = BottomMenuBean(
        "Singapore +65",
        R.drawable.ic_flag_sg,
        true,
        false,
        false,
        "65"
    )
    countryList.add(beanSG)

    callback(countryList)
}
