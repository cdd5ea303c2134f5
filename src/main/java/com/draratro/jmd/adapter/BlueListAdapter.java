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
 * The devices a Bluetooth scan found: name ("Unknown" when it gives none), address and signal
 * strength. A tap on a row connects it (the screen listens to the list's item clicks).
 */
public class BlueListAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<BluetoothDeviceDetail> devices;

    public BlueListAdapter(Context context, LayoutInflater inflater, List<BluetoothDeviceDetail> devices) {
        this.context = context;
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
            convertView = inflater.inflate(R.layout.adapter_device, parent, false);
            convertView.findViewById(R.id.layout_idle).setVisibility(View.GONE);
            convertView.findViewById(R.id.layout_connected).setVisibility(View.GONE);
        }
        BluetoothDeviceDetail device = getItem(position);
        String name = device.getName();
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(
                name == null || name.isEmpty() ? context.getString(R.string.unknown) : name);
        ((TextView) convertView.findViewById(R.id.txt_mac)).setText(device.getAddress());
        ((TextView) convertView.findViewById(R.id.txt_rssi)).setText(device.getRssi() + " dBm");
        return convertView;
    }
}
