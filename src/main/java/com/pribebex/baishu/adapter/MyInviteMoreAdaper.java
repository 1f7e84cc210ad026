/*
 * Adapts a flat list of invites to rows that each show the title followed by its time, cut to
 * month-day, in brackets. refresh swaps in a new list and loadMore appends a page to the one held;
 * both redraw. Rows are recycled through Holder and get no click handling here.
 */
package com.pribebex.baishu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribebex.baishu.R;
import com.pribebex.baishu.bean.InviteBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyInviteMoreAdaper extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<InviteBean> lists;

	public MyInviteMoreAdaper(Context mContext, List<InviteBean> lists) {
		this.lists = lists;
		this.mInflater = LayoutInflater.from(mContext);
	}

	public void refresh(List<InviteBean> lists) {
		this.lists = lists;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Appends into the list object currently held, which is the caller's own list from the
	 * constructor or refresh, so that list must be non-null and modifiable.
	 */
	public void loadMore(List<InviteBean> lists) {
		this.lists.addAll(lists);
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return lists != null ? lists.size() : 0;
	}

	public Object getItem(int position) {
		return lists != null ? lists.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	public View getView(int position, View view, ViewGroup group) {
		Holder mHolder = null;

		if (view == null) {
			view = mInflater.inflate(
					R.layout.common_item_layout, null);
			mHolder = new Holder(view);
			view.setTag(mHolder);
		} else {
			mHolder = (Holder) view.getTag();
		}
		InviteBean inviteBean = lists.get(position);
		mHolder.textView.setText(inviteBean.getTitle()+"["+formate(inviteBean.getTime())+"]");
		return view;
	}

	private class Holder {
		public TextView textView;

		public Holder(View view) {
			textView = (TextView) view.findViewById(R.id.commonItem);
		}
	}

	@SuppressLint("SimpleDateFormat")
	private String formate(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		SimpleDateFormat sdfff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date mDate = null;
		try {
			mDate = sdfff.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
			return time; // shown as the server gave it
		}
		return sdf.format(mDate);
	}

}
