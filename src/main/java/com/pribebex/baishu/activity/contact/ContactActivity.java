/*
 * Shows a contact menu and sends taps on its two rows to MessageBoardActivity (the message row) or
 * MasterEmailActivity (the email row). On creation the activity adds itself to
 * ApplicationContext.activityList and then wires its views.
 */
package com.pribebex.baishu.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribebex.baishu.ApplicationContext;
import com.pribebex.baishu.BaseActivity;
import com.pribebex.baishu.R;

/**
 * 联系我们页面
 */
public class ContactActivity extends BaseActivity implements OnClickListener {

	private LinearLayout message_layout;

	private LinearLayout master_email_layout;

	private ImageButton back_button;

	private TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		ApplicationContext.activityList.add(this);
		initView();

	}

	/**
	 * 初始化页面
	 */
	public void initView() {
		back_button = (ImageButton) findViewById(R.id.navigation_left_id);
		// The back button is hidden, so this screen offers no in-page way back.
		back_button.setVisibility(View.GONE);
		title = (TextView) findViewById(R.id.navigation_title_id);
		title.setText(R.string.contact_us);
		message_layout = (LinearLayout) findViewById(R.id.message_layout);
		// This activity is the click listener for both rows, so onClick tells them apart by view
		// id.
		message_layout.setOnClickListener(this);
		master_email_layout = (LinearLayout) findViewById(R.id.master_email_layout);
		master_email_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each case starts a new activity and leaves this one on the back stack.
		switch (v.getId()) {
		case R.id.message_layout:
			Intent intent = new Intent(this, MessageBoardActivity.class);
			startActivity(intent);
			break;
		case R.id.master_email_layout:
			Intent email_intent = new Intent(this, MasterEmailActivity.class);
			startActivity(email_intent);
			break;
		case R.id.navigation_right_id:
			showLogoutDialog();
			break;
		}
	}

}
