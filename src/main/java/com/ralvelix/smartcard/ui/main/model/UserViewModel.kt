/*
 * User view model holding one UserInfo LiveData and one String LiveData, and overriding the base
 * onResume hook alongside a logout call.
 */
package com.ralvelix.smartcard.ui.main.model

import androidx.lifecycle.MutableLiveData

import com.ralvelix.smartcard.data.UserInfo
import com.ralvelix.smartcard.ui.base.BaseViewModel

class UserViewModel : BaseViewModel() {

    var loginLiveData = MutableLiveData<UserInfo>()
    var logoutLiveData =MutableLiveData<String>()

    override fun onResume() {
    }

    fun logout() {

    }
}
