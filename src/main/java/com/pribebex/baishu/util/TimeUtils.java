/*
 * Formats either the current time or a given epoch-millisecond time, using a SimpleDateFormat
 * pattern such as the TIME_TYPE constants.
 */
package com.pribebex.baishu.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
	
	public static final String TIME_TYPE_1 = "MM-dd HH:mm";
	public static final String TIME_TYPE_2 = "yyyy年MM月dd日";
	public static final String TIME_TYPE_3 = "HH:mm";
	public static final String TIME_TYPE_4 = "MM-dd HH:mm:ss";

	public static String getTime(String time_type){
		// A new formatter is built on each call, using the default locale and time zone.
		SimpleDateFormat dfs = new SimpleDateFormat(time_type);
		return dfs.format(new Date(System.currentTimeMillis()));
	}
	
	public static long getTime(){
		return System.currentTimeMillis();
	}
	
	/**
	 * time is in milliseconds since the epoch, the same unit getTime() returns.
	 */
	public static String getTime(long time,String time_type){
		SimpleDateFormat dfs = new SimpleDateFormat(time_type);
		return dfs.format(new Date(time));
	}
	
}
