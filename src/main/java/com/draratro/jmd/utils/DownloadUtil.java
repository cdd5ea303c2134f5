/*
 * Downloads a file over HTTP with OkHttp and reports failure, progress percentages and the saved
 * path to an OnDownloadListener, mostly through mHandler. download streams one GET straight to
 * disk, rewriting certain host prefixes when the stored language contains "zh", and on any
 * exception falls back to JMDHttpClient.getFileContent. downloadBigFile instead sends a HEAD
 * request for Content-Length, then chains Range requests, each sent only after the previous chunk
 * is written, so chunks land in order in mDstOutputStream. getInstance always builds a fresh
 * object, because listener, file, url, counters and state belong to a single download.
 */
package com.draratro.jmd.utils;

import android.os.Handler;
import android.os.Message;

import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.FileUtils;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    /**
     * Values of Message.what that mHandler understands; both download paths send them from OkHttp
     * callback threads.
     */
    public static final int DOWNLOAD_FAIL=0;
    public static final int DOWNLOAD_PROGRESS=1;
    public static final int DOWNLOAD_SUCCESS=2;
    /**
     * Chunk size for range requests. A Range end is inclusive, so a full chunk such as 0-262144
     * covers 262,145 bytes.
     */
    private static final int DELTA = 256 * 1024;
    /**
     * Bytes written so far by the ranged path; also the start offset of the next range request.
     */
    private int mCurrentDownload;
    /**
     * File size taken from the HEAD response's Content-Length and parsed as an int.
     */
    private int mTotal;
    //当前状态
    private DownloadState mState = DownloadState.PENDING;
    /**
     * Destination stream for the ranged path. It is opened once after the HEAD succeeds, shared by
     * every chunk callback, and closed on failure or after the last chunk.
     */
    private OutputStream mDstOutputStream;
    /**
     * Must be non-null by the time mHandler handles any message, because handleMessage and the
     * posted runnables call it directly.
     */
    public OnDownloadListener listener;
    /**
     * Target file and source URL of the ranged path, read later by getFileLength, downloadRange
     * and the success runnable.
     */
    File file;
    String url;
    /**
     * downloadRange sets DOWNLOADING before each request and drops any response that arrives in
     * another state; the progress runnable sets DONE at 100 percent.
     */
    private enum  DownloadState{
        PENDING,DOWNLOADING,PAUSE,DONE
    }
    /**
     * A Handler built with no arguments binds to the Looper of the thread that constructs this
     * object, so instances must be created on a thread with a Looper, and the listener calls run
     * there.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    listener.onDownloadFailed();
                    break;
                case 1:
                    // msg.obj carries an Integer percentage for progress and a String absolute
                    // path for success.
                    listener.onDownloading((Integer)msg.obj);
                    break;
                case 2:
                    listener.onDownloadSuccess((String) msg.obj);
                    break;
            }
        }
    };


    /**
     * Returns a new object on every call, so concurrent downloads never share fields.
     */
    public static DownloadUtil getInstance(){
        return new DownloadUtil();
    }

    private final OkHttpClient okHttpClient;
    {
        okHttpClient=createOkHttpClient();
    }
    private DownloadUtil(){
    }
    private OkHttpClient createOkHttpClient(){
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        OkHttpClient okHttpClient=builder.build();
        return okHttpClient;
    }
    /**
     * Entry point for the ranged download. It resolves the target as saveDir plus the last URL
     * segment, stores listener, file and url on the instance, then starts the HEAD request; a
     * directory error is reported on the caller's thread.
     */
    public void downloadBigFile(final String url, String saveDir, DownloadUtil.OnDownloadListener listener){
        File file;
        try{
            file = new File(isExistDir(saveDir), getNameFromUrl(url));
        }catch(IOException ioException){
            listener.onDownloadFailed();
            return;
        }
        this.listener = listener;
        this.file = file;
        this.url = url;
        startDownloadSelf(file);

    }
    /**
     * @desc：下载文件，结果通过监听回调
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        // The listener is stored first so the handler can reach it; a directory error below is
        // reported directly on the caller's thread.
        this.listener = listener;
        String isExist;
        try {
            isExist = isExistDir(saveDir);
        } catch (IOException e) {
            listener.onDownloadFailed();
            return;
        }
        //中文环境下把下载链接替换成自有服务器的地址
        String downUrl;
        // Only the four listed scheme-and-host prefixes are replaced and other URLs pass through
        // unchanged; the file name is then taken from the rewritten URL.
        if (!SharedPreferencesUtils.getLanguage().contains("zh")) {
            //英文下载地址
            downUrl = url;
        } else {
            //国内下载地址
            downUrl = url.replace("https://oss-hk.example","http://203.0.113.10:8081/manager")
                    .replace("http://oss-hk.example", "http://203.0.113.10:8081/manager")
                    .replace("http://oss-accel.example", "http://203.0.113.10:8081/manager")
                    .replace("https://oss-accel.example", "http://203.0.113.10:8081/manager");
        }
        final File file = new File(isExist, getNameFromUrl(downUrl));
        final Request request = new Request.Builder().url(downUrl).build();
        // The call is asynchronous; both callbacks run on an OkHttp thread and pass their results
        // to mHandler.
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Message message=Message.obtain();
                message.what=DOWNLOAD_FAIL;
                mHandler.sendMessage(message);
            }
            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    long total = 0;
                    is = response.body().byteStream();
                    long contentLength = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    // Copies in 2 KiB reads and sends a progress message after each read, so a 2
                    // MiB file produces about 1,024 messages.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        total += len;
                        Message message=Message.obtain();
                        message.what=DOWNLOAD_PROGRESS;
                        // Percentage of contentLength written so far: 512 of 2,048 bytes gives
                        // (int)(0.25*100) = 25.
                        message.obj=(int)(((float)total/contentLength)*100);
                        mHandler.sendMessage(message);
                    }
                    fos.flush();
                    Message message=Message.obtain();
                    message.what=DOWNLOAD_SUCCESS;
                    message.obj=file.getAbsolutePath();
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    //直接下载失败后，改为通过接口获取文件内容并写入本地
                    JMDHttpClient.getFileContent(url, new AbsCallback<JMDResponse>() {

                        @Override
                        public void onSuccess(JMDResponse response) {
                            // Error code 501 is the success case here: the string form of the
                            // content data is converted to bytes and written under saveDir.
                            if (response.getError_code() == 501) {
                                String content = response.getContentData().toString();
                                byte[] cont = HandleBluetoothDateConstants.stringToByte(content);
                                String urlName = getNameFromUrl(url);
                                FileUtils.getFile(cont, saveDir, urlName);
                                Message message=Message.obtain();
                                message.what=DOWNLOAD_SUCCESS;
                                // The reported path joins saveDir and the name directly, with no
                                // separator added.
                                message.obj=saveDir+urlName;
                                mHandler.sendMessage(message);
                            } else {
                                Message message=Message.obtain();
                                message.what=DOWNLOAD_FAIL;
                                mHandler.sendMessage(message);
                            }
                        }

                        @Override
                        public void onError(Exception t) {
                            Message message=Message.obtain();
                            message.what=DOWNLOAD_FAIL;
                            mHandler.sendMessage(message);
                        }

                        @Override
                        public void onFail(JMDResponse response) {
                            Message message=Message.obtain();
                            message.what=DOWNLOAD_FAIL;
                            mHandler.sendMessage(message);
                        }
                    });
                } finally {
                    // Both streams are closed whichever branch ran; close errors are ignored so
                    // that one failed close does not skip the other.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }

        });


    }
    /**
     * First step of the ranged path. If the HEAD succeeds and carries Content-Length, it records
     * mTotal, opens the output file and requests the first range from offset 0; any other outcome
     * reports failure.
     */
    private void startDownloadSelf(File file) {
        getFileLength(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String length = response.header("Content-Length");
                if (response.isSuccessful() && length != null) {
                    mTotal = Integer.valueOf(length);
                    mDstOutputStream = new FileOutputStream(file);
                    downloadRange(0);
                } else {
                    mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
            }
        });

    }
    /**
     * Closes the shared ranged stream and ignores close errors; every failure path in
     * downloadRange calls it.
     */
    private void closeOutputStream() {
        try {
            if (mDstOutputStream != null)
                mDstOutputStream.close();
        } catch (IOException e) {
        }
    }
    private void getFileLength(Callback callback) {
        Request.Builder builder = new Request.Builder();
        //HEAD请求返回得数据跟GET请求返回的一模一样，但是没有body
        Request request= builder.url(url).method("HEAD",null).build();
        okHttpClient.newCall(request).enqueue(callback);
    }
    /**
     * Requests bytes start through min(start+DELTA, mTotal-1), writes the whole body, then
     * recurses from the new offset until mTotal is reached. With mTotal = 600,000 and full ranges
     * returned, the requests are 0-262144, 262145-524289 and 524290-599999.
     */
    private void downloadRange(int start) {
        mState = DownloadState.DOWNLOADING;
        //分段下载从0开始计算
        final int end = start + DELTA;
        LogUtils.e("下载起始",start+"  下载结束:"+Math.min(end, mTotal - 1));
        Request request = new Request.Builder().url(url)
                //与服务器约定的分段下载规范
                //结束位置只是参考,有可能返回的其实位置不到此
                //此位置也有可能超过文件长度
                .addHeader("Range", "bytes=" + start + "-" + Math.min(end, mTotal - 1)).build();
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // The stream is closed before the failure is reported, so the file handle is not
                // left open.
                closeOutputStream();
                //切换到主线程回调
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadFailed();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //请求失败时关闭流并回调失败
                if (!response.isSuccessful()) {
                    closeOutputStream();
                    mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
                    return;
                }
                //不在下载状态时不处理
                if (mState != DownloadState.DOWNLOADING) {
                    return;
                }
                // Holds the whole range body in memory, at most DELTA+1 bytes for a full chunk.
                byte[] bytes = response.body().bytes();
                //io写操作
                mDstOutputStream.write(bytes);
                mCurrentDownload += bytes.length;
                //在主线程更新进度
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The counter is read when the runnable runs: 262,145 of 600,000 gives
                        // (int)43.69 = 43. Success fires only when the result is exactly 100.
                        int percent = (int) (mCurrentDownload * 1.0F / mTotal * 100);
                        listener.onDownloading(percent);
                        if (100 == percent) {
                            mState = DownloadState.DONE;
                            listener.onDownloadSuccess(file.getAbsolutePath());
                        }
                    }
                });
                // The next range is requested only after this chunk has been written, which keeps
                // writes in order; its offset is the byte count actually received, not
                // start+DELTA.
                if (mCurrentDownload < mTotal) {
                    //请求分段下载剩余
                    downloadRange(mCurrentDownload);
                } else {
                    //所有下载完成,关闭流
                    mDstOutputStream.flush();
                    mDstOutputStream.close();
                }

            }
        });
    }
    /**
     * @return 从下载连接中解析出文件名
     */
    public static String getNameFromUrl(String url) {
        // Returns everything after the last '/': "a/b/c.bin" gives "c.bin". With no '/',
        // lastIndexOf returns -1 and the whole string comes back; any query string stays in the
        // name.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * @描述：创建下载目录并返回其绝对路径
     */
    private String isExistDir(String saveDir) throws IOException {
        //下载位置
        File downloadFile = new File(saveDir);
        // mkdirs returns false when the directory already exists or cannot be made, and in that
        // case it is tried once more; the absolute path is returned either way.
        if (!downloadFile.mkdirs()) {
            downloadFile.mkdirs();
        }
        String savePath = downloadFile.getAbsolutePath();
        return savePath;
    }


    /**
     * Callbacks arrive through mHandler, except the directory-error failures in download and
     * downloadBigFile, which run on the caller's thread.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(String path);

        /**
         * 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
