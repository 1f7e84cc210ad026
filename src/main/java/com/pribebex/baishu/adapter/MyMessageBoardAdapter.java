/*
 * Feeds an expandable list where each group is a chat date and its children are that date's
 * messages, with childList.get(i) holding the messages for groupList.get(i). Messages whose
 * getChatPerson equals PATRIARCH use the right-hand layout and all others the left, and
 * getChildTypeCount lets the list recycle each kind separately. bindChildView shows a progress bar
 * or a failure icon by send status and stores the child's positions on the icon, whose click is
 * passed with the message to an optional OnExceptionClickListener.
 */
package com.pribebex.baishu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pribebex.baishu.R;
import com.pribebex.baishu.bean.ChatContentBean;
import com.pribebex.baishu.bean.ChatDateBean;

import java.util.List;

public class MyMessageBoardAdapter extends BaseExpandableListAdapter {
	private OnExceptionClickListener onExceptionClickListener;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Groups and children are held by reference and must line up index by index; getChildrenCount
	 * reads childList at the group's position.
	 */
	private List<ChatDateBean> groupList;
	private List<List<ChatContentBean>> childList;
	private final int CHILD_ITEM_TYPE_LEFT = 0;
	private final int CHILD_ITEM_TYPE_RIGHT = 1;
	private final int TYPE_COUNT = 2;

	public List<ChatDateBean> getGroupList() {
		return groupList;
	}

	/**
	 * The setters only replace the reference; nothing here calls notifyDataSetChanged.
	 */
	public void setGroupList(List<ChatDateBean> groupList) {
		this.groupList = groupList;
	}

	public List<List<ChatContentBean>> getChildList() {
		return childList;
	}

	public void setChildList(List<List<ChatContentBean>> childList) {
		this.childList = childList;
	}

	public MyMessageBoardAdapter(Context mContext) {
		super();
		this.mContext = mContext;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public MyMessageBoardAdapter(Context mContext,
			List<ChatDateBean> groupList,
			List<List<ChatContentBean>> childList) {
		this(mContext);
		this.mContext = mContext;
		this.groupList = groupList;
		this.childList = childList;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// Values must stay within 0 to TYPE_COUNT-1 so the list can pool recycled views by type
		// and never hand a right-hand view to a left-hand message.
		return childList.get(groupPosition).get(childPosition).getChatPerson() == ChatContentBean.PATRIARCH ? CHILD_ITEM_TYPE_RIGHT
				: CHILD_ITEM_TYPE_LEFT;
	}

	@Override
	public int getChildTypeCount() {
		return TYPE_COUNT;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childList.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		int type = getChildType(groupPosition, childPosition);
		ChildHolder childHolder = null;
		// A view is inflated only when none is recycled; its holder and click listener are created
		// once and reused on later binds.
		if (convertView == null) {
			childHolder = new ChildHolder();
			switch (type) {
			case CHILD_ITEM_TYPE_LEFT:
				convertView = mInflater.inflate(
						R.layout.activity_message_board_child_left_item, null);
				break;
			case CHILD_ITEM_TYPE_RIGHT:
				convertView = mInflater.inflate(
						R.layout.activity_message_board_child_right_item, null);
				break;
			}
			childHolder.initViews(convertView);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}

		bindChildView(childHolder, groupPosition, childPosition);
		return convertView;
	}

	public void bindChildView(ChildHolder childHolder, int groupPosition,
			int childPosition) {
		ChatContentBean entity = childList.get(groupPosition).get(childPosition);
		int[] positions = new int[] { groupPosition, childPosition };
		// Positions are stored on each bind, so the listener set once in initViews resolves the
		// message currently shown in this recycled view.
		childHolder.exceptionView.setTag(positions);
		// A status other than these three leaves both indicators as the recycled view last had
		// them.
		if (entity.getSendStatus() == ChatContentBean.SENDING) {// 发送中，哪怕发送失败，重新按下发送键的时候，显示发送中
			childHolder.sendingView.setVisibility(View.VISIBLE);
			childHolder.exceptionView.setVisibility(View.GONE);
		} else if (entity.getSendStatus() == ChatContentBean.SEND_SUCCESS) {// 发送成功
			childHolder.sendingView.setVisibility(View.GONE);
			childHolder.exceptionView.setVisibility(View.GONE);
		} else if (entity.getSendStatus() == ChatContentBean.SEND_FAIL) {// 发送失败
			childHolder.sendingView.setVisibility(View.GONE);
			childHolder.exceptionView.setVisibility(View.VISIBLE);
		}
		childHolder.timeTextView.setText(entity.getChatTime());
		childHolder.contentTextView.setText(entity.getChatContent());
	}

	public class ChildHolder {
		private TextView timeTextView;
		private ImageView exceptionView;
		private ProgressBar sendingView;
		private TextView contentTextView;

		public void initViews(View convertView) {
			contentTextView = (TextView) convertView
					.findViewById(R.id.message_board_child_chat_content_id);
			timeTextView = (TextView) convertView
					.findViewById(R.id.message_board_child_chat_time_id);
			exceptionView = (ImageView) convertView
					.findViewById(R.id.message_board_child_chat_exception_id);
			sendingView = (ProgressBar) convertView
					.findViewById(R.id.message_board_child_chat_loading_progress_id);

			// Positions are read from the view tag at click time rather than captured, and nothing
			// happens when no OnExceptionClickListener is set.
			exceptionView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int[] positions = (int[]) v.getTag();
					ChatContentBean entity = (ChatContentBean) getChild(
							positions[0], positions[1]);
					if (onExceptionClickListener != null) {
						onExceptionClickListener.onClick(v, entity);
					}
				}
			});
		}
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null or empty childList gives 0 for every group; otherwise it must have an entry at
		// groupPosition.
		return childList != null && !childList.isEmpty() ? childList.get(
				groupPosition).size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupList != null && !groupList.isEmpty() ? groupList.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder groupHolder = null;
		if (convertView == null) {
			groupHolder = new GroupHolder();
			convertView = mInflater.inflate(
					R.layout.activity_message_board_group_item, null);
			groupHolder.initViews(convertView);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}
		groupHolder.timeTextView
				.setText(groupList.get(groupPosition).getChatDate());
		return convertView;
	}

	public class GroupHolder {
		private TextView timeTextView;

		public void initViews(View convertView) {
			timeTextView = (TextView) convertView
					.findViewById(R.id.message_board_group_chat_time_id);
		}
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they are not stable when the lists change.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children cannot be selected; the failure icon is the only tap handled here.
		return false;
	}

	public interface OnExceptionClickListener {
		void onClick(View view, ChatContentBean entity);
	}

	public void setOnExceptionClickListener(
			OnExceptionClickListener onExceptionClickListener) {
		this.onExceptionClickListener = onExceptionClickListener;
	}
}
