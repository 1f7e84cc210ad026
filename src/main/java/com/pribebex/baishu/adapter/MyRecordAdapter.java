/*
 * Shows review records as a timeline, placing each ReviewListBean.Data item on the left for even
 * positions and on the right for odd ones, with its creation time formatted as month and day.
 * Tapping the filled side opens RecordDetailActivity with the record's id. refresh and loadMore
 * replace or extend the list. getView inflates a fresh row and Holder on each call and does not
 * read convertView.
 */
package com.pribebex.baishu.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribebex.baishu.R;
import com.pribebex.baishu.activity.record.RecordDetailActivity;
import com.pribebex.baishu.bean.ReviewListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyRecordAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Kept so the click listener can start the detail activity.
	 */
	private Context context;
	private List<ReviewListBean.Data> lists;

	public MyRecordAdapter(Context mContext, List<ReviewListBean.Data> lists) {
		this.lists = lists;
		this.context = mContext;
		mInflater = LayoutInflater.from(mContext);
	}

	public void refresh(List<ReviewListBean.Data> lists) {
		this.lists = lists;
		notifyDataSetChanged();

	}

	/**
	 * Appends into the list object last passed in, which the caller also holds; a null list throws
	 * here.
	 */
	public void loadMore(List<ReviewListBean.Data> lists) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = mInflater.inflate(R.layout.activity_record_list_item, null);
		Holder mHolder = new Holder(view);
		view.setTag(mHolder);// 以setTag()的方式进行绑定

		final ReviewListBean.Data bean = lists.get(position);
		// createtime is read as seconds since the epoch and scaled to milliseconds for Date, e.g.
		// "60" becomes 60000 ms; a null or non-numeric value makes parseLong throw.
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
		final String date = sdf
				.format(new Date(1000 * Long.parseLong(bean.getCreatetime())));

		// Only the first row shows the top segment of the timeline line.
		if (position == 0) {
			// 时间轴
			mHolder.top_line.setVisibility(View.VISIBLE);
		}

		// Positions 0 and 2 fill left_lay and positions 1 and 3 fill right_lay. The unused side is
		// INVISIBLE rather than GONE, so it still takes up its space in the row.
		if (position % 2 == 0) {

			mHolder.right_lay.setVisibility(View.INVISIBLE);

			mHolder.left_lay.setVisibility(View.VISIBLE);

			mHolder.left_lay.setOnClickListener(new DetailClickListener(bean));

			mHolder.left_dateText.setText(date);

			mHolder.left_titleText.setText(bean.getTitle());

			// The content is rendered as HTML, so tags in it become formatting instead of visible
			// text.
			mHolder.left_contentText.setText(Html.fromHtml(bean.getContent()));

		} else {

			mHolder.left_lay.setVisibility(View.INVISIBLE);

			mHolder.right_lay.setVisibility(View.VISIBLE);

			mHolder.right_lay
					.setOnClickListener(new DetailClickListener(bean));

			mHolder.right_dateText.setText(date);

			mHolder.right_titleText.setText(bean.getTitle());

			mHolder.right_contentText
					.setText(Html.fromHtml(bean.getContent()));

			if (position == 0) {
				// 时间轴
				mHolder.top_line.setVisibility(View.VISIBLE);
			}

		}

		return view;
	}

	/**
	 * Captures the row's bean at bind time, so a click opens that record even if the adapter's
	 * list is later replaced.
	 */
	class DetailClickListener implements View.OnClickListener {
		ReviewListBean.Data bean;

		public DetailClickListener(ReviewListBean.Data bean) {
			this.bean = bean;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, RecordDetailActivity.class);
			intent.putExtra("ID", bean.getId());
			context.startActivity(intent);
		}

	}

	/**
	 * 类优势：减少findViewById（）带来的耗时操作，也更有利于Java“看上去”的基于对象编程
	 */
	private class Holder {
		public LinearLayout left_lay;
		public LinearLayout right_lay;
		public TextView left_dateText;
		public TextView left_titleText;
		public TextView left_contentText;
		public TextView right_dateText;
		public TextView right_titleText;
		public TextView right_contentText;
		public ImageView top_line;

		public Holder(View convertView) {
			top_line = (ImageView) convertView.findViewById(R.id.top_line);
			left_lay = (LinearLayout) convertView.findViewById(R.id.left_lay);
			right_lay = (LinearLayout) convertView.findViewById(R.id.right_lay);
			left_dateText = (TextView) convertView.findViewById(R.id.left_date);
			left_titleText = (TextView) convertView
					.findViewById(R.id.left_title);
			left_contentText = (TextView) convertView
					.findViewById(R.id.left_content);
			right_dateText = (TextView) convertView
					.findViewById(R.id.right_date);
			right_titleText = (TextView) convertView
					.findViewById(R.id.right_title);
			right_contentText = (TextView) convertView
					.findViewById(R.id.right_content);
		}
	}

}
