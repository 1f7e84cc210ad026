/*
 * Shows the chat with the teacher as an expandable list grouped by date, read from the local
 * database and kept in step with the server. A sent message is stored first with a sending status
 * and a placeholder id, then updated to success or failure when ContactManager answers. Unread
 * teacher messages are fetched and stored if their id is new, and the last one's id is sent back.
 * Every redraw goes through queryCurrentChatRecord, which pages dates from ChatDateDao and loads
 * each date's messages from ChatContentDao.
 */
package com.pribebex.baishu.activity.contact;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pribebex.baishu.ApplicationContext;
import com.pribebex.baishu.BaseActivity;
import com.pribebex.baishu.MainActivity;
import com.pribebex.baishu.R;
import com.pribebex.baishu.adapter.MyMessageBoardAdapter;
import com.pribebex.baishu.adapter.MyMessageBoardAdapter.OnExceptionClickListener;
import com.pribebex.baishu.bean.ChatContentBean;
import com.pribebex.baishu.bean.ChatDateBean;
import com.pribebex.baishu.bean.MessageBean;
import com.pribebex.baishu.bean.MessageBean.ChatData;
import com.pribebex.baishu.bean.MessageIdBean;
import com.pribebex.baishu.db.ChatContentDao;
import com.pribebex.baishu.db.ChatDateDao;
import com.pribebex.baishu.util.TimeUtils;
import com.pribebex.baishu.util.ToastUtil;
import com.pribebex.baishu.view.PullExpandListView;
import com.pribebex.baishu.view.PullExpandListView.PullDownLoadMoreListener;
import com.pribebex.busplatform.http.HttpExecute;
import com.pribebex.busplatform.http.HttpResponseLister;
import com.pribebex.busplatform.http.manager.ContactManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 留言板页面
 */
public class MessageBoardActivity extends BaseActivity implements OnClickListener {
	private PullExpandListView chatListView;
	private ChatContentDao mChatContentDao;
	private ImageButton leftBtn;
	/**
	 * Date groups from the full pages loaded so far. It is cleared before each reload from page 1,
	 * and older full pages are added at its front.
	 */
	List<ChatDateBean> allGroupList;
	private MyMessageBoardAdapter mAdapter;
	private TextView navigateText;

	private ChatDateDao mChatDateDao;

	private EditText sendMessageContent;
	private Button sendMessageButton;

	/** 默认当前的页码 */
	private final int DEFAULT_PAGEINDEX = 1;

	/** 默认每页查询的数量 */
	private final int DEFAULT_PAGECOUNT = 5;

	/**
	 * Page last asked for by pull-down. loadMore raises it before querying, and
	 * queryCurrentChatRecord lowers it again when a page comes back short or empty.
	 */
	private int pageIndex = DEFAULT_PAGEINDEX;

