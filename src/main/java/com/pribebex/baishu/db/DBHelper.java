/*
 * Provides one process-wide point of SQLite access: the DBHelper singleton keeps the application
 * Context and the current SQLiteDatabase handle, and its methods read and write the user, chat
 * content and chat date tables through that handle. Callers must call open() before any table
 * method and closed() afterwards, because every query uses the db field that open() sets. The
 * nested DataBaseHelper singleton creates all three tables on first use, and when the stored
 * version differs it drops and recreates them, which discards their data. The user methods treat
 * the first row of the user table as the logged-in user.
 */
package com.pribebex.baishu.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.pribebex.baishu.bean.ChatContentBean;
import com.pribebex.baishu.bean.ChatDateBean;

import java.util.ArrayList;
import java.util.List;

public class DBHelper {

	// Save this database instance in the class
	private static DBHelper instance;
	/**
	 * Application context taken from the first caller; later contexts passed to getInstatnce are
	 * ignored.
	 */
	private Context mContext;
	/**
	 * Handle replaced on every open(); all table methods below read it instead of opening their
	 * own.
	 */
	private SQLiteDatabase db;

	/**
	 * Lazily creates the instance without synchronization, unlike DataBaseHelper.getInstance.
	 */
	public static DBHelper getInstatnce(Context context) {

		if (null == instance) {
			instance = new DBHelper(context);
		}

		return instance;
	}

	/**
	 * The application context lives as long as the process, so holding it in a static singleton
	 * keeps no activity alive.
	 */
	private DBHelper(Context context) {
		// Don't leak any activity instances here as we are passing a context to
		// our internal DataBaseHelper
		mContext = context.getApplicationContext();
	}

	public void open() {

		// On the first call, getWritableDatabase creates or upgrades the file through
		// DataBaseHelper.onCreate or onUpgrade.
		db = DataBaseHelper.getInstance(mContext).getWritableDatabase();
	}

	public void closed() {
		// Closes the database behind the shared SQLiteOpenHelper; the next open() reopens it.
		DataBaseHelper.getInstance(mContext).close();
	}

	/* User start */

	public long login(String name, String userid, String classid, String token) {
		// Adds a row without clearing the earlier ones, and the getters below read only the first
		// row the query returns; the result is the new row id, or -1 if a not-null value such as
		// the name is null.
		ContentValues values = new ContentValues();
		values.put(UserTable.USER_NAME, name);
		values.put(UserTable.USER_ID, userid);
		values.put(UserTable.USER_CLASS_ID, classid);
		values.put(UserTable.USER_TOKEN, token);

		return db.insert(UserTable.TABLE_NAME, null, values);
	}

	public boolean isLogin() {
		boolean has = false;

		final Cursor cursor = db.query(UserTable.TABLE_NAME, null, null, null, null, null, null);
		if (cursor != null) {
			cursor.getCount();
			// moveToFirst is false on an empty table, so isLogin means at least one user row
			// exists.
			has = cursor.moveToFirst();
			cursor.close();
		}
		return has;
	}

	/**
	 * This getter and the three after it query the whole user table and read one column from the
	 * first row, returning null when the table is empty.
	 */
	public String getToken() {
		String token = null;

		final Cursor cursor = db.query(UserTable.TABLE_NAME, null, null, null, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				token = cursor.getString(cursor.getColumnIndex(UserTable.USER_TOKEN));
			}

			cursor.close();
		}

