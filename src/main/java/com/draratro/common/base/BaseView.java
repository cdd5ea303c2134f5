/*
 * Callbacks a view implements to show loading progress and error tips.
 */
package com.draratro.common.base;

public interface BaseView {

    public void showLoading(String title);
    public void stopLoading();
    public void showErrorTip(String msg);

}
