/*
 * Holds a fixed table of 80 audio entries and exposes it through a lazily created singleton typed
 * as the base config class. The static initializer fills the array when the class loads, before
 * instance() or getAudioObjectsFull() can run, so callers never see a partly filled table.
 * getAudioObjectsFull hands out the array itself. The playback service in this package reaches the
 * entries through instance() and the base class's map method. If a list shows all 80 entries,
 * TrackListAdapter pads their numbers to two digits, from 01 to 80.
 */
package com.obreza.audio.xiaoxuegushi1;

import com.obreza.audio.story.AudiosConfigBase;
import com.obreza.audio.story.play.MusicUtils;

public final class AudiosConfig extends AudiosConfigBase {

	/**
	 * Created on the first instance() call and kept from then on. Because the constructor is
	 * private, instance() is the only way to obtain one.
	 */
	private static AudiosConfig sInstance;

	/**
	 * The array has length 80, and every slot from 0 to 79 is assigned below, so no element is
	 * null. It is static and returned without copying, so every caller shares the same table.
	 */
	private static final MusicUtils.AudioObject[] sAudioObjects = new MusicUtils.AudioObject[80];
	static {
		// Each entry passes a text label, a relative path, a minutes:seconds string and a boolean.
		// The file number in the path is the index plus one, padded to two digits, so index 0 maps
		// to mytracks/01.mp3.
		sAudioObjects[0] = new MusicUtils.AudioObject("长歌行（节选）-汉乐府",  "mytracks/01.mp3", "0:52", false);
		sAudioObjects[1] = new MusicUtils.AudioObject("七步诗-曹植",  "mytracks/02.mp3", "0:28", false);
		sAudioObjects[2] = new MusicUtils.AudioObject("敕勒歌-北朝民歌",  "mytracks/03.mp3", "0:33", false);
		sAudioObjects[3] = new MusicUtils.AudioObject("咏鹅-骆宾王",  "mytracks/04.mp3", "0:23", false);
		sAudioObjects[4] = new MusicUtils.AudioObject("回乡偶书-贺知章",  "mytracks/05.mp3", "0:33", false);
		sAudioObjects[5] = new MusicUtils.AudioObject("咏柳-贺知章",  "mytracks/06.mp3", "0:28", false);
		sAudioObjects[6] = new MusicUtils.AudioObject("凉州词-王之涣",  "mytracks/07.mp3", "0:30", false);
		sAudioObjects[7] = new MusicUtils.AudioObject("登鹳雀楼-王之涣",  "mytracks/08.mp3", "0:26", false);
		sAudioObjects[8] = new MusicUtils.AudioObject("春晓-孟浩然",  "mytracks/09.mp3", "0:25", false);
		sAudioObjects[9] = new MusicUtils.AudioObject("宿建德江-孟浩然",  "mytracks/10.mp3", "0:23", false);
		sAudioObjects[10] = new MusicUtils.AudioObject("凉州词-王翰",  "mytracks/11.mp3", "0:26", false);
		sAudioObjects[11] = new MusicUtils.AudioObject("出塞-王昌龄",  "mytracks/12.mp3", "0:26", false);
		sAudioObjects[12] = new MusicUtils.AudioObject("从军行（青海长云暗雪山）-王昌龄",  "mytracks/13.mp3", "0:31", false);
		sAudioObjects[13] = new MusicUtils.AudioObject("芙蓉楼送辛渐-王昌龄",  "mytracks/14.mp3", "0:33", false);
		sAudioObjects[14] = new MusicUtils.AudioObject("鹿柴-王维",  "mytracks/15.mp3", "0:25", false);
		sAudioObjects[15] = new MusicUtils.AudioObject("竹里馆-王维",  "mytracks/16.mp3", "0:26", false);
		sAudioObjects[16] = new MusicUtils.AudioObject("送元二使安西-王维",  "mytracks/17.mp3", "0:36", false);
		sAudioObjects[17] = new MusicUtils.AudioObject("九月九日忆山东兄弟-王维",  "mytracks/18.mp3", "0:35", false);
		sAudioObjects[18] = new MusicUtils.AudioObject("别董大-高适",  "mytracks/19.mp3", "0:30", false);
		// Indices 0 through 19 pass false as the last argument. From index 20 onward, every entry
		// passes true.
		sAudioObjects[19] = new MusicUtils.AudioObject("静夜思-李白",  "mytracks/20.mp3", "0:28", false);
		// This is the first entry passing true. The numbering rule still holds here: index 20
		// gives file 21.
		sAudioObjects[20] = new MusicUtils.AudioObject("古朗月行（节选）-李白",  "mytracks/21.mp3", "0:24", true);
		sAudioObjects[21] = new MusicUtils.AudioObject("望庐山瀑布-李白",  "mytracks/22.mp3", "0:32", true);
		sAudioObjects[22] = new MusicUtils.AudioObject("赠汪伦-李白",  "mytracks/23.mp3", "0:29", true);
		sAudioObjects[23] = new MusicUtils.AudioObject("独坐敬亭山-李白",  "mytracks/24.mp3", "0:26", true);
		sAudioObjects[24] = new MusicUtils.AudioObject("黄鹤楼送孟浩然之广陵-李白",  "mytracks/25.mp3", "0:36", true);
		sAudioObjects[25] = new MusicUtils.AudioObject("早发白帝城-李白",  "mytracks/26.mp3", "0:29", true);
		sAudioObjects[26] = new MusicUtils.AudioObject("秋浦歌-李白",  "mytracks/27.mp3", "0:27", true);
		sAudioObjects[27] = new MusicUtils.AudioObject("望天门山-李白",  "mytracks/28.mp3", "0:31", true);
		sAudioObjects[28] = new MusicUtils.AudioObject("闻官军收河南河北-杜甫",  "mytracks/29.mp3", "0:50", true);
		sAudioObjects[29] = new MusicUtils.AudioObject("绝句（两个黄鹂鸣翠柳）-杜甫",  "mytracks/30.mp3", "0:28", true);
		sAudioObjects[30] = new MusicUtils.AudioObject("赠花卿-杜甫",  "mytracks/31.mp3", "0:32", true);
		sAudioObjects[31] = new MusicUtils.AudioObject("江南逢李龟年-杜甫",  "mytracks/32.mp3", "0:30", true);
		sAudioObjects[32] = new MusicUtils.AudioObject("春夜喜雨-杜甫",  "mytracks/33.mp3", "0:47", true);
		sAudioObjects[33] = new MusicUtils.AudioObject("绝句（迟日江山丽）-杜甫",  "mytracks/34.mp3", "0:27", true);
		sAudioObjects[34] = new MusicUtils.AudioObject("江畔独步寻花-杜甫",  "mytracks/35.mp3", "0:31", true);
		sAudioObjects[35] = new MusicUtils.AudioObject("逢雪宿芙蓉山主人-刘长卿",  "mytracks/36.mp3", "0:29", true);
		sAudioObjects[36] = new MusicUtils.AudioObject("江雪-柳宗元",  "mytracks/37.mp3", "0:27", true);
		sAudioObjects[37] = new MusicUtils.AudioObject("寻隐者不遇-贾岛",  "mytracks/38.mp3", "0:26", true);
		sAudioObjects[38] = new MusicUtils.AudioObject("枫桥夜泊-张继",  "mytracks/39.mp3", "0:33", true);
		sAudioObjects[39] = new MusicUtils.AudioObject("渔歌子-张志和",  "mytracks/40.mp3", "0:29", true);
		sAudioObjects[40] = new MusicUtils.AudioObject("寒食-韩翃",  "mytracks/41.mp3", "0:29", true);
		sAudioObjects[41] = new MusicUtils.AudioObject("滁州西涧-韦应物",  "mytracks/42.mp3", "0:30", true);
		sAudioObjects[42] = new MusicUtils.AudioObject("塞下曲-卢纶",  "mytracks/43.mp3", "0:24", true);
		sAudioObjects[43] = new MusicUtils.AudioObject("游子吟-孟郊",  "mytracks/44.mp3", "0:33", true);
		sAudioObjects[44] = new MusicUtils.AudioObject("竹枝词-刘禹锡",  "mytracks/45.mp3", "0:28", true);
		sAudioObjects[45] = new MusicUtils.AudioObject("乌衣巷-刘禹锡",  "mytracks/46.mp3", "0:27", true);
		sAudioObjects[46] = new MusicUtils.AudioObject("望洞庭-刘禹锡",  "mytracks/47.mp3", "0:28", true);
		sAudioObjects[47] = new MusicUtils.AudioObject("浪淘沙-刘禹锡",  "mytracks/48.mp3", "0:33", true);
		sAudioObjects[48] = new MusicUtils.AudioObject("赋得古原草送别-白居易",  "mytracks/49.mp3", "0:49", true);
		sAudioObjects[49] = new MusicUtils.AudioObject("忆江南-白居易",  "mytracks/50.mp3", "0:34", true);
		sAudioObjects[50] = new MusicUtils.AudioObject("悯农（锄禾日当午）-李绅",  "mytracks/51.mp3", "0:26", true);
		sAudioObjects[51] = new MusicUtils.AudioObject("悯农（春种一粒粟）-李绅",  "mytracks/52.mp3", "0:25", true);
		sAudioObjects[52] = new MusicUtils.AudioObject("山行-杜牧",  "mytracks/53.mp3", "0:32", true);
		sAudioObjects[53] = new MusicUtils.AudioObject("清明-杜牧",  "mytracks/54.mp3", "0:28", true);
		sAudioObjects[54] = new MusicUtils.AudioObject("江南春-杜牧",  "mytracks/55.mp3", "0:29", true);
		sAudioObjects[55] = new MusicUtils.AudioObject("秋夕-杜牧",  "mytracks/56.mp3", "0:30", true);
		sAudioObjects[56] = new MusicUtils.AudioObject("登乐游原-李商隐",  "mytracks/57.mp3", "0:21", true);
		sAudioObjects[57] = new MusicUtils.AudioObject("商山早行-温庭筠",  "mytracks/58.mp3", "0:43", true);
		sAudioObjects[58] = new MusicUtils.AudioObject("元日-王安石",  "mytracks/59.mp3", "0:27", true);
		// The path number follows the same rule here: index 59 gives mytracks/60.mp3.
		sAudioObjects[59] = new MusicUtils.AudioObject("泊船瓜舟-王安石",  "mytracks/60.mp3", "0:32", true);
		sAudioObjects[60] = new MusicUtils.AudioObject("梅花  王安石",  "mytracks/61.mp3", "0:31", true);
		sAudioObjects[61] = new MusicUtils.AudioObject("望湖楼醉书-苏轼",  "mytracks/62.mp3", "0:33", true);
		sAudioObjects[62] = new MusicUtils.AudioObject("饮湖上初晴后雨-苏轼",  "mytracks/63.mp3", "0:30", true);
		sAudioObjects[63] = new MusicUtils.AudioObject("惠崇《春江晓景》-苏轼",  "mytracks/64.mp3", "0:29", true);
		sAudioObjects[64] = new MusicUtils.AudioObject("题西林壁-苏轼",  "mytracks/65.mp3", "0:33", true);
		sAudioObjects[65] = new MusicUtils.AudioObject("夏日绝句-李清照",  "mytracks/66.mp3", "0:28", true);
		sAudioObjects[66] = new MusicUtils.AudioObject("示儿-陆游",  "mytracks/67.mp3", "0:36", true);
		sAudioObjects[67] = new MusicUtils.AudioObject("秋夜将晓出篱门迎凉有感-陆游",  "mytracks/68.mp3", "0:37", true);
		sAudioObjects[68] = new MusicUtils.AudioObject("小池-杨万里",  "mytracks/69.mp3", "0:33", true);
		sAudioObjects[69] = new MusicUtils.AudioObject("晓出净慈寺送林子方-杨万里",  "mytracks/70.mp3", "0:35", true);
		sAudioObjects[70] = new MusicUtils.AudioObject("四时田园杂兴-范成大",  "mytracks/71.mp3", "0:30", true);
		sAudioObjects[71] = new MusicUtils.AudioObject("春日-朱熹",  "mytracks/72.mp3", "0:29", true);
		sAudioObjects[72] = new MusicUtils.AudioObject("菩萨蛮·书江西造口壁-辛弃疾",  "mytracks/73.mp3", "0:52", true);
		sAudioObjects[73] = new MusicUtils.AudioObject("题临安邸-林升",  "mytracks/74.mp3", "0:30", true);
		sAudioObjects[74] = new MusicUtils.AudioObject("游园不值-叶绍翁",  "mytracks/75.mp3", "0:28", true);
		sAudioObjects[75] = new MusicUtils.AudioObject("墨梅-王冕",  "mytracks/76.mp3", "0:29", true);
		sAudioObjects[76] = new MusicUtils.AudioObject("石灰吟-于谦",  "mytracks/77.mp3", "0:30", true);
		sAudioObjects[77] = new MusicUtils.AudioObject("朝天子·咏喇叭-王磐",  "mytracks/78.mp3", "0:53", true);
		sAudioObjects[78] = new MusicUtils.AudioObject("竹石-郑燮",  "mytracks/79.mp3", "0:30", true);
		// This is the last slot, and index 79 gives file 80. Adding an entry needs a larger array
		// length, or the assignment fails with an out-of-bounds error when the class loads.
		sAudioObjects[79] = new MusicUtils.AudioObject("已亥杂诗-龚自珍",  "mytracks/80.mp3", "0:31", true);
	}

	/**
	 * The constructor is private, so only instance() creates objects.
	 */
	private AudiosConfig() {
	}

	/**
	 * Checks for null, builds the object once, and returns that same object on every later call.
	 * The return type is the base class, so callers see only the base API.
	 */
	public static AudiosConfigBase instance() {
		if (sInstance == null) {
			sInstance = new AudiosConfig();
		}
		return sInstance;
	}

	/**
	 * Returns the static array itself, not a copy. Writing to an element here changes what every
	 * later caller sees.
	 */
	@Override
	public MusicUtils.AudioObject[] getAudioObjectsFull() {
		return sAudioObjects;
	}
}
