/*
 * Keeps one lazily created instance that getInstance returns; the Context passed in is not stored.
 */
package com.pribebex.baishu.util;

import android.content.Context;

public class JPushTurnUtil {

	static JPushTurnUtil util;
	
	
	private JPushTurnUtil(Context context){}
	
	public static JPushTurnUtil getInstance(Context context){
		
		if(util == null){
			
			util  = new JPushTurnUtil(context);
		}
		
		return util;
	}
	
}
