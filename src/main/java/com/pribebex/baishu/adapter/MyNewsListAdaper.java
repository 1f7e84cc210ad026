/*
 * Feeds a list view with news rows, each NewsBean.Data item supplying an image URL, title, content
 * and date for an activity_news_list_item row. The caller owns the list: refresh swaps it for
 * another and loadMore appends to the current one, and both then ask the view to redraw. getView
 * reuses recycled rows through a Holder kept in the row's tag, so findViewById runs once per
 * inflated row.
 */
package com.pribebex.baishu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribebex.baishu.R;
import com.pribebex.baishu.bean.NewsBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyNewsListAdaper extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<NewsBean.Data> lists;

	public MyNewsListAdaper(Context mContext, List<NewsBean.Data> lists) {
		this.lists = lists;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Keeps the caller's list by reference rather than copying it, so a later loadMore appends
	 * into that same list object.
	 */
	public void refresh(List<NewsBean.Data> lists) {
		this.lists = lists;
		notifyDataSetChanged();
	}

	/**
	 * Needs a non-null list from the constructor or refresh, since addAll on null throws a
	 * NullPointerException.
	 */
	public void loadMore(List<NewsBean.Data> lists) {
		this.lists.addAll(lists);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return lists != null ? lists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return lists != null ? lists.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so an id changes when refresh replaces the list.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder mHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_news_list_item,
					null);
			mHolder = new Holder(convertView);// 初始化holder，并将其于convertView进行“绑定”存储
			convertView.setTag(mHolder);// 以setTag()的方式进行绑定
		} else {
			mHolder = (Holder) convertView.getTag();// 取出holder
		}

		NewsBean.Data newsBean = lists.get(position);
		ImageLoader.getInstance().displayImage(newsBean.getImg(),
				mHolder.imgView);
		mHolder.titleText.setText(newsBean.getTitle());
		mHolder.contentText.setText(newsBean.getContent());
		mHolder.dateText.setText(newsBean.getDate());

		return convertView;
	}

	/**
	 * 类优势：减少findViewById（）带来的耗时操作，也更有利于Java“看上去”的基于对象编程
	 */
	private class Holder {
		public TextView dateText;
		public ImageView imgView;
		public TextView titleText;
		public TextView contentText;

		public Holder(View convertView) {
			dateText = (TextView) convertView.findViewById(R.id.news_date);
			imgView = (ImageView) convertView.findViewById(R.id.news_image);
			titleText = (TextView) convertView.findViewById(R.id.news_tilte);
			contentText = (TextView) convertView.findViewById(R.id.news_content);
		}
	}

}
