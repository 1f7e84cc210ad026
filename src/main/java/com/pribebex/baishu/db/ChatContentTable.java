/*
 * Names the chat-message table and its columns; DBHelper reads and writes rows through these
 * names, and its DataBaseHelper runs CREATE_TABLE_SQL when the database is first created.
 */
package com.pribebex.baishu.db;

public class ChatContentTable {

	public static String _ID = "id";
	public static String CHAT_CONTENT = "chatContent";
	public static String CHAT_TIME = "chatTime";
	public static String CHAT_PERSON = "chatPerson";
	public static String CHAT_DATE = "chatDate";
	public static String CHAT_USER_ID = "chatUserId";
	public static String SEND_STATUS = "sendStatus";
	public static String MESSAGE_ID = "messageId";
	public static String TABLE_NAME = "CHAT_CONTENT_TABLE";

	/**
	 * Built once when the class loads, so reassigning a name field later does not change this SQL.
	 * Only chatContent may be null; an insert with any other value null fails and returns -1.
	 */
	public static String CREATE_TABLE_SQL = "create table "
			+ ChatContentTable.TABLE_NAME + " ( "
			+ ChatContentTable._ID + " integer primary key autoincrement, "
			+ ChatContentTable.CHAT_CONTENT + " text, "
			+ ChatContentTable.CHAT_TIME + " text not null, "
			+ ChatContentTable.CHAT_PERSON + " integer not null, "
			+ ChatContentTable.CHAT_DATE + " text not null, "
			+ ChatContentTable.CHAT_USER_ID + " text not null, "
			+ ChatContentTable.SEND_STATUS + " integer not null, "
			+ ChatContentTable.MESSAGE_ID + " text not null );";

}
