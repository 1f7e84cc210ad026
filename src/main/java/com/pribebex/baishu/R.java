package com.pribebex.baishu;

/**
 * @说明: 项目资源配置文件，自动生成，请勿编辑
 *
 */
public final class R {
	public static final class anim {
		public static final int activity_close_enter = 0x7f040000;
		public static final int activity_close_exit = 0x7f040001;
		public static final int activity_open_enter = 0x7f040002;
		public static final int activity_open_exit = 0x7f040003;
		public static final int slide_in_form_left = 0x7f040004;
		public static final int slide_in_from_bottom = 0x7f040005;
		public static final int slide_in_from_right = 0x7f040006;
		public static final int slide_in_from_top = 0x7f040007;
		public static final int slide_out_from_bottom = 0x7f040008;
		public static final int slide_out_from_left = 0x7f040009;
		public static final int slide_out_from_right = 0x7f04000a;
		public static final int slide_out_from_top = 0x7f04000b;
	}
	public static final class attr {
		public static final int bold = 0x7f010014;
		public static final int calculate = 0x7f010016;
		public static final int fonts = 0x7f010013;
		public static final int ptrAdapterViewBackground = 0x7f010010;
		public static final int ptrAnimationStyle = 0x7f01000c;
		public static final int ptrDrawable = 0x7f010006;
		public static final int ptrDrawableBottom = 0x7f010012;
		public static final int ptrDrawableEnd = 0x7f010008;
		public static final int ptrDrawableStart = 0x7f010007;
		public static final int ptrDrawableTop = 0x7f010011;
		public static final int ptrHeaderBackground = 0x7f010001;
		public static final int ptrHeaderSubTextColor = 0x7f010003;
		public static final int ptrHeaderTextAppearance = 0x7f01000a;
		public static final int ptrHeaderTextColor = 0x7f010002;
		public static final int ptrMode = 0x7f010004;
		public static final int ptrShowIndicator = 0x7f010005;
		public static final int ptrOverScroll = 0x7f010009;
		public static final int ptrSubHeaderTextAppearance = 0x7f01000b;
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
		public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;
		public static final int ptrListViewExtrasEnabled = 0x7f01000e;
		public static final int ptrRefreshableViewBackground = 0x7f010000;
		public static final int scale = 0x7f010015;
	}
	public static final class color {
		public static final int black=0x7f060006;
		public static final int dark_green=0x7f06000c;
		public static final int gray=0x7f06000a;
		public static final int gray_1=0x7f060008;
		public static final int gray_2=0x7f060009;
		public static final int grey=0x7f06000b;
		public static final int grey_white_color=0x7f060002;
		public static final int light_brown=0x7f060000;
		public static final int light_white=0x7f060005;
		public static final int orange_color=0x7f060003;
		public static final int orange_red=0x7f060004;
		public static final int transparent=0x7f060001;
		public static final int white=0x7f060007;
	}
	public static final class dimen {
		/** 通用屏幕尺寸定义
         Default screen margins, per the Android Design guidelines.
         */
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
		public static final int baishu_invite_content_size=0x7f08000c;
		public static final int baishu_invite_padding_left=0x7f08000d;
		public static final int baishu_invite_padding_top_bottom=0x7f08000e;
		public static final int baishu_title_size=0x7f08000b;
		public static final int footer_height=0x7f080003;
		public static final int footer_padding=0x7f080004;
		public static final int header_height=0x7f080002;
		public static final int login_text_size=0x7f080009;
		public static final int login_update_teacher_text_size=0x7f08000a;
		public static final int modify_margin_left=0x7f080011;
		public static final int modify_margin_right=0x7f080012;
		public static final int modify_padding_left=0x7f080013;
		public static final int modify_text_size=0x7f080010;
		public static final int navigation_title_size=0x7f080005;
		public static final int navigation_welcome_size=0x7f080006;
		public static final int news_image_height=0x7f080008;
		public static final int news_image_width=0x7f080007;
		public static final int webview_text_size=0x7f08000f;
	}
	public static final class drawable {
		public static final int arrow_down=0x7f020000;
		public static final int arrow_up=0x7f020001;
		public static final int baishu_adver=0x7f020002;
		public static final int baishu_culture=0x7f020003;
		public static final int baishu_icon=0x7f020004;
		public static final int baishu_info=0x7f020005;
		public static final int baishu_invite=0x7f020006;
		public static final int baishu_titlebg=0x7f020007;
		public static final int click=0x7f020008;
		public static final int common_back_btn=0x7f020009;
		public static final int common_back_btn_down=0x7f02000a;
		public static final int common_back_btn_up=0x7f02000b;
		public static final int common_buttom_bg=0x7f02000c;
		public static final int common_button=0x7f02000d;
		public static final int common_contact_email_btn=0x7f02000e;
		public static final int common_contact_techer_btn=0x7f02000f;
		public static final int common_default=0x7f020010;
		public static final int common_dialog_bg=0x7f020011;
		public static final int common_dialog_btn=0x7f020012;
		public static final int common_dialog_btn_down=0x7f020013;
		public static final int common_dialog_btn_up=0x7f020014;
		public static final int common_dialog_loading_bg=0x7f020015;
		public static final int common_dialog_loading_progress_bg=0x7f020016;
		public static final int common_edit_line=0x7f020017;
		public static final int common_job_detail_bg=0x7f020018;
		public static final int common_job_line=0x7f020019;
		public static final int common_login_bg=0x7f02001a;
		public static final int common_login_btn=0x7f02001b;
		public static final int common_login_btn_down=0x7f02001c;
		public static final int common_login_btn_up=0x7f02001d;
		public static final int common_login_edit=0x7f02001e;
		public static final int common_login_edit_bg=0x7f02001f;
		public static final int common_modify_btn=0x7f020020;
		public static final int common_modify_btn_down=0x7f020021;
		public static final int common_modify_btn_up=0x7f020022;
		public static final int common_modify_edit_bg=0x7f020023;
		public static final int common_navigate_bg=0x7f020024;
		public static final int common_rember_btn=0x7f020025;
		public static final int common_send_btn=0x7f020026;
		public static final int common_send_btn_down=0x7f020027;
		public static final int common_send_btn_up=0x7f020028;
		public static final int common_teacher_login_bg=0x7f020029;
		public static final int common_top_imge_bg=0x7f02002a;
		public static final int common_welcome_btn=0x7f02002b;
		public static final int common_welcome_btn_down=0x7f02002c;
		public static final int common_welcome_btn_up=0x7f02002d;
		public static final int contact_bg=0x7f02002e;
		public static final int contact_teacher=0x7f02002f;
		public static final int contact_techer_down=0x7f020030;
		public static final int contact_techer_up=0x7f020031;
		public static final int contact_us_bg=0x7f020032;
		public static final int custom_progress=0x7f020033;
		public static final int email=0x7f020034;
		public static final int email9=0x7f020035;
		public static final int email_content_bg=0x7f020036;
		public static final int email_title_bg=0x7f020037;
		public static final int ic_launcher=0x7f020038;
		public static final int load_dialog_bg=0x7f020039;
		public static final int login_after=0x7f02003a;
		public static final int login_before=0x7f02003b;
		public static final int master_email_down=0x7f02003c;
		public static final int master_email_up=0x7f02003d;
		public static final int message_board_chat_time_icon=0x7f02003e;
		public static final int message_board_input_bg=0x7f02003f;
		public static final int message_chat_left_bg=0x7f020040;
		public static final int message_chat_right_bg=0x7f020041;
		public static final int message_chat_send_fail=0x7f020042;
		public static final int record_content_left=0x7f020043;
		public static final int record_content_right=0x7f020044;
		public static final int record_line=0x7f020045;
		public static final int record_line9=0x7f020046;
		public static final int record_line_top=0x7f020047;
		public static final int record_time_bg=0x7f020048;
		public static final int record_time_bottom=0x7f020049;
		public static final int record_time_top=0x7f02004a;
		public static final int rembme_false=0x7f02004b;
		public static final int rembme_true=0x7f02004c;
		public static final int schoolmaster_email=0x7f02004d;
		public static final int splash_bg=0x7f02004e;
		public static final int tab_baishu_down=0x7f02004f;
		public static final int tab_baishu_up=0x7f020050;
		public static final int tab_contact_down=0x7f020051;
		public static final int tab_contact_up=0x7f020052;
		public static final int tab_news_down=0x7f020053;
		public static final int tab_news_up=0x7f020054;
		public static final int tab_notice_down=0x7f020055;
		public static final int tab_notice_up=0x7f020056;
		public static final int tab_record_down=0x7f020057;
		public static final int tab_record_up=0x7f020058;
		public static final int test_line=0x7f020059;
		public static final int xlistview_arrow=0x7f02005a;
	}
	public static final class id {
		public static final int action_settings=0x7f05006b;
		public static final int autoLogin=0x7f050010;
		public static final int baishu_adver=0x7f050014;
		public static final int baishu_culture=0x7f050016;
		public static final int baishu_info=0x7f050015;
		public static final int baishu_invite=0x7f050017;
		/**
		 * 上拉下拉都可刷新
		 */
		public static final int both=0x7f050003;
		public static final int bottom_tab=0x7f050028;
		public static final int catlog=0x7f05001c;
		public static final int commonItem=0x7f050055;
		public static final int common_dialog_first_button=0x7f050057;
		public static final int common_dialog_second_button=0x7f050058;
		public static final int common_dialog_title_id=0x7f050056;
		public static final int confirmBtn=0x7f050037;
		public static final int content_layout=0x7f050060;
		public static final int content_list=0x7f05005e;
		public static final int content_tv=0x7f050018;
		public static final int date_one=0x7f050047;
		public static final int date_two=0x7f050048;
		public static final int detail_content=0x7f05003d;
		public static final int detail_publish_date=0x7f05003b;
		public static final int detail_title=0x7f05003a;
		public static final int disabled=0x7f050000;
		public static final int email_content=0x7f050023;
		public static final int email_title=0x7f050022;
		public static final int fail_reload=0x7f050038;
		public static final int flip=0x7f050008;
		public static final int footer_layout=0x7f050061;
		public static final int header_layout=0x7f05005f;
		public static final int imageLayout=0x7f05003c;
		public static final int imgId=0x7f050053;
		public static final int include1=0x7f050033;
		public static final int info_webview=0x7f050019;
		public static final int itemLayout=0x7f05001d;
		public static final int itemLine=0x7f05001f;
		public static final int jobDetail=0x7f05001b;
		public static final int left_content=0x7f05004e;
		public static final int left_date=0x7f05004c;
		public static final int left_lay=0x7f05004b;
		public static final int left_title=0x7f05004d;
		public static final int loadMore=0x7f05001e;
		/**
		 * 不可以上拉或者下拉刷新
		 */
		public static final int manualOnly=0x7f050004;
		public static final int master_email_layout=0x7f050021;
		public static final int message_board_child_chat_content_id=0x7f05002f;
		public static final int message_board_child_chat_exception_id=0x7f050031;
		public static final int message_board_child_chat_loading_progress_id=0x7f050030;
		public static final int message_board_child_chat_time_id=0x7f05002e;
		public static final int message_board_group_chat_time_id=0x7f050032;
		public static final int message_board_listview_id=0x7f050025;
		public static final int message_layout=0x7f050020;
		public static final int message_send_button_id=0x7f050027;
		public static final int message_send_content_id=0x7f050026;
		public static final int navigate=0x7f05000b;
		public static final int navigation_content_id=0x7f050059;
		public static final int navigation_left_id=0x7f05005b;
		public static final int navigation_right_id=0x7f05005c;
		public static final int navigation_title_id=0x7f05005a;
		public static final int news_content=0x7f050041;
		public static final int news_date=0x7f050042;
		public static final int news_image=0x7f05003f;
		public static final int news_image_layout=0x7f05003e;
		public static final int news_tilte=0x7f050040;
		public static final int normal=0x7f050009;
		public static final int notice_content=0x7f050044;
		public static final int notice_date=0x7f050045;
		public static final int notice_tilte=0x7f050043;
		public static final int progressBar1=0x7f050054;
		/**
		 * 下拉刷新
		 */
		public static final int pullDownFromTop=0x7f050005;
		/**
		 * 上拉刷新
		 */
		public static final int pullFromEnd=0x7f050002;
		/**
		 * 下拉刷新
		 */
		public static final int pullFromStart=0x7f050001;
		/**
		 * 上拉刷新
		 */
		public static final int pullUpFromBottom=0x7f050006;
		public static final int record_time_bottom=0x7f050049;
		public static final int record_time_top=0x7f050046;
		public static final int relativeLayout=0x7f05000c;
		public static final int remember_me=0x7f05000f;
		public static final int right_content=0x7f050052;
		public static final int right_date=0x7f050050;
		public static final int right_lay=0x7f05004f;
		public static final int right_title=0x7f050051;
		public static final int rotate=0x7f050007;
		public static final int scrollView=0x7f050039;
		public static final int send_email=0x7f050024;
		public static final int tab_baishu=0x7f05002b;
		public static final int tab_contact=0x7f05002d;
		public static final int tab_news=0x7f050029;
		public static final int tab_notice=0x7f05002a;
		public static final int tab_record=0x7f05002c;
		public static final int teacherLogin=0x7f050013;
		public static final int text=0x7f05005d;
		public static final int textView1=0x7f050034;
		public static final int top_line=0x7f05004a;
		public static final int userCheckPwd=0x7f050036;
		public static final int userLogin=0x7f050011;
		public static final int userName=0x7f05000e;
		public static final int userNewPwd=0x7f050035;
		public static final int userPwd=0x7f05000d;
		public static final int userUpdate=0x7f050012;
		public static final int xlist=0x7f05001a;
		public static final int xlistview_footer_content=0x7f050062;
		public static final int xlistview_footer_hint_textview=0x7f050064;
		public static final int xlistview_footer_progressbar=0x7f050063;
		public static final int xlistview_header_arrow=0x7f050069;
		public static final int xlistview_header_content=0x7f050065;
		public static final int xlistview_header_hint_textview=0x7f050067;
		public static final int xlistview_header_progressbar=0x7f05006a;
		public static final int xlistview_header_text=0x7f050066;
		public static final int xlistview_header_time=0x7f050068;
		public static final int yuanti=0x7f05000a;
	}
	public static final class integer {
		public static final int config_activityDefaultDur=0x7f070001;
		public static final int config_activityShortDur=0x7f070000;
	}
	public static final class layout {
		public static final int acivity_login=0x7f030000;
		public static final int activity_baishu=0x7f030001;
		public static final int activity_baishu_group_culture=0x7f030002;
		public static final int activity_baishu_group_info=0x7f030003;
		public static final int activity_baishu_job=0x7f030004;
		public static final int activity_baishu_job_detail=0x7f030005;
		public static final int activity_baishu_job_list_item=0x7f030006;
		public static final int activity_baishu_job_more=0x7f030007;
		public static final int activity_contact=0x7f030008;
		public static final int activity_contact_email=0x7f030009;
		public static final int activity_contact_massage=0x7f03000a;
		public static final int activity_main=0x7f03000b;
		public static final int activity_message_board_child_left_item=0x7f03000c;
		public static final int activity_message_board_child_right_item=0x7f03000d;
		public static final int activity_message_board_group_item=0x7f03000e;
		public static final int activity_modify_pwd=0x7f03000f;
		public static final int activity_news=0x7f030010;
		public static final int activity_news_detail=0x7f030011;
		public static final int activity_news_list_item=0x7f030012;
		public static final int activity_notice=0x7f030013;
		public static final int activity_notice_detail=0x7f030014;
		public static final int activity_notice_list_item=0x7f030015;
		public static final int activity_record=0x7f030016;
		public static final int activity_record2=0x7f030017;
		public static final int activity_record_detail=0x7f030018;
		public static final int activity_record_list_item=0x7f030019;
		public static final int activity_splash=0x7f03001a;
		public static final int common_dialog_loading_layout=0x7f03001b;
		public static final int common_item_layout=0x7f03001c;
		public static final int common_logout_dilog=0x7f03001d;
		public static final int common_navigation_layout=0x7f03001e;
		public static final int loading_dialog=0x7f03001f;
		public static final int vw_scroll_view_content=0x7f030020;
		public static final int vw_xscrollview_layout=0x7f030021;
		public static final int xlistview_footer=0x7f030022;
		public static final int xlistview_header=0x7f030023;
	}
	public static final class menu {
		public static final int main=0x7f0b0000;
	}
	public static final class string {
		public static final int action_settings=0x7f090001;
		public static final int app_name=0x7f090000;
		public static final int autologin_fail=0x7f090039;
		public static final int autologin_ing=0x7f09003a;
		public static final int baishu_culture=0x7f090019;
		public static final int baishu_culture_title=0x7f09001b;
		public static final int baishu_education=0x7f090017;
		public static final int baishu_info=0x7f090018;
		public static final int baishu_info_title=0x7f09001a;
		public static final int baishu_invite_detail_title=0x7f09001d;
		public static final int baishu_invite_item_load=0x7f09001f;
		public static final int baishu_invite_title=0x7f09001c;
		public static final int baishu_invite_top_title=0x7f09001e;
		public static final int contact_email=0x7f090023;
		public static final int contact_message_hint=0x7f090026;
		public static final int contact_message_send=0x7f090027;
		public static final int contact_name=0x7f090024;
		public static final int contact_tel=0x7f090025;
		public static final int contact_us=0x7f090020;
		public static final int contact_way=0x7f090021;
		public static final int contact_teacher=0x7f090022;
		public static final int dialog_cancel_btn=0x7f090038;
		public static final int dialog_ok_btn=0x7f090037;
		public static final int dialog_title=0x7f090036;
		public static final int hello_world=0x7f090002;
		public static final int intent_action_baishu=0x7f09003e;
		public static final int intent_action_contact=0x7f090040;
		public static final int intent_action_news=0x7f09003c;
		public static final int intent_action_notice=0x7f09003d;
		public static final int intent_action_record=0x7f09003f;
		public static final int intent_category=0x7f090041;
		public static final int load_fail=0x7f09003b;
		public static final int login_btn=0x7f09002c;
		public static final int login_pwd_hint=0x7f09002b;
		public static final int login_remember=0x7f09002f;
		public static final int login_teacher_btn=0x7f09002e;
		public static final int login_title=0x7f090029;
		public static final int login_user_hint=0x7f09002a;
		public static final int modify_check_pwd_label=0x7f090035;
		public static final int modify_new_pwd_label=0x7f090034;
		public static final int modify_pwd_lable=0x7f090033;
		public static final int modify_title=0x7f090031;
		public static final int modify_user_label=0x7f090032;
		public static final int navigation_login_text=0x7f090010;
		public static final int navigation_logout_text=0x7f09000f;
		public static final int newest_notice_child_load_label=0x7f090030;
		public static final int news_detail_title=0x7f090012;
		public static final int news_title=0x7f090011;
		public static final int notice_detail_title=0x7f090016;
		public static final int notice_title=0x7f090015;
		public static final int record_detail_title=0x7f090014;
		public static final int record_title=0x7f090013;
		public static final int tab_baishu_str=0x7f09000c;
		public static final int tab_contact_str=0x7f09000e;
		public static final int tab_news_str=0x7f09000a;
		public static final int tab_notice_str=0x7f09000b;
		public static final int tab_record_str=0x7f09000d;
		public static final int teacher_message_label=0x7f090028;
		public static final int update_btn=0x7f09002d;
		public static final int xlistview_footer_hint_no_more=0x7f090009;
		public static final int xlistview_footer_hint_normal=0x7f090007;
		public static final int xlistview_footer_hint_ready=0x7f090008;
		public static final int xlistview_header_hint_loading=0x7f090005;
		public static final int xlistview_header_hint_normal=0x7f090003;
		public static final int xlistview_header_hint_ready=0x7f090004;
		public static final int xlistview_header_last_time=0x7f090006;
	}
	public static final class style {
		public static final int Animation_Activity_Bd=0x7f0a0002;
		public static final int AppBaseTheme=0x7f0a0000;
		public static final int AppTheme=0x7f0a0001;
		public static final int dialog=0x7f0a0004;
		public static final int main_tab_bottom=0x7f0a0003;
	}
	public static final class styleable {
		/** Attributes that can be used with a CalculateWH.
           @see #CalculateWH_calculate
         */
        public static final int[] CalculateWH={
		0x7f010016
		};
		/**
		  <p>This symbol is the offset where the {@link com.pribebex.baishu.R.attr#calculate}
		  attribute's value can be found in the {@link #CalculateWH} array.
		*/
		public static final int CalculateWH_calculate=0;
		/** Attributes that can be used with a PullToRefresh.
           @see #PullToRefresh_ptrAdapterViewBackground
           @see #PullToRefresh_ptrAnimationStyle
           @see #PullToRefresh_ptrDrawable
           @see #PullToRefresh_ptrDrawableBottom
           @see #PullToRefresh_ptrDrawableEnd
           @see #PullToRefresh_ptrDrawableStart
           @see #PullToRefresh_ptrDrawableTop
           @see #PullToRefresh_ptrHeaderBackground
           @see #PullToRefresh_ptrHeaderSubTextColor
           @see #PullToRefresh_ptrHeaderTextAppearance
           @see #PullToRefresh_ptrHeaderTextColor
           @see #PullToRefresh_ptrListViewExtrasEnabled
           @see #PullToRefresh_ptrMode
           @see #PullToRefresh_ptrOverScroll
           @see #PullToRefresh_ptrRefreshableViewBackground
           @see #PullToRefresh_ptrRotateDrawableWhilePulling
           @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
           @see #PullToRefresh_ptrShowIndicator
           @see #PullToRefresh_ptrSubHeaderTextAppearance
         */
        public static final int[] PullToRefresh={
		0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
		0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
		0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
		0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
		0x7f010010, 0x7f010011, 0x7f010012
		};
		/**
		  <p>This symbol is the offset where the {@link com.pribebex.baishu.R.attr#ptrAdapterViewBackground}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrAdapterViewBackground=16;
		/**
		  <p>This symbol is the offset where the {@link com.pribebex.baishu.R.attr#ptrAnimationStyle}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrAnimationStyle=12;
		/**
		  <p>This symbol is the offset where the {@link com.pribebex.baishu.R.attr#ptrDrawable}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrDrawable=6;
		/**
		  <p>This symbol is the offset where the {@link com.pribebex.baishu.R.attr#ptrDrawableBottom}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrDrawableBottom=18;
		/**
		  <p>This symbol is the offset where the {@link com.pribebex.baishu.R.attr#ptrDrawableEnd}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrDrawableEnd=8;
		/**
		  <p>This symbol is the offset where the {@link com.pribebex.baishu.R.attr#ptrDrawableStart}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrDrawableStart=7;
		/**
		  <p>This symbol is the offset where the {@link com.pribebex.baishu.R.attr#ptrDrawableTop}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrDrawableTop=17;
		/**
		  <p>This symbol is the offset where the {@link com.pribebex.baishu.R.attr#ptrHeaderBackground}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrHeaderBackground=1;
		/**
		  <p>This symbol is the offset where the {@link com.pribebex.baishu.R.attr#ptrHeaderSubTextColor}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrHeaderSubTextColor=3;
		/**
		  <p>This symbol is the offset where the {@link com.pribebex.baishu.R.attr#ptrHeaderTextAppearance}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrHeaderTextAppearance=10;
		/**
		  <p>This symbol is the offset where the {@link com.pribebex.baishu.R.attr#ptrHeaderTextColor}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrHeaderTextColor=2;
		/**
		  <p>This symbol is the offset where the {@link com.pribebex.baishu.R.attr#ptrListViewExtrasEnabled}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrListViewExtrasEnabled=14;
		/**
		  <p>This symbol is the offset where the {@link com.pribebex.baishu.R.attr#ptrMode}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrMode=4;
		/**
		  <p>This symbol is the offset where the {@link com.pribebex.baishu.R.attr#ptrOverScroll}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrOverScroll=9;
		/**
		  <p>This symbol is the offset where the {@link com.pribebex.baishu.R.attr#ptrSubHeaderTextAppearance}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;
		/**
		  <p>This symbol is the offset where the {@link com.pribebex.baishu.R.attr#ptrScrollingWhileRefreshingEnabled}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
		/**
		  <p>This symbol is the offset where the {@link com.pribebex.baishu.R.attr#ptrRotateDrawableWhilePulling}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
		/**
		  <p>This symbol is the offset where the {@link com.pribebex.baishu.R.attr#ptrShowIndicator}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrShowIndicator=5;
		/**
		  <p>This symbol is the offset where the {@link com.pribebex.baishu.R.attr#ptrRefreshableViewBackground}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrRefreshableViewBackground=0;
		/** Attributes that can be used with a TypeFonts.
           @see #TypeFonts_bold
           @see #TypeFonts_fonts
           @see #TypeFonts_scale
         */
        public static final int[] TypeFonts={
		0x7f010013, 0x7f010014, 0x7f010015
		};
		/**
		  <p>This symbol is the offset where the {@link com.pribebex.baishu.R.attr#bold}
		  attribute's value can be found in the {@link #TypeFonts} array.
		*/
		public static final int TypeFonts_bold=1;
		/**
		  <p>This symbol is the offset where the {@link com.pribebex.baishu.R.attr#fonts}
		  attribute's value can be found in the {@link #TypeFonts} array.
		*/
		public static final int TypeFonts_fonts=0;
		/**
		  <p>This symbol is the offset where the {@link com.pribebex.baishu.R.attr#scale}
		  attribute's value can be found in the {@link #TypeFonts} array.
		*/
		public static final int TypeFonts_scale=2;
	};
}
