package com.pribebex.baishu.bean;

/**
 * The extras of a push: its tip, its type (0 message board, 1 review, 2 class board notice,
 * 3 news) and the id of what it tells of.
 */
public class JPushExtras {

	private String chatTips;
	private String mType;
	private String reviewId;
	private String boardId;
	private String newsId;
	private String newsTitle;

	public String getChatTips() {
		return chatTips;
	}

	public void setChatTips(String chatTips) {
		this.chatTips = chatTips;
	}

	public String getmType() {
		return mType;
	}

	public void setmType(String mType) {
		this.mType = mType;
	}

	public String getReviewId() {
		return reviewId;
	}

	public void setReviewId(String reviewId) {
		this.reviewId = reviewId;
	}

	public String getBoardId() {
		return boardId;
	}

	public void setBoardId(String boardId) {
		this.boardId = boardId;
	}

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public String getNewsTitle() {
		return newsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}
}
