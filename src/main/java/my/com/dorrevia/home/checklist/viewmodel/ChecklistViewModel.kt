/*
 * Drives the home checklist banner. checkForItems fetches banner configs, passes them with the
 * region to the handler, and publishes the returned item as Visible, or as Hidden when there is
 * none or anything throws. Item action results reach itemResult through the handler's callback,
 * separately from the state update.
 */
package my.com.dorrevia.home.checklist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import my.com.dorrevia.home.checklist.amcs.ChecklistAmcs
import my.com.dorrevia.home.checklist.handler.ChecklistHandler
import my.com.dorrevia.home.checklist.model.ChecklistActionResult
import my.com.dorrevia.home.checklist.model.ChecklistState
import my.com.dorrevia.home.checklist.model.enums.Region

@HiltViewModel
class ChecklistViewModel @Inject constructor(private val checklistHandler: ChecklistHandler): ViewModel() {

    /**
     * Starts Hidden so the banner stays off until a check finishes.
     */
    private val _checklistStateLiveData = MutableLiveData<ChecklistState>(ChecklistState.Hidden)
    val checklistState: LiveData<ChecklistState> = _checklistStateLiveData

    private val _itemResultLiveData = MutableLiveData<ChecklistActionResult>()
    val itemResult: LiveData<ChecklistActionResult> = _itemResultLiveData

    fun checkForItems(region: Region) {
        viewModelScope.launch {
            try {
                val checkBannerConfig = ChecklistAmcs.fetchCheckBannerConfigs()
                // The callback posts each action result the handler reports to itemResult.
                val checkListItem = checklistHandler.processChecklist(checkBannerConfig, region) {
                    _itemResultLiveData.value = it
                }
                // Example: if the handler returns an item of type MFA, the state becomes
                // Visible(MFA, its displayItem).
                _checklistStateLiveData.value = if (checkListItem == null) ChecklistState.Hidden
                else ChecklistState.Visible(checkListItem.type, checkListItem.displayItem)
            } catch (e: Exception) {
                _checklistStateLiveData.value = ChecklistState.Hidden
            }
        }
    }

}
