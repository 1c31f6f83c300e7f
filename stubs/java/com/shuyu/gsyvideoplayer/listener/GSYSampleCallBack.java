/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the player's callback, with empty
 * defaults to override. objects are the video's title and the player.
 */
package com.shuyu.gsyvideoplayer.listener;

/**
 * Only two callbacks exist in this stub; GSYVideoPlayer's class has many more.
 */
public class GSYSampleCallBack {

    /** The video is ready and playing. */
    public void onPrepared(String url, Object... objects) {
    }

    /** The player has come back from full screen. */
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
