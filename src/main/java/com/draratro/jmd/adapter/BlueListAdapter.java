package com.draratro.jmd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draratro.jmd.R;
import com.draratro.jmd.bean.BluetoothDeviceDetail;

import java.util.List;

/**
 * The devices the Bluetooth scan found: name, address and signal strength. The list is the
 * screen's own, so a device it adds shows after notifyDataSetChanged.
 */
public class BlueListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<BluetoothDeviceDetail> devices;

    public BlueListAdapter(Context context, LayoutInflater inflater, List<BluetoothDeviceDetail> devices) {
        this.inflater = inflater;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public BluetoothDeviceDetail getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_blue_device, parent, false);
        }
        BluetoothDeviceDetail device = devices.get(position);
        ((TextView) convertView.findViewById(R.id.tv_device_name)).setText(device.getName());
        ((TextView) convertView.findViewById(R.id.tv_device_address)).setText(
                device.getAddress() + "   " + device.getRssi() + " dBm");
        return convertView;
    }
}
