/*
 * Opens the packet-receiving screen with a packet handed in as JSON and drives it against a seeded
 * backend of three users and some packets. Each test advances the main looper two seconds so the
 * packet's one-second countdown ends before any tap. The tests read the backend's stored
 * collections to check three flows. Following the sender and taking a share writes a follow
 * record, a receive record and the receiver's new coin balance. A screen opened without a packet
 * offers nothing to take. An already-taken or emptied packet goes straight to its detail screen.
 */
package com.norretro.red;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;

/**
 * ReceiveRedActivity, opened from the red packet list with the packet as JSON: after the countdown
 * the user takes a share that the stand-in splits off the packet, following the sender first.
 */
public class ReceiveRedActivityTest extends ScreenTest {

	/**
	 * User 1 is the sender, user 2 receives starting with 10 coins, and user 3 is the one who
	 * empties a packet in the last test.
	 */
	private static final String USERS = "\"users\":[{\"userId\":1,\"nickName\":\"Ann\",\"userType\":1,\"coins\":0},"
			+ "{\"userId\":2,\"nickName\":\"Bob\",\"coins\":10},{\"userId\":3,\"nickName\":\"Cat\",\"coins\":0}]";

	/**
	 * Returns the records the backend holds, read after the app's requests have settled.
	 */
	private List<JsonObject> stored(String collection) {
		return server.records(collection);
	}

	/** The packet as the list hands it on. */
	private ReceiveRedActivity openPacket(int id) {
		// Logs in as user 2, so the packet from user 1 belongs to someone else.
		loggedIn("{\"userId\":2,\"nickName\":\"Bob\",\"coins\":10}");
		String red = "{\"id\":" + id + ",\"userid\":1,\"nickName\":\"Ann\",\"content\":\"开业大吉\",\"count\":2,\"timeout\":1}";
		ReceiveRedActivity activity = open(ReceiveRedActivity.class, new Intent().putExtra("red", red));
		// The JSON sets timeout 1, so idling two seconds passes the countdown before the caller
		// taps.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return activity;
	}

	@Test
	public void followsTheSenderAndTakesAShare() {
		backend("{" + USERS + ",\"redpackets\":[{\"id\":7,\"userid\":1,\"amount\":30,\"count\":2,\"content\":\"开业大吉\"}]}");
		ReceiveRedActivity activity = openPacket(7);
		assertEquals("获取红包", text(activity, R.id.receive_tv_getred));
		click(activity, R.id.receive_tv_getred);
		settle();
		// not following the sender yet: the screen offers to follow and take it
		assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_unatten).getVisibility());
		// The first tap only reveals the follow prompt; no share has been written yet.
		assertTrue(stored("redpacketReceives").isEmpty());

		click(activity, R.id.receive_tv_attenandgetred);
		settleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(RedDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("7", detail.getStringExtra("id"));
		assertEquals(1, stored("focus").size());
		JsonObject share = stored("redpacketReceives").get(0);
		int amount = share.get("amount").getAsInt();
		assertEquals(2, share.get("userid").getAsInt());
		// A 30-coin packet split in two leaves at least 1 for the other share, so this share falls
		// between 1 and 29.
		assertTrue(amount >= 1 && amount <= 29);
		// Index 1 of users is user 2, whose 10 coins grow by the share; for example, a share of 12
		// gives 22.
		assertEquals(10 + amount, stored("users").get(1).get("coins").getAsInt());

		RedDetailActivity shown = open(RedDetailActivity.class, detail);
		// The detail screen shows the integer amount as a decimal, for example 12 as 12.0.
		assertEquals(amount + ".0", text(shown, R.id.detail_tv_price));
	}

	@Test
	public void withoutThePacketTheScreenOpensWithNothingToTake() {
		backend("{" + USERS + "}");
		loggedIn("{\"userId\":2,\"nickName\":\"Bob\",\"coins\":10}");
		// The intent carries no red extra at all.
		ReceiveRedActivity activity = open(ReceiveRedActivity.class, new Intent());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(activity.findViewById(R.id.receive_tv_getred).isEnabled());
	}

	@Test
	public void aPacketTakenOrEmptiedOpensItsDetail() {
		// Packet 1 already has a receive by user 2, who follows user 1. Packet 2 had count 1, and
		// its one share went to user 3, so it is emptied.
		backend("{" + USERS + ",\"focus\":[{\"focusId\":1,\"userId\":2,\"focusType\":1,\"relationId\":1}],"
				+ "\"redpackets\":[{\"id\":1,\"userid\":1,\"amount\":30,\"count\":2},{\"id\":2,\"userid\":1,\"amount\":30,\"count\":1}],"
				+ "\"redpacketReceives\":[{\"receiveId\":1,\"redpacketId\":1,\"userid\":2,\"amount\":10},"
				+ "{\"receiveId\":2,\"redpacketId\":2,\"userid\":3,\"amount\":30}]}");
		ReceiveRedActivity taken = openPacket(1);
		click(taken, R.id.receive_tv_getred);
		settle();
		assertEquals("您已领取了红包", ShadowToast.getTextOfLatestToast());
		assertEquals(RedDetailActivity.class.getName(), started(taken));

		ReceiveRedActivity emptied = openPacket(2);
		click(emptied, R.id.receive_tv_getred);
		settle();
		assertEquals("红包已经领完了", ShadowToast.getTextOfLatestToast());
		assertEquals(RedDetailActivity.class.getName(), started(emptied));
		// Neither tap added a receive record; only the two seeded ones remain.
		assertEquals(2, stored("redpacketReceives").size());
	}
}
