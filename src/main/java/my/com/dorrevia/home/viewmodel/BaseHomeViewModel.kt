package my.com.dorrevia.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import my.com.dorrevia.home.bean.ServiceBean
import my.com.dorrevia.home.cornermark.CornerMarkFetchFailedException
import my.com.dorrevia.home.cornermark.HomeCornerMarkRepository

/**
 * Base of the home tabs' view models.
 */
abstract class BaseHomeViewModel : ViewModel() {

    /**
     * Services that CDP adds beyond the local list carry no corner mark of their own: the home
     * corner marks are loaded and each one is set on the service whose module id or name tag it
     * names, as the home page does for its floaters. A failed load leaves the services unmarked.
     */
    fun updateDynamicServicesCornerMark(dynamicServices: List<ServiceBean>) {
        if (dynamicServices.isEmpty()) return
        viewModelScope.launch {
            val cornerMarks = try {
                HomeCornerMarkRepository().getHomeCornerMark()
            } catch (e: CornerMarkFetchFailedException) {
                return@launch
            }
            cornerMarks.forEach { cornerMark ->
                dynamicServices.firstOrNull {
                    it.moduleId.equals(cornerMark.name, true) || it.nameTag.equals(cornerMark.name, true)
                }?.apply {
                    isShowCornerMark = true
                    cornerMarkText = cornerMark.text
                    contentId = cornerMark.contentId
                    cornermarkType = cornerMark.type
                }
            }
        }
    }
}
