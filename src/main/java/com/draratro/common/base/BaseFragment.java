/*
 * Base fragment for presenter/model screens that inflates its layout once and keeps it in rootView
 * across view recreations. The bindings, RxManager, presenter and model are created afresh in
 * every onCreateView. mContext and the presenter's context are the host activity, and
 * initPresenter runs before initView. onDestroyView unbinds, destroys the presenter and clears Rx
 * subscriptions.
 */
package com.draratro.common.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.draratro.common.R;
import com.draratro.common.baserx.RxManager;
import com.draratro.common.commonutils.TUtil;
import com.draratro.common.commonutils.ToastUtils;
import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.draratro.common.skinloader.base.SkinBaseFragment;

public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends SkinBaseFragment {
    public Context mContext;
    public T mPresenter;
    public E mModel;
    public RxManager mRxManager;
    public SweetAlertDialog sweetAlertDialog;
    protected View rootView;

    public DialogInterface.OnCancelListener cancelListener;


    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only the first time; later calls return the same view object. Passing container
        // with attachToRoot false applies the root's layout params and leaves attachment to the
        // fragment manager.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        mRxManager = new RxManager();
        unbinder = ButterKnife.bind(this, rootView);
        // Presenter and model are fetched again on every onCreateView; indices 0 and 1 follow the
        // order of T and E.
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            // getActivity() is the host activity here because onCreateView runs while the fragment
            // is attached.
            mPresenter.mContext = getActivity();
        }
        this.mContext = getActivity();
        cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onCancelProgressDialog();
            }
        };
        // A default dialog exists so stopProgressDialog and showFinishDialog have something to act
        // on before startProgressDialog.
        sweetAlertDialog=new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        initPresenter();
        initView();
        return rootView;
    }

    protected abstract int getLayoutId();

    public abstract void initPresenter();

    protected abstract void initView();

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        // These helpers call getActivity(), which is null once the fragment is detached, so they
        // must only be called while it is attached. Each one requests the fade_in/fade_out pair
        // before starting.
        getActivity().overridePendingTransition(R.anim.fade_in,
                R.anim.fade_out);
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        getActivity().overridePendingTransition(R.anim.fade_in,
                R.anim.fade_out);
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        getActivity().overridePendingTransition(R.anim.fade_in,
                R.anim.fade_out);
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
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
     * Each call creates a new dialog and replaces the field without dismissing the previous one.
     * Unlike the activity bases, it shows a cancel button, and isCanCel controls
     * cancel-on-outside-touch.
     */
    public void startProgressDialog(String msg, boolean isCanCel) {
        sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.setTitleText(msg);
        sweetAlertDialog.setOnCancelListener(cancelListener);
        sweetAlertDialog.showCancelButton(true);
        sweetAlertDialog.setCancelButtonListener(null);
        sweetAlertDialog.setConfirmClickListener(null);
        sweetAlertDialog.setCanceledOnTouchOutside(isCanCel);
        sweetAlertDialog.show();
    }

    public void startProgressDialog(int msg, boolean isCanCel) {
        startProgressDialog(getString(msg), isCanCel);
    }

    /**
     * Dismisses only the dialog currently in the field.
     */
    public void stopProgressDialog() {
        sweetAlertDialog.dismiss();
    }

    /**
     * Switches the current dialog to a success dialog in place instead of opening a new one.
     */
    public void showFinishDialog(String msg) {

        sweetAlertDialog .setTitleText(msg)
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
    public void onDestroyView() {
        // Mirrors onCreateView, which recreates the binder, presenter and RxManager each time, so
        // each view lifecycle releases its own set.
        super.onDestroyView();
        unbinder.unbind();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mRxManager.clear();
    }

}
