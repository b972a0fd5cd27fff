/*
 * Runs the location-sharing screen against a seeded backend plus a second WebSocket client that
 * joins the share server before the activity opens. That client sends its own position message and
 * records everything it receives in a thread-safe list, which the tests poll. It is closed after
 * each test. The tests check the sharer count text, the map's overlays, the position the app
 * sends, and chat lines. Every check uses settleUntil because socket messages arrive on other
 * threads.
 */
package com.norretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.norretro.bean.ShareLocation;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Test;

import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * ShareLocationActivity joins the stand-in's location share, sends the Baidu stand-in's location
 * and shows the others on the map.
 */
public class ShareLocationActivityTest extends ScreenTest {

	private static final String ICON = "http://www.server.example:81/jindouyun-server/upload/a.png";
	private static final String SEED = "{\"users\":[{\"userId\":1,\"nickName\":\"Ann\",\"userType\":1}],\"files\":{\"a.png\":"
			+ "\"iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mOwqThBEmIY1TCqYfhqAAB5G3wQsr9XvQAAAABJRU5ErkJggg==\"}}";

	/** Another sharer, on a device of its own: what it receives. */
	private final List<String> bobGot = new CopyOnWriteArrayList<String>();
	/**
	 * Set only by bobShares; it stays null in a test that never calls it, which is why bobLeaves
	 * checks before closing.
	 */
	private WebSocketClient bob;

	@After
	public void bobLeaves() {
		if (bob != null) {
			bob.close();
		}
	}

	/**
	 * connectBlocking returns once the handshake succeeds or fails, and the assertion stops the
	 * test on failure, so the send goes over an open connection. The position message uses msgType
	 * 1 and carries the name and icon inside payload.
	 */
	private void bobShares() throws Exception {
		bob = new WebSocketClient(new URI("ws://chat.example:8793/webSocketServer")) {
			@Override
			public void onOpen(ServerHandshake handshake) {
			}

			@Override
			public void onMessage(String message) {
				// Runs on the client's own thread; the copy-on-write list lets the test thread
				// stream over it while messages are still being added.
				bobGot.add(message);
			}

			@Override
			public void onClose(int code, String reason, boolean remote) {
			}

			@Override
			public void onError(Exception ex) {
			}
		};
		assertTrue(bob.connectBlocking());
		bob.send("{\"userid\":2,\"lat\":\"31.25\",\"lng\":\"121.52\",\"msgType\":1,\"close\":0,\"xin\":false,"
				+ "\"payload\":{\"name\":\"Bob\",\"icon\":\"" + ICON + "\"}}");
	}

	/**
	 * The adapter's last position holds the newest chat item. On an empty adapter this would ask
	 * for position -1, so callers check the count first.
	 */
	private static ShareLocation lastLine(ListView chat) {
		return (ShareLocation) chat.getAdapter().getItem(chat.getAdapter().getCount() - 1);
	}

	/**
	 * Each sharer shown on the map adds one overlay, so this list's size tracks the number of
	 * sharers.
	 */
	private static List<Overlay> markers(ShareLocationActivity activity) {
		BaiduMap map = ((MapView) activity.findViewById(R.id.bmapView)).getMap();
		return map.getOverlays();
	}

	@Test
	public void sharesItsLocationAndShowsTheOthers() throws Exception {
		backend(SEED);
		loggedIn("{\"userId\":1,\"nickName\":\"Ann\",\"userType\":1,\"userIcon\":\"" + ICON + "\"}");
		bobShares();
		ShareLocationActivity activity = open(ShareLocationActivity.class);
		// the next fix of the Baidu stand-in (every 8 s) goes out over the open socket
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		// Two sharers are expected: the logged-in user and the other client.
		settleUntil(() -> text(activity, R.id.sharelocation_iv_count).equals("2人在共享位置"));
		assertEquals("2人在共享位置", text(activity, R.id.sharelocation_iv_count));
		settleUntil(() -> markers(activity).size() == 2);
		assertEquals(2, markers(activity).size());
		// Index 0 is the other client's marker, placed at the latitude its message sent.
		assertEquals(31.25, ((Marker) markers(activity).get(0)).getPosition().latitude, 1e-9);
		settleUntil(() -> bobGot.stream().anyMatch(m -> m.contains("\"userid\":1")));
		// The app's own position message, keyed by user id 1, must reach the other client.
		assertTrue(bobGot.stream().anyMatch(m -> m.contains("\"userid\":1") && m.contains("31.240165")));

		// Once the other client closes, the count drops back to one and its marker is removed.
		bob.closeBlocking();
		settleUntil(() -> text(activity, R.id.sharelocation_iv_count).equals("1人在共享位置"));
		assertEquals("1人在共享位置", text(activity, R.id.sharelocation_iv_count));
		assertEquals(1, markers(activity).size());
	}

	@Test
	public void aChatLineGoesToEveryoneAndAnEmptyOneIsNotSent() throws Exception {
		backend(SEED);
		loggedIn("{\"userId\":1,\"nickName\":\"Ann\",\"userType\":1}");
		bobShares();
		ShareLocationActivity activity = open(ShareLocationActivity.class);
		// This tap has an empty field. The later check that exactly one msgType 2 message arrived
		// shows that this tap sent nothing.
		click(activity, R.id.sharelocation_iv_send);
		settle();
		type(activity, R.id.sharelocation_et_send, "到了");
		click(activity, R.id.sharelocation_iv_send);
		settleUntil(() -> bobGot.stream().anyMatch(m -> m.contains("到了")));
		// msgType 2 marks a chat line, as opposed to the type 1 position messages.
		assertEquals(1, bobGot.stream().filter(m -> m.contains("\"msgType\":2")).count());
		ListView chat = (ListView) activity.findViewById(R.id.listView);
		// the list also welcomes each new sharer; the chat line comes last
		settleUntil(() -> chat.getAdapter().getCount() > 0 && lastLine(chat).getMsgType() == 2);
		View line = chat.getAdapter().getView(chat.getAdapter().getCount() - 1, null, chat);
		// The row shows the sender's nickname and the text in separate views, which are joined
		// here with a space.
		assertEquals("Ann 到了", ((TextView) line.findViewById(R.id.msg_item_name)).getText() + ""
				+ ((TextView) line.findViewById(R.id.msg_item_tv)).getText());
	}
}
