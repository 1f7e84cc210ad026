/*
 * Each method opens the shared DBHelper database, makes one call on the chat-date table and closes
 * it again, so every call stands alone. The table lists the dates on which a chat user has
 * messages, and insertChatDate keeps it to one row per date and user.
 */
package com.pribebex.baishu.db;

import android.content.Context;

import com.pribebex.baishu.bean.ChatDateBean;

import java.util.List;

public class ChatDateDao {

	private Context context;

	public ChatDateDao(Context con) {
		this.context = con;
	}

	/**
	 * 插入聊天记录的日期Table
	 * 
	 * @param chatEntity
	 */
	public void insertChatDate(ChatDateBean chatEntity) {
		// A date already stored for this user is skipped with only a log line, so repeated calls
		// add no duplicates.
		final DBHelper dbHelper = DBHelper.getInstatnce(this.context);
		dbHelper.open();
		dbHelper.insertChatDate(chatEntity);
		dbHelper.closed();
	}

	/**
	 * 查询是否存在该日期
	 * 
	 * @param chatEntity
	 * @return
	 */
	public boolean queryChatDateBean(ChatDateBean chatEntity) {
		final DBHelper dbHelper = DBHelper.getInstatnce(this.context);
		dbHelper.open();
		final boolean bool = dbHelper.queryChatDateEntity(chatEntity);
		dbHelper.closed();

		return bool;
	}

	/**
	 * Returns one page of dates, newest first, sized by the bean's page index and page count.
	 */
	public List<ChatDateBean> queryListChatDate(ChatDateBean chatEntity) {
		final DBHelper dbHelper = DBHelper.getInstatnce(this.context);
		dbHelper.open();
		final List<ChatDateBean> list = dbHelper.queryListChatDate(chatEntity);
		dbHelper.closed();

		return list;
	}
}
