package com.obreza.audio.story;

import android.content.Context;

import com.obreza.audio.story.play.MusicUtils;
import com.obreza.audio.story.util.UpgradeUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @brief 音频播放内容的抽象基类
 */
public abstract class AudiosConfigBase {
	/**
	 * 
	 * @brief 音频配置接口
	 */
	public interface IAudiosConfig {
		/** 获取所有音频对象[不管是否锁定]
		 * @return 所有音频对象 */
		public MusicUtils.AudioObject[] getAudioObjectsFull();

		/** 获取当前可播放的音频
		 * @param context activity context
		 * @return 返回当前可播放的音频文件path */
		public String[] getPlayAudioPaths(Context context);

		/** 获取所有可用的音频对象[不管是否锁定]
		 * @return 返回当前所有的音频对象[不管是否锁定] */
		public HashMap<String, MusicUtils.AudioObject> getAudioObjectsMapFull();

	}

	// 所有音频文件path
	private final String[] audioPathsFull;

	// 所有可用音频
	private final HashMap<String, MusicUtils.AudioObject> audioObjectsMapFull;

	// 未锁定音频文件path
	private final String[] audioPathsLow;

	/**
	 * 根据 getAudioObjectsFull() 构建音频path列表
	 */
	public AudiosConfigBase() {
		// This calls an abstract method from the constructor, so the subclass's own fields are not
		// yet initialized here. The returned array must be built only from constants or static
		// data.
		MusicUtils.AudioObject[] objects = getAudioObjectsFull();
		int length = objects.length;
		audioPathsFull = new String[length];
		audioObjectsMapFull = new HashMap<String, MusicUtils.AudioObject>();
		for (int i = 0; i < length; i++) {
			audioPathsFull[i] = objects[i].path;
			// Paths act as keys, so a duplicate path keeps only its last object in the map, while
			// the array keeps both.
			audioObjectsMapFull.put(objects[i].path, objects[i]);
		}

		length = 0;
		ArrayList<Integer> unlockIndexs = new ArrayList<Integer>();
		for (int i = 0; i < objects.length; i++) {
			if (!objects[i].isLocked) {
				unlockIndexs.add(i);
				length++;
			}
		}
		audioPathsLow = new String[length];
		for (int i = 0; i < length; i++) {
			// Unlocked paths keep their original relative order.
			audioPathsLow[i] = audioPathsFull[unlockIndexs.get(i)];
		}
	}

	/**
	 * 获取所有音频对象[不管是否锁定]
	 * 
	 * @return 所有音频对象
	 */
	public abstract MusicUtils.AudioObject[] getAudioObjectsFull();

	public final HashMap<String, MusicUtils.AudioObject> getAudioObjectsMapFull() {
		return audioObjectsMapFull;
	}

	public final String[] getPlayAudioPaths(Context context) {
		// Full version plays every path. Otherwise only unlocked ones play, which may be an empty
		// array.
		return UpgradeUtil.isFullVersion(context) ? audioPathsFull : audioPathsLow;
	}
}
