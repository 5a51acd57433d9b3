package com.obreza.audio.story;

import android.annotation.SuppressLint;

import java.util.HashMap;

/**
 * @brief 定时时长档位定义，单位：毫秒
 */
@SuppressLint("UseSparseArrays")
public final class AppConfig {
	/**
	 * A negative value marks "no timer" so it cannot collide with a real duration in milliseconds.
	 */
	public static final long TIMING_LV_NONE = -123;
	/**
	 * 15 * 60 * 1000 = 900000 ms. The product is int arithmetic and stays well within int range
	 * for these values.
	 */
	public static final long TIMING_LV_1 = 15 * 60 * 1000;
	public static final long TIMING_LV_2 = 30 * 60 * 1000;
	public static final long TIMING_LV_3 = 45 * 60 * 1000;
	public static final long TIMING_LV_4 = 60 * 60 * 1000;
	public static final long TIMING_LV_5 = 90 * 60 * 1000;

	public static final HashMap<Long, Integer> sTimingLvs = new HashMap<Long, Integer>();
	static {
		sTimingLvs.put(TIMING_LV_NONE, 0);
		sTimingLvs.put(TIMING_LV_1, 1);
		sTimingLvs.put(TIMING_LV_2, 2);
		sTimingLvs.put(TIMING_LV_3, 3);
		sTimingLvs.put(TIMING_LV_4, 4);
		sTimingLvs.put(TIMING_LV_5, 5);
	}

	/**
	 * This is the reverse of sTimingLvs. Both maps must be edited together to stay consistent.
	 */
	public static final HashMap<Integer, Long> sTimingLvIndexs = new HashMap<Integer, Long>();
	static {
		sTimingLvIndexs.put(0, TIMING_LV_NONE);
		sTimingLvIndexs.put(1, TIMING_LV_1);
		sTimingLvIndexs.put(2, TIMING_LV_2);
		sTimingLvIndexs.put(3, TIMING_LV_3);
		sTimingLvIndexs.put(4, TIMING_LV_4);
		sTimingLvIndexs.put(5, TIMING_LV_5);
	}
}
