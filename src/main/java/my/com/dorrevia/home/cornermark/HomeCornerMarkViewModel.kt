/*
 * Holds the home corner mark list as LiveData wrapped in CommonState and forwards clicks to
 * HomeCornerMarkRepository. Callers observe cornerMark and call fetchCornerMark to fill it.
 */
package my.com.dorrevia.home.cornermark

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark

/**
 * @description 角标：数据存储
 */
@HiltViewModel
class HomeCornerMarkViewModel @Inject constructor(
    private val repository: HomeCornerMarkRepository,
) : ViewModel() {

    // 角标内容
    private val _cornerMark = MutableLiveData<CommonState<List<CdpCornerMark>>>()
    val cornerMark: LiveData<CommonState<List<CdpCornerMark>>> = _cornerMark

    fun fetchCornerMark() {
        viewModelScope.launch {
            // Runs on viewModelScope, so the request stops when the ViewModel is cleared. Only
            // CornerMarkFetchFailedException becomes Failure, and any other exception escapes the
            // coroutine.
            _cornerMark.value = try {
                CommonState.Success(repository.getHomeCornerMark())
            } catch (e: CornerMarkFetchFailedException) {
                CommonState.Failure(e)
            }
        }
    }

    /**
     * 标记角标点击
     */
    fun markCornerMarkClicked(cornerMark: CdpCornerMark) {
        repository.markCornerMarkClicked(cornerMark)
    }
}
