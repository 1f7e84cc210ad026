package com.pribebex.baishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSONObject;
import com.pribebex.baishu.activity.baishu.GroupCultureActivity;
import com.pribebex.baishu.activity.baishu.GroupInfoActivity;
import com.pribebex.baishu.activity.baishu.InviteActivity;
import com.pribebex.baishu.activity.baishu.InviteDetailActivity;
import com.pribebex.baishu.activity.baishu.InviteMoreActivity;
import com.pribebex.lib.xlistview.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

public class HomeTest extends Harness {

	@Test
	public void groupInfoLoadsTheServersHtml() {
		GroupInfoActivity info = start(GroupInfoActivity.class, null);
		WebView webView = (WebView) info.findViewById(R.id.info_webview);
		waitFor(() -> shadowOf(webView).getLastLoadData() != null);
		assertEquals(StubServer.seed().getString("group_info"), shadowOf(webView).getLastLoadData().data);
	}

	@Test
	public void groupCultureShowsTheServersText() {
		GroupCultureActivity culture = start(GroupCultureActivity.class, null);
		waitFor(() -> text(culture.getWindow().getDecorView(), R.id.content_tv).contains("勤学、明礼、健体、乐群。"));
	}

	@Test
	public void invitesAreListedByCatalogAndOpenTheirDetailOrMore() {
		InviteActivity invite = start(InviteActivity.class, null);
		XListView list = (XListView) invite.findViewById(R.id.xlist);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4); // header, two catalogs, footer
		ListAdapter adapter = list.getAdapter();
		View many = adapter.getView(1, null, list);
		assertEquals("教师招聘", text(many, R.id.catlog));
		ViewGroup items = (ViewGroup) many.findViewById(R.id.itemLayout);
		assertEquals(11, items.getChildCount());
		assertEquals("招聘11[10-11]", text(items.getChildAt(0), R.id.commonItem));
		View one = adapter.getView(2, null, list);
		assertEquals(View.GONE, one.findViewById(R.id.loadMore).getVisibility());

		assertTrue(items.getChildAt(0).findViewById(R.id.commonItem).performClick());
		Intent detail = shadowOf(invite).getNextStartedActivity();
		InviteDetailActivity shown = start(InviteDetailActivity.class, detail);
		waitFor(() -> text(shown.getWindow().getDecorView(), R.id.jobDetail).contains("招聘11详情"));
		assertTrue(many.findViewById(R.id.loadMore).performClick());
		Intent more = shadowOf(invite).getNextStartedActivity();
		assertEquals(InviteMoreActivity.class.getName(), more.getComponent().getClassName());
		assertEquals("1", more.getStringExtra("CAT"));

		StubServer.seed().getJSONArray("jobs").add(new JSONObject().fluentPut("id", "3")
				.fluentPut("catalog", "小学招生").fluentPut("list", new com.alibaba.fastjson.JSONArray()));
		pull(list, 400);
		waitFor(() -> list.getAdapter().getCount() == 5);
		assertEquals("下拉刷新", text(list, R.id.xlistview_header_hint_textview));
	}

	@Test
	public void moreInvitesPageUntilAShortPage() {
		Intent intent = new Intent().putExtra("CAT", "1");
		InviteMoreActivity more = start(InviteMoreActivity.class, intent);
		XListView list = (XListView) more.findViewById(R.id.xlist);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 12);
		assertTrue(list.findViewById(R.id.xlistview_footer_content).performClick());
		waitFor(() -> list.getAdapter().getCount() == 13);
		assertTrue(list.findViewById(R.id.xlistview_footer_content).performClick());
		assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
		assertEquals(13, list.getAdapter().getCount());

		list.performItemClick(null, 11, 11);
		Intent detail = shadowOf(more).getNextStartedActivity();
		assertEquals(InviteDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1", detail.getStringExtra("ID"));
	}
}
