/*
 * Runs one TCP server on port 8080 that accepts phone connections in a background loop and relays
 * each incoming chunk onto an RxBus channel chosen by its first byte. Every accept overwrites the
 * static currentSocket, so sendBytes always writes to the most recent connection, and startServer
 * must have accepted a client before sendBytes has a socket to use. While a reader thread runs,
 * its client is also recorded in the clients map under its remote address.
 */
package com.draratro.jmd.bluetooth;

import android.util.Log;

import com.clj.fastble.baserx.RxBus;
import com.draratro.common.commonutils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SocketHub {
    /**
     * 连接池
     */
    private static Map<String, Socket> clients = new HashMap<>();
    private static  Socket currentSocket;
    private static SocketAcceptor server = null;
    public static SocketAcceptor startServer() {
        Log.e("Socket", "开启服务");
        if (server != null) {
            return server;
        }

        SocketAcceptor acceptor = new SocketAcceptor();
        // A null serverSocket means binding port 8080 failed in the constructor; the acceptor is
        // returned unstarted and server stays null, so a later call tries to bind again.
        if (acceptor.serverSocket == null) {
            return acceptor;
        }
        server = acceptor;
        new Thread(server).start();
        Log.e("Socket", "开启服务成功");
        return server;
    }

    /**
     * The write happens on a new thread and the method returns false at once, so the result says
     * nothing about delivery; before any client connects, currentSocket is null and the thrown
     * exception is only logged.
     */
    public static boolean sendBytes(final byte[] data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                    try {
                        currentSocket.getOutputStream().write(data);
                        Log.e("写入数据", BluetoothPacketCodec.toHexString(data));

                    }catch (Exception e){
                        Log.e("socket状态","断开");
                        e.printStackTrace();
                    }
            }
        }).start();
            return false;
    }

    public static class SocketAcceptor implements Runnable {

        private int port = 8080;

        private ServerSocket serverSocket;

        private boolean running = false;

        public SocketAcceptor() {

            try {
                this.serverSocket = new ServerSocket(port);
                Log.e("Socket", "启动服务成功port:" + port);
            } catch (IOException e) {
                Log.e("Socket", "启动server失败，错误原因：" + e.getMessage());
            }
        }

        @Override
        public void run() {
            try {
                // running is never set to true, so the loop ends only when accept throws an
                // IOException, which the outer catch handles.
                while (!running) {
                    Log.e("Socket", "等待手机的连接... ... ");

                    currentSocket = serverSocket.accept();

                    final String remoteAddress = currentSocket.getRemoteSocketAddress().toString();

                    Log.e("Socket", "连接成功，连接的ip为：" + remoteAddress);

                    RxBus.getInstance().post("server_start", true);

                    //每个接入的客户端开启一个线程接收消息
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                //放入连接池
                                synchronized (this) {
                                    clients.put(remoteAddress, currentSocket);
                                }

                                InputStream serverReader = currentSocket.getInputStream();
                                // Each read returns at most 1024 bytes and each chunk is
                                // dispatched as one packet, so TCP may split or merge messages
                                // across chunks.
                                byte[] bytes = new byte[1024];

                                int resp_length = 0;
                                //读到流末尾时结束并关闭链接
                                while ((resp_length = serverReader.read(bytes)) != -1) {
                                    byte[] temp = Arrays.copyOfRange(bytes, 0, resp_length);
                                    //0xA5 开头转发为 obd 数据，0xA7 开头转发为 ESP32 数据
                                    if(temp[0]== (byte) 0xA5){
                                        RxBus.getInstance().post("obd",temp);

                                    }else if(temp[0]== (byte) 0xA7) {
                                        LogUtils.e("收到解密前数据",BluetoothPacketCodec.toHexString(temp));
                                        RxBus.getInstance().post("ESP32", temp);
                                    }
                                }
                            } catch (Exception e) {
                                Log.e("Socket", "错误信息为：" + e.getMessage());
                                // Only a read failure posts this one-byte array on the ESP32
                                // channel; a normal end of stream posts nothing.
                                RxBus.getInstance().post("ESP32",new byte[] {9});
                            } finally {
                                synchronized (this) {
                                    Log.e("Socket", "关闭链接：" + remoteAddress);

                                    // Only the map entry is removed here; the socket itself is not
                                    // closed.
                                    clients.remove(remoteAddress);
                                }
                            }
                        }
                    }).start();


                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
