/*
 * Tests VideoDetailActivity for topic 6 from CommunityDetailActivityTest's seed. One test checks
 * the shown text, the comment count and the player's address, then praises and forwards the topic
 * and finds both stored on the server. The other praises and then withdraws, and checks that the
 * count and the praise list return to empty.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.StandInRows;

import org.junit.Test;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * A video topic's detail, opened as the community lists open it (topic_id, video_url): its video,
 * comments, praise and forward.
 */
public class VideoDetailActivityTest extends ScreenTest {

	@Test
	public void theVideoPlaysAndPraiseAndForwardAreStored() {
		// Topic 6 in this seed is a video topic with one comment, as the assertions that follow
		// show.
		backend(CommunityDetailActivityTest.SEED);
		loggedIn("{\"userId\":1,\"nickName\":\"张三\",\"userType\":1}");
		VideoDetailActivity detail = open(VideoDetailActivity.class, new Intent().putExtra("topic_id", 6)
				.putExtra("video_url", "http://www.server-host.example:81/jindouyun-server/upload/v.mp4"));
		assertEquals("放款视频", text(detail, R.id.tv_community_txt));
		assertEquals("评论:1", text(detail, R.id.tv_comments_num));
		// The player keeps the address it was given in its url field, which is checked against the
		// video_url extra.
		assertEquals("http://www.server-host.example:81/jindouyun-server/upload/v.mp4",
				((JCVideoPlayerStandard) detail.findViewById(R.id.videoplayer)).url);

		click(detail, R.id.tv_agree);
		// Each tap waits on the button's text, because the change shows only after the server
		// answers.
		settleUntil(() -> text(detail, R.id.tv_agree).equals("已点赞"));
		click(detail, R.id.tv_transfer_to);
		settleUntil(() -> text(detail, R.id.tv_transfer_num).equals("转发:1"));
		assertEquals(1, StandInRows.rows(server, "praises", r -> r.get("relationId").getAsInt() == 6).size());
		// A forward is stored as a new topic that carries transmitTopicId, so it is counted among
		// topics rather than in its own table.
		assertEquals(1, StandInRows.rows(server, "topics", r -> r.has("transmitTopicId")).size());
	}

	@Test
	public void aWithdrawnPraiseLeavesThePraiseList() {
		backend(CommunityDetailActivityTest.SEED);
		loggedIn("{\"userId\":1,\"nickName\":\"张三\",\"userType\":1}");
		VideoDetailActivity detail = open(VideoDetailActivity.class, new Intent().putExtra("topic_id", 6)
				.putExtra("video_url", "http://www.server-host.example:81/jindouyun-server/upload/v.mp4"));
		ListView praises = (ListView) detail.findViewById(R.id.lv_agrees);
		click(detail, R.id.tv_agree);
		settleUntil(() -> text(detail, R.id.tv_agree).equals("已点赞"));
		assertEquals(1, praises.getAdapter().getCount());

		click(detail, R.id.tv_agree);
		settleUntil(() -> text(detail, R.id.tv_agree).equals("点赞"));
		assertEquals("点赞:0", text(detail, R.id.tv_agree_num));
		// After the withdrawal the list may hold no adapter at all, and that case is counted as
		// zero rows.
		ListAdapter shown = praises.getAdapter();
		assertEquals(0, shown == null ? 0 : shown.getCount());
	}
}
