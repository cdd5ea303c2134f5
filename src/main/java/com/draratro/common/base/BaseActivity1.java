/*
 * Base activity for presenter/model screens that sets the subclass layout directly as the content
 * view, with no shared title bar or frame. onCreate does AppManager registration and window flags
 * first. It then sets content, binds views, gets presenter and model from TUtil, and calls
 * initPresenter and initView in that order. The progress and finish helpers share the
 * sweetAlertDialog field. onDestroy releases the presenter, Rx subscriptions, the loading dialog,
 * the AppManager entry and the bindings.
 */
package com.draratro.common.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.draratro.common.R;
import com.draratro.common.baseapp.AppManager;
import com.draratro.common.baseapp.BaseApplication;
import com.draratro.common.baserx.RxManager;
import com.draratro.common.commonutils.MyContextWrapper;
import com.draratro.common.commonutils.TUtil;
import com.draratro.common.commonutils.ToastUtils;
import com.draratro.common.commonwidget.LoadingDialog;
import com.draratro.common.commonwidget.StatusBarCompat;
import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.draratro.common.skinloader.base.SkinBaseActivity;

public abstract class BaseActivity1<T extends BasePresenter, E extends BaseModel> extends SkinBaseActivity {
    private Unbinder unbinder;
    public Context mContext;
    public T mPresenter;
    public E mModel;
    public RxManager mRxManager;
    public SweetAlertDialog sweetAlertDialog;
    public TextView tvErroReason;
    public LinearLayout llErrorView;
    private LinearLayout baseLayout;
    private DialogInterface.OnCancelListener cancelListener;


    private boolean isConfigChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConfigChange = false;
        mRxManager = new RxManager();
        // Must precede setContentView, since window features like FEATURE_NO_TITLE can only be
        // requested before content is set.
        doBeforeSetcontentView();
        // The subclass layout is the whole content view here, so getLayoutId must describe the
        // full screen.
        setContentView(getLayoutId());
        // Bound right after setContentView so every view in the subclass layout is available
        // before initView.
        unbinder = ButterKnife.bind(this);
        mContext = this;
        // Indices 0 and 1 follow the order of T and E; the presenter may be null, which the next
        // check allows for.
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        // Shared by every progress dialog; a cancel calls the onCancelProgressDialog hook.
        cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onCancelProgressDialog();
            }
        };
        // A default progress dialog exists from the start so stopProgressDialog and
        // showFinishDialog have a dialog to act on before any startProgressDialog call.
        sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        // initPresenter runs before initView, so initView can use the wired presenter.
        initPresenter();
        initView();
    }

    public void showErrorView() {
        String text = getString(R.string.connect_error) + "\n" + getString(R.string.click_retodo);
        showErrorView(text);

    }

    /**
     * Shows llErrorView with the given text and hides baseLayout; hideErrorView reverses both.
     */
    public void showErrorView(String errorResion) {
        tvErroReason.setText(errorResion);
        llErrorView.setVisibility(View.VISIBLE);
        baseLayout.setVisibility(View.GONE);
    }

    public void refreshView() {

    }

    public void hideErrorView() {
        llErrorView.setVisibility(View.GONE);
        baseLayout.setVisibility(View.VISIBLE);
    }

    private void doBeforeSetcontentView() {
        AppManager.getAppManager().addActivity(this);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public abstract void initView();

    public abstract int getLayoutId();

    public abstract void initPresenter();

    @Override
    public void attachBaseContext(Context newBase) {
        // The application context is used because the activity's base context is not attached yet.
        // Without a stored value, the language is "zh".
        SharedPreferences sp = BaseApplication.getAppContext().getSharedPreferences("language_type", Context.MODE_PRIVATE);
        String language = sp.getString("language_type", "zh");
        Context cw = MyContextWrapper.wrap(newBase, language);
        super.attachBaseContext(cw);
    }

    public void setStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
    }

    public void setStatusBarColor(int color) {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, color));
    }

    public void setTranslanteBar() {
        StatusBarCompat.translucentStatusBar(this);
    }

    /**
     * Both class-based overloads delegate with a null bundle, so no extras are added.
     */
    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivityForResult(Class<?> clz, int requestCode) {
        startActivityForResult(clz, null, requestCode);
    }

    public void startActivityForResult(Class<?> clz, Bundle bundle,
                                       int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void onCancelProgressDialog() {

    }

    public void startProgressDialog(boolean isCanCel) {
        startProgressDialog(R.string.loading, isCanCel);
    }

    /**
     * Creates a new dialog on each call and replaces the shared field without dismissing the old
     * one. Here isCanCel controls cancel-on-outside-touch, and cancels go through cancelListener.
     */
    public void startProgressDialog(String msg, boolean isCanCel) {
        sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.setTitleText(msg);
        sweetAlertDialog.setOnCancelListener(cancelListener);
        sweetAlertDialog.showCancelButton(false);
        sweetAlertDialog.setCancelButtonListener(null);
        sweetAlertDialog.setConfirmClickListener(null);
        sweetAlertDialog.setCanceledOnTouchOutside(isCanCel);
        sweetAlertDialog.show();
    }

    public void startProgressDialog(int msg, boolean isCanCel) {
        startProgressDialog(getString(msg), isCanCel);
    }

    /**
     * Dismisses only the dialog the field holds now: the one from the latest startProgressDialog,
     * or the one from onCreate.
     */
    public void stopProgressDialog() {
        sweetAlertDialog.dismiss();
    }

    /**
     * Converts the current dialog into a success dialog in place. The confirm listener is not
     * reset here, but startProgressDialog already clears it.
     */
    public void showFinishDialog(String msg) {
        sweetAlertDialog.setTitleText(msg)
                .setConfirmText(getString(R.string.dialog_ok))
                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.show();
    }

    /**
     * Toast短显示
     */
    public void showShortToast(String message) {
        ToastUtils.showShort(message);
    }

    public void showShortToast(int message) {
        ToastUtils.showShort(message);
    }

    public void showLongToast(int message) {
        ToastUtils.showLong(message);
    }

    /**
     * Toast长显示
     */
    public void showLongToast(String message) {
        ToastUtils.showLong(message);
    }

    public void showToastWithImg(String message, int img) {
        ToastUtils.showToastWithImg(message, img);
    }

    public void showNetErrorTip() {
        ToastUtils.showToastWithImg(getText(R.string.net_error).toString(), R.drawable.ic_wifi_off);
    }

    public void showNetErrorTip(String id) {
        ToastUtils.showToastWithImg(id, R.drawable.ic_wifi_off);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isConfigChange = true;
    }

    @Override
    protected void onDestroy() {
        // Teardown order is the presenter first, then Rx subscriptions, the shared loading dialog
        // and the AppManager entry, with view bindings last.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (mRxManager != null) {
            mRxManager.clear();
        }
        LoadingDialog.getInstance().releaseDialogForLoading();
        AppManager.getAppManager().finishActivity(this);
        unbinder.unbind();
    }
}
