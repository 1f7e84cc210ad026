package com.pribebex.busplatform.http;

/**
 * 网络请求接口集合
 */
public class HttpUrl {
	
	/**
	 * 服务器地址 (the system property baishu.server points it elsewhere)
	 */
	public static final String SERVICE_ADDRESS = System.getProperty("baishu.server", "http://203.0.113.10");
	
	/**
	 * 版本检测更新
	 */
	public static String CHECK_VERSION = SERVICE_ADDRESS+"/baishu/App_files/app_version";
	
	/**
	 * 用户登录
	 */
	public static String USER_LOGIN = SERVICE_ADDRESS+"/baishu/index.php?g=Api&m=Index&a=login";
	
	/**
	 * 用户退出登录
	 */
	public static String USER_LOGINOUT = SERVICE_ADDRESS+"/baishu/index.php?g=Api&m=Index&a=logout";
	
	/**
	 * 修改密码
	 */
	public static String MODIFY_PASSWORD = SERVICE_ADDRESS+"/baishu/index.php?g=Api&m=Index&a=ModifyPwd";
	
	/**
	 * 获取最新的新闻列表
	 */
	public static String GET_NEWEST_NEWS_LIST = SERVICE_ADDRESS+"/baishu/index.php?g=Api&m=Index&a=get_news_list";
	
	/**
	 * 获取最新新闻的详细信息
	 */
	public static String GET_NEWEST_NEWS_DETAIL = SERVICE_ADDRESS+"/baishu/index.php?g=Api&m=Index&a=get_news_detail";
	
	/**
	 * 获取班级宣传栏列表
	 */
	public static String GET_CLASS_BOARD_LIST = SERVICE_ADDRESS+"/baishu/index.php?g=Api&m=Index&a=get_class_board_list";
	
	/**
	 * 获取班级宣传栏详细
	 */
	public static String GET_CLASS_BOARD_DETAIL = SERVICE_ADDRESS+"/baishu/index.php?g=Api&m=Index&a=get_class_board_detail";
	
	/**
	 * 获取班级基本信息
	 */
	public static String GET_GROUP_INFO = SERVICE_ADDRESS+"/baishu/index.php?g=Api&m=Index&a=get_group_info";
	
	/**
	 * 获取班级文化信息
	 */
	public static String GET_GROUP_CULTURE = SERVICE_ADDRESS+"/baishu/index.php?g=Api&m=Index&a=get_group_culture";
	
	/**
	 * 获取家庭作业列表
	 */
	public static String GET_JOB_LIST = SERVICE_ADDRESS+"/baishu/index.php?g=Api&m=Index&a=get_job_list";
	
	/**
	 * 获取作业列表内容详情
	 */
	public static String GET_JOB_DETAIL = SERVICE_ADDRESS+"/baishu/index.php?g=Api&m=Index&a=get_job_detail";
	
	/**
	 * 获取学生评价列表
	 */
	public static String GET_STUDENT_REVIEW_LIST = SERVICE_ADDRESS+"/baishu/index.php?g=Api&m=Index&a=get_student_review_list";
	
	/**
	 * 获取学生评价详细
	 */
	public static String GET_STUDENT_REVIEW_DETAIL = SERVICE_ADDRESS+"/baishu/index.php?g=Api&m=Index&a=get_student_review_detail";
	
	/**
	 * 发送邮件
	 */
	public static String SEND_MAIL = SERVICE_ADDRESS+"/baishu/index.php?g=Api&m=Index&a=submit_mail";
	
	/**
	 * 发送聊天数据
	 */
	public static String SEND_MESSAGE = SERVICE_ADDRESS+"/baishu/index.php?g=Api&m=Index&a=submit_message";
	
	/**
	 * 获取未读聊天消息
	 */
	public static String GET_UNREAD = SERVICE_ADDRESS+"/baishu/index.php?g=Api&m=Index&a=get_unread_message";
	
	/**
	 * 聊天消息确认
	 */
	public static String CHAT_CONFIRM_URL = SERVICE_ADDRESS+"/baishu/index.php?g=Api&m=Index&a=confirm_message";
	
	/**
	 * 教师登录的接口
	 */
	public static String TEACHER_LOGIN_URL = SERVICE_ADDRESS+"/baishu/index.php?g=Admin&m=Login";
	
	/**
	 * html页面使用的start部分
	 */
	public static String html_start = "<!DOCTYPE html><html lang=\\\"en\\\"><head><meta charset=\\\"UTF-8\\\"><meta name=\\\"viewport\\\" content=\\\"width=device-width,initial-scale=1.0," +
			" minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\\\"/><script type=\\\"text/javascript\\\" src=\\\""+HttpUrl.SERVICE_ADDRESS+"/baishu/Public/Js/jquery.min.js\\\"></script><script type=\\\"text/javascript\\\" src=\\\""+HttpUrl.SERVICE_ADDRESS+"/baishu/Public/Js/autoScreen.js\\\"></script></head><body>";

	/**
	 * html页面使用的end部分
	 */
	public static String html_end = "</body></html>";
}
