/*
 * Renders VideoMessage bubbles in the RongIM chat list using a JCVideoPlayerStandard player with a
 * thumbnail. newView inflates the row and caches its views in a ViewHolder, which bindView reuses
 * when rows are recycled. For a sent message, bindView plays the copy cached under
 * SystemConstants.videosPath if that file exists. Otherwise it starts a download, streams the
 * remote URL, and pulls a first-frame thumbnail on a background thread. An unsent message plays
 * its local file, and clicks are handed to the injected listener.
 */
package com.draratro.jmd.rongim.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.draratro.common.baseapp.AppManager;
import com.draratro.common.commonutils.FileUtils;
import com.draratro.jmd.utils.DownloadUtil;
import com.dalralio.common.utils.SystemConstants;
import com.draratro.jmd.R;
import com.draratro.jmd.rongim.IVideoClickListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * description: 录频消息显示类
 */
@ProviderTag(messageContent = VideoMessage.class, showReadState = true, showSummaryWithName = false, showProgress = false)
public class VideoMessageItemProvider extends IContainerItemProvider.MessageProvider<VideoMessage> {
    private static final String TAG = "VideoMessageItemProvider";

    /**
     * Fixed at construction and used for every Glide load, instead of the context passed to
     * newView.
     */
    private Context mContext;
    /**
     * May be null, in which case onItemClick does nothing.
     */
    private IVideoClickListener iVideoClickListener;

    public VideoMessageItemProvider(IVideoClickListener iVideoClickListener, Context context) {
        mContext = context;
        this.iVideoClickListener = iVideoClickListener;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_message_video, null);
        ViewHolder holder = new ViewHolder();
        holder.videoPlayerStandard = (JCVideoPlayerStandard) view.findViewById(R.id.videoplayers);
        holder.mLayout = (LinearLayout) view.findViewById(R.id.rc_layout);
        // Storing the holder as the view's tag lets bindView skip findViewById when a recycled row
        // is rebound.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, final VideoMessage videoMessage, final UIMessage uiMessage) {
        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.videoPlayerStandard.ACTION_BAR_EXIST = false;//不显示标题栏
        viewHolder.videoPlayerStandard.TOOL_BAR_EXIST = false;
        Uri mMediaUrl = videoMessage.getMediaUrl();
        // Records which URL this row currently shows; null for unsent messages. The background
        // thumbnail task checks it before drawing.
        viewHolder.boundUrl = mMediaUrl != null ? mMediaUrl.toString() : null;

