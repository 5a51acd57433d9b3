package com.obreza.audio.story.play;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.obreza.audio.story.R;

/**
 * @brief 播放相关的工具方法：音频对象、服务绑定、时间格式
 */
public final class MusicUtils {

	/**
	 * 音频对象
	 */
	public static final class AudioObject {
		public final String name;
		public final String path;
		public final String totalTime;
		public final boolean isLocked;

		public AudioObject(String name, String path, String totalTime, boolean isLocked) {
			this.name = name;
			this.path = path;
			this.totalTime = totalTime;
			this.isLocked = isLocked;
		}
	}

	/**
	 * 绑定服务的凭据，解绑时使用
	 */
	public static final class ServiceToken {
		private final Context mContext;
		/**
		 * Unbinding must go through the same context that bound, so the token keeps both.
		 */
		private final ServiceConnection mConnection;

		ServiceToken(Context context, ServiceConnection connection) {
			mContext = context;
			mConnection = connection;
		}
	}

	/**
	 * Starts the service, so playback outlives the activity, and binds to it.
	 *
	 * @return null when binding fails
	 */
	public static ServiceToken bindToService(Context context, ServiceConnection callback, Class<?> serviceClass) {
		Intent intent = new Intent(context, serviceClass);
		// The service is started first so it stays alive after the activity unbinds. Binding with
		// flags 0 does not create the service on its own.
		context.startService(intent);
		if (context.bindService(intent, callback, 0)) {
			return new ServiceToken(context, callback);
		}
		return null;
	}

	/**
	 * A null token, as bindToService returns on failure, is ignored.
	 */
	public static void unbindFromService(ServiceToken token) {
		if (token != null) {
			token.mContext.unbindService(token.mConnection);
		}
	}

	/**
	 * "m:ss" under an hour, "h:mm:ss" from an hour on.
	 */
	public static String makeTimeString(Context context, long secs) {
		String durationformat = context.getString(
				secs < 3600 ? R.string.durationformatshort : R.string.durationformatlong);
		// The format strings pick from five values by position. For 3725 s these are 1, 62, 2,
		// 3725, 5, which reads 1:02:05 in the long form.
		return String.format(durationformat, secs / 3600, secs / 60, (secs / 60) % 60, secs, secs % 60);
	}
}
