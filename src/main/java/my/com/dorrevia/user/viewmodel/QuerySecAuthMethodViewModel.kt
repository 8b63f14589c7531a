/*
 * Loads the user's security authentication info from the repository, then converts and saves it
 * through UserAuthMethodManager, and publishes Loading, Failure or Success in a LiveData for
 * observers.
 */
package my.com.dorrevia.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.member.IUserSecAuthInfoRepository
import my.com.dorrevia.member.UserAuthInfo
import my.com.dorrevia.member.UserAuthMethodManager

@HiltViewModel
class QuerySecAuthMethodViewModel @Inject constructor(private val repo: IUserSecAuthInfoRepository) :
    ViewModel() {

    /**
     * Only this class writes the state, on viewModelScope's main-thread dispatcher, as setting
     * value requires.
     */
    private val _queryUserAuthInfoState = MutableLiveData<CommonState<UserAuthInfo>>()
    val queryUserAuthInfoState: LiveData<CommonState<UserAuthInfo>> = _queryUserAuthInfoState

    fun queryUserSecAuthInfo() {
        viewModelScope.launch {
            // Each call starts a new coroutine without cancelling earlier ones, so overlapping
            // calls can interleave their states.
            repo.queryUserSecAuthInfo().onStart {
                _queryUserAuthInfoState.value = CommonState.Loading
            }.catch {
                _queryUserAuthInfoState.value = CommonState.Failure(it)
            }.collectLatest {
                val userAuthInfo = UserAuthMethodManager.convertToUserAuthMethodInfo(it)
                // The info is saved before observers are told of Success.
                UserAuthMethodManager.saveUserAuthMethodInfo(userAuthInfo)
                _queryUserAuthInfoState.value = CommonState.Success(userAuthInfo)
            }
        }
    }
}
