/*
 * Builds a settings list of up to three rows and handles taps on them by the integer "id" stored
 * in each row's map. onCreateView only inflates the layout and finds the ListView, and
 * onActivityCreated then fills the row data and binds it through a SimpleAdapter that maps "title"
 * and "desc" to two text views. The upgrade row appears only when the app is not the full version,
 * and the share row only when the online config gives a non-blank download URL. The feedback row
 * is always added. The host activity is cast to MainActivityBase for the share strings and for the
 * upgrade.
 */
package com.obreza.audio.story;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.UMFeedbackService;
import com.obreza.audio.story.util.MyTextUtils;
import com.obreza.audio.story.util.UpgradeUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 设置界面
 */
public final class SettingFragment extends Fragment implements AdapterView.OnItemClickListener
{
	public SettingFragment()
	{
	}

	/**
	 * 设置项ID_升级
	 */
	private static final int SETTING_ITEM_ID_UPGRADE = 1001;
	/**
	 * 设置项ID_分享app
	 */
	private static final int SETTING_ITEM_ID_SHARE_APP = 1002;
	/**
	 * 设置项ID_反馈调查
	 */
	private static final int SETTING_ITEM_ID_FEEDBACK = 1003;
	
	public SimpleAdapter mAdapter;
	/**
	 * Row maps shown by the adapter and read again by onItemClick; list position is the only link
	 * between a tapped row and its map.
	 */
	private ArrayList<HashMap<String, Object>> mSettingData;
	/**
	 * Filled by createListData and reused later to build the share text.
	 */
	private String mDownloadUrl = null;

	private ListView mListView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final View rootView;
		rootView = inflater.inflate(R.layout.fragment_setting, container, false);
		
		mListView = (ListView) rootView.findViewById(R.id.list_setting);
		
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		// Must run before the adapter is built, because the adapter is given this list.
		createListData();
		
		mAdapter = new SimpleAdapter(getActivity()
			, mSettingData
			, R.layout.listitem_settinglist
			, new String[] { "title", "desc" }
			, new int[] { R.id.txt_title, R.id.txt_desc });
		
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
	}
	
	private void createListData()
	{
		// Clears and reuses the existing list instead of replacing it, so an adapter already
		// holding it sees the new rows.
		if (mSettingData == null)
			mSettingData = new ArrayList<HashMap<String, Object>>();
		else
			mSettingData.clear();
		
		HashMap<String, Object> itemData = null;
		
		if (!UpgradeUtil.isFullVersion(getActivity()))
		{
			itemData = new HashMap<String, Object>();
			itemData.put("title", "升级到高级版");
			itemData.put("desc", "升级到高级版后就可以听所有内容了");
			itemData.put("id", SETTING_ITEM_ID_UPGRADE);
			mSettingData.add(itemData);
		}
		
		try
		{
			// Reset first so that if the config call throws, the URL stays null and the share row
			// is left out.
			mDownloadUrl = null;
			MobclickAgent.updateOnlineConfig(getActivity());
			mDownloadUrl = MobclickAgent.getConfigParams(getActivity(), "downloadUrl");
		}
		catch (Throwable e)
		{
		}
		
		if (MyTextUtils.isNotBlank(mDownloadUrl))
		{
			itemData = new HashMap<String, Object>();
			itemData.put("title", "分享应用");
			// Throws ClassCastException if the host activity is not a MainActivityBase.
			itemData.put("desc", ((MainActivityBase) getActivity()).getShareAppSubTitleString());
			itemData.put("id", SETTING_ITEM_ID_SHARE_APP);
			mSettingData.add(itemData);
		}
		
		itemData = new HashMap<String, Object>();
		itemData.put("title", "提建议");
		itemData.put("desc", "将您的使用感受告诉我们，让我们做得更好");
		itemData.put("id", SETTING_ITEM_ID_FEEDBACK);
		mSettingData.add(itemData);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Rows are conditional, so a position does not map to a fixed action; for a full version
		// with a blank URL the feedback row is at position 0.
		HashMap<String, Object> itemData = mSettingData.get(position);
		// Unboxes the Integer that createListData stored under "id".
		final int itemId = ((Integer) itemData.get("id")).intValue();
		
		switch (itemId)
		{
		case SETTING_ITEM_ID_UPGRADE:
			doUpgrade();
			break;
			
		case SETTING_ITEM_ID_SHARE_APP:
			try
			{
				Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
				sendIntent.setType("*/*");
				
				final String shareTxt;
				
				final String shareSubject = ((MainActivityBase) getActivity()).getShareAppSubjectString();
				sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubject);
				
				shareTxt = ((MainActivityBase) getActivity()).getShareAppTextString() + " 下载地址 " + mDownloadUrl
				;
				// The same text goes under "sms_body" and EXTRA_TEXT, so both SMS apps and apps
				// reading the standard extra receive it.
				sendIntent.putExtra("sms_body", shareTxt);
				sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareTxt);
				
				// Any failure while building or starting the share chooser is swallowed and the
				// tap does nothing.
				startActivity(Intent.createChooser(sendIntent, getString(R.string.text_share_app_to)));
			}
			catch (Throwable e)
			{
			}
			break;
			
		case SETTING_ITEM_ID_FEEDBACK:
			try
			{
				UMFeedbackService.openUmengFeedbackSDK(getActivity());
			}
			catch (Throwable e)
			{
			}
			break;

		default:
			break;
		}
	}
	
	private void doUpgrade()
	{
		((MainActivityBase) getActivity()).upgradeFullVersion();
	}
}