        if (mMediaUrl != null) { //已发送
            final String path = videoMessage.getMediaUrl().toString();
            // The cache name is the URL's last path segment, so "a/b/abc.mp4" maps to videosPath +
            // "abc.mp4". A URL with no "/" gives lastIndexOf −1, so the whole string is used.
            File file = new File(SystemConstants.videosPath + path.substring(path.lastIndexOf("/") + 1));
            if (file.exists()) {
                viewHolder.videoPlayerStandard.setUp(file.getAbsolutePath()
                        , 0,
                        "");
                viewHolder.videoPlayerStandard.WIFI_TIP_DIALOG_SHOWED = true;
                Glide.with(mContext).load(file.getAbsolutePath())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .centerCrop()
                        .error(R.drawable.ic_empty_picture)
                        .into(viewHolder.videoPlayerStandard.thumbImageView);
            } else {

                // All three download callbacks are empty, so this row keeps streaming and is not
                // refreshed when the download ends.
                DownloadUtil.getInstance().download(path, SystemConstants.videosPath, new DownloadUtil.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(String info) {
                            }

                            @Override
                            public void onDownloading(int progress) {
                            }

                            @Override
                            public void onDownloadFailed() {
                            }
                        }

                );
                // While the download runs, the player is pointed straight at the remote URL.
                viewHolder.videoPlayerStandard.setUp(path
                        , 1,
                        "");

                // A new thread is started on every bind of an uncached message, so extracting the
                // frame from remote media stays off the UI thread.
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap b = createVideoThumbnail(path, 250, 150);
                        // Null means extraction failed; the thumbnail view is left as it was.
                        if (b == null) {
                            return;
                        }
                        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // The bitmap is re-encoded to PNG bytes so Glide can load it from a byte
                        // array; PNG is lossless, so the quality value 100 has no effect.
                        b.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        // The result is posted back through whichever activity AppManager reports
                        // as current, because views may only be touched on the UI thread.
                        AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                // By now the row may have been rebound to another message; without
                                // this check, a stale frame would overwrite the new row's
                                // thumbnail.
                                if (!path.equals(viewHolder.boundUrl)) {
                                    return;
                                }
                                Glide.with(
                                        mContext)
                                        .load(baos.toByteArray())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .centerCrop()
                                        .error(R.drawable.ic_empty_picture)
                                        .into(viewHolder.videoPlayerStandard.thumbImageView);
                            }
                        });
                    }
                });
                // 启动线程
                t.start();
            }

        } else {//未发送
            Uri path = videoMessage.getLocalPath();
            // The local Uri is resolved to a file path, which then feeds both the player and
            // Glide.
            String thume = FileUtils.getRealFilePath(mContext, path);

            viewHolder.videoPlayerStandard.WIFI_TIP_DIALOG_SHOWED = true;
            viewHolder.videoPlayerStandard.setUp(thume
                    , 0,
                    "");
            Glide.with(mContext).load(thume)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .error(R.drawable.ic_empty_picture)
                    .into(viewHolder.videoPlayerStandard.thumbImageView);
        }

        // Received messages get the left-hand bubble; all other directions get the right-hand one.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            viewHolder.mLayout.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);
        } else {
            viewHolder.mLayout.setBackgroundResource(R.drawable.rc_ic_bubble_right_file);
        }
    }

    @Override
    public Spannable getContentSummary(VideoMessage data) {
        // The conversation-list summary is the localized video label in square brackets, for
        // example "[" + label + "]".
        return new SpannableString("[" + RongContext.getInstance().getResources().getString(R.string.rc_plugins_video) + "]");
    }

    @Override
    public void onItemClick(final View view, int i, final VideoMessage videoMessage, final UIMessage uiMessage) {
        if (iVideoClickListener != null) {
            iVideoClickListener.onVideoClick(view, videoMessage);
        }
    }

    /**
     * 获取视频首帧缩略图
     * <p>
     * mediaMetadataRetriever是android中定义好的一个类，提供了统一
     * 的接口，用于从输入的媒体文件中取得帧和元数据；
     *
     * @param filePath
     * @param width
     * @param height
     */
    private Bitmap createVideoThumbnail(String filePath, int width, int height) {
        Bitmap bitmap;
        // MediaMetadataRetriever 是android中定义好的一个类，提供了统一
        // 的接口，用于从输入的媒体文件中取得帧和元数据；
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // Any RuntimeException thrown by setDataSource or getFrameAtTime is turned into a null
        // return.
        try {
            // 根据文件路径获取缩略图
            if (Build.VERSION.SDK_INT >= 14) {
                // This overload takes a URI plus request headers (here none), which lets the
                // retriever read remote URLs as well as local paths.
                retriever.setDataSource(filePath, new HashMap());
            } else {
                retriever.setDataSource(filePath);
            }
            // 获得第一帧图片
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
            bitmap = null;
        } finally {
            try {
                // Releasing in finally frees the retriever whether or not extraction succeeded;
                // errors during release are swallowed, so the bitmap or null is still returned.
                retriever.release();
            } catch (IOException | RuntimeException ex) {
                // Ignore failures while cleaning up.
            }
        }
        return bitmap;
    }

    /**
     * Per-row cache of the player, the bubble layout and the URL the row is currently bound to.
     */
    private static class ViewHolder {
        JCVideoPlayerStandard videoPlayerStandard;
        LinearLayout mLayout;
        String boundUrl;
    }
}
