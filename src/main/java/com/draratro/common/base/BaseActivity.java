/*
 * Base activity for presenter/model screens that wraps each subclass layout in a shared frame with
 * a title bar and a tap-to-retry error panel. onCreate runs a fixed order: AppManager registration
 * and window flags, the shared frame, the subclass layout inside baseLayout, view binding,
 * presenter and model from TUtil, then initPresenter and initView. The progress, error and finish
 * helpers all read or replace the sweetAlertDialog field, and onDestroy releases what onCreate set
 * up.
 */
package com.draratro.common.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.draratro.common.commonwidget.NormalTitleBar;
import com.draratro.common.commonwidget.StatusBarCompat;
import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.draratro.common.skinloader.base.SkinBaseActivity;

public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends SkinBaseActivity {
    public Unbinder unbinder;
    public Context mContext;
    public T mPresenter;
    public E mModel;
    public RxManager mRxManager;
    public SweetAlertDialog sweetAlertDialog;
    public NormalTitleBar ntbTitle;
    public TextView tvErroReason;
    public LinearLayout llErrorView;
    public LinearLayout baseLayout;

    public DialogInterface.OnCancelListener cancelListener;
    private boolean isConfigChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConfigChange = false;
        mRxManager = new RxManager();
        // Must run before setContentView, because window features such as FEATURE_NO_TITLE can
        // only be requested before content is set.
        doBeforeSetcontentView();
        // The shared frame supplies the title bar, the error panel and the baseLayout container.
        // The subclass layout goes inside baseLayout rather than replacing the content.
        setContentView(R.layout.activity_base);
        baseLayout = findViewById(R.id.baseLayout);
        ntbTitle = findViewById(R.id.ntb_title);
        ntbTitle.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvErroReason = findViewById(R.id.error_reason);
        llErrorView = findViewById(R.id.ll_network_error);
        // Tapping the error panel calls refreshView, which is empty here, so a retry only happens
        // if a subclass overrides it.
        llErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshView();
            }
        });
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the layout_ attributes on the subclass layout's root
        // element are not applied and addView uses the container's default layout params.
        View view = inflater.inflate(getLayoutId(), null);
        baseLayout.addView(view);
        // Binding comes after addView so ButterKnife can also find the views inside the subclass
        // layout; binding earlier would miss them.
        unbinder = ButterKnife.bind(this);

        mContext = this;
        // Indices 0 and 1 follow the order of T and E. The presenter may be null, hence the check
        // below.
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        // One listener shared by every progress dialog; a cancel is forwarded to the
        // onCancelProgressDialog hook, which is empty here.
        cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onCancelProgressDialog();
            }
        };
        dynamicAddSkinEnableView(ntbTitle.getRlCommonTitle(), "background", R.color.colorPrimary);
        // Creates a progress dialog up front so stopProgressDialog and showFinishDialog have a
        // dialog to act on before startProgressDialog is ever called.
        sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        // initPresenter runs before initView, so initView can rely on the presenter being wired.
        initPresenter();
        initView();

    }

    /**
     * Replaces the shared dialog field, so a later stopProgressDialog dismisses this error dialog
     * rather than a progress dialog shown earlier.
     */
    public void showErrorDialog(String tips) {
        sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setTitleText(tips);
        sweetAlertDialog.show();
    }

    public void showErrorView() {
        String text = getString(R.string.connect_error) + "\n" + getString(R.string.click_retodo);
        showErrorView(text);

    }

    /**
     * Shows the error panel and hides the content container; hideErrorView reverses both.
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
        // Reads through the application context because the activity's own base context is not
        // attached yet. The language defaults to "zh" when nothing is stored, and the wrapped
        // context becomes the activity's base context.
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
     * Builds a fresh dialog on each call and stores it without dismissing the previous one.
     * isCanCel is not read: back can always cancel and outside touches never do. A cancel reaches
     * onCancelProgressDialog through cancelListener.
     */
    public void startProgressDialog(String msg, boolean isCanCel) {
        sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.setTitleText(msg);
        sweetAlertDialog.setOnCancelListener(cancelListener);
        sweetAlertDialog.showCancelButton(false);
        sweetAlertDialog.setCancelButtonListener(null);
        sweetAlertDialog.setCancelable(true);
        sweetAlertDialog.setConfirmClickListener(null);
        sweetAlertDialog.setCanceledOnTouchOutside(false);

        sweetAlertDialog.show();
    }

    public void startProgressDialog(int msg, boolean isCanCel) {
        startProgressDialog(getString(msg), isCanCel);
    }

    /**
     * Dismisses whichever dialog the field holds at this moment: the latest one created here, in
     * showErrorDialog, or in onCreate.
     */
    public void stopProgressDialog() {
        sweetAlertDialog.dismiss();
    }

    /**
     * Turns the current dialog into a success dialog in place, with an OK button and no confirm
     * action. After startProgressDialog, the spinner therefore becomes the finish message without
     * a new dialog being opened.
     */
    public void showFinishDialog(String msg) {
        sweetAlertDialog.setTitleText(msg)
                .setConfirmClickListener(null)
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
        // Teardown order is the presenter, then Rx subscriptions, the shared loading dialog and
        // the AppManager entry, with view bindings last.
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




    /**
     * Each setTitle overload also makes the title bar visible.
     */
    public void setTitle(String title) {
        ntbTitle.setTitle(title);
        ntbTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        ntbTitle.setTitle(titleId);
        ntbTitle.setVisibility(View.VISIBLE);
    }

    public void setTitle(View titleview) {
        ntbTitle.setTitle(titleview);
        ntbTitle.setVisibility(View.VISIBLE);
    }
}
