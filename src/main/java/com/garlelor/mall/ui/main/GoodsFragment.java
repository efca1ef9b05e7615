/*
 * Shows one product media item. A URL containing .jpg or .png is loaded into an image view and the
 * video container is hidden; any other URL plays in a VideoView. For video, a background thread
 * extracts a frame as a cover and signals frameHandler, which shows it only if the user has not
 * pressed play yet. The playing flag, toggled by the play button and cleared on completion or
 * error, sets the icon and decides whether onResume and resumePlayback restart playback.
 * setMediaUrl must be called before initViews, which dereferences mediaUrl.
 */
package com.garlelor.mall.ui.main;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.ImageLoader;
import com.caltezo.widget.glideimageview.util.DensityUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseFragment;

public class GoodsFragment extends BaseFragment {
    /**
     * Playback position in milliseconds saved by onPause; 0 means there is nothing to restore.
     */
    int savedPosition=0;
    @BindView(R.id.fragment_goods_img)
    ImageView bannerList;
    @BindView(R.id.play_img)
    ImageView playImg;
    @BindView(R.id.fragment_goods_img1)
    ImageView fragment_goods_img1;
    @BindView(R.id.fragment_goods)
    FrameLayout fragmentGoods;
    private String mediaUrl;
    private Uri videoUri;
    @BindView(R.id.videoView)
    VideoView videoView;
    /**
     * Tracks the play button's state; onPause and pausePlayback leave it true so playback can
     * restart afterwards.
     */
    private boolean playing;
    private Bitmap frameBitmap;
    /**
     * Set on the first play-button press; after that the extracted cover is never shown, even if
     * extraction finishes later.
     */
    private boolean manuallyStarted;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods;
    }

    @Override
    protected void initViews(View view) {
        ViewGroup.LayoutParams linearParams = bannerList.getLayoutParams();
        // Both image views get a height equal to the screen width.
        linearParams.height=DensityUtils.getScreenWidth(context);
        bannerList.setLayoutParams(linearParams);

        ViewGroup.LayoutParams linearParams1 = fragment_goods_img1.getLayoutParams();
        linearParams1.height=DensityUtils.getScreenWidth(context);
        fragment_goods_img1.setLayoutParams(linearParams1);

        // The media type is chosen by substring; for example, .../a.jpg?w=800 is shown as an image
        // and .../a.mp4 plays as video.
        if (mediaUrl.contains(".jpg") || mediaUrl.contains(".png")) {
            ImageLoader.loadImage(context, mediaUrl, bannerList);
            fragmentGoods.setVisibility(View.GONE);
        } else {
            fragmentGoods.setVisibility(View.VISIBLE);
            videoUri = Uri.parse(mediaUrl);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playing=false;
                    playImg.setImageResource(R.mipmap.bofang1);
                }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error as handled, so VideoView shows no error
                    // dialog and the completion listener is not called; this listener resets the
                    // state itself.
                    playing=false;
                    playImg.setImageResource(R.mipmap.bofang1);
                    return true;
                }
            });
            videoView.setVideoURI(videoUri);
            loadVideoFrame(mediaUrl);
        }
    }

    public void setMediaUrl(String mediaUrl,int page) {
        this.mediaUrl = mediaUrl;
    }

    @OnClick(R.id.play_img)
    public void onViewClicked() {
        manuallyStarted = true;
        fragment_goods_img1.setVisibility(View.GONE);
        // Each press flips playing, so the first press starts playback and the next one pauses it;
        // the cover is hidden from the first press on.
        playing = !playing;
        if (playing) {
            playImg.setImageResource(R.mipmap.zanting1);
            videoView.start();
        } else {
            playImg.setImageResource(R.mipmap.bofang1);
            videoView.pause();
        }
    }


    @Override
    public void onPause() {
        Log.e("111111", "onPause");
        if (videoView != null) {
            // For example, a video paused at 4200 ms is sought back to 4200 by onResume.
            savedPosition = videoView.getCurrentPosition(); // 保存播放位置
            videoView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.e("111111", "onResume");
        // Nothing is restored while the saved position is 0, for example when the video never
        // started. Playback restarts only if playing is still true, and the position is then reset
        // so a later resume does not seek again.
        if (videoView != null && savedPosition > 0) {
            if (playing) {
                videoView.start(); // 恢复播放（仅当之前正在播放时）
            }
            videoView.seekTo(savedPosition); // 恢复到之前的位置
            savedPosition = 0;
        }
        super.onResume();
    }

    /**
     * Pauses without clearing playing, so a following resumePlayback starts the video again; a
     * pause from the button clears playing, and resumePlayback then does nothing.
     */
    public void pausePlayback() {
        playImg.setImageResource(R.mipmap.bofang1);
        videoView.pause();
    }

    public void resumePlayback() {
        if (playing) {
            playImg.setImageResource(R.mipmap.zanting1);
            videoView.start();
        }
    }


    private void loadVideoFrame(String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 使用 MediaMetadataRetriever 提取视频帧作为封面
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    // Reading the source runs off the main thread. Any failure is swallowed and
                    // leaves no cover, and release runs in finally either way.
                    retriever.setDataSource(getActivity(), videoUri);
                    // frameBitmap is written before the message is sent, so handleMessage reads
                    // the new bitmap.
                    frameBitmap = retriever.getFrameAtTime();
                    frameHandler.sendEmptyMessage(0); // 更新默认图状态

                } catch (Exception e) {
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                    }
                }
            }
        }).start();
    }

    /**
     * The no-argument Handler runs on the looper of the thread that constructs the fragment, so
     * handleMessage can update the cover view from there.
     */
    private Handler frameHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!manuallyStarted) {
                fragment_goods_img1.setVisibility(View.VISIBLE);
                fragment_goods_img1.setImageBitmap(frameBitmap); // 显示提取到的帧
            }
        }
    };
}
