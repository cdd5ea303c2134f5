/*
 * Login view model exposing a String LiveData and a login call taking a username and password.
 */
package com.ralvelix.smartcard.ui.main.model

import androidx.lifecycle.MutableLiveData

import com.ralvelix.smartcard.ui.base.BaseViewModel

class LoginViewModel : BaseViewModel() {

    var loginLiveData = MutableLiveData<String>()

    fun login(username: String, password: String) {

    }

}