	/**
	 * Placeholder message id for local rows with no server id, such as messages still sending or
	 * failed.
	 */
	private final String default_messageId = "-1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_massage);
		ApplicationContext.activityList.add(this);
		// Puts this instance in a static field on MainActivity; onDestroy clears it.
		MainActivity.messageBoardActivity = this;
		initView();
		initLogic();
	}

	@Override
	public void finish() {
		// Undoes the add to activityList made in onCreate.
		ApplicationContext.activityList.remove(this);
		super.finish();
	}
	
	/**
	 * Redraws from local page 1, then asks the server for unread messages.
	 */
	public void notifyMessageAdapter() {
		loadChatRecord();
		obtainUnReadRecord();
	}

	private void initView() {
		leftBtn = (ImageButton) findViewById(R.id.navigation_left_id);
		navigateText = (TextView) findViewById(R.id.navigation_title_id);
		chatListView = (PullExpandListView) findViewById(R.id.message_board_listview_id);
		sendMessageContent = (EditText) findViewById(R.id.message_send_content_id);
		sendMessageButton = (Button) findViewById(R.id.message_send_button_id);
	}

	private void initLogic() {
		mChatContentDao = new ChatContentDao(this);
		mChatDateDao = new ChatDateDao(this);

		leftBtn.setOnClickListener(this);
		navigateText.setText(getResources().getString(R.string.contact_teacher));

		allGroupList = new ArrayList<ChatDateBean>();
		mAdapter = new MyMessageBoardAdapter(this);
		chatListView.setAdapter(mAdapter);

		sendMessageButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is not trimmed, so only an exactly empty field is rejected.
				final String content = sendMessageContent.getText().toString();
				if ("".equals(content)) {
					ToastUtil.show("请输入留言内容");
					return;
				}
				// The field is cleared and paging reset before sending, so the new message appears
				// at the bottom of a fresh first page.
				sendMessageContent.setText(null);
				chatListView.restartLoad();
				pageIndex = DEFAULT_PAGEINDEX;
				sendMessage(content);
			}
		});

		chatListView.setPullDownLoadMoreListener(new PullDownLoadMoreListener() {
			@Override
			public void loadMore() {
				// The page is raised before the query; if no more dates come back,
				// queryCurrentChatRecord steps it back and ends the pull-down.
				pageIndex++;
				queryCurrentChatRecord(false, pageIndex, DEFAULT_PAGECOUNT);
			}
		});
		
		mAdapter.setOnExceptionClickListener(new OnExceptionClickListener() {
			@Override
			public void onClick(View v, ChatContentBean entity) {
				// A retry deletes the failed row and sends its text again as a new row, so it
				// shows up as the newest message.
				pageIndex = DEFAULT_PAGEINDEX;
				mChatContentDao.deleteChatContentById(entity);
				sendMessage(entity.getChatContent());
			}
		});
	}

	/**
	 * 发送消息
	 * 
	 * @param content
	 */
	public synchronized void sendMessage(final String content) {
		String token = ApplicationContext.getUserToken(this);
		String userid = ApplicationContext.getUserId(this);
		long timeMillis = TimeUtils.getTime();
		String dateStr = TimeUtils.getTime(timeMillis, "yyyy年MM月dd日");
		String timeStr = TimeUtils.getTime(timeMillis, "HH:mm");
		// The row is stored as SENDING before the network call so it shows at once; insertId lets
		// the callback update this same row.
		final int insertId = insertChatContent(content, dateStr, timeStr,
				ChatContentBean.SENDING, ChatContentBean.PATRIARCH,
				default_messageId);
		allGroupList.clear();
		// isSelectBottom is true here, so the list scrolls to the message just added.
		queryCurrentChatRecord(true, DEFAULT_PAGEINDEX, DEFAULT_PAGECOUNT);
		
		ContactManager.getInstance().sendMessage(token, userid, content,
				new HttpResponseLister(this) {
					@Override
					public void onSuccess(Object o) {
						MessageIdBean result =  (MessageIdBean) o;
						updateSendStatus(insertId, ChatContentBean.SEND_SUCCESS, result.getData().getMessage_id());
					}
					@Override
					public void onFailure(int errCode, String errMsg) {
						super.onFailure(errCode, errMsg);
						// On a token error the row keeps its sending status; other failures mark
						// it SEND_FAIL with the placeholder id.
						if (errCode != HttpExecute.ERR_CODE_TOKEN) {
							updateSendStatus(insertId, ChatContentBean.SEND_FAIL, default_messageId);
						}
					}
				});
	}
	
	/**
	 * 获取未读消息
	 */
	public void obtainUnReadRecord() {
		String token = ApplicationContext.getUserToken(this);
		String userid = ApplicationContext.getUserId(this);
		ContactManager.getInstance().getUnReadMessage(token, userid,
				new HttpResponseLister(this) {
					@Override
					public void onSuccess(Object o) {
						MessageBean result = (MessageBean) o;
						if (result.getData() != null && result.getData().size() > 0) {
							// One entity is reused as the lookup key for every message id in the
							// loop.
							ChatContentBean entity = new ChatContentBean();
							List<MessageBean.ChatData> msgList = result.getData();
							/** 按message_id的先后排列 */
							Collections.sort(msgList, new Comparator<MessageBean.ChatData>() {
								@Override
								public int compare(ChatData lhs, ChatData rhs) {
									return Long.valueOf(lhs.getMessage_id()).compareTo(Long.valueOf(rhs.getMessage_id()));
								}
							});
							for (MessageBean.ChatData data : msgList) {
								entity.setMessageId(data.getMessage_id());
								ChatContentBean tempEntity = mChatContentDao.queryChatContentByMessageId(entity);
								// Ids already stored are skipped, so fetching the same unread
								// batch twice adds no duplicate rows.
								if (tempEntity == null) {
									String dateStr = data.getMessage_date();
									// message_date is read as a number and formatted like the
									// value TimeUtils.getTime() gives when sending.
									String dateTitle = TimeUtils.getTime(Long.valueOf(dateStr),"yyyy年MM月dd日");
									String timeTitle = TimeUtils.getTime(Long.valueOf(dateStr),"HH:mm");
									insertChatContent(data.getMessage_content(), dateTitle,
											timeTitle, ChatContentBean.SEND_SUCCESS,
											ChatContentBean.TEACHER, data.getMessage_id());
								}
							}
							// The id of the last element of getData() is sent back through
							// responseService after the list is redrawn.
							MessageBean.ChatData data = result.getData().get(result.getData().size() - 1);
							allGroupList.clear();
							queryCurrentChatRecord(false,DEFAULT_PAGEINDEX, DEFAULT_PAGECOUNT);
							
							responseService(data.getMessage_id());
						}
					}
					@Override
					public void onFailure(int errCode, String errMsg) {
						super.onFailure(errCode, errMsg);
					}
				});
	}
	
	/**
	 * 插入一次发送的消息到数据库
	 * 
	 * @param chatContent
	 *            发送消息的内容
	 * @param dateTitle
	 *            发送消息的当前日期
	 * @param timeTitle
	 *            发送消息的当前时间
	 * @param sendStatus
	 *            消息状态
	 * @return 返回插入的主键
	 */
	public int insertChatContent(String chatContent, String dateTitle,
			String timeTitle, int sendStatus, int personType, String messageId) {
		// Builds one chat row for the current user. The date goes to ChatDateDao so the row's date
		// group can be paged.
		ChatContentBean entity = new ChatContentBean();
		entity.setSendStatus(sendStatus);
		entity.setChatContent(chatContent);
		entity.setChatUserId(ApplicationContext.getUserId(this));
		entity.setChatPerson(personType);
		entity.setMessageId(messageId);
		entity.setChatTime(timeTitle);
		entity.setChatDate(dateTitle);
		
		// The key returned by the content DAO is what updateSendStatus later uses to find this
		// row.
		int insertId = mChatContentDao.insertChatContent(entity);

		ChatDateBean entityDate = new ChatDateBean();
		entityDate.setChatDate(dateTitle);
		entityDate.setChatUserId(ApplicationContext.getUserId(this));
		mChatDateDao.insertChatDate(entityDate);
		return insertId;
	}

	/**
	 * Updates the row by its local id, then redraws page 1 without scrolling.
	 */
	public void updateSendStatus(int insertId, int sendStatus, String messageId) {
		ChatContentBean entity = new ChatContentBean();
		entity.setId(insertId);
		entity.setMessageId(messageId);
		entity.setSendStatus(sendStatus);
		entity.setChatUserId(ApplicationContext.getUserId(this));
		// If another stored row already has this server id, this row gets the placeholder instead,
		// so no two rows share one message id.
		if(!default_messageId.equals(messageId)) {
			ChatContentBean tempEntity = mChatContentDao.queryChatContentByMessageId(entity);
			if(tempEntity != null)
				entity.setMessageId(default_messageId);
		}
		mChatContentDao.updateChatContentById(entity);
		allGroupList.clear();
		queryCurrentChatRecord(false, DEFAULT_PAGEINDEX, DEFAULT_PAGECOUNT);
	}
	
	/**
	 * Sends the message id to the server; the result is ignored, and failures go only to the base
	 * listener.
	 */
	public void responseService(String messageId) {
		String token = ApplicationContext.getUserToken(this);
		String userid = ApplicationContext.getUserId(this);
		ContactManager.getInstance().getComfirmMessage(token, userid, messageId,
				new HttpResponseLister(this) {
					@Override
					public void onSuccess(Object o) {
					}

					@Override
					public void onFailure(int errCode, String errMsg) {
						super.onFailure(errCode, errMsg);
					}
				});
	}

	/**
	 * 分页查询消息记录
	 * 
	 * @param isSelectBottom
	 *            true表示滑到最底部，false表示不滑到最底部
	 * @param index
	 *            当前页码
	 * @param count
	 *            每页刷新的数据
	 */
	public void queryCurrentChatRecord(boolean isSelectBottom, int index,
			int count) {
		if (index == DEFAULT_PAGEINDEX) { // a reload from page 1 starts the paging over
			pageIndex = DEFAULT_PAGEINDEX;
			chatListView.restartLoad();
		}
		// Starts from a copy of the full pages already loaded, so the new page is put in front of
		// older pages on screen.
		List<ChatDateBean> querAllGroupList = new ArrayList<ChatDateBean>(allGroupList);
		List<List<ChatContentBean>> querAllChildList = new ArrayList<List<ChatContentBean>>();
		boolean isLoadAllDate = false;
		ChatDateBean entity = new ChatDateBean();
		entity.setPageIndex(index);
		entity.setPageCount(count);
		entity.setChatUserId(ApplicationContext.getUserId(this));
		List<ChatDateBean> groupList = mChatDateDao.queryListChatDate(entity);
		
		// Dates sort as strings, which follows calendar order because the "yyyy年MM月dd日" fields are
		// fixed width and zero padded.
		Collections.sort(groupList, new Comparator<ChatDateBean>() {
			@Override
			public int compare(ChatDateBean lhs, ChatDateBean rhs) {
				return lhs.getChatDate().compareTo(rhs.getChatDate());
			}
		});
		
		// With count 5: a page of 5 dates is kept in allGroupList and shown, and more may follow.
		// A page of 3 is shown but not kept, pageIndex steps back and loadComplete ends the
		// pull-down. An empty page does the same without showing anything new.
		if (!groupList.isEmpty()) {
			if (groupList.size() < count) {
				pageIndex--;
				isLoadAllDate = true;
			} else if (groupList.size() == count) {
				allGroupList.addAll(0, groupList);
			}
			querAllGroupList.addAll(0, groupList);
		} else {
			pageIndex--;
			isLoadAllDate = true;
		}
		ChatContentBean queryEntity = new ChatContentBean();
		// Loads each date's messages in date order, so group i and child list i always refer to
		// the same date.
		for (int i = 0; i < querAllGroupList.size(); i++) {
			ChatDateBean groupItem = querAllGroupList.get(i);
			queryEntity.setChatDate(groupItem.getChatDate());
			queryEntity.setChatUserId(ApplicationContext.getUserId(this));
			List<ChatContentBean> queryCurrentDateList = mChatContentDao.queryChatContentList(queryEntity);
			if (!queryCurrentDateList.isEmpty())
				querAllChildList.add(queryCurrentDateList);
			else // a date whose messages are gone is not shown, so both lists keep one order
				querAllGroupList.remove(i--);
		}
		mAdapter.setGroupList(querAllGroupList);
		mAdapter.setChildList(querAllChildList);
		mAdapter.notifyDataSetChanged();

		// Every date group is expanded after each redraw, so no messages stay hidden.
		for (int i = 0; i < mAdapter.getGroupCount(); i++) {
			chatListView.expandGroup(i);
		}

		// Scrolls to the last message of the last date, but only when asked and when there is
		// something to show.
		if (isSelectBottom && !querAllGroupList.isEmpty()
				&& !querAllChildList.isEmpty()) {
			chatListView.setSelectedChild(querAllGroupList.size() - 1, querAllChildList
					.get(querAllGroupList.size() - 1).size() - 1, true);
		}
		if (isLoadAllDate) {
			chatListView.loadComplete();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.navigation_left_id:
			finish();
			break;
		}
	}
	
	/**
	 * Clears the kept pages and redraws page 1, scrolled to the newest message.
	 */
	public void loadChatRecord() {
		allGroupList.clear();
		queryCurrentChatRecord(true, DEFAULT_PAGEINDEX, DEFAULT_PAGECOUNT);
	}

	@Override
	protected void onStart() {
		super.onStart();
		loadChatRecord();
		obtainUnReadRecord();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MainActivity.messageBoardActivity = null;
	}

}
