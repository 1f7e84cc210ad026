/*
 * Names the table of dates on which a chat user has messages, its columns, and the CREATE
 * statement that DataBaseHelper.onCreate runs.
 */
package com.pribebex.baishu.db;

public class ChatDateTable {
	public static String _ID = "id";
	public static String CHAT_DATE = "chatDate";
	public static String CHAT_USER_ID = "chatUserId";
	public static String TABLE_NAME = "CHAT_DATE_TABLE";

	public static String CREATE_TABLE_SQL = "create table " + ChatDateTable.TABLE_NAME + " ( "
			+ ChatDateTable._ID + " integer primary key autoincrement, " + ChatDateTable.CHAT_DATE
			+ " text not null, " + ChatDateTable.CHAT_USER_ID + " text not null );";
}
