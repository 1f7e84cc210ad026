/*
 * Holds one chat message as plain fields with getters and setters. chatPerson takes PATRIARCH or
 * TEACHER and sendStatus takes SENDING, SEND_SUCCESS or SEND_FAIL. The class defines these values
 * but never checks them.
 */
package com.pribebex.baishu.bean;

/**
 * One message of the message board, sent by the parent or by the teacher.
 */
public class ChatContentBean {

	/**
	 * Values for sendStatus. An int field starts at 0, so a new bean reads as SENDING until it is
	 * set.
	 */
	public static final int SENDING = 0;
	public static final int SEND_SUCCESS = 1;
	public static final int SEND_FAIL = 2;

	/**
	 * Values for chatPerson. A new bean starts at 0, which is PATRIARCH.
	 */
	public static final int PATRIARCH = 0;
	public static final int TEACHER = 1;

	private int id;
	private String chatContent;
	private String chatTime;
	private int chatPerson;
	private String chatDate;
	private String chatUserId;
	private int sendStatus;
	/**
	 * The message id is a String, kept apart from the int id above.
	 */
	private String messageId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getChatContent() {
		return chatContent;
	}

	public void setChatContent(String chatContent) {
		this.chatContent = chatContent;
	}

	public String getChatTime() {
		return chatTime;
	}

	public void setChatTime(String chatTime) {
		this.chatTime = chatTime;
	}

	public int getChatPerson() {
		return chatPerson;
	}

	public void setChatPerson(int chatPerson) {
		this.chatPerson = chatPerson;
	}

	public String getChatDate() {
		return chatDate;
	}

	public void setChatDate(String chatDate) {
		this.chatDate = chatDate;
	}

	public String getChatUserId() {
		return chatUserId;
	}

	public void setChatUserId(String chatUserId) {
		this.chatUserId = chatUserId;
	}

	public int getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(int sendStatus) {
		this.sendStatus = sendStatus;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
}
