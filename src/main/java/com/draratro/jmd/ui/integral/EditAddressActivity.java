/*
 * A form for adding a new address or editing an existing one, chosen by the "type" intent extra.
 * initView either fills the form from a passed entity or creates an empty one. The confirm button
 * checks the three text fields, copies them and the switch into the entity, and sends an add or
 * update request. When the server returns the expected code, a success dialog appears,
 * "ADDRESS_ADD" is posted so the address list reloads, and confirming the dialog closes the
 * screen. The country-code view opens a picker whose result is shown in tv_code.
 */
package com.draratro.jmd.ui.integral;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.JMDUserAddressEntity;
import com.draratro.jmd.ui.main.activity.SelectCountryActivity;
import com.draratro.jmd.widget.ClearEditText;

public class EditAddressActivity extends BaseActivity {
    @BindView(R.id.bt_tongxunlu)
    ImageView btTongxunlu;
    @BindView(R.id.tvName)
    ClearEditText tvName;
    @BindView(R.id.tvPhone)
    ClearEditText tvPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_address)
    ClearEditText tvAddress;
    @BindView(R.id.switch_audio)
    Switch switchAudio;
    @BindView(R.id.btn_comfirm)
    TextView btn_comfirm;
    /**
     * initView treats 1 as edit mode, while submit treats 0 as add mode and anything else as
     * update; the callers here pass either 1 or nothing, which defaults to 0.
     */
    int type;
    /**
     * The entity is filled from the form on submit and sent as-is; in edit mode it is the
     * parcelled object, so fields the form doesn't touch are sent back unchanged.
     */
    private JMDUserAddressEntity jmdUserAddressEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type", 0);
        dynamicAddSkinEnableView(btn_comfirm, "background",R.drawable.btn_all_bg);
        dynamicAddSkinEnableView(switchAudio, "track",R.drawable.track);
        dynamicAddSkinEnableView(switchAudio, "thumb",R.drawable.thumb);
        if (type == 1) {
            setTitle(R.string.edit_address);
            btn_comfirm.setText(R.string.edit_address);
            // Edit mode needs the "jmdUserAddressEntity" extra put by AddressMangerActivity; if it
            // is missing, the next line dereferences null.
            jmdUserAddressEntity = getIntent().getParcelableExtra("jmdUserAddressEntity");
            tvAddress.setText(jmdUserAddressEntity.getAdress());
            tvName.setText(jmdUserAddressEntity.getName());
            tvPhone.setText(jmdUserAddressEntity.getMoblie());
            // The switch is only set when the address is top; otherwise it keeps its layout
            // default.
            if (jmdUserAddressEntity.getIsTop() == 1)
                switchAudio.setChecked(true);
        } else {
            // Add mode starts from a fresh entity so that submit has an object to fill.
            jmdUserAddressEntity = new JMDUserAddressEntity();
            setTitle(R.string.add_address);
            btn_comfirm.setText(R.string.add_address);
        }
    }

    @Override
    public void initPresenter() {

    }

    @OnClick({R.id.bt_tongxunlu, R.id.tv_code, R.id.btn_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_tongxunlu:
                break;
            case R.id.tv_code:
                // Request code 1 is the one onActivityResult checks when reading the picked
                // country code.
                startActivityForResult(new Intent(mContext, SelectCountryActivity.class), 1);
                break;
            case R.id.btn_comfirm:
                // Only an exact empty string is rejected, so a value such as " " passes these
                // checks.
                if (tvName.getText().toString().equals("")) {
                    showShortToast(R.string.please_input_name);
                    return;
                }
                if (tvPhone.getText().toString().equals("")) {
                    showShortToast(R.string.please_input_moblie);
                    return;
                }
                if (tvAddress.getText().toString().equals("")) {
                    showShortToast(R.string.please_input_shop_address);
                    return;
                }
                jmdUserAddressEntity.setName(tvName.getText().toString());
                jmdUserAddressEntity.setMoblie(tvPhone.getText().toString());
                jmdUserAddressEntity.setAdress(tvAddress.getText().toString());
                // The switch state maps to isTop 1 (checked) or 0 (unchecked), the same values the
                // list uses to mark the top address.
                if (switchAudio.isChecked()){
                    jmdUserAddressEntity.setIsTop(1);
                }else {
                    jmdUserAddressEntity.setIsTop(0);
                }
                // The callbacks below reuse sweetAlertDialog and switch its type: 2 is paired with
                // success text and 1 with error text.
                startProgressDialog(true);
                if (type == 0) {
                    JMDHttpClient.AddNewAddr(jmdUserAddressEntity, new AbsCallback<JMDResponse>() {
                        @Override
                        public void onFail(JMDResponse jmdResponse) {
                            sweetAlertDialog.changeAlertType(1);
                            sweetAlertDialog.setTitleText(getString(R.string.do_error_code)+jmdResponse.getError_code());
                        }

                        @Override
                        public void onSuccess(JMDResponse jmdResponse) {
                            // onSuccess still checks the code: only 522 counts as a successful
                            // add. For example, code 0 shows the error title followed by "0", and
                            // the screen stays open.
                            if (jmdResponse.getError_code() == 522) {
                                sweetAlertDialog.changeAlertType(2);
                                sweetAlertDialog.setTitleText(getString(R.string.add_success));
                                // The list is told to reload as soon as the add succeeds, before
                                // the user confirms the dialog.
                                RxBus.getInstance().post("ADDRESS_ADD",true);
                                // Only the success path sets a listener that closes the screen;
                                // error dialogs leave the form open so it can be corrected.
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        EditAddressActivity.this.finish();
                                    }
                                });
                            } else {
                                sweetAlertDialog.changeAlertType(1);
                                sweetAlertDialog.setTitleText(getString(R.string.do_error_code)+jmdResponse.getError_code());
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            sweetAlertDialog.changeAlertType(1);
                            sweetAlertDialog.setTitleText(getString(R.string.network_exception_check_the_network_again_and_re_request_the_server_press_the_confirmation_key));
                        }
                    });
                } else {
                    // The update path follows the same pattern as the add path, but its success
                    // code is 524.
                    JMDHttpClient.UserUpdateAddr(jmdUserAddressEntity, new AbsCallback<JMDResponse>() {
                        @Override
                        public void onFail(JMDResponse jmdResponse) {
                            sweetAlertDialog.changeAlertType(1);
                            sweetAlertDialog.setTitleText(getString(R.string.do_error_code)+jmdResponse.getError_code());
                        }

                        @Override
                        public void onSuccess(JMDResponse jmdResponse) {
                            if (jmdResponse.getError_code() == 524) {
                                sweetAlertDialog.changeAlertType(2);
                                sweetAlertDialog.setTitleText(getString(R.string.edit_success));
                                RxBus.getInstance().post("ADDRESS_ADD",true);
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        EditAddressActivity.this.finish();
                                    }
                                });
                            } else {
                                sweetAlertDialog.changeAlertType(1);
                                sweetAlertDialog.setTitleText(getString(R.string.do_error_code)+jmdResponse.getError_code());
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            sweetAlertDialog.changeAlertType(1);
                            sweetAlertDialog.setTitleText(getString(R.string.network_exception_check_the_network_again_and_re_request_the_server_press_the_confirmation_key));
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with data under request code 1 is applied, whatever its resultCode; the code
        // is only displayed and is not copied into the entity on submit.
        if (data != null && requestCode == 1) {
            tvCode.setText(data.getStringExtra("country_code"));
        }
    }
}
