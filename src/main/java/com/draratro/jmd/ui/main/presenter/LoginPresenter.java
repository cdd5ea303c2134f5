package com.draratro.jmd.ui.main.presenter;

import com.alibaba.fastjson.JSON;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.basebean.JMDUserEntity;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonutils.ToastUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.app.AppApplication;
import com.draratro.jmd.bean.ContancsEntity;
import com.draratro.jmd.dao.GreenDaoManager;
import com.draratro.jmd.rongim.RongIMManagerUtils;
import com.draratro.jmd.ui.main.contract.LoginContract;
import com.dalralio.common.utils.MD5Utils;
import com.draratro.jmd.utils.RegularVerifyUtils;
import com.ralvelix.smartcard.app.MyApplication;

public class LoginPresenter extends LoginContract.Presenter{
    private JMDUserEntity  userEntity =null;
    @Override
    public void login(final String name, final String password) {
        mView.showLoading(mContext.getString(R.string.logining));
         userEntity = new JMDUserEntity();
        userEntity.setUsername(name);
        userEntity.setPassword(MD5Utils.MD5(password));
        JMDHttpClient.LoginAPP("", name, userEntity.getPassword(), 2, new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                if (response.getError_code()==1201) {
                    userEntity = JSON.parseObject(response.getContentData().toString(), JMDUserEntity.class);
                    ToastUtils.showShort(R.string.login_sucess);
                    if (userEntity.getUuid() != null) {
                        SharedPreferencesUtils.clearLoginPreferences();
                        SharedPreferencesUtils.saveLoginPreferences("username", name);
                        SharedPreferencesUtils.saveLoginPreferences("password", MD5Utils.MD5(password));
                        SharedPreferencesUtils.saveLoginPreferences("imtoken", userEntity.getImtoken());
                        RongIMManagerUtils.init();
                        RongIMManagerUtils.reconnect(userEntity.getImtoken());
                        SharedPreferencesUtils.saveLoginPreferences("uuid", userEntity.getUuid());
                        SharedPreferencesUtils.saveLoginPreferences("avatar", userEntity.getThumbAvatar());
                        SharedPreferencesUtils.saveLoginPreferences("nickName", userEntity.getNickName());
                        SharedPreferencesUtils.saveLoginPreferences("jmdtoken", userEntity.getJmdtoken());
                        SharedPreferencesUtils.saveLoginPreferences("devidType", userEntity.getDevidType() + "");
                        SharedPreferencesUtils.saveLoginPreferences("isAdmin", userEntity.getIsAdmin() + "");
                        SharedPreferencesUtils.saveLoginPreferences("isRegistration", userEntity.getIsRegistration() + "");
                        SharedPreferencesUtils.saveLoginPreferences("isRegist", userEntity.getIsLocksmithRegistration() + "");
                        SharedPreferencesUtils.saveLoginPreferences("BleCarAuthor", userEntity.getBleCarAuthor() + "");

                        if (mView.getPhone().contains("@")) {
                            SharedPreferencesUtils.saveLoginPreferences("email", mView.getPhone());
                            SharedPreferencesUtils.saveLoginPreferences("type", "1");
                        } else {
                            if (RegularVerifyUtils.checkAccout(mView.getPhone())) {
                                SharedPreferencesUtils.saveLoginPreferences("account_tip", mView.getPhone());
                                SharedPreferencesUtils.saveLoginPreferences("email", userEntity.getEmail());
                                SharedPreferencesUtils.saveLoginPreferences("type", "2");
                            } else {
                                SharedPreferencesUtils.saveLoginPreferences("type", "0");
                                SharedPreferencesUtils.saveLoginPreferences("areacode", mView.getAreaCode());
                                SharedPreferencesUtils.saveLoginPreferences("areaname", mView.getArea());
                                SharedPreferencesUtils.saveLoginPreferences("phone", mView.getPhone());
                            }
                        }
                        //只保存自己的信息
                        ContancsEntity entity = new ContancsEntity();
                        entity.setUuid(SharedPreferencesUtils.getLoginPreferences("uuid"));
                        entity.setAvatar(SharedPreferencesUtils.getLoginPreferences("avatar"));
                        entity.setNickName(SharedPreferencesUtils.getLoginPreferences("nickName"));
                        GreenDaoManager.getInstance(AppApplication.getAppContext()).getDaoSession()
                                .getContancsEntityDao().insertOrReplace(entity);

                        MyApplication.loginByUserInfo(AppApplication.getAppContext(), name, MD5Utils.MD5(password),
                                userEntity.getUuid(), userEntity.getJmdtoken(), userEntity.getNickName(),
                                userEntity.getIsAdmin() + "", userEntity.getBleCarAuthor() + "", userEntity.getThumbAvatar(),
                                userEntity.getIsRegistration() + "");
                        mView.stopLoading();
                        mView.toMainActivity();
                    }

                }else  if (response.getError_code()==1217 || response.getError_code()==1218){
                    mView.stopLoading();
                    mView.toBindActivity(name, userEntity.getPassword());
                    //跳绑定页面
                }else if (response.getError_code()==1211){
                    //账户不存在
                    mView.stopLoading();
                    mView.showErrorTip(mContext.getString(R.string.User_does_not_exist));


                }else if (response.getError_code()==1200){
                    //密码错误
                    mView.stopLoading();
                    mView.showErrorTip(mContext.getString(R.string.Password_error));
                }else {
                    mView.stopLoading();
                    mView.showErrorTip(mContext.getString(R.string.Password_error));
                }
            }


            @Override
            public void onFail(JMDResponse response) {
                mView.stopLoading();
            }

            @Override
            public void onError(Exception t) {
                mView.stopLoading();
            }
        });
    }
}
