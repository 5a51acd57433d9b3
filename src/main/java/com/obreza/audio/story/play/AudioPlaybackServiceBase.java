package com.obreza.audio.story.play;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.obreza.audio.story.AppConfig;
import com.obreza.audio.story.R;

import java.util.HashMap;
import java.util.Random;

/**
 * @brief 音频播放服务基类：播放队列中 assets 下的音频，播放模式，定时停止，状态栏通知
 */
public abstract class AudioPlaybackServiceBase extends Service {

	public static final String PLAYSTATE_CHANGED = "com.obreza.baby.audio.playstatechanged";
	public static final String META_CHANGED = "com.obreza.baby.audio.metachanged";
	public static final String TIMING_PLAY_CHANGED = "com.obreza.baby.audio.timingplaychanged";

	public static final int SHUFFLE_NONE = 0;
	public static final int SHUFFLE_NORMAL = 1;
	public static final int REPEAT_CURRENT = 1;
	public static final int REPEAT_ALL = 2;

	private static final int PLAYBACKSERVICE_STATUS = 1;

	/** Null until a track is opened, and after a track fails to open. */
	private MediaPlayer mPlayer;
	/**
	 * Empty until openAudios. With mQueuePos at -1, getCurAudioPath answers null.
	 */
	private String[] mQueue = new String[0];
	private int mQueuePos = -1;
	private boolean mIsPlaying = false;
	// 默认顺序播放
	private int mShuffleMode = SHUFFLE_NONE;
	private int mRepeatMode = REPEAT_ALL;
	private long mTimingLv = AppConfig.TIMING_LV_NONE;
	/**
	 * Measured on elapsedRealtime, so changing the wall clock does not move the stop time.
	 */
	private long mTimingEndTime;
	private final Random mRandom = new Random();
	private final Handler mHandler = new Handler();
	private final ServiceStub mBinder = new ServiceStub();

	/**
	 * Runs when the timer ends. It pauses, then clears the timer, so isTimingPlayEnabled turns
	 * false and listeners hear TIMING_PLAY_CHANGED.
	 */
	private final Runnable mTimingStop = new Runnable() {
		@Override
		public void run() {
			mBinder.pause();
			mBinder.disableTimingPlay();
		}
	};

