package com.obreza.audio.story.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items; subclasses create rows in newView and fill them in bindView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	private final Context mContext;
	private final ArrayList<T> mData = new ArrayList<T>();

	public BaseListAdapter(Context context) {
		mContext = context;
	}

	public void addData(List<T> data, boolean clear) {
		if (clear) {
			mData.clear();
		}
		// With clear false, the new items are appended after the current ones. Either way the list
		// view is told to redraw.
		mData.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not stay with an item across addData.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// newView runs only when no row is offered. A recycled row reaches bindView still holding
		// the previous item's state, so bindView must set every field it changes.
		View view = convertView != null ? convertView : newView(mContext, position, parent);
		bindView(view, mContext, getItem(position), position);
		return view;
	}

	public abstract View newView(Context context, int position, ViewGroup parent);

	public abstract void bindView(View view, Context context, T data, int position);
}
