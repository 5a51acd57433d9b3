/*
 * Shows the host activity's tracks and starts playback when one is tapped. The track data comes
 * from the activity only if it implements IAudiosConfig: the displayed rows come from
 * getAudioObjectsFull, and on a tap the item's path is looked up in getPlayAudioPaths to find
 * where playback starts. A locked item plays only in the full version; otherwise the host is asked
 * to show upgrade info. setCurPlayAudio forwards the current item to the adapter.
 */
package com.obreza.audio.story;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obreza.audio.story.play.MusicUtils;
import com.obreza.audio.story.util.TrackListAdapter;
import com.obreza.audio.story.util.UpgradeUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 曲目列表界面
 */
public final class TrackListFragment extends Fragment implements AdapterView.OnItemClickListener
{
	public TrackListFragment()
	{
	}

	/**
	 * Stays null unless onActivityCreated found both an activity and a track array, so onItemClick
	 * and setCurPlayAudio check it before use.
	 */
	public TrackListAdapter mAdapter;
	private ListView mListView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final View rootView;
		rootView = inflater.inflate(R.layout.fragment_tracklist, container, false);
		
		mListView = (ListView) rootView.findViewById(R.id.list_tracklist);
		
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		final Activity activity;
		final MusicUtils.AudioObject[] tracks;
		
		activity = this.getActivity();
		final AudiosConfigBase.IAudiosConfig curAudiosCfg = this.getAudiosConfig();
		tracks = curAudiosCfg != null ? curAudiosCfg.getAudioObjectsFull() : null;
		
		if (activity != null && tracks != null)
		{
			mAdapter = new TrackListAdapter(activity);
			// Arrays.asList gives a fixed-size view, so its elements are copied into a new
			// ArrayList before being handed to the adapter.
			mAdapter.addData(new ArrayList<MusicUtils.AudioObject>(Arrays.asList(tracks)), true);
			
			mListView.setAdapter(mAdapter);
			mListView.setOnItemClickListener(this);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		final Activity activity = this.getActivity();
		if (activity == null)
			return;
		
		final AudiosConfigBase.IAudiosConfig curAudiosCfg = this.getAudiosConfig();
		// The play list is separate from the displayed list; the two are matched only by path.
		final String[] audios = curAudiosCfg != null ? curAudiosCfg.getPlayAudioPaths(activity) : null;
		if (audios == null || mAdapter == null)
			return;
		
		MusicUtils.AudioObject item = mAdapter.getItem(position);
		if (item != null)
		{
			if (UpgradeUtil.isFullVersion(this.getActivity()) || !item.isLocked)
			{
				// Stays 0 when the path is not found in audios, so playback then starts at the
				// first entry; a match at index 3 starts at 3.
				int startPosition = 0;
				String path = item.path;
				
				// An item with a null path starts no playback.
				if (path != null)
				{
					int i = 0;
					for (String itemPath : audios)
					{
						if (path.equals(itemPath))
						{
							startPosition = i;
							break;
						}
						
						i++;
					}
					
					((MainActivityBase) this.getActivity()).startPlayback(audios , startPosition);
				}
			}
			else
			{
				((MainActivityBase) this.getActivity()).showUpgradeInfo();
			}
		}
	}

	public void setCurPlayAudio(MusicUtils.AudioObject curPlayItem)
	{
		if (mAdapter != null)
			mAdapter.setCurPlayAudio(curPlayItem);
	}
	
	/**
	 * Returns null when the fragment is not attached, when the activity does not implement
	 * IAudiosConfig, or when the lookup throws.
	 */
	private AudiosConfigBase.IAudiosConfig getAudiosConfig()
	{
		AudiosConfigBase.IAudiosConfig curAudiosCfg = null;
		Activity activity;
		try
		{
			activity = this.getActivity();
			if (activity != null && activity instanceof AudiosConfigBase.IAudiosConfig)
				curAudiosCfg = (AudiosConfigBase.IAudiosConfig) activity;
		}
		catch (Throwable e)
		{
		}
		
		return curAudiosCfg;
	}
}
