/*
 * Covers the home section's server-driven screens: the group info page, the culture text, and the
 * invites screen that lists jobs by catalog and opens their detail and more pages. Tests change
 * StubServer.seed() before starting a screen, or between pulls, to shape what the server answers.
 * The expected counts for an XListView include the header and footer rows its adapter adds around
 * the data rows.
 */
package com.pribebex.baishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.pribebex.busplatform.http.HttpUrl;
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
		// The server's HTML is wrapped in HttpUrl.html_start and html_end before it is loaded into
		// the WebView.
		assertEquals(HttpUrl.html_start + StubServer.seed().getString("group_info") + HttpUrl.html_end,
				shadowOf(webView).getLastLoadData().data);
	}

	@Test
	public void groupCultureShowsTheServersText() {
		GroupCultureActivity culture = start(GroupCultureActivity.class, null);
		waitFor(() -> text(culture.getWindow().getDecorView(), R.id.content_tv).contains("勤学、明礼、健体、乐群。"));
	}

	@Test
	public void invitesAreListedByCatalogAndOpenTheirDetailOrMore() {
		// This is changed before the screen starts, so the first load already sees it.
		StubServer.seed().getJSONArray("jobs").getJSONObject(1).getJSONArray("list").getJSONObject(0)
				.put("time", "2026-09-01"); // no time of day
		InviteActivity invite = start(InviteActivity.class, null);
		XListView list = (XListView) invite.findViewById(R.id.xlist);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4); // header, two catalogs, footer
		ListAdapter adapter = list.getAdapter();
		// Row 1 is the first catalog, and all eleven of its invites are listed, each as a title
		// with a bracketed time.
		View many = adapter.getView(1, null, list);
		assertEquals("教师招聘", text(many, R.id.catlog));
		ViewGroup items = (ViewGroup) many.findViewById(R.id.itemLayout);
		assertEquals(11, items.getChildCount());
		assertEquals("招聘11[10-11]", text(items.getChildAt(0), R.id.commonItem));
		View one = adapter.getView(2, null, list);
		// Row 2 holds a single invite, so its more link is hidden. Passing that view back as the
		// convertView for row 1 shows the link again, so a recycled row resets the link's
		// visibility.
		assertEquals(View.GONE, one.findViewById(R.id.loadMore).getVisibility());
		assertEquals("秋季招生[2026-09-01]", text(((ViewGroup) one.findViewById(R.id.itemLayout)).getChildAt(0),
				R.id.commonItem));
		assertEquals(View.VISIBLE, adapter.getView(1, one, list).findViewById(R.id.loadMore).getVisibility());

		// Clicking an item starts InviteDetailActivity, and that intent is reused to load the
		// invite's detail.
		assertTrue(items.getChildAt(0).findViewById(R.id.commonItem).performClick());
		Intent detail = shadowOf(invite).getNextStartedActivity();
		InviteDetailActivity shown = start(InviteDetailActivity.class, detail);
		waitFor(() -> text(shown.getWindow().getDecorView(), R.id.jobDetail).contains("招聘11详情"));
		// The catalog's more link opens InviteMoreActivity with the catalog id as the CAT extra.
		assertTrue(many.findViewById(R.id.loadMore).performClick());
		Intent more = shadowOf(invite).getNextStartedActivity();
		assertEquals(InviteMoreActivity.class.getName(), more.getComponent().getClassName());
		assertEquals("1", more.getStringExtra("CAT"));

		// A third catalog with an empty list; the next refresh adds one row for it.
		StubServer.seed().getJSONArray("jobs").add(new JSONObject().fluentPut("id", "3")
				.fluentPut("catalog", "小学招生").fluentPut("list", new com.alibaba.fastjson.JSONArray()));
		// A pull of 400 refreshes the list, and when the refresh ends the header shows its idle
		// hint again.
		pull(list, 400);
		waitFor(() -> list.getAdapter().getCount() == 5);
		assertEquals("下拉刷新", text(list, R.id.xlistview_header_hint_textview));
		View empty = list.getAdapter().getView(3, one, list); // recycled from a catalog with several
		// An empty catalog shows the empty text in place of the link and is not clickable. Row 1
		// drawn into that same view shows the more text again.
		assertEquals("暂时无招生", text(empty, R.id.loadMore));
		assertFalse(empty.findViewById(R.id.loadMore).performClick());
		assertEquals("更多", text(list.getAdapter().getView(1, empty, list), R.id.loadMore));

		// With no catalogs at all, the refresh still ends and the header returns to its idle hint.
		StubServer.seed().put("jobs", new com.alibaba.fastjson.JSONArray());
		pull(list, 400);
		waitFor(() -> "下拉刷新".equals(text(list, R.id.xlistview_header_hint_textview)));
	}

	@Test
	public void moreInvitesPageUntilAShortPage() {
		Intent intent = new Intent().putExtra("CAT", "1");
		InviteMoreActivity more = start(InviteMoreActivity.class, intent);
		XListView list = (XListView) more.findViewById(R.id.xlist);
		// Catalog 1 holds eleven invites: ten on the first page plus header and footer make twelve
		// rows.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 12);
		assertTrue(list.findViewById(R.id.xlistview_footer_content).performClick());
		// The second page has one invite, less than a page, so the next load-more only toasts and
		// the count stays 13.
		waitFor(() -> list.getAdapter().getCount() == 13);
		assertTrue(list.findViewById(R.id.xlistview_footer_content).performClick());
		assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
		assertEquals(13, list.getAdapter().getCount());

		// Position 11 is the last data row (the header is at 0), and its invite carries id 1.
		list.performItemClick(null, 11, 11);
		Intent detail = shadowOf(more).getNextStartedActivity();
		assertEquals(InviteDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1", detail.getStringExtra("ID"));
	}

	@Test
	public void moreInvitesRetryAFailedPageAndStopAtAnEmptyOne() {
		com.alibaba.fastjson.JSONArray jobs = StubServer.seed().getJSONArray("jobs");
		com.alibaba.fastjson.JSONArray invites = jobs.getJSONObject(0).getJSONArray("list");
		invites.remove(1); // ten invites: one full page
		invites.getJSONObject(0).put("time", "2026-10-01"); // no time of day
		InviteMoreActivity more = start(InviteMoreActivity.class, new Intent().putExtra("CAT", "1"));
		XListView list = (XListView) more.findViewById(R.id.xlist);
		View progress = list.findViewById(R.id.xlistview_footer_progressbar);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 12);
		// Row 10 is the last row of the full page and shows the seed's first invite, whose time is
		// shown whole in brackets.
		assertEquals("招聘1[2026-10-01]", text(list.getAdapter().getView(10, null, list), R.id.commonItem));

		Object catalog = jobs.remove(0); // the server fails this load
		// The load-more is refused, and once the progress bar hides the catalog is put back.
		assertTrue(list.findViewById(R.id.xlistview_footer_content).performClick());
		waitFor(() -> progress.getVisibility() == View.GONE);
		jobs.add(0, catalog);
		// The retry asks for page 2 again. Ten invites fill exactly one page, so page 2 is empty
		// and the count stays 12.
		assertTrue(list.findViewById(R.id.xlistview_footer_content).performClick());
		waitFor(() -> progress.getVisibility() == View.GONE); // page 2 again, and empty
		assertEquals(12, list.getAdapter().getCount());
		// After an empty page, load-more toasts without asking the server.
		assertTrue(list.findViewById(R.id.xlistview_footer_content).performClick());
		assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());

		// The last visible row is clicked by position to check that item clicks still open the
		// detail.
		int last = list.getLastVisiblePosition();
		list.performItemClick(null, last, last);
		assertEquals(InviteDetailActivity.class.getName(),
				shadowOf(more).getNextStartedActivity().getComponent().getClassName());
	}
}
