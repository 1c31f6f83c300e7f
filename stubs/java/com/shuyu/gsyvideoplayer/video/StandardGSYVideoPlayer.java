/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the standard player view, without a
 * decoder. It inflates getLayoutId() (or builds a plain layout in code when that is 0) and finds
 * its parts by id name: start, back, fullscreen, thumb, loading, lock_screen, title. The start
 * button steps normal -> playing <-> paused (preparing completes at once, with onPrepared);
 * the thumb shows until playing. Full screen moves the player over the activity's window content
 * and back, with the lock button when asked for; onQuitFullscreen reports the way back.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.blankj.utilcode.util.ActivityUtils;

public class StandardGSYVideoPlayer extends FrameLayout {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSE = 2;

    private View startButton;
    private View backButton;
    private View fullscreenButton;
    private ViewGroup thumbContainer;
    private View loadingView;
    private View lockButton;
    private TextView titleView;

    private int state = STATE_NORMAL;
    private String url;
    private String title = "";
    private GSYSampleCallBack videoAllCallBack;
    private LockClickListener lockClickListener;
    private boolean needLockFull;
    private boolean locked;

    private boolean windowFullscreen;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    private boolean hidActionBar;
    private boolean hidStatusBar;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The player's layout; 0 builds the plain one in code. */
    public int getLayoutId() {
        return 0;
    }

    protected void init(Context context) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this);
        } else {
            buildLayout(context);
        }
        startButton = part("start");
        backButton = part("back");
        fullscreenButton = part("fullscreen");
        thumbContainer = part("thumb");
        loadingView = part("loading");
        lockButton = part("lock_screen");
        titleView = part("title");
        if (startButton != null) {
            startButton.setOnClickListener(v -> clickStart());
        }
        if (lockButton != null) {
            lockButton.setOnClickListener(v -> {
                locked = !locked;
                if (lockClickListener != null) {
                    lockClickListener.onClick(v, locked);
                }
                updateViews();
            });
        }
        updateViews();
    }

    /** Sets the video to play (the player goes back to normal); true when the url is usable. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title != null ? title : "";
        state = STATE_NORMAL;
        updateViews();
        return url != null && !url.isEmpty();
    }

    public void setThumbImageView(View view) {
        if (thumbContainer != null) {
            thumbContainer.removeAllViews();
            thumbContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        videoAllCallBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        lockClickListener = listener;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        updateViews();
    }

    public View getBackButton() {
        return backButton;
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    /** The player on screen: this one, in place or full screen. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public void onVideoPause() {
        if (state == STATE_PLAYING) {
            state = STATE_PAUSE;
            updateViews();
        }
    }

    /**
     * seek is ignored, since this stub keeps no play position.
     */
    public void onVideoResume(boolean seek) {
        if (state == STATE_PAUSE) {
            state = STATE_PLAYING;
            updateViews();
        }
    }

    /** Stops playing; the player shows the thumb again. */
    public void release() {
        state = STATE_NORMAL;
        updateViews();
    }

    /** Moves the player over the activity's window content, hiding the bars when asked. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (windowFullscreen || activity == null) {
            return this;
        }
        normalParent = (ViewGroup) getParent();
        if (normalParent != null) {
            normalIndex = normalParent.indexOfChild(this);
            normalParams = getLayoutParams();
            normalParent.removeView(this);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        hidActionBar = actionBar;
        hidStatusBar = statusBar;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.hide();
            }
        }
        windowFullscreen = true;
        updateViews();
        return this;
    }

    public boolean isWindowFullscreen() {
        return windowFullscreen;
    }

    /** Puts the player back where it was before startWindowFullscreen. */
    public void exitWindowFullscreen() {
        if (!windowFullscreen) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(getContext());
        ((ViewGroup) getParent()).removeView(this);
        if (normalParent != null) {
            normalParent.addView(this, normalIndex, normalParams);
        }
        if (activity != null) {
            if (hidStatusBar) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (hidActionBar && activity instanceof AppCompatActivity) {
                ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
                if (bar != null) {
                    bar.show();
                }
            }
        }
        windowFullscreen = false;
        locked = false;
        updateViews();
        if (videoAllCallBack != null) {
            videoAllCallBack.onQuitFullscreen(url, title, this);
        }
    }

    /** Landscape takes the player full screen, portrait takes it back. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            exitWindowFullscreen();
        }
    }

    private void clickStart() {
        if (locked || url == null || url.isEmpty()) {
            return;
        }
        if (state == STATE_NORMAL) {
            // no decoder: preparing completes at once
            state = STATE_PLAYING;
            updateViews();
            if (videoAllCallBack != null) {
                videoAllCallBack.onPrepared(url, title, this);
            }
        } else if (state == STATE_PLAYING) {
            onVideoPause();
        } else {
            onVideoResume(false);
        }
    }

    private void updateViews() {
        if (startButton instanceof ImageView) {
            ((ImageView) startButton).setImageResource(state == STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
        if (startButton != null) {
            startButton.setVisibility(locked ? GONE : VISIBLE);
        }
        if (thumbContainer != null) {
            thumbContainer.setVisibility(state == STATE_NORMAL ? VISIBLE : GONE);
        }
        if (loadingView != null) {
            // The loading view always stays hidden, since preparing takes no time in this stub.
            loadingView.setVisibility(GONE);
        }
        if (lockButton != null) {
            lockButton.setVisibility(windowFullscreen && needLockFull ? VISIBLE : GONE);
            if (lockButton instanceof ImageView) {
                ((ImageView) lockButton).setImageResource(locked
                        ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
            }
        }
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** A part of the layout, by its id's name in the app's resources (the plain layout tags them). */
    @SuppressWarnings("unchecked")
    private <T extends View> T part(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View view = id != 0 ? findViewById(id) : null;
        return (T) (view != null ? view : findViewWithTag(idName));
    }

    /** The plain layout: thumb, start and loading in the middle, back top left, full screen bottom right. */
    private void buildLayout(Context context) {
        FrameLayout thumb = new FrameLayout(context);
        thumb.setTag("thumb");
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView start = new ImageView(context);
        start.setTag("start");
        addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ProgressBar loading = new ProgressBar(context);
        loading.setTag("loading");
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ImageView back = new ImageView(context);
        back.setTag("back");
        back.setImageResource(android.R.drawable.ic_menu_revert);
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        TextView titleText = new TextView(context);
        titleText.setTag("title");
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        ImageView fullscreen = new ImageView(context);
        fullscreen.setTag("fullscreen");
        fullscreen.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(fullscreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        ImageView lock = new ImageView(context);
        lock.setTag("lock_screen");
        addView(lock, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START));
    }
}
