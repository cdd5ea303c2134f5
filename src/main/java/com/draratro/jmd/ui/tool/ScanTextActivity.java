/*
 * Looks up vehicle details by a 17-character VIN, typed or read from a photo. The scan button
 * starts a camera screen that writes to the file from getSaveFile; on RESULT_OK, onActivityResult
 * sends that file to the OCR service, cleans the first recognised line, puts it in carCode and
 * clicks search. The search button validates carCode, calls getCarInfoByVin and, on code 501,
 * fills the info panel field by field. Progress and errors share the base class dialog, which the
 * request either closes or switches to alert type 1, and which the OCR result closes.
 */
package com.draratro.jmd.ui.tool;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.LogUtils;
import com.dalralio.common.utils.SystemConstants;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.CarInfoEntity;

import java.io.File;

public class ScanTextActivity extends BaseActivity {
    /**
     * Intent extra; a value of 1 opens the camera as soon as the screen starts, while any other
     * value or no extra leaves it idle.
     */
    public static final String IS_SCAN = "IS_SCAN";
    @BindView(R.id.car_code)
    EditText carCode;
    @BindView(R.id.scan)
    ImageView scan;
    @BindView(R.id.ll_scan)
    RelativeLayout llScan;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.tvMeterCode)
    TextView tvMeterCode;
    @BindView(R.id.tvCarCode)
    TextView tvCarCode;
    @BindView(R.id.tvCarInfoType)
    TextView tvCarInfoType;
    @BindView(R.id.tv_shopname)
    TextView tvShopname;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tv_fadongji)
    TextView tvFadongji;
    @BindView(R.id.tvSudu)
    TextView tvSudu;
    @BindView(R.id.tv_penshe)
    TextView tvPenshe;
    @BindView(R.id.tvranyouType)
    TextView tvranyouType;
    @BindView(R.id.tv_biansuqileixing)
    TextView tvBiansuqileixing;
    @BindView(R.id.tv_fadongjigangshu)
    TextView tvFadongjigangshu;
    @BindView(R.id.tv_qigangleixing)
    TextView tvQigangleixing;
    @BindView(R.id.tv_pailiang)
    TextView tvPailiang;
    @BindView(R.id.tv_shengchannianfen)
    TextView tvShengchannianfen;
    @BindView(R.id.tv_anquanqinang)
    TextView tvAnquanqinang;
    @BindView(R.id.tv_zuoweishu)
    TextView tvZuoweishu;
    @BindView(R.id.tv_cheliangjibie)
    TextView tvCheliangjibie;
    @BindView(R.id.tv_chemenshu)
    TextView tvChemenshu;
    @BindView(R.id.tv_cheshenxingshi)
    TextView tvCheshenxingshi;
    @BindView(R.id.tv_chanjiamingchen)
    TextView tvChanjiamingchen;
    @BindView(R.id.tv_dangweishu)
    TextView tvDangweishu;
    @BindView(R.id.tv_zhongliang)
    TextView tvZhongliang;
    @BindView(R.id.tv_zuzhuangchang)
    TextView tvZuzhuangchang;
    @BindView(R.id.tv_shangshiyuefen)
    TextView tvShangshiyuefen;
    @BindView(R.id.tv_chexi)
    TextView tvChexi;
    @BindView(R.id.tv_btingchannianfen)
    TextView tvBtingchannianfen;
    @BindView(R.id.tv_paifangbiaozhun)
    TextView tvPaifangbiaozhun;
    @BindView(R.id.tv_ranyoubiaohao)
    TextView tvRanyoubiaohao;
    @BindView(R.id.tv_zhidaojiage)
    TextView tvZhidaojiage;
    @BindView(R.id.tv_niankuan)
    TextView tvNiankuan;
    @BindView(R.id.tv_qudongfangshi)
    TextView tvQudongfangshi;
    /**
     * Hidden when a search starts and shown again only on a 501 response.
     */
    @BindView(R.id.ll_info)
    ScrollView llInfo;

    /**
     * When IS_SCAN is 1, a simulated click on scan takes the same camera path as a user tap, so
     * scan must be bound before this runs.
     */
    @Override
    public void initView() {
        setTitle(R.string.scan_car_code);
        dynamicAddSkinEnableView(search,"background", R.drawable.btn_all_bg);
        if(getIntent().getIntExtra(IS_SCAN,0) == 1){
            scan.performClick();
        }
    }

    /**
     * Both buttons share one handler and are told apart by view id.
     */
    @OnClick({R.id.scan, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan:
                // The camera screen is told where to save the photo and to use the general content
                // type; getSaveFile gives the same path that onActivityResult reads back.
                Intent intent = new Intent(mContext, CameraActivity.class);
                intent.putExtra("outputFilePath", getSaveFile().getAbsolutePath());
                intent.putExtra("contentType", "general");
                startActivityForResult(intent, 1);
                break;
            case R.id.search:
                // Empty input gets its own message before the length check. The raw text is
                // checked, so spaces count: 16 characters plus one space passes as 17.
                if (carCode.getText().toString().equals("")) {
                    showShortToast(R.string.vin_no_empty);
                    return;
                } else if (carCode.getText().toString().length() != 17) {
                    showShortToast(R.string.vin_not_17);
                    return;
                }
                // Hidden before the request so the previous vehicle's details aren't shown while
                // the new one loads.
                llInfo.setVisibility(View.GONE);
                startProgressDialog(true);
                // The VIN is sent uppercased, so lowercase input queries the same as uppercase.
                JMDHttpClient.getCarInfoByVin(carCode.getText().toString().toUpperCase(), new AbsCallback<JMDResponse>() {

                    // On failure the open progress dialog is kept and switched to alert type 1
                    // with the server's error code appended to do_error_code; code 7, for example,
                    // shows that text followed by 7.
                    @Override
                    public void onFail(JMDResponse response) {
                        sweetAlertDialog.setTitleText(getString(R.string.do_error_code) + response.getError_code());
                        sweetAlertDialog.changeAlertType(1);
                    }

                    @Override
                    public void onSuccess(JMDResponse response) {

                        // Error code 501 is the only success case here: it closes the dialog,
                        // shows the panel and copies each CarInfoEntity field into its TextView.
                        if (response.getError_code() == 501) {
                            stopProgressDialog();
                            llInfo.setVisibility(View.VISIBLE);
                            // The response's content data is turned back into JSON text and parsed
                            // as CarInfoEntity; its getters feed the setText calls below.
                            CarInfoEntity info = JSON.parseObject(response.getContentData().toString(), CarInfoEntity.class);
                            tvAnquanqinang.setText(info.getAir_bag());
                            tvBiansuqileixing.setText(info.getTransmission_type());
                            tvBtingchannianfen.setText(info.getMade_year());
                            tvCarCode.setText(info.getBrand_name());
                            tvCarInfoType.setText(info.getModel_name());
                            tvChanjiamingchen.setText(info.getManufacturer());
                            tvCheliangjibie.setText(info.getVehicle_level());
                            tvChemenshu.setText(info.getDoor_num());
                            tvCheshenxingshi.setText(info.getCar_body());
                            tvChexi.setText(info.getCar_line());
                            tvDangweishu.setText(info.getGears_num());
                            tvFadongji.setText(info.getEngine_type());
                            tvFadongjigangshu.setText(info.getCylinder_number());
                            // Only the VIN is uppercased for display; every other field is shown
                            // as returned.
                            tvMeterCode.setText(info.getVin().toUpperCase());
                            tvNiankuan.setText(info.getYear());
                            tvPaifangbiaozhun.setText(info.getEffluent_standard());
                            tvPailiang.setText(info.getOutput_volume());
                            tvPenshe.setText(info.getJet_type());
                            tvQigangleixing.setText(info.getCylinder_form());
                            tvQudongfangshi.setText(info.getDrive_style());
                            tvRanyoubiaohao.setText(info.getFuel_num());
                            tvranyouType.setText(info.getFuel_Type());
                            tvShangshiyuefen.setText(info.getMade_month());
                            tvShengchannianfen.setText(info.getMade_year());
                            tvShopname.setText(info.getSale_name());
                            tvSudu.setText(info.getPower());
                            tvType.setText(info.getCar_type());
                            tvZhidaojiage.setText(info.getGuiding_price());
                            tvZhongliang.setText(info.getCar_weight());
                            tvZuoweishu.setText(info.getSeat_num());
                            tvZuzhuangchang.setText(info.getAssembly_factory());
                            showShortToast(R.string.get_success);
                        } else if (response.getError_code() == 502) {
                            sweetAlertDialog.setTitleText(getString(R.string.Vin_code_does_not_accord_with_the_standard));
                            sweetAlertDialog.changeAlertType(1);
                        } else {
                            sweetAlertDialog.setTitleText(getString(R.string.Today_use_time_out));
                            sweetAlertDialog.changeAlertType(1);
                        }
                    }

                    // Exceptions from the request end in the same alert type 1, with the network
                    // message instead of an error code.
                    @Override
                    public void onError(Exception e) {
                        sweetAlertDialog.setTitleText(getString(R.string.network_exception_check_the_network_again_and_re_request_the_server_press_the_confirmation_key));
                        sweetAlertDialog.changeAlertType(1);
                    }
                });
                break;


        }

    }

    /**
     * Creates the images directory when absent and returns a fixed file name in it, so each scan
     * overwrites the previous photo.
     */
    public File getSaveFile() {
        File file = new File(SystemConstants.imagesPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(SystemConstants.imagesPath, "scan_result.jpg");
    }

    /**
     * Any RESULT_OK is treated as a finished photo; the file from getSaveFile is sent for basic
     * text recognition with direction detection on, and a progress dialog covers the wait.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            String filePath = getSaveFile().getAbsolutePath();
            GeneralBasicParams param = new GeneralBasicParams();
            param.setDetectDirection(true);
            param.setImageFile(new File(filePath));
            startProgressDialog(true);
            // 调用文字识别服务
            OCR.getInstance(mContext).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
                @Override
                public void onResult(GeneralResult result) {
                    // The raw JSON is logged and kept in s so the work posted below can parse it.
                    LogUtils.e(result.getJsonRes());
                    String s = result.getJsonRes();
                    // UI work is posted with runOnUiThread so the views are touched on the main
                    // thread whatever thread delivers the result.
                    runOnUiThread(() -> {
                        stopProgressDialog();

                        String words = "";
                        JSONObject object = JSON.parseObject(s);
                        String wordsresult = "";
                        try {
                            // Takes the first entry of words_result as a string. For example,
                            // [{"words":"AB 12"}] gives {"words":"AB 12"}. A missing key or []
                            // throws here and is caught. Both cases end in scan_fail.
                            wordsresult = object.getJSONArray("words_result").getJSONObject(0).toJSONString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // An empty string here means no usable first entry was found.
                        if(!wordsresult.equals("")){
                            JSONObject object2 = JSON.parseObject(wordsresult);
                            words = object2.get("words").toString();
                            // The character class keeps ASCII letters, digits and the caret and
                            // deletes everything else; 'LSV-AB 12' becomes 'LSVAB12'.
                            carCode.setText(words.replaceAll("[^a-z^A-Z^0-9]",""));
                            // Goes through the search branch, so the recognised text still faces
                            // the empty and 17-character checks before any request.
                            search.performClick();
                        }else{
                            showShortToast(R.string.scan_fail);
                        }
                    });
                }

                @Override
                public void onError(OCRError error) {
                    LogUtils.e(error);
                    runOnUiThread(() -> {
                        stopProgressDialog();
                        showShortToast(R.string.scan_fail);
                    });
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_text;
    }

    @Override
    public void initPresenter() {

    }
}
