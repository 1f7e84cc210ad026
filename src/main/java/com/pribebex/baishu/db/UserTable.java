/*
 * Names the user table that holds the logged-in user's id, name, class id and token; DBHelper's
 * login, getters and logout use these names.
 */
package com.pribebex.baishu.db;

public class UserTable {
  public static String _ID = "_id";
  public static String USER_ID = "userid";
  public static String USER_NAME = "name";
  public static String USER_CLASS_ID = "classid";
  public static String USER_TOKEN = "token";
  public static String TABLE_NAME = "user";
  
  /**
   * Only classid may be null, so a login with a null name, user id or token gets -1 back from
   * insert.
   */
  public static String CREATE_TABLE_SQL = "create table "
    + UserTable.TABLE_NAME + " ( "
    + UserTable._ID + " integer primary key autoincrement, "
    + UserTable.USER_ID + " text not null, "
    + UserTable.USER_NAME + " text not null, "
    + UserTable.USER_CLASS_ID + " text, "
    + UserTable.USER_TOKEN + " text not null );";
}
