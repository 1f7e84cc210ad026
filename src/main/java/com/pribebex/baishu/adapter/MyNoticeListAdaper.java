/*
 * Feeds notice rows to a list view. refresh swaps in a new list, loadMore appends to the list it
 * holds, and getView fills a new or recycled row through a Holder kept in that row's tag.
 */
package com.pribebex.baishu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribebex.baishu.R;
import com.pribebex.baishu.bean.NoticeBean;

import java.util.List;

/**
 * The class board notices: title, summary and date of each.
 */
public class MyNoticeListAdaper extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<NoticeBean.Data> lists;

	public MyNoticeListAdaper(Context mContext, List<NoticeBean.Data> lists) {
		this.lists = lists;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Keeps the given list object itself, so a later loadMore appends into this same list.
	 */
	public void refresh(List<NoticeBean.Data> lists) {
		this.lists = lists;
		notifyDataSetChanged();
	}

	/**
	 * Needs a list from the constructor or from refresh. It adds the new page after the rows
	 * already held and redraws.
	 */
	public void loadMore(List<NoticeBean.Data> lists) {
		this.lists.addAll(lists);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked for a row.
		return lists != null ? lists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return lists != null ? lists.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder mHolder = null;
		if (convertView == null) {
			// This is the first use of this row: inflate it and cache its three text views in a
			// Holder tag, so a recycled row skips findViewById.
			convertView = mInflater.inflate(R.layout.activity_notice_list_item, null);
			mHolder = new Holder(convertView);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}

		NoticeBean.Data noticeBean = lists.get(position);
		mHolder.titleText.setText(noticeBean.getTitle());
		mHolder.contentText.setText(noticeBean.getContent());
		mHolder.dateText.setText(noticeBean.getDate());
		return convertView;
	}

	/**
	 * Holds the title, summary and date views of one row.
	 */
	private class Holder {
		public TextView titleText;
		public TextView contentText;
		public TextView dateText;

		public Holder(View convertView) {
			titleText = (TextView) convertView.findViewById(R.id.notice_tilte);
			contentText = (TextView) convertView.findViewById(R.id.notice_content);
			dateText = (TextView) convertView.findViewById(R.id.notice_date);
		}
	}
}
