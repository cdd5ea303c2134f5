/*
 * Declares an abstract presenter base that ties the login view to the login contract model.
 */
package com.draratro.jmd.ui.main.contract;

import com.draratro.common.base.BasePresenter;

public abstract class LoginPresenter2 extends BasePresenter<LoginView,
        LoginContract.Model> {
}
