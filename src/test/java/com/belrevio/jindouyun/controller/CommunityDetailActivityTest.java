/*
 * Drives the topic detail screen against a seed that BigPhotoActivityTest also uses. Topic 5 has
 * two image URLs and one comment; topic 6 has a video URL. User 1 (userType 1) praises, forwards
 * and then removes the praise, and each step is checked both on screen and in the server's rows.
 * User 2 (userType 0) is stopped before any request is made. The last test checks that the video
 * view is visible only for the topic that has a video.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.StandInRows;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * A topic's detail, opened as the topic lists open it (topic_id): its comments list, and praise and
 * forward change the stand-in's store and the screen.
 */
public class CommunityDetailActivityTest extends ScreenTest {

	/**
	 * Package-private so the photo viewer test can reuse it. Topic 5's imageUrl holds two
	 * comma-separated URLs, which gives the viewer its two pages.
	 */
	static final String SEED = "{\"users\":["
			+ "{\"userId\":1,\"nickName\":\"张三\",\"userType\":1},"
			+ "{\"userId\":2,\"nickName\":\"李四\",\"userType\":0}],"
			+ "\"topics\":[{\"topicId\":5,\"userId\":2,\"topicType\":3,\"topicContent\":\"活动照片\","
			+ "\"imageUrl\":\"http://www.server-host.example:81/jindouyun-server/upload/a.png,http://www.server-host.example:81/jindouyun-server/upload/b.png\"},"
			+ "{\"topicId\":6,\"userId\":2,\"topicType\":4,\"topicContent\":\"放款视频\",\"videoUrl\":\"http://www.server-host.example:81/jindouyun-server/upload/v.mp4\"}],"
			+ "\"comments\":[{\"commentId\":1,\"relationId\":5,\"userId\":2,\"content\":\"欢迎来玩\"},"
			+ "{\"commentId\":2,\"relationId\":6,\"userId\":2,\"content\":\"看视频\"}]}";

	@Test
	public void praiseAndForwardChangeTheStoreAndTheScreen() {
		backend(SEED);
		loggedIn("{\"userId\":1,\"nickName\":\"张三\",\"userType\":1}");
		CommunityDetailActivity detail = open(CommunityDetailActivity.class, new Intent().putExtra("topic_id", 5));
		assertEquals("活动照片", text(detail, R.id.tv_community_txt));
		// Only comment 1 has relationId 5; comment 2 belongs to topic 6.
		assertEquals("评论:1", text(detail, R.id.tv_comments_num));
		assertEquals(1, ((ListView) detail.findViewById(R.id.lv_comments)).getAdapter().getCount());

		click(detail, R.id.tv_agree);
		settleUntil(() -> text(detail, R.id.tv_agree).equals("已点赞"));
		assertEquals("点赞:1", text(detail, R.id.tv_agree_num));
		// A praise adds one row whose relationId is the topic.
		assertEquals(1, StandInRows.rows(server, "praises", r -> r.get("relationId").getAsInt() == 5).size());

		click(detail, R.id.tv_transfer_to);
		settleUntil(() -> text(detail, R.id.tv_transfer_num).equals("转发:1") && ShadowToast.getTextOfLatestToast() != null);
		assertEquals("转发成功!", ShadowToast.getTextOfLatestToast());
		// A forward creates a new topic, so the server goes from 2 topics to 3.
		assertEquals(3, StandInRows.rows(server, "topics").size());

		// A second click on the same control removes the praise by deleting its row, so no praise
		// rows are left.
		click(detail, R.id.tv_agree);
		settleUntil(() -> text(detail, R.id.tv_agree).equals("点赞"));
		assertEquals(0, StandInRows.rows(server, "praises").size());
	}

	@Test
	public void anUncertifiedUserCannotForwardOrComment() {
		backend(SEED);
		loggedIn("{\"userId\":2,\"nickName\":\"李四\",\"userType\":0}");
		CommunityDetailActivity detail = open(CommunityDetailActivity.class, new Intent().putExtra("topic_id", 5));
		click(detail, R.id.tv_transfer_to);
		// The toast is read right after the click with no settle, which shows the refusal happens
		// on the UI thread without waiting for a request.
		assertEquals("您还未进行认证，请先认证!", ShadowToast.getTextOfLatestToast());
		click(detail, R.id.tv_comments);
		// For an uncertified user the comment control starts no activity.
		assertNull(started(detail));
		// Settling before the count catches any pending forward request; the topics stay at the
		// seeded 2.
		settle();
		assertEquals(2, StandInRows.rows(server, "topics").size());
	}

	@Test
	public void theVideoPlayerShowsOnlyForAVideoTopic() {
		backend(SEED);
		loggedIn("{\"userId\":1,\"nickName\":\"张三\",\"userType\":1}");
		CommunityDetailActivity pictures = open(CommunityDetailActivity.class, new Intent().putExtra("topic_id", 5));
		assertEquals("活动照片", text(pictures, R.id.tv_community_txt));
		assertEquals(View.GONE, pictures.findViewById(R.id.iv_community_single_video).getVisibility());
		// Topic 6 has a videoUrl, while topic 5 has only imageUrl.
		CommunityDetailActivity video = open(CommunityDetailActivity.class, new Intent().putExtra("topic_id", 6));
		assertEquals("放款视频", text(video, R.id.tv_community_txt));
		assertEquals(View.VISIBLE, video.findViewById(R.id.iv_community_single_video).getVisibility());
	}
}
