/*
 * Reacts to IM connection state changes by logging in again through the app's HTTP login API with
 * the stored username and password. A successful login then refreshes the saved session values and
 * the user's own contact row. Every branch acts only when an IM token is already stored, so
 * nothing happens for a logged-out user. An incorrect token leads to a reconnect with the newly
 * issued token after login succeeds. A plain disconnect only refreshes the session.
 */
package com.draratro.jmd.rongim;

import com.alibaba.fastjson.JSON;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.basebean.JMDUserEntity;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonutils.StringUtils;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.app.AppApplication;
import com.draratro.jmd.bean.ContancsEntity;
import com.draratro.jmd.dao.GreenDaoManager;

import io.rong.imlib.RongIMClient;

public class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {
    @Override
    public void onChanged(ConnectionStatus connectionStatus) {

        switch (connectionStatus) {

            case DISCONNECTED://断开连接。
                LogUtils.e("融云断开连接");
                // An empty stored IM token means there is no logged-in session, so nothing is
                // retried.
                if (!StringUtils.isEmpty(SharedPreferencesUtils.getLoginPreferences("imtoken"))) {
                    relogin();
                }

                break;
            case TOKEN_INCORRECT://Token 无效
                if (!StringUtils.isEmpty(SharedPreferencesUtils.getLoginPreferences("imtoken"))) {
                    // Passing true makes the login callback reconnect with the fresh token.
                    relogin(true);
                }
                break;
            case SERVER_INVALID://服务器⽆效
                if (!StringUtils.isEmpty(SharedPreferencesUtils.getLoginPreferences("imtoken"))) {
                    relogin();
                    // relogin is asynchronous, so this reconnect uses the token stored right now,
                    // not the one the login will save later.
                    RongIMManagerUtils.reconnect(SharedPreferencesUtils.getLoginPreferences("imtoken"));
                }
                break;
            default:
                break;
        }

    }

    /**
     * Public entry point that refreshes the session without reconnecting afterwards.
     */
    public static void relogin() {
        relogin(false);
    }

    /**
     * Builds the login body by serialising the saved username and password with fastjson. The
     * request runs asynchronously, and only the success callback acts on the result.
     */
    private static void relogin(final boolean reconnectAfter) {
        JMDUserEntity loginEntity = new JMDUserEntity();
        loginEntity.setUsername(SharedPreferencesUtils.getLoginPreferences("username"));
        loginEntity.setPassword(SharedPreferencesUtils.getLoginPreferences("password"));

        String param = JSON.toJSONString(loginEntity);
        JMDHttpClient.userLogin(param, new AbsCallback<JMDResponse>(){

            @Override
            public void onSuccess(JMDResponse response) {
                // Only error code 1201 is treated as a usable login here; any other code leaves
                // the stored values untouched.
                if (response.getError_code() == 1201) {
                    JMDUserEntity entity = JSON.parseObject(response.getContentData().toString(), JMDUserEntity.class);
                    // Both the IM token and the uuid must be present. Otherwise nothing is saved
                    // and no reconnect happens, even when reconnectAfter is true.
                    if (entity.getImtoken() != null && entity.getUuid() != null) {
                        //保存一些信息
                        SharedPreferencesUtils.saveLoginPreferences("imtoken", entity.getImtoken());
                        SharedPreferencesUtils.saveLoginPreferences("uuid", entity.getUuid());
                        SharedPreferencesUtils.saveLoginPreferences("avatar", entity.getThumbAvatar());
                        SharedPreferencesUtils.saveLoginPreferences("nickName", entity.getNickName());
                        SharedPreferencesUtils.saveLoginPreferences("jmdtoken", entity.getJmdtoken());
                        // Flag values are saved as their string form, because the preference
                        // helper stores strings.
                        SharedPreferencesUtils.saveLoginPreferences("isAdmin", entity.getIsAdmin() + "");
                        SharedPreferencesUtils.saveLoginPreferences("isRegistration", entity.getIsRegistration() + "");
                        SharedPreferencesUtils.saveLoginPreferences("isRegist", entity.getIsLocksmithRegistration() + "");

                        //把自己的信息也存入联系人表
                        ContancsEntity contancsEntity = new ContancsEntity();
                        // The values are read back from preferences right after saving, so the
                        // contact row mirrors exactly what was stored.
                        contancsEntity.setUuid(SharedPreferencesUtils.getLoginPreferences("uuid"));
                        contancsEntity.setAvatar(SharedPreferencesUtils.getLoginPreferences("avatar"));
                        contancsEntity.setNickName(SharedPreferencesUtils.getLoginPreferences("nickName"));
                        // insertOrReplace overwrites an existing row with the same key, so
                        // repeated relogins do not fail on a duplicate entry.
                        GreenDaoManager.getInstance(AppApplication.getAppContext()).getDaoSession().getContancsEntityDao().insertOrReplace(contancsEntity);
                        // Only the incorrect-token branch sets this flag.
                        if (reconnectAfter) {
                            RongIMManagerUtils.reconnect(entity.getImtoken());
                        }
                    }
                }
            }

            @Override
            public void onFail(JMDResponse response) {

            }

            @Override
            public void onError(Exception e) {

            }
        });
    }
}
