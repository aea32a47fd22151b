// Profile banner page: a video URL plays in a VideoView, anything else shows as an image; one holder serves all pages.
package com.ixvera.shengyan.ui.family.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.example.framwork.glide.ImageLoaderUtils;
import com.ixvera.shengyan.ui.family.bean.HomePageBannerBean;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves every page: createView overwrites image and video with the newest page's
 * views, and onBind fills whatever those fields hold at the time of the call.
 */
public class MZVideoAndImageBannerViewHolder implements MZViewHolder<HomePageBannerBean> {
    /**
     * Entries are only ever added here, so stopPlayVideo and resumePlayVideo walk every VideoView
     * bound to a video URL so far.
     */
    private final List<VideoView> videos = new ArrayList<>();
    private ImageView image;
    private VideoView video;

    @Override
    public View createView(Context context) {
        // Both children fill the page (-1 is MATCH_PARENT); the video is added second, so it draws
        // above the image.
        FrameLayout page = new FrameLayout(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        video = new VideoView(context);
        page.addView(image, new FrameLayout.LayoutParams(-1, -1));
        page.addView(video, new FrameLayout.LayoutParams(-1, -1));
        return page;
    }

    @Override
    public void onBind(Context context, int position, HomePageBannerBean data) {
        // A null URL becomes empty so toLowerCase and matches cannot throw; an empty string fails
        // the pattern and is shown as an image.
        String url = data.getUrl() == null ? "" : data.getUrl();
        // The match runs on the lowercased URL and is anchored at the end: "…/clip.MP4" is a
        // video, while "…/clip.mp4?x=1" is not and goes to the image path.
        boolean isVideo = url.toLowerCase().matches(".*\\.(mp4|3gp|avi|mov|mpeg)$");
        // GONE on image pages keeps the VideoView from covering the picture.
        video.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // a video page shows the owner's avatar until the video draws
        ImageLoaderUtils.display(context, image, isVideo ? data.getAvatar() : url);
        if (isVideo) {
            VideoView v = video;
            v.setVideoURI(Uri.parse(url));
            // Looping is set once the player is prepared, so the clip restarts by itself when it
            // ends.
            v.setOnPreparedListener(mp -> mp.setLooping(true));
            v.start();
            videos.add(v);
        }
    }

    public void stopPlayVideo() {
        for (VideoView v : videos) if (v.isPlaying()) v.pause();
    }

    public void resumePlayVideo() {
        // Only views still attached to a window are restarted, so pages whose views have been
        // detached stay stopped.
        for (VideoView v : videos) if (v.isAttachedToWindow() && !v.isPlaying()) v.start();
    }
}
