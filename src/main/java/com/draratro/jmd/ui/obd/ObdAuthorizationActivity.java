/*
 * Authorizes an OBD device over Bluetooth by combining server calls with framed device messages.
 * When a connection exists or is announced, getAuthorInfo sends a query frame. Replies arrive
 * through the byte-array subscription set up in initView, which branches on bytes 11–12 and a
 * 16-bit status at bytes 14–15 and updates three status labels. Tapping a row whose label reads
 * not authorized starts a server exchange; the MQB path fetches a 32-character licence and a file
 * list, then downloads each file and streams it to the device in 512-byte blocks, and finally
 * writes the licence. Fields such as index, writelenth, writeAddress, STM32, startAddress and
 * length carry state between these asynchronous callbacks, so STM32 must be read from the device
 * before a server call uses it.
 */
package com.draratro.jmd.ui.obd;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.FileUtils;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonutils.StringUtils;
import com.draratro.common.commonutils.TimeUtil;
import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.dalralio.common.utils.SystemConstants;
import com.draratro.jmd.R;
import com.draratro.jmd.pay.PayHelper;
import com.draratro.jmd.pay.PayCallback;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.ObdUpdateFileEntity;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.ui.integral.IntegralShopActivity;
import com.draratro.jmd.utils.DownloadUtil;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.MDEditDialog;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class ObdAuthorizationActivity extends BaseActivity {

	@BindView(R.id.tv_dazhong)
	TextView tvDazhong;
	@BindView(R.id.bt_connect)
	Button btConnect;
	@BindView(R.id.tv_mqb)
	TextView tvMqb;
	@BindView(R.id.tv_mileage)
	TextView tv_mileage;
	private MDEditDialog mMDEditDialog;
	private MDEditDialog.Builder edBuilder;
	private NormalAlertDialog mdAlertDialog;

	/**
	 * startAddress and length are set to the empty string before several device writes and are
	 * compared in the reply handler to pick a branch; libcence holds the licence from getStatus
	 * until every file has been written.
	 */
	private String startAddress;
	private String length;
	private String libcence;
	/**
	 * Bytes of the file currently being sent; sendBluetoothF4Date slices it into 512-byte blocks.
	 */
	private byte[] content;
	/**
	 * Files from getFpgaFile, downloaded and written strictly in list order.
	 */
	private List<ObdUpdateFileEntity> obdUpdateFileEntities;

	/**
	 * Position in obdUpdateFileEntities of the file being written. getFpgaFile resets it to 0, and
	 * each per-file completion reply advances it; reaching size() means all files are done.
	 */
	private int index = 0;
	/**
	 * Device id taken from the 0x40 0x04 reply and passed to every server call that identifies the
	 * device.
	 */
	private String STM32;
	/**
	 * Block address sent with each frame. It starts at the entry's start address and grows by one
	 * per acknowledged block, not by 512; for example, a start of 0x100 becomes 0x103 after three
	 * acks.
	 */
	private long writeAddress;
	/**
	 * Byte count from the server entry. Blocks are sent until writelenth reaches this value,
	 * whatever the downloaded file's actual size.
	 */
	private int fileLength;
	/**
	 * CRC bytes parsed from the entry's crc string; they are sent only in the closing frame for
	 * the file.
	 */
	private byte[] crc;
	/**
	 * Bytes acknowledged so far for the current file; it grows by 512 per ack.
	 */
	private long writelenth;

	/**
	 * Resends the pending block until it is acknowledged. CountDownTimer fires onTick as soon as
	 * start() is called and then about every 2 s, so paramTemp goes out up to about four times in
	 * 8 s. The ack handler cancels the timer; if no ack arrives, onFinish shows the timeout error.
	 */
	CountDownTimer timerOut = new CountDownTimer(8000, 2000) {
		@Override
		public void onTick(long l) {
			BluetoothServer.getInstance().write(paramTemp);
		}

		@Override
		public void onFinish() {
			sweetAlertDialog.setTitleText(getString(R.string.device_timeout_information_failure)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
			// Sends a frame with an empty payload once the block has been given up.
			byte[] param = {};
			BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(param));
		}
	};
	/**
	 * Asks the server for the MQB state of the device. Only code 9108 with a 32-character licence
	 * goes on to getFpgaFile; 9107, 9109, 9111 and 9114 show their messages, and any other success
	 * code leaves the dialog unchanged.
	 */
	private void getStatus(String STM32) {
		startProgressDialog(false);
		JMDHttpClient.getObdMqbStatusNew(STM32, new AbsCallback<JMDResponse>() {
			@Override
			public void onSuccess(JMDResponse data) {
				if (data.getError_code() == 9107) {
					sweetAlertDialog.setTitleText(getString(R.string.obd_no_library_tip)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
				} else if (9109 == data.getError_code()) {
					sweetAlertDialog.setTitleText(getString(R.string.obd_has_authorize_tip)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
				} else if (9111 == data.getError_code()) {
					sweetAlertDialog.setTitleText(getString(R.string.you_authorize_obd)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
				} else if (9114 == data.getError_code()) {
					sweetAlertDialog.setTitleText(getString(R.string.you_no_open_mqb)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
				} else if (9108 == data.getError_code()) {
					// A null content becomes the empty string, so it fails the length check below
					// and shows the licence failure.
					libcence = data.getContentData() == null ? "" : data.getContentData().toString();
					// Exactly 32 characters are required; a 31- or 33-character value takes the
					// failure branch.
					if (libcence != null && !libcence.equals("") && libcence.length() == 32) {
						sweetAlertDialog.setTitleText(getString(R.string.authorize_obd));
						getFpgaFile(ObdAuthorizationActivity.this.STM32);
					} else {
						sweetAlertDialog.setTitleText(getString(R.string.getLicence_fail)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
						sweetAlertDialog.show();
					}
				}
			}

			@Override
			public void onFail(JMDResponse data) {
				sweetAlertDialog.setTitleText(getString(R.string.do_error_code) + data.getError_code()).changeAlertType(SweetAlertDialog.ERROR_TYPE);
			}

			@Override
			public void onError(Exception e) {
				sweetAlertDialog.setTitleText(getString(R.string.network_exception_check_the_network_again_and_re_request_the_server_press_the_confirmation_key)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
			}
		});
	}

	/**
	 * Fetches the list of files to write for this device. On 9108 the content is parsed as a JSON
	 * array of ObdUpdateFileEntity; the other codes map to the same messages as in getStatus.
	 */
	private void getFpgaFile(String STM32) {
		JMDHttpClient.getFpgaMqbNew(STM32, new AbsCallback<JMDResponse>() {


			@Override
			public void onSuccess(JMDResponse jmdResponse) {
				if (jmdResponse.getError_code() == 9107) {
					sweetAlertDialog.setTitleText(getString(R.string.obd_no_library_tip)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
				} else if (9109 == jmdResponse.getError_code()) {
					sweetAlertDialog.setTitleText(getString(R.string.obd_has_authorize_tip)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
				} else if (9111 == jmdResponse.getError_code()) {
					sweetAlertDialog.setTitleText(getString(R.string.you_authorize_obd)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
				} else if (9114 == jmdResponse.getError_code()) {
					sweetAlertDialog.setTitleText(getString(R.string.you_no_open_mqb)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
				} else if (9108 == jmdResponse.getError_code()) {
					obdUpdateFileEntities = JSON.parseArray(jmdResponse.getContentData().toString(), ObdUpdateFileEntity.class);
					if (obdUpdateFileEntities == null || obdUpdateFileEntities.size() == 0) {
						sweetAlertDialog.setTitleText(getString(R.string.authorize_file_error)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
					} else {
						// The reset is needed because a previous run can leave index at the old
						// list size, which would point past the new list.
						index = 0;
						downFile(obdUpdateFileEntities.get(index).getUrl());
					}
				}
			}

			@Override
			public void onFail(JMDResponse jmdResponse) {
				sweetAlertDialog.setTitleText(getString(R.string.do_error_code) + jmdResponse.getError_code()).changeAlertType(SweetAlertDialog.ERROR_TYPE);
			}

			@Override
			public void onError(Exception e) {
				sweetAlertDialog.setTitleText(getString(R.string.network_exception_check_the_network_again_and_re_request_the_server_press_the_confirmation_key)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
			}
		});
	}

	/**
	 * Downloads into SystemConstants.filePath. startBluetooth later rebuilds the local path from
	 * the same URL with getNameFromUrl, so the two must agree on the file name. Download progress
	 * is ignored.
	 */
	private void downFile(String url) {
		DownloadUtil.getInstance().download(url, SystemConstants.filePath, new DownloadUtil.OnDownloadListener() {
			@Override
			public void onDownloadSuccess(String path) {
				startBluetooth();
			}

			@Override
			public void onDownloading(int progress) {

			}

			@Override
			public void onDownloadFailed() {
				sweetAlertDialog.setTitleText(getString(R.string.Download_file_failed_please_check_the_network_and_click_Retry)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
			}
		});
	}
	/**
	 * Loads the current entry's file and copies its start address, length and CRC into the fields.
	 * It resets writelenth to 0 before sending the first block. Precondition: index is a valid
	 * position in obdUpdateFileEntities.
	 */
	void startBluetooth() {
		content = FileUtils.getByte(new File(SystemConstants.filePath + DownloadUtil.getNameFromUrl(obdUpdateFileEntities.get(index).getUrl())));
		writeAddress = obdUpdateFileEntities.get(index).getStartAddress();
		fileLength = obdUpdateFileEntities.get(index).getLength();
		crc = HandleBluetoothDateConstants.stringToByte(obdUpdateFileEntities.get(index).getCrc());
		writelenth = 0;
		sendBluetoothF4Date();
	}
	private byte[] paramTemp;

	/**
	 * Sends either the next block or, once writelenth reaches fileLength, the closing frame for
	 * the file. It also updates the progress title first.
	 */
	void sendBluetoothF4Date() {
		// The cast applies to writelenth, so the division is done in float; for example, 1024 of
		// 4096 gives 25.0, and 1000 of 3000 gives 33.33…, which rounds half-up to 33.3.
		float progress = (float) writelenth / fileLength * 100;
		double p1 = new BigDecimal(progress).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
		sweetAlertDialog.setTitleText(String.format(getString(R.string.wirte_mqb_fpga), (index + 1), "" + p1));
		if (writelenth < fileLength) {
			// Block frame payload is a 4-byte address, the 4-byte size 512 and 512 data bytes.
			byte[] param = {};
			byte[] param1 = HandleBluetoothDateConstants.get4HexbyLong(writeAddress);
			byte[] param2 = HandleBluetoothDateConstants.get4HexbyLong(512);
			// copyOfRange pads with zeros past the end of content. For a 1300-byte file, the third
			// block copies 1024..1536, which is 276 real bytes followed by 236 zeros.
			byte[] param3 = Arrays.copyOfRange(content
					, (int) writelenth, (int) writelenth + 512);
			param = HandleBluetoothDateConstants.concat(param, param1);
			param = HandleBluetoothDateConstants.concat(param, param2);
			param = HandleBluetoothDateConstants.concat(param, param3);
			// The frame is kept in paramTemp because timerOut sends it, both on start and on each
			// resend.
			paramTemp = HandleBluetoothDateConstants.getMessageObdBag(param);
			// Nothing is written directly here; the timer's first tick sends the block.
			timerOut.start();
		} else {
			// The closing frame carries the entry's original start address (not writeAddress), its
			// length and the CRC. It is written once with no timer; the device's 0x10 0x0d reply
			// moves on to the next file.
			byte[] param = {};
			byte[] param1 = HandleBluetoothDateConstants.get4HexbyLong(obdUpdateFileEntities.get(index).getStartAddress());
			byte[] param2 = HandleBluetoothDateConstants.get4HexbyLong(obdUpdateFileEntities.get(index).getLength());
			param = HandleBluetoothDateConstants.concat(param, param1);
			param = HandleBluetoothDateConstants.concat(param, param2);
			param = HandleBluetoothDateConstants.concat(param, crc);
			BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(param));
		}
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_obd_authoriza;
	}


	@Override
	public void initPresenter() {

	}

	@Override
	public void initView() {
		setTitle(R.string.obd_authorization);
		// A query is sent on every connect event, and again below if the device is already
		// connected.
		mRxManager.on("blue_connect", intent -> {
			getAuthorInfo();
		});
		if (BluetoothServer.getInstance().isConnectObd1()) {
			getAuthorInfo();
		}
		mRxManager.on("blue_disconnect", intent -> {
			stopProgressDialog();
		});
		// Handles raw device reply frames; each reply drives the next step of whatever exchange is
		// running.
		mRxManager.on("", new Action1<byte[]>() {
			@Override
			public void call(byte[] bytes) {
				// Frames shorter than 16 bytes are dropped, because the status is read from bytes
				// 14 and 15.
				if (bytes.length < 16) {
					LogUtils.e("", "返回字节不足14位");
					return;
				}
				// Java bytes are signed, so the two bytes combine with sign extension; 0x01,0x02
				// gives 258, and 0x00,0xFF gives -1. Any nonzero value goes to the failure branch.
				long statusValue = (bytes[14] << 8) + bytes[15];
				if (statusValue == 0) {
					// 成功
					if (bytes[11] == 0x10 && bytes[12] == 0x0b) {
						// The block was acknowledged, so resends stop before the counters advance
						// and the next block or closing frame is built.
						timerOut.cancel();
						writeAddress++;
						writelenth += 512;
						sendBluetoothF4Date();
					} else if (bytes[11] == 0x10 && bytes[12] == 0x0d) {
						// A file is complete. After the last one the stored licence bytes are
						// written; otherwise the next file is downloaded, which restarts
						// startBluetooth.
						index++;
						if (index == obdUpdateFileEntities.size()) {
							byte[] param = {};
							byte[] param1 = HandleBluetoothDateConstants.stringToByte(libcence);
							param = HandleBluetoothDateConstants.concat(param, param1);
							length = "";
							BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(param));
						} else {
							downFile(obdUpdateFileEntities.get(index).getUrl());
						}
					} else if (bytes[11] == 0x40 && bytes[12] == 0x04) {
						// Bytes 16 to 27 of the reply (12 bytes) are turned into the device id by
						// checkCode; then the next query frame is sent.
						byte[] param = Arrays.copyOfRange(bytes, 16, 28);
						String obdStm32Id = HandleBluetoothDateConstants.checkCode(param);
						STM32 = obdStm32Id;
						startAddress = "";
						byte[] bytes1 = {};
						BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(bytes1));
					} else if (bytes[11] == 0x10 && bytes[12] == 0x05 && bytes.length > 16) {
						// With startAddress empty, this first branch runs: byte 16 equal to 1
						// marks the MQB label authorized, and another query frame follows.
						if (startAddress.equals("")) {
							if (bytes[16] == 1) {
								tvMqb.setText(getString(R.string.obd_has_authorize));
							} else {
								tvMqb.setText(getString(R.string.no_authorize));
							}
							startAddress = "";
							byte[] bytes1 = {};
							BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(bytes1));
						} else if (startAddress.equals("")) {
							stopProgressDialog();
							if (bytes[16] == 1) {
								tv_mileage.setText(getString(R.string.obd_has_authorize));
							} else {
								tv_mileage.setText(getString(R.string.no_authorize));
							}
						} else if (startAddress.equals("")) {
							if (bytes[16] == -1) {
								tvDazhong.setText(getString(R.string.no_authorize));
							} else {
								tvDazhong.setText(getString(R.string.obd_has_authorize));
							}
							byte[] bytes1 = {};
							BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(bytes1));
						}
					} else if (bytes[11] == 0x10 && bytes[12] == 0x06) {
						// With length empty, this first branch runs: the dialog turns to success
						// and the Dazhong label is marked authorized.
						if (length.equals("")) {
							sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
							sweetAlertDialog.setTitleText(getString(R.string.obd_authorize_successfully));
							tvDazhong.setText(getString(R.string.obd_has_authorize));
						} else if ("".equals(length)) {
							String currentday = TimeUtil.getCurrentDayForFile();
							String endTime = currentday.substring(0, 8);
							byte[] param = {};
							byte[] param1 = HandleBluetoothDateConstants.stringToAscii(endTime);
							param = HandleBluetoothDateConstants.concat(param, param1);
							length = "";
							BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(param));
						} else if ("".equals(length)) {
							length = "";
							byte[] bytes1 = {};
							BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(bytes1));
						} else if ("".equals(length)) {
							sweetAlertDialog.setTitleText(getString(R.string.obd_authorize_successfully));
							sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
							sweetAlertDialog.setConfirmClickListener(sweetAlertDialog1 -> {
								sweetAlertDialog1.dismiss();
								finish();
							});
							tvMqb.setText(getString(R.string.obd_has_authorize));
							bindObdMqb();
						} else if ("".equals(length)) {
							sweetAlertDialog.setTitleText(getString(R.string.mqb_author_success));
							sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
							sweetAlertDialog.setConfirmClickListener(sweetAlertDialog1 -> {
								sweetAlertDialog1.dismiss();
								finish();
							});
							tv_mileage.setText(getString(R.string.obd_has_authorize));
							updateMileage();
						}
					}
				} else {
					//失败
					{
						// The two status bytes are turned into text by getHexStrings and appended
						// to the error title.
						byte[] param = Arrays.copyOfRange(bytes, 14, 16);
						String failCode = HandleBluetoothDateConstants.getHexStrings(param);
						sweetAlertDialog.setTitleText(getString(R.string.do_error_code) + failCode).changeAlertType(SweetAlertDialog.ERROR_TYPE);
					}
				}
			}
		});

	}

	/**
	 * Reports the mileage authorization to the server. Only the failure and error callbacks close
	 * the progress dialog.
	 */
	private void updateMileage() {
		JMDHttpClient.updateMileage(STM32, new AbsCallback<JMDResponse>() {
			@Override
			public void onSuccess(JMDResponse data) {

			}

			@Override
			public void onFail(JMDResponse data) {
				stopProgressDialog();
			}

			@Override
			public void onError(Exception e) {
				stopProgressDialog();
			}
		});
	}

	/**
	 * Reports the MQB binding to the server. As with updateMileage, a success response does
	 * nothing here.
	 */
	private void bindObdMqb() {
		JMDHttpClient.bindObdMqb(STM32, new AbsCallback<JMDResponse>() {

			@Override
			public void onSuccess(JMDResponse data) {
			}

			@Override
			public void onFail(JMDResponse data) {
				stopProgressDialog();
			}

			@Override
			public void onError(Exception e) {
				stopProgressDialog();
			}
		});
	}

	/**
	 * Shows progress, resets startAddress and sends an empty-payload query. The reply handler in
	 * initView fills in the labels from the response. The local byte array only shadows the field
	 * inside this method.
	 */
	private void getAuthorInfo() {
		startProgressDialog(true);
		startAddress = "";
		byte[] length = {};
		BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(length));
	}

	/**
	 * Every row action requires isConnectObd to be true. A row is chosen by its label text: "not
	 * authorized" starts that flow, "authorized" shows a toast, and any other text does nothing.
	 */
	@OnClick({R.id.ll_mqb_mileage, R.id.bt_connect, R.id.ll_dazhong, R.id.ll_mqb})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.bt_connect:
				if (BluetoothServer.getInstance().isConnectObd()) {
					showShortToast(R.string.has_connect_obd);
				}
				break;
			case R.id.ll_dazhong:
				if (BluetoothServer.getInstance().isConnectObd()) {
					if (tvDazhong.getText().toString().contains(getString(R.string.no_authorize))) {
						getObdLicence();
					} else if (tvDazhong.getText().toString().contains(getString(R.string.obd_has_authorize))) {
						showShortToast(R.string.obd_has_authorize_dazhong);
					}
				}
				break;
			case R.id.ll_mqb:
				if (BluetoothServer.getInstance().isConnectObd()) {
					if (tvMqb.getText().toString().contains(getString(R.string.no_authorize))) {
						//获取授权状态
						getStatus(STM32);
					} else if (tvMqb.getText().toString().contains(getString(R.string.obd_has_authorize))) {
						showShortToast(getString(R.string.you_authorize_obd));
					}
				}
				break;
			case R.id.ll_mqb_mileage:
				if (BluetoothServer.getInstance().isConnectObd()) {
					if (tv_mileage.getText().toString().contains(getString(R.string.no_authorize))) {
						//获取授权状态
						getMileageStatus();
					} else if (tvDazhong.getText().toString().contains(getString(R.string.obd_has_authorize))) {
						showShortToast(R.string.obd_has_authorize_dazhong);
					}
				}
				break;
		}
	}

	/**
	 * Asks the server for the mileage state. 9108 asks the user for a token, 9109 writes the
	 * authorization to the device directly, and 9110 and 9107 show errors. onError only closes the
	 * progress dialog.
	 */
	private void getMileageStatus() {
		startProgressDialog(false);
		JMDHttpClient.getMileageStatus(STM32, new AbsCallback<JMDResponse>() {
			@Override
			public void onSuccess(JMDResponse data) {
				if (9108 == data.getError_code()) {
					stopProgressDialog();
					showInputCodeDialog();
				} else if (9109 == data.getError_code()) {
					stopProgressDialog();
					startAuthorizaMileage();
				} else if (data.getError_code() == 9110) {
					sweetAlertDialog.setTitleText(getString(R.string.you_no_open_mqb)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
				} else if (9107 == data.getError_code()) {
					sweetAlertDialog.setTitleText(getString(R.string.obd_no_library_tip)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
				}
			}

			@Override
			public void onFail(JMDResponse data) {
				sweetAlertDialog.setTitleText(getString(R.string.do_error_code) + data.getError_code()).changeAlertType(SweetAlertDialog.ERROR_TYPE);
			}

			@Override
			public void onError(Exception e) {
				stopProgressDialog();
			}
		});
	}

	/**
	 * Picks one of two edit-dialog variants from the stored language. Both reject an empty token
	 * with a toast; otherwise they dismiss the dialog and call openMileage. The left button opens
	 * the shop in one variant and only dismisses in the other.
	 */
	private void showInputCodeDialog() {
		String yuyan = SharedPreferencesUtils.getLanguage();
		if (yuyan.contains("")) {
			edBuilder = new MDEditDialog.Builder(mContext)
					.setTitleText(getString(R.string.tip))
					.setHintText(getString(R.string.input_mqb_token_tip))
					.setHintTextColor(R.color.text_gray)
					.setRightButtonText(getString(R.string.confirm))
					.setLeftButtonText(getString(R.string.go_shop))
					.setOnclickListener(new MDEditDialog.OnClickEditDialogListener() {
						@Override
						public void clickLeftButton(View view, String result) {
							//跳转到具体支付页面
							startActivity(IntegralShopActivity.class);
						}

						@Override
						public void clickRightButton(View view, String result) {
							if (StringUtils.isEmpty(result)) {
								showShortToast(getString(R.string.please_input_token));
							} else {
								mMDEditDialog.dismiss();
								openMileage(result);
							}
						}
					});
			// The listeners dismiss through mMDEditDialog, so the field is assigned before the
			// dialog is shown.
			mMDEditDialog = edBuilder.build();
			mMDEditDialog.show();
		} else {
			edBuilder = new MDEditDialog.Builder(mContext)
					.setTitleText(getString(R.string.tip))
					.setHintText(getString(R.string.open_mileage_token_tip))
					.setHintTextColor(R.color.text_gray)
					.setRightButtonText(getString(R.string.confirm))
					.setLeftButtonText(getString(R.string.cancel))
					.setOnclickListener(new MDEditDialog.OnClickEditDialogListener() {
						@Override
						public void clickLeftButton(View view, String result) {
							mMDEditDialog.dismiss();
						}

						@Override
						public void clickRightButton(View view, String result) {
							if (StringUtils.isEmpty(result)) {
								showShortToast(getString(R.string.please_input_token));
							} else {
								mMDEditDialog.dismiss();
								openMileage(result);
							}
						}
					});
			mMDEditDialog = edBuilder.build();
			mMDEditDialog.show();
		}



	}

	/**
	 * Submits the token with the device id. Any success response vibrates for 500 ms. 8526 shows
	 * an information dialog, 8538 starts the device write, known token codes map to their
	 * messages, and any other code is shown as a number.
	 */
	private void openMileage(String token) {
		startProgressDialog(false);
		JMDHttpClient.openMileage(token, STM32, new AbsCallback<JMDResponse>() {
			@Override
			public void onSuccess(JMDResponse data) {
				Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(500);
				if (data.getError_code() == 8526) {
					stopProgressDialog();
					showMsgDialog("提交成功，请联系售后支付，电话或者微信联系13000000000，支付后开始计算");
				}  else if (data.getError_code() == 8538) {
					stopProgressDialog();
					startAuthorizaMileage();
				} else if (data.getError_code() == 9091 || data.getError_code() == 9084) {
					sweetAlertDialog.setTitleText(getString(R.string.token_no_right)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
				} else if (data.getError_code() == 9120) {
					sweetAlertDialog.setTitleText(getString(R.string.mqb_data_has_submit)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
				} else if (data.getError_code()==9086){
					sweetAlertDialog.setTitleText(getString(R.string.token_has_use)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
				} else if (9085 == data.getError_code()) {
					sweetAlertDialog.setTitleText(getString(R.string.token_Invalid)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
				} else {
					sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
					sweetAlertDialog.setTitleText(getString(R.string.do_error_code)+data.getError_code());
				}
			}

			@Override
			public void onFail(JMDResponse data) {
				sweetAlertDialog.setTitleText(getString(R.string.do_error_code) + data.getError_code()).changeAlertType(SweetAlertDialog.ERROR_TYPE);
			}

			@Override
			public void onError(Exception e) {
				sweetAlertDialog.setTitleText(getString(R.string.network_exception_check_the_network_again_and_re_request_the_server_press_the_confirmation_key)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
			}
		});
	}

	/**
	 * Creates an order on the server for the given time and passes its content string to
	 * PayHelper. A resultStatus of "9000" starts the device write on the UI thread; any other
	 * status shows a payment failure toast.
	 */
	private void toPay(String time) {
		JMDHttpClient.chaAlllostCalc_Alipay(time, new AbsCallback<JMDResponse>() {
			@Override
			public void onSuccess(JMDResponse data) {
				showShortToast(R.string.To_create_a_successful_order_go_to_payment);
				PayHelper.pay(ObdAuthorizationActivity.this, data.getContentData().toString(), new PayCallback() {
					@Override
					public void onPayResult(Map<String, String> map) {
						if (map.get("resultStatus").equals("9000")) {
							showShortToast(getString(R.string.pay_successful_dazhong));
							runOnUiThread(() -> {
								startAuthorizaMileage();
							});
						} else {
							runOnUiThread(() -> {
								showShortToast(R.string.pay_fail);
							});
						}
					}
				});
			}

			@Override
			public void onFail(JMDResponse data) {

			}

			@Override
			public void onError(Exception e) {

			}
		});
	}

	/**
	 * Dismisses any earlier message dialog before replacing the field, so only one stays open;
	 * both buttons simply close it.
	 */
	public void showMsgDialog(String msg) {
		if (mdAlertDialog != null) {
			mdAlertDialog.dismiss();
		}
		final NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(mContext)
				.setTitleText(getString(R.string.tip))
				.setContentText(msg)
				.setRightButtonText(getString(R.string.confirm))
				.setLeftButtonText(getString(R.string.cancel))
				.setOnclickListener(new DialogOnClickListener() {
					@Override
					public void clickLeftButton(View view) {
						mdAlertDialog.dismiss();
					}

					@Override
					public void clickRightButton(View view) {
						mdAlertDialog.dismiss();
					}
				});
		mdAlertDialog = new NormalAlertDialog(builder);
		mdAlertDialog.show();
	}
	/**
	 * Requests the Dazhong licence. On 9113 the content string is converted to bytes and written
	 * to the device, and the 0x10 0x06 reply completes the flow; 9107, 9109 and 9112 show errors.
	 */
	private void getObdLicence() {
		startProgressDialog(R.string.obd_authorization_loading, true);
		JMDHttpClient.getObdLicence(STM32, new AbsCallback<JMDResponse>() {
			@Override
			public void onSuccess(JMDResponse data) {
				if (data.getError_code() == 9107) {
					sweetAlertDialog.setTitleText(getString(R.string.obd_no_library_tip)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
				} else if (9109 == data.getError_code()) {
					sweetAlertDialog.setTitleText(getString(R.string.obd_has_authorization)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
				} else if (9113 == data.getError_code()) {
					byte[] param = {};
					byte[] param1 = HandleBluetoothDateConstants.stringToByte(data.getContentData().toString());
					param = HandleBluetoothDateConstants.concat(param, param1);
					// length is reset so that the 0x10 0x06 reply takes its first branch.
					length = "";
					BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(param));
				} else if (9112 == data.getError_code()) {
					sweetAlertDialog.setTitleText(getString(R.string.get_licence_fail)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
				}
			}

			@Override
			public void onFail(JMDResponse data) {
				stopProgressDialog();
			}

			@Override
			public void onError(Exception e) {
				stopProgressDialog();
			}
		});
	}

	/**
	 * Resets the length field to the empty string, then writes an empty-payload frame. The local
	 * array named length is declared after that assignment, so the assignment still reaches the
	 * field.
	 */
	void startAuthorizaMileage() {
		startProgressDialog(getString(R.string.authorize_obd), true);
		length = "";
		byte[] length = {};
		BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(length));
	}
}
