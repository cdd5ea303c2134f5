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

public class SocketServer {
    private static Socket socket;
    private static Map<String, Socket> clientList;
    private static ServerThread serverThread = null;

    static {
        clientList = new HashMap<>();
    }


    /**
     * 启动服务
     */
    public static ServerThread startServer() {
        Log.e("Socket", "开启服务");
        if (serverThread != null) {
            return serverThread;
        }
        ServerThread started = new ServerThread();
        if (started.server == null) {
            return started;
        }
        serverThread = started;
        new Thread(serverThread).start();
        Log.e("Socket", "开启服务成功");
        return serverThread;
    }

    public static void showDown() {
        for (Socket socket : clientList.values()) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        serverThread.Stop();
        clientList.clear();
    }

    public static boolean send(final byte[] msg) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    socket.getOutputStream().write(msg);
                    Log.e("写入数据",HandleBluetoothDateConstants.getHexString(msg));
                } catch (Exception e) {
                    Log.e("socket状态","断开");
                    e.printStackTrace();
                }
            }
        }).start();
        return false;
    }

    public static class ServerThread implements Runnable {
        private int port = 8080;
        private boolean isExit = false;
        private ServerSocket server;

        public ServerThread() {
            try {
                this.server = new ServerSocket(this.port);
                Log.e("Socket", "启动服务成功" + "port:" + port);
            } catch (IOException e) {
                Log.e("Socket", "启动server失败，错误原因：" + e.getMessage());
            }
        }

        @Override
        public void run() {
            if (server == null) {
                Log.e("Socket", "server未启动，port:" + port);
                return;
            }
            try {
                while (!isExit) {
                    Log.e("Socket", "等待手机的连接... ... ");
                    socket = server.accept();
                    final String address = socket.getRemoteSocketAddress().toString();
                    Log.e("Socket", "连接成功，连接的ip为：" + address);
                    RxBus.getInstance().post("server_start", true);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                synchronized (this) {
                                    clientList.put(address, socket);   //保存当前的创建的socket连接
                                }
                                byte tempbuffer[] = new byte[1024];
                                InputStream inputStream = socket.getInputStream();
                                int length = 0;
                                while (-1 != (length = inputStream.read(tempbuffer))) {
                                    byte[] back = Arrays.copyOfRange(tempbuffer, 0, length);
                                    if (back[0] == (byte) 0xA5) {
                                        RxBus.getInstance().post("obd", back);
                                    } else if (back[0] == (byte) 0xA7) {
                                        LogUtils.e("收到解密前数据",HandleBluetoothDateConstants.getHexString(back));
                                        RxBus.getInstance().post("ESP32", back);
                                    }
                                }
                            } catch (Exception e) {
                                Log.e("Socket", "错误信息为：" + e.getMessage());
                                RxBus.getInstance().post("ESP32", new byte[]{9});
                            } finally {
                                synchronized (this) {
                                    Log.e("Socket", "关闭链接：" + address);
                                    clientList.remove(address);  // 移除当前的socket 连接
                                }
                            }
                        }
                    }).start();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public void Stop() {
            isExit = true;
            if (server != null) {
                try {
                    server.close();
                    Log.e("Socket", "已关闭server");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
