/*
 * Defines what the login screen supplies to a presenter: account, password and device id. It also
 * defines callbacks to store a token and status and to clear the input fields.
 */
package com.draratro.jmd.ui.main.contract;

import com.draratro.common.base.BaseView;

public interface LoginView extends BaseView {
    String getAccount();

    String getPassword();


    String getDeviceId();

    void saveCredentials(String token, String status);


    void clearInput();
}
