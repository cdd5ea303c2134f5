package com.draratro.jmd.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.Pipe;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the USB (OTG) cable to a DraraTro, which can't be had: a Robolectric shadow of
 * UsbDeviceConnection (registered in robolectric.properties) whose bulk OUT transfers hand the app's
 * frames to a DeviceStandIn, and whose bulk IN transfers return the stand-in's next reply frame whole,
 * or nothing once their timeout has passed. (Robolectric's own shadow feeds a bulk IN read nothing.)
 * One device is plugged in at a time, as a phone has one USB port: plugIn adds it to the USB manager
 * with permission granted and broadcasts its attachment as the system does, unplug its detachment.
 */
@Implements(UsbDeviceConnection.class)
public class UsbLink extends ShadowUsbDeviceConnection {

    private static UsbDevice plugged;
    private static Pipe.SinkChannel toDevice;
    private static BlockingQueue<byte[]> fromDevice;

    /** Plugs the device in: a UsbDevice whose interface 0 has one bulk IN and one bulk OUT endpoint. */
    public static void plugIn(DeviceStandIn device) throws IOException {
        Pipe pipe = Pipe.open();
        BlockingQueue<byte[]> replies = new LinkedBlockingQueue<>();
        device.serve(Channels.newInputStream(pipe.source()), new OutputStream() {
            @Override
            public void write(int b) {
                replies.add(new byte[]{(byte) b});
            }

            @Override
            public void write(byte[] frame, int from, int length) {
                replies.add(Arrays.copyOfRange(frame, from, from + length));
            }
        });
        toDevice = pipe.sink();
        fromDevice = replies;
        UsbInterface bulk = new UsbInterface(0, 0, "DraraTro", UsbConstants.USB_CLASS_VENDOR_SPEC, 0, 0);
        bulk.setEndpoints(new Parcelable[]{
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "DraraTro", 0x80, 50);
        configuration.setInterfaces(new Parcelable[]{bulk});
        plugged = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0483, 0x5740, 0, 0, 0, "DraraTro", "DraraTro-0001",
                "1.0", new UsbConfiguration[]{configuration}, null, false, false, false, false, false).build(new IUsbSerialReader.Default());
        shadowOf(usbManager()).addOrUpdateUsbDevice(plugged, true);
        broadcast(UsbManager.ACTION_USB_DEVICE_ATTACHED, plugged);
    }

    /** Pulls the cable: the device leaves the USB manager, its detachment is broadcast and its stand-in stops. */
    public static void unplug() {
        UsbDevice device = plugged;
        if (device == null) {
            return;
        }
        shadowOf(usbManager()).removeUsbDevice(device);
        reset();
        broadcast(UsbManager.ACTION_USB_DEVICE_DETACHED, device);
    }

    @Resetter
    public static void reset() {
        try {
            if (toDevice != null) {
                toDevice.close(); // the stand-in reads the cable's end
            }
        } catch (IOException ignored) {
            // already closed
        }
        plugged = null;
        toDevice = null;
        fromDevice = null;
    }

    @Implementation
    @Override
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        return bulkTransfer(endpoint, buffer, 0, length, timeout);
    }

    @Implementation
    @Override
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        Pipe.SinkChannel out = toDevice;
        BlockingQueue<byte[]> in = fromDevice;
        if (out == null) {
            return -1;
        }
        try {
            if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                ByteBuffer frame = ByteBuffer.wrap(buffer, offset, length);
                while (frame.hasRemaining()) {
                    out.write(frame);
                }
                return length;
            }
            byte[] reply = in.poll(timeout, TimeUnit.MILLISECONDS);
            if (reply == null) {
                return -1;
            }
            System.arraycopy(reply, 0, buffer, offset, Math.min(reply.length, length));
            return Math.min(reply.length, length);
        } catch (IOException | InterruptedException e) {
            return -1;
        }
    }

    private static UsbManager usbManager() {
        return (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
    }

    private static void broadcast(String action, UsbDevice device) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).putExtra(UsbManager.EXTRA_DEVICE, device));
    }
}
