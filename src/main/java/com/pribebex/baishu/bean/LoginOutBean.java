/*
 * Declares no fields of its own and carries only the inherited Return and Detail.
 */
package com.pribebex.baishu.bean;

public class LoginOutBean extends BaseBean {
	
}
