/*
 * Checks the three paged lists a logged-in parent reads (news, class notices and the review
 * record) and their detail screens. Each test logs in first. Each list loads ten items per page
 * into an XListView, pages on a footer click, stops at a short page and refreshes on a pull.
 * listOf waits for a given number of data rows, adding the header and footer that the adapter
 * counts.
 */
package com.pribebex.baishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pribebex.baishu.activity.news.NewsActivity;
import com.pribebex.baishu.activity.news.NewsDetailActivity;
import com.pribebex.baishu.activity.notice.NoticeActivity;
import com.pribebex.baishu.activity.notice.NoticeDetailActivity;
import com.pribebex.baishu.activity.record.RecordActivity;
import com.pribebex.baishu.activity.record.RecordDetailActivity;
import com.pribebex.lib.xlistview.XListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stub.StubServer;

public class ListsTest extends Harness {

	@Before
	public void logIn() {
		// Runs after Harness.startFresh, because JUnit runs a superclass's @Before methods first.
		login("parent1", "123456");
	}

	/** the list once its rows (with header and footer) are there */
	private static XListView listOf(android.app.Activity activity, int rows) {
		XListView list = (XListView) activity.findViewById(R.id.xlist);
		// rows + 2 counts the header and footer that the XListView's adapter adds.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows + 2);
		return list;
	}

	private static void loadMore(XListView list) {
		// A click on the footer is the load-more, and it fails the test if the footer has no
		// listener.
		assertTrue(list.findViewById(R.id.xlistview_footer_content).performClick());
	}

	@Test
	public void newsPageUntilAShortPageAndOpenTheirDetail() {
		start(MainActivity.class, null); // it measures the screen that the images are sized to
		NewsActivity news = start(NewsActivity.class, null);
		// Row 1, the first data row, holds item 11.
		XListView list = listOf(news, 10);
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("新闻11", text(first, R.id.news_tilte));
		assertEquals("新闻11摘要", text(first, R.id.news_content));
		assertEquals("2026-11-11", text(first, R.id.news_date));
		// Eleven items make a second page of one. That short page ends the paging, so a third
		// load-more only toasts.
		loadMore(list);
		listOf(news, 11);
		loadMore(list);
		assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
		// A pull refreshes back to the first page of ten.
		pull(list, 400);
		listOf(news, 10);

		// Position 1 is the first data row after the header, and its title travels in the TITLE
		// extra.
		list.performItemClick(null, 1, 1);
		Intent intent = shadowOf(news).getNextStartedActivity();
		assertEquals("新闻11", intent.getStringExtra("TITLE"));
		NewsDetailActivity detail = start(NewsDetailActivity.class, intent);
		LinearLayout images = (LinearLayout) detail.findViewById(R.id.imageLayout);
		waitFor(() -> images.getChildCount() == 2);
		assertEquals("新闻11", text(detail.getWindow().getDecorView(), R.id.detail_title));
		assertEquals("更新时间：2026-11-11", text(detail.getWindow().getDecorView(), R.id.detail_publish_date));
		assertEquals("新闻11正文", text(detail.getWindow().getDecorView(), R.id.detail_content));
		ImageView image = (ImageView) images.getChildAt(0);
		// The images are sized to three quarters of the width MainActivity measured. The division
		// comes first, so a width of 1080 gives 270 * 3 = 810.
		int width = ApplicationContext.displayWidth / 4 * 3;
		assertTrue(width > 0);
		waitFor(() -> image.getLayoutParams().width == width);
		// The height keeps the image's ratio. For a width of 810 that is 810 * 60 / 80 = 607 in
		// integer division.
		assertEquals(width * 60 / 80, image.getLayoutParams().height); // news_a.png is 80 x 60
	}

	@Test
	public void aFailedFirstLoadOffersAReload() throws Exception {
		// With the server down, the first load fails, the list is hidden and the reload control is
		// shown.
		StubServer.stop();
		NewsActivity news = start(NewsActivity.class, null);
		View reload = news.findViewById(R.id.fail_reload);
		waitFor(() -> reload.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, news.findViewById(R.id.xlist).getVisibility());
		StubServer.start();
		// Reload retries the first load, and on success the control hides again.
		assertTrue(reload.performClick());
		listOf(news, 10);
		assertEquals(View.GONE, reload.getVisibility());
	}

