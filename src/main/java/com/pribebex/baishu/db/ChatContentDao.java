/*
 * Gives callers one method per chat-message operation, and each one except querySpecialChar runs
 * the same cycle: get the DBHelper singleton, open() the writable database, make a single
 * delegated call, call closed(), then return the result. Nothing stays open between calls, so no
 * two operations share a transaction. querySpecialChar touches no database and only rewrites the
 * bean's content in place.
 */
package com.pribebex.baishu.db;

import android.content.Context;

import com.pribebex.baishu.bean.ChatContentBean;

import java.util.List;

public class ChatContentDao {

	/**
	 * Passed to DBHelper.getInstatnce, which keeps only the application context of the first
	 * context it ever receives.
	 */
	private Context context;

	public ChatContentDao(Context con) {
		this.context = con;
	}

	/**
	 * 插入聊天内容数据表
	 * 
	 * @param chatEntity
	 * @return
	 */
	public int insertChatContent(ChatContentBean chatEntity) {

		final DBHelper dbHelper = DBHelper.getInstatnce(this.context);
		dbHelper.open();
		// SQLiteDatabase.insert returns the new row id, or -1 on failure; the cast to int keeps -1
		// but would cut off ids beyond the int range.
		int result = (int) dbHelper.insertChatContent(chatEntity);
		dbHelper.closed();

		return result;
	}

	/**
	 * 通过messageId查询
	 * 
	 * @param chatEntity
	 * @return
	 */
	public ChatContentBean queryChatContentByMessageId(ChatContentBean chatEntity) {
		final DBHelper dbHelper = DBHelper.getInstatnce(this.context);
		dbHelper.open();
		final ChatContentBean entity = dbHelper.queryChatContentByMessageId(chatEntity);
		dbHelper.closed();

		return entity;
	}

	/**
	 * 查询最新的一条记录
	 * 
	 * @return
	 */
	public ChatContentBean queryLastChatContentId() {
		final DBHelper dbHelper = DBHelper.getInstatnce(this.context);
		dbHelper.open();
		final ChatContentBean chatEntity = dbHelper.queryLastChatContentId();
		dbHelper.closed();

		return chatEntity;
	}

	/**
	 * 通过Id更新数据
	 * 
	 * @param chatEntity
	 * @return
	 */
	public boolean updateChatContentById(ChatContentBean chatEntity) {
		final DBHelper dbHelper = DBHelper.getInstatnce(this.context);
		dbHelper.open();
		int result = (int) dbHelper.updateChatContentById(chatEntity);
		dbHelper.closed();

		// update reports how many rows changed, so false means no row matched both the bean's id
		// and its chat user id.
		return result > 0;
	}

	/**
	 * 通过Id删除数据
	 * 
	 * @param chatEntity
	 */
	public void deleteChatContentById(ChatContentBean chatEntity) {

		final DBHelper dbHelper = DBHelper.getInstatnce(this.context);
		dbHelper.open();
		dbHelper.deleteChatContentById(chatEntity);
		dbHelper.closed();

	}

	/**
	 * 按日期和用户查询聊天内容
	 * 
	 * @param chatEntity
	 * @return
	 */
	public List<ChatContentBean> queryChatContentList(ChatContentBean chatEntity) {
		final DBHelper dbHelper = DBHelper.getInstatnce(this.context);
		dbHelper.open();
		final List<ChatContentBean> list = dbHelper.queryChatContentList(chatEntity);
		dbHelper.closed();

		return list;
	}

	public void querySpecialChar(ChatContentBean chatEntity) {

		// Doubles each single quote, so content it's becomes it''s; a null content throws
		// NullPointerException here.
		if (chatEntity.getChatContent().contains("'")) {

			final String temp = chatEntity.getChatContent().replaceAll("'", "''");
			chatEntity.setChatContent(temp);

		}

	}
}
