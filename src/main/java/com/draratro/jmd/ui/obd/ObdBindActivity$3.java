/*
 * Handles the result of a server request for the OBD bind screen. Error and failure only dismiss
 * the activity's progress dialog. Success branches on the response's error code: it updates the
 * alert and sometimes the status text, or, for one code, sends the response content to the shared
 * Bluetooth connection.
 */
package com.draratro.jmd.ui.obd;

import com.draratro.common.basebean.JMDResponse;
import com.draratro.jmd.api.ResultCallback;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.BluetoothPacketCodec;

class ObdBindActivity$3 implements ResultCallback<JMDResponse> {

    /**
     * Enclosing activity whose dialogs, status view and bind state this callback changes.
     */
    final ObdBindActivity this$0;

    ObdBindActivity$3(ObdBindActivity obdBindActivity) {
        this$0 = obdBindActivity;
    }

    @Override
    public void onError(Exception e)
    {
        this$0.stopProgressDialog();
    }

    @Override
    public void onFail(JMDResponse jmdresponse)
    {
        this$0.stopProgressDialog();
    }

    @Override
    public void onSuccess(JMDResponse jmdresponse)
    {
        // Codes other than the four checked here leave the screen unchanged.
        if(jmdresponse.getError_code() == 9107)
        {
            this$0.tvStatus.setText(2131690696);
            this$0.sweetAlertDialog.setContentText(this$0.getString(2131690697));
            this$0.sweetAlertDialog.changeAlertType(1);
        } else
        if(9109 == jmdresponse.getError_code())
        {
            this$0.tvStatus.setText(2131690690);
            this$0.sweetAlertDialog.setContentText(this$0.getString(2131690691));
            this$0.sweetAlertDialog.changeAlertType(1);
        } else
        if(9113 == jmdresponse.getError_code())
        {
            // The response content is read as hex text and decoded to bytes before buildPacket
            // frames them.
            byte abyte0[] = BluetoothPacketCodec.concat(new byte[0], BluetoothPacketCodec.hexToBytes(jmdresponse.getContentData().toString()));
            // Bind state is cleared before the packet is sent.
            this$0.bindState = "";
            BluetoothServer.getInstance().sendData(BluetoothPacketCodec.buildPacket(abyte0));
        } else
        if(9112 == jmdresponse.getError_code())
        {
            // Unlike the first two codes, this branch leaves the status text unchanged.
            this$0.sweetAlertDialog.setContentText(this$0.getString(2131690362));
            this$0.sweetAlertDialog.changeAlertType(1);
        }
    }
}
