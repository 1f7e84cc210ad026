/*
 * Exercises the contact section: its two entries, the email form to the principal, and the message
 * board with the teacher. The board's list is an expandable adapter with one group per date and
 * that date's messages as children. The helpers here flatten it in display order so tests can look
 * at the first or last message shown. A message the parent sends appears at once as sending and is
 * later marked as a success or a failure from the server's reply; a failed one can be resent from
 * its mark, and pulling the list down adds older dates.
 */
package com.pribebex.baishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.pribebex.baishu.activity.contact.ContactActivity;
import com.pribebex.baishu.activity.contact.MasterEmailActivity;
import com.pribebex.baishu.activity.contact.MessageBoardActivity;
import com.pribebex.baishu.adapter.MyMessageBoardAdapter;
import com.pribebex.baishu.bean.ChatContentBean;
import com.pribebex.baishu.bean.MessageBean;
import com.pribebex.baishu.util.TimeUtils;
import com.pribebex.baishu.view.PullExpandListView;
import com.pribebex.busplatform.http.ResponseListener;
import com.pribebex.busplatform.http.manager.ContactManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.StubServer;

public class ContactTest extends Harness {

	@Test
	public void contactOpensTheMessageBoardAndThePrincipalEmail() {
		ContactActivity contact = start(ContactActivity.class, null);
		click(contact, R.id.message_layout);
		assertEquals(MessageBoardActivity.class.getName(),
				shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
		click(contact, R.id.master_email_layout);
		assertEquals(MasterEmailActivity.class.getName(),
				shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theEmailNeedsALoginATitleAndAContent() {
		MasterEmailActivity email = start(MasterEmailActivity.class, null);
		// Title and content are filled before logging in, so the first click can only fail on the
		// login check.
		type(email, R.id.email_title, "校车");
		type(email, R.id.email_content, "请增加一条校车线路");
		click(email, R.id.send_email);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		login("parent1", "123456");
		// After login the form is still filled, so the title is emptied to reach the empty-field
		// check.
		type(email, R.id.email_title, "");
		click(email, R.id.send_email);
		assertEquals("标题和内容不能为空", ShadowToast.getTextOfLatestToast());
		type(email, R.id.email_title, "校车");
		click(email, R.id.send_email);
		waitFor(email::isFinishing);
		assertEquals("邮件发送成功", ShadowToast.getTextOfLatestToast());
		// StubServer.mails() holds the mails that reached the stub, one here, so the content the
		// app sent can be read back.
		assertEquals(1, StubServer.mails().size());
		assertEquals("请增加一条校车线路", StubServer.mails().get(0).getString("content"));
	}

	/**
	 * The adapter is reached through the list view that holds it.
	 */
	private static MyMessageBoardAdapter adapter(MessageBoardActivity board) {
		return (MyMessageBoardAdapter) ((PullExpandListView) board
				.findViewById(R.id.message_board_listview_id)).getExpandableListAdapter();
	}

	/**
	 * Every message on the board in display order: the groups in order, and each group's children
	 * in order.
	 */
	private static List<ChatContentBean> shown(MessageBoardActivity board) {
		List<ChatContentBean> messages = new ArrayList<>();
		MyMessageBoardAdapter adapter = adapter(board);
		for (int group = 0; group < adapter.getGroupCount(); group++) {
			for (int child = 0; child < adapter.getChildrenCount(group); child++) {
				messages.add((ChatContentBean) adapter.getChild(group, child));
			}
		}
		return messages;
	}

	/**
	 * The last message shown, where a just-sent one appears. It throws if the board is empty.
	 */
	private static ChatContentBean last(MessageBoardActivity board) {
		List<ChatContentBean> messages = shown(board);
		return messages.get(messages.size() - 1);
	}

	/** the board once the teacher's unread messages are in */
	private static MessageBoardActivity openBoard() {
		// The first load shows five dates, so waiting for five groups means the server's unread
		// messages are in.
		MessageBoardActivity board = start(MessageBoardActivity.class, null);
		waitFor(() -> adapter(board).getGroupCount() == 5);
		return board;
	}

	@Test
	public void teacherMessagesComeOnceAndASentMessageGetsTheServersId() {
		login("parent1", "123456");
		MessageBoardActivity board = openBoard();
		// The first message shown is the teacher's, fetched as unread when the board opened.
		assertEquals(ChatContentBean.TEACHER, shown(board).get(0).getChatPerson());
		assertEquals("老师留言3", shown(board).get(0).getChatContent());
		// Asking the server for unread messages again returns none, so the board's fetch used them
		// up and teacher messages appear only once.
		List<MessageBean.ChatData> unread = new ArrayList<>();
		boolean[] answered = { false };
		ContactManager.getInstance().getUnReadMessage(ApplicationContext.getUserToken(board),
				ApplicationContext.getUserId(board), new ResponseListener() {
					public void onSuccess(Object object) {
						unread.addAll(((MessageBean) object).getData());
						answered[0] = true;
					}

					public void onFailure(int errCode, String errMsg) {
					}
				});
		waitFor(() -> answered[0]);
		assertTrue(unread.isEmpty());

		// An empty send only toasts and adds nothing.
		click(board, R.id.message_send_button_id);
		assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());
		type(board, R.id.message_send_content_id, "老师好, it's me");
		// The message shows at once as the parent's, in the sending state. When the reply arrives
		// it switches to success and takes the id the server gave it, 2000 here.
		click(board, R.id.message_send_button_id);
		assertEquals("老师好, it's me", last(board).getChatContent());
		assertEquals(ChatContentBean.PATRIARCH, last(board).getChatPerson());
		assertEquals(ChatContentBean.SENDING, last(board).getSendStatus());
		waitFor(() -> last(board).getSendStatus() == ChatContentBean.SEND_SUCCESS);
		assertEquals("2000", last(board).getMessageId());
	}

	@Test
	public void aMessageThatFailedIsSentAgainFromItsMark() throws Exception {
		login("parent1", "123456");
		MessageBoardActivity board = openBoard();
		// With the server stopped, the send fails and the message stays on the board, marked as
		// failed.
		StubServer.stop();
		type(board, R.id.message_send_content_id, "明天请假");
		click(board, R.id.message_send_button_id);
		waitFor(() -> last(board).getSendStatus() == ChatContentBean.SEND_FAIL);
		StubServer.start();
		// The exception mark is the resend control. Its view is built from the adapter for the
		// last child of the last group, where the failed message sits.
		MyMessageBoardAdapter adapter = adapter(board);
		int group = adapter.getGroupCount() - 1;
		int child = adapter.getChildrenCount(group) - 1;
		assertTrue(adapter.getChildView(group, child, true, null, null)
				.findViewById(R.id.message_board_child_chat_exception_id).performClick());
		waitFor(() -> last(board).getSendStatus() == ChatContentBean.SEND_SUCCESS);
		// Resending updates the same message instead of adding a copy.
		assertEquals(1, shown(board).stream().filter(m -> m.getChatContent().equals("明天请假")).count());

		// one that failed yesterday leaves its date empty when it is sent again today
		board.insertChatContent("昨天的留言", TimeUtils.getTime(TimeUtils.getTime() - 86400000L, "yyyy年MM月dd日"),
				"20:00", ChatContentBean.SEND_FAIL, ChatContentBean.PATRIARCH, "-1");
		// loadChatRecord rereads the stored history, so the inserted message appears under
		// yesterday's date. That group comes just before today's, the last group.
		board.loadChatRecord();
		group = adapter.getGroupCount() - 2;
		assertEquals("昨天的留言", ((ChatContentBean) adapter.getChild(group, 0)).getChatContent());
		assertTrue(adapter.getChildView(group, 0, true, null, null)
				.findViewById(R.id.message_board_child_chat_exception_id).performClick());
		// Resent today, the message moves to the end as today's last message and reaches success.
		waitFor(() -> last(board).getChatContent().equals("昨天的留言")
				&& last(board).getSendStatus() == ChatContentBean.SEND_SUCCESS);
	}

	@Test
	public void aPullAtTheTopLoadsOlderDatesFiveAtATime() {
		login("parent1", "123456");
		MessageBoardActivity board = openBoard();
		// Twelve dates in all means the board already holds seven, so these five bring it to
		// twelve.
		for (int day = 1; day <= 5; day++) { // twelve dates in all
			board.insertChatContent("旧留言" + day, "2026年01月0" + day + "日", "08:00", ChatContentBean.SEND_SUCCESS,
					ChatContentBean.TEACHER, "-1");
		}
		// A fresh board opens on the newest five dates.
		MessageBoardActivity again = openBoard();
		PullExpandListView list = (PullExpandListView) again.findViewById(R.id.message_board_listview_id);
		// Each pull at the top adds the next five older dates: 5 becomes 10.
		pull(list, 200);
		assertEquals(10, adapter(again).getGroupCount());
		again.loadChatRecord(); // as a push or a return to the screen does
		// A reload goes back to the first five dates and restarts the paging, so the next pull
		// loads page two again.
		assertEquals(5, adapter(again).getGroupCount());
		pull(list, 200);
		assertEquals(10, adapter(again).getGroupCount());
		assertEquals("旧留言3", shown(again).get(0).getChatContent()); // the second page, not the third
		pull(list, 200);
		// Twelve dates give pages of 5, 5 and 2. A pull past the last page adds nothing.
		assertEquals(12, adapter(again).getGroupCount());
		pull(list, 200);
		assertEquals(12, adapter(again).getGroupCount());
		again.loadChatRecord();
		// After a reload, a pull again shows ten dates, so paging restarted from the first page.
		pull(list, 200);
		assertEquals(10, adapter(again).getGroupCount());
	}
}