		return token;
	}

	public String getUserName() {
		String userName = null;

		final Cursor cursor = db.query(UserTable.TABLE_NAME, null, null, null, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				userName = cursor.getString(cursor.getColumnIndex(UserTable.USER_NAME));
			}

			cursor.close();
		}

		return userName;
	}

	public String getUserId() {
		String userId = null;

		final Cursor cursor = db.query(UserTable.TABLE_NAME, null, null, null, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				userId = cursor.getString(cursor.getColumnIndex(UserTable.USER_ID));
			}

			cursor.close();
		}

		return userId;
	}

	public String getClassId() {
		String classId = null;

		final Cursor cursor = db.query(UserTable.TABLE_NAME, null, null, null, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				classId = cursor.getString(cursor.getColumnIndex(UserTable.USER_CLASS_ID));
			}

			cursor.close();
		}

		return classId;
	}

	public long logout() {
		// Deletes every user row and returns how many were removed; isLogin is false afterwards.
		return db.delete(UserTable.TABLE_NAME, null, null);
	}

	/* User end */

	/* ChatContent start */
	public long insertChatContent(ChatContentBean chatEntity) {

		// No id is put, so SQLite assigns the next autoincrement value, which insert returns.
		final ContentValues values = new ContentValues();
		values.put(ChatContentTable.CHAT_CONTENT, chatEntity.getChatContent());
		values.put(ChatContentTable.CHAT_DATE, chatEntity.getChatDate());
		values.put(ChatContentTable.CHAT_PERSON, chatEntity.getChatPerson());
		values.put(ChatContentTable.SEND_STATUS, chatEntity.getSendStatus());
		values.put(ChatContentTable.CHAT_TIME, chatEntity.getChatTime());
		values.put(ChatContentTable.CHAT_USER_ID, chatEntity.getChatUserId());
		values.put(ChatContentTable.MESSAGE_ID, chatEntity.getMessageId());

		return db.insert(ChatContentTable.TABLE_NAME, null, values);
	}

	public ChatContentBean queryChatContentByMessageId(ChatContentBean chatEntity) {
		ChatContentBean entity = null;
		// The message id is bound as a ? argument, so quotes in it need no escaping.
		final String querySql = ChatContentTable.MESSAGE_ID + " = ? ";
		final Cursor cursor = db.query(ChatContentTable.TABLE_NAME, null, querySql,
				new String[] { chatEntity.getMessageId() }, null, null, null);
		if (cursor != null) {

			// Only the first matching row is mapped; null comes back when no message has this id.
			if (cursor.moveToFirst()) {
				entity = new ChatContentBean();
				entity.setChatContent(cursor.getString(cursor
						.getColumnIndex(ChatContentTable.CHAT_CONTENT)));
				entity.setChatDate(cursor.getString(cursor.getColumnIndex(ChatContentTable.CHAT_DATE)));
				entity.setChatPerson(cursor.getInt(cursor.getColumnIndex(ChatContentTable.CHAT_PERSON)));
				entity.setChatTime(cursor.getString(cursor.getColumnIndex(ChatContentTable.CHAT_TIME)));
				entity.setChatUserId(cursor.getString(cursor.getColumnIndex(ChatContentTable.CHAT_USER_ID)));
				entity.setSendStatus(cursor.getInt(cursor.getColumnIndex(ChatContentTable.SEND_STATUS)));
				entity.setMessageId(cursor.getString(cursor.getColumnIndex(ChatContentTable.MESSAGE_ID)));
				entity.setId(cursor.getInt(cursor.getColumnIndex(ChatContentTable._ID)));
			}
			cursor.close();
		}

		return entity;
	}

	public ChatContentBean queryLastChatContentId() {
		ChatContentBean entity = null;

		// No order is given, so moveToLast takes the final row in the order the query yields; an
		// empty table gives null.
		final Cursor cursor = db.query(ChatContentTable.TABLE_NAME, null, null, null, null, null, null);
		if (cursor != null) {
			if (cursor.moveToLast()) {
				entity = new ChatContentBean();
				entity.setChatContent(cursor.getString(cursor
						.getColumnIndex(ChatContentTable.CHAT_CONTENT)));
				entity.setChatDate(cursor.getString(cursor.getColumnIndex(ChatContentTable.CHAT_DATE)));
				entity.setChatPerson(cursor.getInt(cursor.getColumnIndex(ChatContentTable.CHAT_PERSON)));
				entity.setChatTime(cursor.getString(cursor.getColumnIndex(ChatContentTable.CHAT_TIME)));
				entity.setChatUserId(cursor.getString(cursor.getColumnIndex(ChatContentTable.CHAT_USER_ID)));
				entity.setSendStatus(cursor.getInt(cursor.getColumnIndex(ChatContentTable.SEND_STATUS)));
				entity.setMessageId(cursor.getString(cursor.getColumnIndex(ChatContentTable.MESSAGE_ID)));
				entity.setId(cursor.getInt(cursor.getColumnIndex(ChatContentTable._ID)));
			}
			cursor.close();
		}

		return entity;
	}

	public long updateChatContentById(ChatContentBean chatEntity) {

		// Only sendStatus and messageId are written; content, date, time and person keep their
		// stored values.
		final ContentValues values = new ContentValues();
		
		values.put(ChatContentTable.SEND_STATUS, chatEntity.getSendStatus());
		values.put(ChatContentTable.MESSAGE_ID, chatEntity.getMessageId());
		// The row must match both id and chat user id, so an id that belongs to another user
		// changes nothing and returns 0.
		final String whereSql = ChatContentTable._ID + " = ? AND " + ChatContentTable.CHAT_USER_ID
				+ " = ? ";
		return db.update(ChatContentTable.TABLE_NAME, values, whereSql, new String[] {
				String.valueOf(chatEntity.getId()), chatEntity.getChatUserId() });
	}

	public void deleteChatContentById(ChatContentBean entity) {
		// Matches on id alone, without the user check that the update uses.
		final String whereSql = ChatContentTable._ID + " = ? ";
		db.delete(ChatContentTable.TABLE_NAME, whereSql, new String[] { String.valueOf(entity.getId()) });
	}

	public List<ChatContentBean> queryChatContentList(ChatContentBean chatEntity) {
		List<ChatContentBean> list = null;
		
		final String querySql = ChatContentTable.CHAT_DATE + " =? AND " + ChatContentTable.CHAT_USER_ID + " = ? ";
		
		final Cursor cursor = db.query(ChatContentTable.TABLE_NAME, null, querySql, new String[] { chatEntity.getChatDate(), chatEntity.getChatUserId() },
				null, null, null);
		
		if (cursor != null) {
			
			// Created as soon as a cursor exists, so no matching rows gives an empty list rather
			// than null.
			list = new ArrayList<ChatContentBean>();
			while (cursor.moveToNext()) {
				ChatContentBean entity = new ChatContentBean();
				entity.setChatContent(cursor.getString(cursor
						.getColumnIndex(ChatContentTable.CHAT_CONTENT)));
				entity.setChatDate(cursor.getString(cursor.getColumnIndex(ChatContentTable.CHAT_DATE)));
				entity.setChatPerson(cursor.getInt(cursor.getColumnIndex(ChatContentTable.CHAT_PERSON)));
				entity.setChatTime(cursor.getString(cursor.getColumnIndex(ChatContentTable.CHAT_TIME)));
				entity.setChatUserId(cursor.getString(cursor.getColumnIndex(ChatContentTable.CHAT_USER_ID)));
				entity.setSendStatus(cursor.getInt(cursor.getColumnIndex(ChatContentTable.SEND_STATUS)));
				entity.setMessageId(cursor.getString(cursor.getColumnIndex(ChatContentTable.MESSAGE_ID)));
				entity.setId(cursor.getInt(cursor.getColumnIndex(ChatContentTable._ID)));
				list.add(entity);
			}
			
			cursor.close();
			
		}
		
		return list;
	}

	/* ChatContent end */

	/* ChatDate start */
	/**
	 * 加入新数据之前，查询日期是否重复
	 * 
	 * @param chatEntity
	 */
	public void insertChatDate(ChatDateBean chatEntity) {
		// The date is added only when no row has the same date and user; queryChatDateEntity runs
		// on the same open handle.
		if(!queryChatDateEntity(chatEntity)){
			final ContentValues values = new ContentValues();
			
			values.put(ChatDateTable.CHAT_DATE, chatEntity.getChatDate());
			values.put(ChatDateTable.CHAT_USER_ID, chatEntity.getChatUserId());
			
			db.insert(ChatDateTable.TABLE_NAME, null, values);
		}else{
			Log.i("sql", "current date is exist");
		}
	}

	/**
	 * 查询日期是否存在
	 * 
	 * @param entity
	 * @return
	 */
	public boolean queryChatDateEntity(ChatDateBean entity) {
		final String querySql = ChatDateTable.CHAT_DATE + " = ? and " + ChatDateTable.CHAT_USER_ID + " = ? ";
		final Cursor cursor = db.query(ChatDateTable.TABLE_NAME, null, querySql,
				new String[] { entity.getChatDate() , entity.getChatUserId()}, null, null, null);
		
		if (cursor != null) {
			// The cursor is closed on both branches before returning.
			if (cursor.moveToFirst()) {
				cursor.close();
				return true;
			} else {
				cursor.close();
				return false;
			}
		}
		
		return false;

	}

	public List<ChatDateBean> queryListChatDate(ChatDateBean entity) {
		List<ChatDateBean> list = null;
		final String whereSql = ChatDateTable.CHAT_USER_ID + " = ? ";
		// chatDate is a text column, so descending order compares the strings as text, not as
		// calendar dates.
		final String orderSql = ChatDateTable.CHAT_DATE + " desc ";
		// Builds the "offset,count" form of LIMIT: page index 3 with count 10 gives "20,10", which
		// skips 20 rows and returns rows 21 to 30; page index 1 gives offset 0.
		final String limitSql = String.valueOf((entity.getPageIndex() - 1) * entity.getPageCount()) + ","
				+ entity.getPageCount();
		final Cursor cursor = db.query(ChatDateTable.TABLE_NAME, null, whereSql,
				new String[] { entity.getChatUserId() }, null, null, orderSql, limitSql);

		if (cursor != null) {
			list = new ArrayList<ChatDateBean>();
			while(cursor.moveToNext()){
				final ChatDateBean dataBean = new ChatDateBean();
				dataBean.setChatUserId(cursor.getString(cursor.getColumnIndex(ChatDateTable.CHAT_USER_ID)));
				dataBean.setChatDate(cursor.getString(cursor.getColumnIndex(ChatDateTable.CHAT_DATE)));
				dataBean.setId(cursor.getInt(cursor.getColumnIndex(ChatDateTable._ID)));
				list.add(dataBean);
			}
			
			cursor.close();
		}

		return list;
	}

	/* ChatDate end */

	/**
	 * This class helps open, create, and upgrade the database file.
	 */
	private static class DataBaseHelper extends SQLiteOpenHelper {

		private static final String DB_NAME = "baishu.db";
		private static DataBaseHelper mInstance;
		/**
		 * The version stored in the file is compared with this value on open; a difference runs
		 * onUpgrade.
		 */
		private static final int DATABASE_VERSION = 2;

		/**
		 * Synchronized, so concurrent callers still share one SQLiteOpenHelper and therefore one
		 * database connection.
		 */
		public static synchronized DataBaseHelper getInstance(Context ctx) {

			if (mInstance == null) {
				mInstance = new DataBaseHelper(ctx);
			}

			return mInstance;
		}

		private DataBaseHelper(Context context) {
			super(context, DB_NAME, null, DATABASE_VERSION);

		}

		/**
		 * Runs only when the database file has no tables yet, and creates the user, chat content
		 * and chat date tables in that order.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {

			db.execSQL(UserTable.CREATE_TABLE_SQL);
			db.execSQL(ChatContentTable.CREATE_TABLE_SQL);
			db.execSQL(ChatDateTable.CREATE_TABLE_SQL);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.i("onUpgrade", "oldVersion=" + oldVersion + "newVersion=" + newVersion);
			// Any version difference drops all three tables and rebuilds them empty, so stored
			// messages, dates and the login row are lost.
			if (oldVersion != newVersion) {
				db.execSQL("DROP TABLE IF EXISTS " + UserTable.TABLE_NAME);
				db.execSQL("DROP TABLE IF EXISTS " + ChatContentTable.TABLE_NAME);
				db.execSQL("DROP TABLE IF EXISTS " + ChatDateTable.TABLE_NAME);
				onCreate(db);
			}

		}
	}
}
