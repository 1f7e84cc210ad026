/*
 * Builds list rows that each show one invite catalog with its invites stacked inside. getView
 * reuses a row through Holder, empties and refills its inner layout with one child per invite from
 * getItemView, then sets the bottom link: hidden for one invite, opening InviteMoreActivity with
 * the catalog id as "CAT" for several, and placeholder text otherwise. Each child opens
 * InviteDetailActivity with the invite id as "ID", and its label ends with the time cut to
 * month-day by formate.
 */
package com.pribebex.baishu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribebex.baishu.R;
import com.pribebex.baishu.activity.baishu.InviteDetailActivity;
import com.pribebex.baishu.activity.baishu.InviteMoreActivity;
import com.pribebex.baishu.bean.InviteBean;
import com.pribebex.baishu.bean.InviteListBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyInviteListAdaper extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<InviteListBean.Data> lists;

	public MyInviteListAdaper(Context mContext, List<InviteListBean.Data> lists) {
		this.lists = lists;
		this.mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Keeps the given list object itself and redraws; a null list shows no rows.
	 */
	public void refresh(List<InviteListBean.Data> lists) {
		this.lists = lists;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return lists != null ? lists.size() : 0;
	}

	public Object getItem(int position) {
		return lists != null ? lists.get(position) : null;
	}

	/**
	 * Ids are positions, so they change whenever the list is replaced.
	 */
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	public View getView(int position, View view, ViewGroup group) {
		Holder mHolder = null;

		if (view == null) {
			view = mInflater.inflate(R.layout.activity_baishu_job_list_item, null);
			mHolder = new Holder(view);
			view.setTag(mHolder);
		} else {
			mHolder = (Holder) view.getTag();
		}
		
		mHolder.itemLayout.removeAllViews();// 先移除全部view再添加新内容
		// nor may the link and divider stay hidden by a catalog with one invite
		mHolder.loadMoreText.setVisibility(View.VISIBLE);
		mHolder.lineView.setVisibility(View.VISIBLE);
		final InviteListBean.Data inviteBean = lists.get(position);
		mHolder.catlogText.setText(inviteBean.getCatalog());
		final List<InviteBean> beanList = inviteBean.getList();
		if (beanList != null && beanList.size() != 0) {//列表不为空
			// With exactly one invite the link and divider are hidden, leaving the invite itself
			// as the only tappable entry.
			if(beanList.size() == 1){//列表长度为1
				mHolder.itemLayout.addView(getItemView(beanList.get(0)));
				mHolder.loadMoreText.setVisibility(View.GONE);
				mHolder.lineView.setVisibility(View.GONE);
			}else{//大于1
				for (InviteBean bean : beanList) {
					mHolder.itemLayout.addView(getItemView(bean));
				}
				mHolder.loadMoreText.setText(R.string.baishu_invite_item_load); // not the placeholder
				// The listener is set again on each bind so it carries this row's catalog; the
				// context is the one given to the constructor, taken through the inflater.
				mHolder.loadMoreText.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mInflater.getContext(),
								InviteMoreActivity.class);
						intent.putExtra("CAT", inviteBean.getId());
						mInflater.getContext()
								.startActivity(intent);
					}
				});
			}
		}else{
			// A null or empty invite list adds no child views and shows the placeholder text, which
			// opens nothing.
			mHolder.loadMoreText.setText("暂时无招生");
			mHolder.loadMoreText.setOnClickListener(null);
		}
		
		return view;
	}

	private class Holder {
		public TextView catlogText;
		public TextView loadMoreText;
		public LinearLayout itemLayout;
		public View lineView;

		@SuppressWarnings("deprecation")
		public Holder(View view) {
			catlogText = (TextView) view.findViewById(R.id.catlog);
			loadMoreText = (TextView) view.findViewById(R.id.loadMore);
			itemLayout = (LinearLayout) view.findViewById(R.id.itemLayout);
			lineView = view.findViewById(R.id.itemLine);
		}
	}

	/**
	 * Inflates a fresh child on each call, since the row's inner layout is emptied on every bind;
	 * width matches the row so the label spans it.
	 */
	private View getItemView(final InviteBean bean) {
		View childView = mInflater.inflate(R.layout.common_item_layout, null);
		TextView textView = (TextView) childView.findViewById(R.id.commonItem);
		textView.setText(bean.getTitle() + "[" + formate(bean.getTime()) + "]");
		textView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mInflater.getContext(),
						InviteDetailActivity.class);
				intent.putExtra("ID", bean.getId());
				mInflater.getContext().startActivity(intent);
			}
		});
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		childView.setLayoutParams(params);

		return childView;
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
