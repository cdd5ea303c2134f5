/*
 * Registration view model exposing a String LiveData and a register call taking a username and
 * password.
 */
package com.ralvelix.smartcard.ui.main.model

import androidx.lifecycle.MutableLiveData

import com.ralvelix.smartcard.ui.base.BaseViewModel

class RegisterViewModel :BaseViewModel() {

    var registerLiveData = MutableLiveData<String>()

    fun register(username:String,password:String){

    }

}
