/*
 * Runs the main player screen of an audio story app. It binds to a playback service, wires the
 * transport buttons, seek bar and play-mode and timer dialogs to that service, and switches
 * between a track-list fragment and a settings fragment from a bottom radio group. In onStart the
 * activity binds through MusicUtils and registers a receiver for three service broadcasts. The
 * binder proxy arrives later in the ServiceConnection, which then refreshes the screen. A Handler
 * loop redraws position and progress: refreshNow returns the delay in ms and queueNextRefresh
 * posts the next REFRESH message. onStop stops that loop, unregisters, unbinds and clears the
 * proxy, and subclasses supply the audio paths, the path-to-object map, the service class, strings
 * and colours.
 */
package com.obreza.audio.story;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.obreza.audio.story.play.AudioPlaybackServiceBase;
import com.obreza.audio.story.play.IAudioPlaybackService;
import com.obreza.audio.story.play.MusicUtils;
import com.obreza.audio.story.util.UpgradeUtil;

import java.util.Arrays;
import java.util.HashMap;

/**
 * The lint suppression covers the anonymous Handler below, which holds a reference to this
 * activity while its REFRESH messages sit in the queue.
 */
@SuppressLint("HandlerLeak")
public abstract class MainActivityBase extends FragmentActivity implements PlayModeDialogFragment.PlayModeDialogListener,
        PlayTimingDialogFragment.PlayTimingDialogListener, UpgradeChoiceDialogFragment.UpgradeChoiceDialogListener {
    /**
     * Message code for the position refresh loop; it is the only message code the handler acts on.
     */
    private static final int REFRESH = 1;
    /**
     * Binder proxy set in onServiceConnected and cleared on disconnect and in onStop; every use
     * checks it for null first, so calls made before the bind completes do nothing.
     */
    private IAudioPlaybackService mService = null;
    private RadioGroup mNavBarRadioGroup;
    private ImageButton mPrevButton;
    private ImageButton mPauseButton;
    private ImageButton mNextButton;
    private ImageButton mPlayModeButton;
    private ImageButton mPlayTimingButton;

    private TextView mTrackName;
    private TextView mCurrentTime;
    private TextView mTotalTime;
    /**
     * Length of the current track in ms, read in updateTrackInfo; it converts positions to the
     * 0..1000 progress scale and back.
     */
    private long mDuration;
    /**
     * Elapsed-realtime time of the last accepted seek, used for a 250 ms throttle; reset to 0 when
     * a drag starts so the release after that drag is never throttled.
     */
    private long mLastSeekEventTime;
    /**
     * When 0 or more, refreshNow shows this position instead of asking the service; -1 means no
     * override.
     */
    private long mPosOverride = -1;
    /**
     * True from the start of a drag on the seek bar until it is released.
     */
    private boolean mFromTouch = false;
    private ProgressBar mProgress;
    /**
     * True between onStop and the next onStart; while set, queueNextRefresh posts nothing, which
     * ends the refresh loop.
     */
    private boolean paused;

    /**
     * Both fragments are added to this container under these tags, so addFragmentToManager can
     * find instances the FragmentManager already holds, for example after the activity is
     * recreated.
     */
    private static final int sFragmentsContainerId = R.id.container_fragments;
    private static final String FRAGMENT_TAG_TRACKLIST = "tagTrackList";
    private static final String FRAGMENT_TAG_SETTING = "tagSetting";

    /**
     * Created lazily on the first nav-bar selection of their tab and kept for later switches.
     */
    private TrackListFragment mTrackListFragment;
    private SettingFragment mSettingFragment;

    /**
     * Toggles play and pause when the service has a queue; with an empty queue it loads the
     * subclass paths and starts from index 0. A RemoteException skips the UI updates at the end.
     */
    private void doPauseResume() {
        try {
            if (mService != null) {
                if (mService.getQueueLength() > 0) {
                    if (mService.isPlaying()) {
                        mService.pause();
                    } else {
                        mService.play();
                    }
                } else {
                    startPlayback(getPlayAudioPaths(this), 0);
                }
                // Redraws the counter and button straight away instead of waiting for the next
                // scheduled refresh or a broadcast.
                refreshNow();
                setPauseButtonImage();
            }
        } catch (RemoteException ex) {
        }
    }

    /**
     * Maps an audio path to its AudioObject; used to find the display name of the current track
     * and to tell the track list which item is playing.
     */
    public abstract HashMap<String, MusicUtils.AudioObject> getAudioObjectsMapFull();

    private void setPauseButtonImage() {
        try {
            if (mService != null && mService.isPlaying()) {
                mPauseButton.setImageResource(R.drawable.selector_player_btn_pause);
            } else {
                mPauseButton.setImageResource(R.drawable.selector_player_btn_play);
            }
        } catch (RemoteException ex) {
        }
    }

    private View.OnClickListener mPauseListener = new View.OnClickListener() {
        public void onClick(View v) {
            doPauseResume();
        }
    };

    /**
     * Skips back within the queue; with an empty queue it starts the full list from index 0, the
     * same as the next button does.
     */
    private View.OnClickListener mPrevListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (mService != null) {
                try {
                    if (mService.getQueueLength() > 0) {
                        mService.prev();
                    } else {
                        startPlayback(getPlayAudioPaths(getActivity()), 0); // also equal to clicking next button
                    }
                } catch (RemoteException ex) {
                }
            }
        }
    };

    private View.OnClickListener mNextListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (mService != null) {
                try {
                    if (mService.getQueueLength() > 0) {
                        mService.next();
                    } else {
                        startPlayback(getPlayAudioPaths(getActivity()), 0); // also equal to clicking next button
                    }
                } catch (RemoteException ex) {
                }
            }

        }
    };

    /**
     * Seeks only when the finger is lifted; onProgressChanged is empty, so dragging moves the
     * thumb without seeking.
     */
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            mLastSeekEventTime = 0;
            mFromTouch = true;
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
        }

        public void onStopTrackingTouch(SeekBar bar) {
            if (mService != null) {
                int progress = bar.getProgress();
                long now = SystemClock.elapsedRealtime();
                // Drops a seek that comes within 250 ms of the previous accepted one.
                if ((now - mLastSeekEventTime) > 250) {
                    mLastSeekEventTime = now;
                    // Turns per-mille progress into ms, for example a 180000 ms track at progress
                    // 250 gives 45000 ms.
                    mPosOverride = mDuration * progress / 1000;
                    try {
                        mService.seek(mPosOverride);
                    } catch (RemoteException ex) {
                    }
                    // This call follows onStartTrackingTouch, which set mFromTouch to true, so
                    // after a drag this branch is skipped and the next scheduled refresh reads the
                    // position from the service.
                    if (!mFromTouch) {
                        refreshNow();
                        mPosOverride = -1;
                    }
                }
                // The override and the touch flag are cleared whether or not the seek passed the
                // throttle.
                mPosOverride = -1;
                mFromTouch = false;
            }
        }
    };

    /**
     * Opens the mode dialog with the current mode index, which is -1 when there is no service or
     * the shuffle/repeat pair matches none of the three known modes; the choice comes back through
     * onPlayModeSelected.
     */
    private View.OnClickListener mPlayModeListener = new View.OnClickListener() {
        public void onClick(View v) {
            PlayModeDialogFragment.newInstance(getPlayModeIndex()).show(getSupportFragmentManager(), null);
        }
    };

    /**
     * Gives the timer dialog the current timer level and remaining time, or TIMING_LV_NONE and -1
     * when no timer runs, no service is bound or the call fails.
     */
    private View.OnClickListener mPlayTimingListener = new View.OnClickListener() {
        public void onClick(View v) {
            long timingLv = AppConfig.TIMING_LV_NONE; // timing play disabled
            long remainTime = -1L;
            try  {
                if (mService != null && mService.isTimingPlayEnabled()) {
                    timingLv = mService.getTimingPlayTimingLv();
                    remainTime = mService.getTimingPlayRemainTime();
                }
            } catch (RemoteException e) {
            }
            PlayTimingDialogFragment.newInstance(timingLv, remainTime).show(getSupportFragmentManager(), null);
        }
    };

    private ServiceConnection osc = new ServiceConnection() {
        public void onServiceConnected(ComponentName classname, IBinder obj) {
            mService = IAudioPlaybackService.Stub.asInterface(obj);
            try {
                // The screen is only refreshed when the service is playing or has a current path.
                // Passing the current index to setPlayModeButtonImage writes the same mode back to
                // the service and sets the matching icon.
                if (mService.isPlaying() || mService.getCurAudioPath() != null) {
                    // onStart and onResume ran before the bind, so the track info is loaded here.
                    updateTrackInfo();
                    setPlayModeButtonImage(getPlayModeIndex());
                    setPauseButtonImage();
                    setTimingPlayButtonImage();
                }
            } catch (RemoteException ignored) {
            }
        }

        // Clears the proxy so later button presses and refreshes do nothing until the next bind.
        public void onServiceDisconnected(ComponentName classname) {
            mService = null;
        }
    };

    /**
     * Token returned by bindToService, null when binding fails; it is handed back to
     * unbindFromService in onStop.
     */
    private MusicUtils.ServiceToken mToken;

    /**
     * Returns the activity itself, so listener code can call getActivity as fragment code would.
     */
    protected FragmentActivity getActivity() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Analytics calls are wrapped in a catch of Throwable, so no error from the analytics
        // library can stop the activity being created.
        try {
            MobclickAgent.onError(this);
            MobclickAgent.onEvent(this, "version", UpgradeUtil.isFullVersion(this) ? "1" : "0");
        } catch (Throwable t) {
        }
        // Makes the hardware volume keys change the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        setContentView(R.layout.activity_main);

        findViewById(R.id.ly_main).setBackgroundColor(getResources().getColor(getMainBgColorResId()));

        mCurrentTime = (TextView) findViewById(R.id.currenttime);
        mTotalTime = (TextView) findViewById(R.id.totaltime);
        mProgress = (ProgressBar) findViewById(android.R.id.progress);
        mTrackName = (TextView) findViewById(R.id.trackname);
        // Shows the story name until a track is known.
        mTrackName.setText(getStoryNameString());

        mPrevButton = (ImageButton) findViewById(R.id.prev);
        mPrevButton.setOnClickListener(mPrevListener);
        mPauseButton = (ImageButton) findViewById(R.id.pause);
        mPauseButton.setOnClickListener(mPauseListener);
        mNextButton = (ImageButton) findViewById(R.id.next);
        mNextButton.setOnClickListener(mNextListener);
        mPlayModeButton = (ImageButton) findViewById(R.id.playmode);
        mPlayModeButton.setOnClickListener(mPlayModeListener);
        mPlayTimingButton = (ImageButton) findViewById(R.id.playtiming);
        mPlayTimingButton.setOnClickListener(mPlayTimingListener);

        // The progress view may be a plain ProgressBar; only a SeekBar gets the seek listener.
        if (mProgress instanceof SeekBar) {
            SeekBar seeker = (SeekBar) mProgress;
            seeker.setOnSeekBarChangeListener(mSeekListener);
        }
        // The progress scale is per-mille of the duration, matching the factor of 1000 used in
        // refreshNow and in the seek listener.
        mProgress.setMax(1000);
        mNavBarRadioGroup = (RadioGroup) findViewById(R.id.radg_navbar);
        mNavBarRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onNavBarButtonClick(checkedId);
            }
        });
        // Checking the play tab fires the listener above, so the track list fragment is added and
        // shown while the activity is created.
        mNavBarRadioGroup.check(R.id.navbar_btn_play);

    }

    @Override
    public void onNewIntent(Intent intent) {
        // Stores the new intent so later getIntent calls return it; nothing else reacts to it
        // here.
        setIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        paused = false;

        // The proxy arrives asynchronously in osc, so updateTrackInfo and refreshNow below usually
        // run with mService null; refreshNow then returns 500 and the loop keeps polling until the
        // bind completes.
        mToken = MusicUtils.bindToService(this, osc, getPlayServiceClass());
        if (mToken == null) {
            Toast.makeText(this, R.string.service_start_error_msg, Toast.LENGTH_LONG).show();
        }
        IntentFilter f = new IntentFilter();
        f.addAction("com.obreza.baby.audio.playstatechanged");
        f.addAction("com.obreza.baby.audio.metachanged");
        f.addAction("com.obreza.baby.audio.timingplaychanged");
        // The receiver must be unregistered in onStop, which pairs with this registration.
        registerReceiver(mStatusListener, new IntentFilter(f));
        updateTrackInfo();
        // Starts the refresh loop; paused was cleared above, so the first message is posted.
        long next = refreshNow();
        queueNextRefresh(next);
    }

    @Override
    public void onStop() {
        // Setting paused and removing pending REFRESH messages stops the loop before the service
        // is unbound and the proxy cleared.
        paused = true;
        mAudioPlayHandler.removeMessages(REFRESH);
        unregisterReceiver(mStatusListener);
        MusicUtils.unbindFromService(mToken);
        mService = null;
        super.onStop();
    }

    protected void onPause() {
        super.onPause();
        try {
            MobclickAgent.onPause(this);
        } catch (Throwable t) {
        }
    }

    public void onResume() {
        super.onResume();
        // Redraws track info, pause icon and timer icon; before the bind completes these calls
        // either do nothing or show the stopped icons.
        updateTrackInfo();
        setPauseButtonImage();
        setTimingPlayButtonImage();

        try {
            MobclickAgent.onResume(this);
        } catch (Throwable t) {
        }
    }

    /**
     * Updates the track information
     */
    private void updateTrackInfo() {
        // Without a service nothing changes; when the service has no current path, the title and
        // duration keep their previous values.
        if (mService == null) {
            return;
        }
        try {
            String path = mService.getCurAudioPath();
            if (path != null) {
                // A path missing from the map falls back to the story name as the title.
                MusicUtils.AudioObject audioObject = getAudioObjectsMapFull().get(mService.getCurAudioPath());
                mTrackName.setText(audioObject == null ? getStoryNameString() : audioObject.name);
                mDuration = mService.getCurAudioDuration();
                // makeTimeString is given whole seconds, so the duration in ms is divided by 1000.
                mTotalTime.setText(MusicUtils.makeTimeString(this, mDuration / 1000));
            }
        } catch (RemoteException ex) {
        }
    }

    /**
     * Draws the position and returns how many ms to wait before the next refresh; it returns 500
     * when there is no service or a call fails.
     */
    private long refreshNow() {
        if (mService == null) {
            return 500;
        }
        long pos;
        try {
            pos = mPosOverride < 0 ? mService.getCurAudioPosition() : mPosOverride;
            if ((pos >= 0) && (mDuration > 0)) {
                mCurrentTime.setText(MusicUtils.makeTimeString(this, pos / 1000));
                // For example a position of 45000 ms in a 180000 ms track gives progress 250 of
                // 1000.
                int progress = (int) (1000 * pos / mDuration);
                mProgress.setProgress(progress);
                if (mService.isPlaying()) {
                    mCurrentTime.setVisibility(View.VISIBLE);
                } else {
                    // blink the counter
                    int vis = mCurrentTime.getVisibility();
                    // While paused the counter blinks by toggling its visibility on each refresh,
                    // 500 ms apart.
                    mCurrentTime.setVisibility(vis == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
                    return 500;
                }
            } else {
                // A negative position or unknown duration shows zero time and an empty bar.
                mCurrentTime.setText("0:00");
                mProgress.setProgress(0);
            }
            // calculate the number of milliseconds until the next full second, so the counter can be updated at just the right time
            long remaining = 1000 - (pos % 1000);
            // approximate how often we would need to refresh the slider to move it smoothly
            int width = mProgress.getWidth();
            // The bar width is 0 before layout, so 320 pixels is assumed.
            if (width == 0) {
                width = 320;
            }
            // Milliseconds of track per pixel of bar; the delay is the smaller of this and the
            // time to the next second, but at least 20. With a 180000 ms track and a 320 pixel bar
            // this is 562, below 700, so 562 is returned; a 6000 ms track gives 18, raised to 20.
            long smoothrefreshtime = mDuration / width;
            if (smoothrefreshtime > remaining) {
                return remaining;
            }
            if (smoothrefreshtime < 20) {
                return 20;
            }
            return smoothrefreshtime;
        } catch (RemoteException ex) {
        }
        return 500;
    }

    /**
     * 获取播放模式index
     *
     * @return 播放模式index
     */
    private int getPlayModeIndex() {
        // Stays -1 without a service, on a failed call, or for any shuffle/repeat pair other than
        // the three mapped ones.
        int result = -1;
        if (mService != null) {
            try {
                int shuffleMode = mService.getShuffleMode();
                int repeatMode = mService.getRepeatMode();

                if (shuffleMode == AudioPlaybackServiceBase.SHUFFLE_NONE && repeatMode == AudioPlaybackServiceBase.REPEAT_ALL) {
                    result = PlayModeDialogFragment.INDEX_ORDER_REPEAT;
                } else if (shuffleMode == AudioPlaybackServiceBase.SHUFFLE_NORMAL && repeatMode == AudioPlaybackServiceBase.REPEAT_ALL) {
                    result = PlayModeDialogFragment.INDEX_SHUFFLE_REPEAT;
                } else if (shuffleMode == AudioPlaybackServiceBase.SHUFFLE_NONE && repeatMode == AudioPlaybackServiceBase.REPEAT_CURRENT) {
                    result = PlayModeDialogFragment.INDEX_SINGLE_REPEAT;
                }
            } catch (RemoteException e) {
            }
        }

        return result;
    }

    @Override
    public void onPlayModeSelected(int position) {
        setPlayModeButtonImage(position);
    }

    /**
     * 设置播放模式button图标
     *
     * @param index 模式index
     */
    private void setPlayModeButtonImage(int index) {
        // Sets shuffle, then repeat, then the icon for each known index; an unknown index such as
        // -1 changes nothing. If a call fails, the icon is not changed.
        if (mService != null) {
            switch (index) {
                case PlayModeDialogFragment.INDEX_ORDER_REPEAT:
                    // 顺序播放
                    try {
                        mService.setShuffleMode(AudioPlaybackServiceBase.SHUFFLE_NONE);
                        mService.setRepeatMode(AudioPlaybackServiceBase.REPEAT_ALL);
                        mPlayModeButton.setImageResource(R.drawable.player_btn_playmode_order_repeat);
                    } catch (RemoteException e) {
                    }
                    break;
                case PlayModeDialogFragment.INDEX_SHUFFLE_REPEAT:
                    // 乱序播放
                    try {
                        mService.setShuffleMode(AudioPlaybackServiceBase.SHUFFLE_NORMAL);
                        mService.setRepeatMode(AudioPlaybackServiceBase.REPEAT_ALL);
                        mPlayModeButton.setImageResource(R.drawable.player_btn_playmode_shuffle_repeat);
                    } catch (RemoteException e) {
                    }
                    break;
                case PlayModeDialogFragment.INDEX_SINGLE_REPEAT:
                    // 单曲循环
                    try {
                        mService.setShuffleMode(AudioPlaybackServiceBase.SHUFFLE_NONE);
                        mService.setRepeatMode(AudioPlaybackServiceBase.REPEAT_CURRENT);
                        mPlayModeButton.setImageResource(R.drawable.player_btn_playmode_single_repeat);
                    } catch (RemoteException e) {
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPlayTimingSelected(long timingLv) {
        try  {
            if (mService != null) {
                // TIMING_LV_NONE is the sentinel for "disabled", the same value the timing button
                // passes to the dialog when no timer is running.
                if (timingLv == AppConfig.TIMING_LV_NONE) { // timing play disabled
                    mService.disableTimingPlay();
                } else {
                    mService.enableTimingPlay(timingLv);
                    // Reads the level back from the service and converts ms to minutes, for
                    // example 1800000 gives 30; no toast is shown when this is under one minute.
                    int minute = (int) (mService.getTimingPlayTimingLv() / 60000); //ms => min
                    if (minute > 0) {
                        Toast.makeText(getActivity(), "将在" + minute + "分钟后停止播放", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * 设置是否定时播放button图标
     */
    private void setTimingPlayButtonImage() {
        // Shows the active timer icon only when a service is bound and reports the timer enabled.
        try {
            if (mService != null && mService.isTimingPlayEnabled()) {
                mPlayTimingButton.setImageResource(R.drawable.player_btn_timing_normal);
            } else {
                mPlayTimingButton.setImageResource(R.drawable.player_btn_timing_disabled);
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * Runs the refresh loop on the main thread: each REFRESH message redraws and posts the next
     * one until paused is set.
     */
    private final Handler mAudioPlayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH:
                    long next = refreshNow();
                    queueNextRefresh(next);
                    break;
                default:
                    break;
            }
        }
    };

    private BroadcastReceiver mStatusListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A new track: reload name and duration, update the pause icon, and redraw the
            // position about 1 ms later, replacing any pending refresh.
            if ("com.obreza.baby.audio.metachanged".equals(action)) {
                updateTrackInfo();
                setPauseButtonImage();
                queueNextRefresh(1);
                if (mTrackListFragment != null) {
                    // The path sent with the broadcast is looked up in the map; an unknown path
                    // passes null to the track list.
                    mTrackListFragment.setCurPlayAudio(getAudioObjectsMapFull().get(intent.getStringExtra("audioPath")));
                }
            } else if ("com.obreza.baby.audio.playstatechanged".equals(action)) {
                setPauseButtonImage();
            } else if ("com.obreza.baby.audio.timingplaychanged".equals(action)) {
                setTimingPlayButtonImage();
            }
        }
    };

    /**
     * Removing queued REFRESH messages before sending keeps at most one pending, so repeated calls
     * do not multiply the loop. The obtained message is not queued yet, so the removal does not
     * affect it.
     */
    private void queueNextRefresh(long delay) {
        if (!paused) {
            Message msg = mAudioPlayHandler.obtainMessage(REFRESH);
            mAudioPlayHandler.removeMessages(REFRESH);
            mAudioPlayHandler.sendMessageDelayed(msg, delay);
        }
    }

    /**
     * Does nothing when the position is past the end of the list (including any position with an
     * empty list) or no service is bound. Failures inside playAll are logged, not thrown, and the
     * UI is refreshed either way.
     */
    public void startPlayback(String[] list, int position) {
        if (position < list.length) {
            if (mService != null) {
                try {
                    playAll(this, list, position, mService);
                } catch (Exception ex) {
                    Log.d("MainActivity", "couldn't start playback: " + ex);
                }
                updateTrackInfo();
                long next = refreshNow();
                queueNextRefresh(next);
            }
        }
    }

    public abstract String[] getPlayAudioPaths(Context context);

    /**
     * Plays a list of songs
     *
     * @param context  The context
     * @param list     The list of songs to play
     * @param position The position in the list to start playback from
     * @param service  The playback service
     */
    private static void playAll(Context context, String[] list, int position, IAudioPlaybackService service) {
        // An empty list, missing service or out-of-range position is logged and ignored.
        if (list.length == 0 || service == null || position >= list.length) {
            Log.d("MusicUtils", "attempt to play bad song list");
            return;
        }
        try {
            String curPath = service.getCurAudioPath();
            int curpos = service.getQueuePosition();

            // If the requested index and path already match what the service is playing and its
            // whole queue equals the new list, playback just resumes. Otherwise the queue is
            // reloaded, with a negative position mapped to 0.
            if (position != -1 && ((curpos == position && curPath != null && curPath.equals(list[position])))) {
                // Same track at the same position: just resume if the queue is unchanged
                String[] playlist = service.getQueue();
                if (Arrays.equals(list, playlist)) {
                    service.play();
                    return;
                }
            }
            service.openAudios(list, position < 0 ? 0 : position);
            service.play();
        } catch (RemoteException ignored) {
        }
    }

    /**
     * Lazily adds the fragment for the chosen tab, then makes it the only visible one; ids other
     * than the two tabs do nothing.
     */
    void onNavBarButtonClick(int buttonId) {

        if (buttonId == R.id.navbar_btn_play) {
            if (mTrackListFragment == null) {
                mTrackListFragment = addFragmentToManager(TrackListFragment.class, null, FRAGMENT_TAG_TRACKLIST);
            }
            changeCurrentFragment(mTrackListFragment);
        } else if (buttonId == R.id.navbar_btn_setting) {
            if (mSettingFragment == null) {
                mSettingFragment = addFragmentToManager(SettingFragment.class, null, FRAGMENT_TAG_SETTING);
            }
            changeCurrentFragment(mSettingFragment);

        }
    }

    /**
     * Returns the fragment already registered under the tag, or creates one from the class name
     * with the given arguments and adds it to the container. The cast to T is unchecked, so the
     * caller's target type must match the class.
     */
    private <T> T addFragmentToManager(Class<? extends Fragment> fragmentClass, Bundle arguments, final String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            // Use the compatibility package to create the fragment.
            fragment = Fragment.instantiate(this, fragmentClass.getName(), arguments);
            fragmentManager.beginTransaction().add(sFragmentsContainerId, fragment, tag).commit();
        }

        return (T) fragment;
    }

    /**
     * Hides both known fragments and shows the target in one transaction, so only the target stays
     * visible; a null target leaves both hidden.
     */
    private void changeCurrentFragment(Fragment targetFragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment myPlaylistFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG_TRACKLIST);
        if (myPlaylistFragment != null) {
            transaction.hide(myPlaylistFragment);
        }

        Fragment mySettingFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG_SETTING);
        if (mySettingFragment != null) {
            transaction.hide(mySettingFragment);
        }

        if (targetFragment != null) {
            transaction.show(targetFragment);
        }

        transaction.commit();
    }

    /**
     * The positive button checks the settings tab, which fires the nav listener and shows the
     * settings fragment; the dialog also closes on back or an outside touch.
     */
    public void showUpgradeInfo() {
        new AlertDialog.Builder(this).setTitle("升级到高级版").setMessage("听该内容需要先升级到高级版，您可以在设置页面进行升级")
                .setPositiveButton("去设置页面升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        mNavBarRadioGroup.check(R.id.navbar_btn_setting);
                    }
                }).setNegativeButton("稍后再说", null).setCancelable(true).show().setCanceledOnTouchOutside(true);
    }

    public abstract void upgradeFullVersion();

    protected abstract Class<?> getMainActivityClass();

    /**
     * Service class that onStart binds to through MusicUtils.
     */
    protected abstract Class<?> getPlayServiceClass();

    protected abstract String getStoryNameString();

    protected abstract String getAppNameString();

    protected abstract String getAlipayPriceString();

    protected abstract String getShareAppSubjectString();

    protected abstract String getShareAppTextString();

    protected abstract String getShareAppSubTitleString();

    /**
     * 主界面背景色
     *
     * @return color id
     */
    protected abstract int getMainBgColorResId();

    /**
     * 所需积分个数
     *
     * @return 积分个数
     */
    protected abstract int getNeedJiFenCount();
}