	private final MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			// Single repeat reopens the same file and plays it from the start. Every other repeat
			// value goes through next(), which applies shuffle and wraps at the queue's end.
			if (mRepeatMode == REPEAT_CURRENT) {
				mBinder.openCurrent();
				mBinder.play();
			} else {
				mBinder.next();
			}
		}
	};

	protected abstract HashMap<String, MusicUtils.AudioObject> getAudioObjectsMapFull();

	protected abstract int getStatusBarIconResId();

	protected abstract String getAppNameString();

	protected abstract Class<?> getMainActivityClass();

	protected abstract Class<?> getPlayServiceClass();

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public void onDestroy() {
		// Drops a pending timer stop so it cannot run against a destroyed service.
		mHandler.removeCallbacks(mTimingStop);
		if (mPlayer != null) {
			mPlayer.release();
		}
		super.onDestroy();
	}

	private void notifyChange(String what) {
		Intent intent = new Intent(what);
		// Receivers get the current path, or null when no track has been opened.
		intent.putExtra("audioPath", mBinder.getCurAudioPath());
		sendBroadcast(intent);
	}

	private void showNotification() {
		RemoteViews views = new RemoteViews(getPackageName(), R.layout.statusbar);
		views.setImageViewResource(R.id.statusbar_icon, getStatusBarIconResId());
		views.setTextViewText(R.id.statusbar_appname, getAppNameString());
		MusicUtils.AudioObject audioObject = getAudioObjectsMapFull().get(mBinder.getCurAudioPath());
		// A path missing from the full map leaves the track name blank.
		views.setTextViewText(R.id.statusbar_audio_name, audioObject == null ? null : audioObject.name);

		Notification status = new Notification();
		status.contentView = views;
		status.flags |= Notification.FLAG_ONGOING_EVENT;
		status.icon = getStatusBarIconResId();
		status.contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, getMainActivityClass()), 0);
		// The service stays in the foreground with an ongoing notification while playing. Pause
		// and a failed open take it down with stopForeground(true).
		startForeground(PLAYBACKSERVICE_STATUS, status);
	}

	private final class ServiceStub extends IAudioPlaybackService.Stub {

		/** Opens the queue's current track; a file that fails to open leaves no player. */
		void openCurrent() {
			// Only one player exists at a time; the old one is released before a new file is
			// opened.
			if (mPlayer != null) {
				mPlayer.release();
				mPlayer = null;
			}
			try {
				AssetFileDescriptor afd = getAssets().openFd(mQueue[mQueuePos]);
				MediaPlayer player = new MediaPlayer();
				player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				// The player has been given the descriptor by now, so the asset descriptor is
				// closed here.
				afd.close();
				player.setOnCompletionListener(mCompletionListener);
				player.prepare();
				mPlayer = player;
			} catch (Exception e) {
				// On failure mPlayer stays null. play() then does nothing, seek answers -1 and the
				// notification goes away.
				mIsPlaying = false;
				stopForeground(true);
				Toast.makeText(AudioPlaybackServiceBase.this, R.string.playback_failed, Toast.LENGTH_SHORT).show();
			}
			// Sent on success and failure alike, so screens refresh either way.
			notifyChange(META_CHANGED);
		}

		@Override
		public void openAudios(String[] list, int position) {
			mQueue = list;
			mQueuePos = position;
			openCurrent();
		}

		@Override
		public String[] getQueue() {
			return mQueue;
		}

		@Override
		public int getQueuePosition() {
			return mQueuePos;
		}

		@Override
		public int getQueueLength() {
			return mQueue.length;
		}

		@Override
		public boolean isPlaying() {
			return mIsPlaying;
		}

		@Override
		public void play() {
			if (mPlayer != null) {
				mPlayer.start();
				mIsPlaying = true;
				showNotification();
				notifyChange(PLAYSTATE_CHANGED);
			}
		}

		@Override
		public void pause() {
			if (mIsPlaying) {
				mPlayer.pause();
				mIsPlaying = false;
				stopForeground(true);
				notifyChange(PLAYSTATE_CHANGED);
			}
		}

		/** 上一首：到队列开头时回到最后一首 */
		@Override
		public void prev() {
			mQueuePos = mQueuePos > 0 ? mQueuePos - 1 : mQueue.length - 1;
			openCurrent();
			play();
		}

		/** 下一首：随机播放时换一首别的，顺序播放到队列末尾时回到第一首 */
		@Override
		public void next() {
			int length = mQueue.length;
			if (mShuffleMode == SHUFFLE_NORMAL && length > 1) {
				// The offset runs from 1 to length-1, so the same track never comes twice in a
				// row. Example: length 20, position 5, random 0..18 lands on 6..24, that is 6..19
				// or 0..4.
				mQueuePos = (mQueuePos + 1 + mRandom.nextInt(length - 1)) % length;
			} else {
				// Also covers shuffle with a single track: position 0 plays again.
				mQueuePos = (mQueuePos + 1) % length;
			}
			openCurrent();
			play();
		}

		@Override
		public long seek(long pos) {
			if (mPlayer == null) {
				return -1;
			}
			mPlayer.seekTo((int) pos);
			return pos;
		}

		@Override
		public String getCurAudioPath() {
			return mQueuePos < 0 ? null : mQueue[mQueuePos];
		}

		@Override
		public long getCurAudioDuration() {
			return mPlayer == null ? -1 : mPlayer.getDuration();
		}

		@Override
		public long getCurAudioPosition() {
			return mPlayer == null ? -1 : mPlayer.getCurrentPosition();
		}

		@Override
		public int getShuffleMode() {
			return mShuffleMode;
		}

		@Override
		public void setShuffleMode(int shufflemode) {
			mShuffleMode = shufflemode;
		}

		@Override
		public int getRepeatMode() {
			return mRepeatMode;
		}

		@Override
		public void setRepeatMode(int repeatmode) {
			mRepeatMode = repeatmode;
		}

		@Override
		public void enableTimingPlay(long timingLv) {
			// Any earlier timer is cleared first, so only the latest one can stop playback.
			mHandler.removeCallbacks(mTimingStop);
			mTimingLv = timingLv;
			// Example: 15 minutes is 900000 ms; 90 s later getTimingPlayRemainTime answers 810000.
			mTimingEndTime = SystemClock.elapsedRealtime() + timingLv;
			mHandler.postDelayed(mTimingStop, timingLv);
			notifyChange(TIMING_PLAY_CHANGED);
		}

		@Override
		public void disableTimingPlay() {
			mHandler.removeCallbacks(mTimingStop);
			mTimingLv = AppConfig.TIMING_LV_NONE;
			notifyChange(TIMING_PLAY_CHANGED);
		}

		@Override
		public boolean isTimingPlayEnabled() {
			return mTimingLv != AppConfig.TIMING_LV_NONE;
		}

		@Override
		public long getTimingPlayTimingLv() {
			return mTimingLv;
		}

		@Override
		public long getTimingPlayRemainTime() {
			// Answers -1 when no timer is set.
			return isTimingPlayEnabled() ? mTimingEndTime - SystemClock.elapsedRealtime() : -1;
		}
	}
}