	@Test
	public void aLoadMoreThatFailedAsksForTheSamePageAgain() throws Exception {
		XListView[] lists = { listOf(start(NewsActivity.class, null), 10),
				listOf(start(NoticeActivity.class, null), 10), listOf(start(RecordActivity.class, null), 10) };
		StubServer.stop();
		for (XListView list : lists) {
			// All three load-mores fail, and each one ends when its footer progress bar hides.
			loadMore(list);
		}
		for (XListView list : lists) {
			waitFor(() -> list.findViewById(R.id.xlistview_footer_progressbar).getVisibility() == View.GONE);
		}
		StubServer.start();
		for (XListView list : lists) {
			loadMore(list);
			// Waits for any change, then requires 13: the retry of page 2 adds its single item,
			// and asking for page 1 again would not give 13.
			waitFor(() -> list.getAdapter().getCount() != 12);
			assertEquals(13, list.getAdapter().getCount()); // page 2, not page 1 again
		}
	}

	@Test
	public void noticesOfTheClassPageAndOpenTheirDetail() {
		NoticeActivity notice = start(NoticeActivity.class, null);
		XListView list = listOf(notice, 10);
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("公告11", text(first, R.id.notice_tilte));
		assertEquals("公告11摘要", text(first, R.id.notice_content));
		assertEquals("2026-11-11", text(first, R.id.notice_date));
		loadMore(list);
		listOf(notice, 11); // the other class's notice is not there

		list.performItemClick(null, 1, 1);
		NoticeDetailActivity detail = start(NoticeDetailActivity.class,
				shadowOf(notice).getNextStartedActivity());
		// The detail title carries a bracketed prefix before the notice's title, and the body is
		// loaded as HTML into the WebView.
		waitFor(() -> text(detail.getWindow().getDecorView(), R.id.detail_title).equals("[通知]公告11"));
		WebView body = (WebView) detail.findViewById(R.id.detail_content);
		assertTrue(shadowOf(body).getLastLoadData().data.contains("<p>公告11正文</p>"));
	}

	@Test
	public void recordsShowTodayAndATimelineOfReviews() {
		RecordActivity record = start(RecordActivity.class, null);
		// The header shows today's date and weekday, formatted in the default locale.
		assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()),
				text(record.getWindow().getDecorView(), R.id.date_one));
		assertEquals(new SimpleDateFormat("EEEE").format(new Date()),
				text(record.getWindow().getDecorView(), R.id.date_two));
		XListView list = listOf(record, 10);
		View first = list.getAdapter().getView(1, null, list);
		View second = list.getAdapter().getView(2, null, list);
		// Reviews alternate sides of a timeline. The first row fills its left half and hides the
		// right, the second does the opposite, and the first row shows its top line.
		assertEquals(View.VISIBLE, first.findViewById(R.id.top_line).getVisibility());
		assertEquals(View.INVISIBLE, first.findViewById(R.id.right_lay).getVisibility());
		assertEquals("评价11", text(first, R.id.left_title));
		assertEquals("评价11内容", text(first, R.id.left_content));
		assertEquals(View.INVISIBLE, second.findViewById(R.id.left_lay).getVisibility());
		assertEquals("评价10", text(second, R.id.right_title));
		loadMore(list);
		listOf(record, 11);

		// Clicking the filled half opens RecordDetailActivity for that review.
		assertTrue(first.findViewById(R.id.left_lay).performClick());
		RecordDetailActivity detail = start(RecordDetailActivity.class,
				shadowOf(record).getNextStartedActivity());
		waitFor(() -> text(detail.getWindow().getDecorView(), R.id.detail_title).equals("评价11"));
		WebView body = (WebView) detail.findViewById(R.id.detail_content);
		assertTrue(shadowOf(body).getLastLoadData().data.contains("<p>评价11详情</p>"));
	}
}
