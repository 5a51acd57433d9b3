/*
 * Builds one list row per audio object. newView inflates the row layout, and bindView fills it in.
 * Each row's child views are cached in a ViewHolder stored as the view's tag, so later binds of a
 * recycled row skip findViewById. setCurPlayAudio records the object that is playing and refreshes
 * the list, and bindView compares each row's path against it. Rows flagged as locked are drawn
 * dimmed with a lock icon unless UpgradeUtil reports the full version.
 */
package com.obreza.audio.story.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obreza.audio.story.R;
import com.obreza.audio.story.play.MusicUtils;

public final class TrackListAdapter extends BaseListAdapter<MusicUtils.AudioObject> {

	/**
	 * Null, or an object with a null path, means no row shows the play indicator.
	 */
	private MusicUtils.AudioObject mCurAudioObject;

	public TrackListAdapter(Context context) {
		super(context);
	}

	public void setCurPlayAudio(MusicUtils.AudioObject audioObject) {
		// This is a reference comparison, so passing the same object again does nothing. A
		// different object with the same path still refreshes the whole list.
		if (audioObject != mCurAudioObject) {
			mCurAudioObject = audioObject;
			notifyDataSetChanged();
		}
	}

	@Override
	public View newView(Context context, int position, ViewGroup parent) {
		LayoutInflater inflater =
				(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null root the row is returned unattached, and the list view attaches it later.
		return inflater.inflate(R.layout.listitem_tracklist, null);
	}

	@Override
	public void bindView(View view, Context context, MusicUtils.AudioObject data, int position) {
		ViewHolder holder = (ViewHolder) view.getTag();
		if (holder == null) {
			holder = new ViewHolder(
				(TextView) view.findViewById(R.id.txt_no),
				(TextView) view.findViewById(R.id.txt_name),
				(TextView) view.findViewById(R.id.txt_total_time),
				(ImageView) view.findViewById(R.id.img_play_indicator),
				(ImageView) view.findViewById(R.id.img_locked_indicator)
			);
			view.setTag(holder);
		}
		// Clearing first means a recycled row bound with null data shows blank text rather than
		// the previous item's. Colors and visibilities are not reset here.
		holder.clearView();

		if (data != null) {
			// Rows match the playing audio by path string, not by object identity.
			boolean isCurPlayAudio = (mCurAudioObject != null && mCurAudioObject.path != null) && mCurAudioObject.path.equals(data.path);
			boolean isLockedAudio = data.isLocked;

			String noText = String.valueOf(position + 1);

			//if total count has I digits, then fix the no string to also have I digits.
			int noFixLen = String.valueOf(getCount()).length();
			int noLen = noText.length();
			// Example: with 120 items and position 4, noText is "5", the width is 3 and the
			// difference is 2, so the text becomes "005".
			int noFixLenDiff = noFixLen - noLen;
			if (noFixLenDiff > 0) {
				for (int noFix = 0; noFix < noFixLenDiff;  noFix++) {
					noText = "0" + noText;
				}
			}

			//set view

			holder.no.setText(noText);
			holder.name.setText(data.name);
			holder.totalTime.setText(data.totalTime);

			//set color of Textview no name
			if ((!UpgradeUtil.isFullVersion(context)) && isLockedAudio) {// for
																			// locked
																			// Audios
				holder.no.setTextColor(context.getResources().getColor(
						R.color.text_color_audio_total_time));
				holder.name.setTextColor(context.getResources().getColor(
						R.color.text_color_audio_total_time));
				// Both branches set color and visibility explicitly, because a recycled view keeps
				// whatever the previous bind set.
				holder.lockedIndicator.setVisibility(View.VISIBLE);
			} else {
				holder.no.setTextColor(context.getResources().getColor(
						R.color.text_color_audio_no));
				holder.name.setTextColor(context.getResources().getColor(
						R.color.text_color_audio_name));
				holder.lockedIndicator.setVisibility(View.GONE);
			}

			// The playing row shows the indicator instead of the duration, and every other row
			// shows the reverse.
			if (isCurPlayAudio) {
				holder.totalTime.setVisibility(View.GONE);
				holder.playIndicator.setVisibility(View.VISIBLE);
			} else {
				holder.totalTime.setVisibility(View.VISIBLE);
				holder.playIndicator.setVisibility(View.GONE);
			}
		}
	}

	private static final class ViewHolder {

		public final TextView no;
		public final TextView name;
		public final TextView totalTime;
		public final ImageView playIndicator;
		public final ImageView lockedIndicator;

		public ViewHolder(TextView no, TextView name, TextView totalTime, ImageView playIndicator,
				ImageView lockedIndicator) {
			this.no = no;
			this.name = name;
			this.totalTime = totalTime;
			this.playIndicator = playIndicator;
			this.lockedIndicator = lockedIndicator;
		}

		/**
		 * Only text is cleared; icon visibility is left for bindView to set.
		 */
		public void clearView() {
			MyViewUtils.clearTextView(no);
			MyViewUtils.clearTextView(name);
			MyViewUtils.clearTextView(totalTime);
		}
	}
}
