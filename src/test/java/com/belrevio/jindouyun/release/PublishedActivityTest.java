/*
 * Opens the publish screen with a from_path extra, types content, taps the title bar's right
 * button, then checks what the backend stored through StandInRows. The tests use from_path values
 * 2, 3 and 4 and expect the stored topicType to match, with pictures or a video uploaded for the
 * latter two. The picture tests fill Bimp's static lists before the screen opens and wait until it
 * has decoded them. A final test checks each kind of topic refuses to send without its content.
 */
package com.belrevio.jindouyun.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;
import com.belrevio.jindouyun.StandInRows;
import com.belrevio.jindouyun.controller.MyCommunityActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Publishing a topic, with the from_path extra the main page's release popup (and the picture
 * chooser) gives: text, pictures and a video are stored by the stand-in, and the topic then lists
 * among the user's own.
 */
public class PublishedActivityTest extends ScreenTest {

	/**
	 * Shared with the seed, so the logged-in user exists in the backend.
	 */
	static final String USER = "{\"userId\":1,\"nickName\":\"张三\",\"userType\":1}";
	static final String SEED = "{\"users\":[" + USER + "]}";

	private List<JsonObject> topics() {
		// The topics the backend has stored so far, read again on each call.
		return StandInRows.rows(server, "topics");
	}

	private void toast(String expected) {
		// Waits for the toast, since it appears only once the request finishes.
		settleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(expected, ShadowToast.getTextOfLatestToast());
	}

	private PublishedActivity publish(int fromPath, String content) {
		PublishedActivity screen = open(PublishedActivity.class, new Intent().putExtra("from_path", fromPath));
		type(screen, R.id.published_content_et, content);
		return screen;
	}

	private File file(String name, byte[] data) throws Exception {
		// Files go under external storage, where the screen reads chosen media from.
		File file = new File(Environment.getExternalStorageDirectory(), name);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(data);
		out.close();
		return file;
	}

	@Test
	public void aTextTopicIsStoredAndThenListsAmongTheUsersOwn() {
		backend(SEED);
		loggedIn(USER);
		PublishedActivity screen = publish(2, "周五有房贷讲座");
		click(screen, R.id.common_activity_title_right_tv);
		// Finishing marks the end of a successful send; the toast and stored topic are checked
		// after it.
		settleUntil(screen::isFinishing);
		toast("发布成功");
		assertEquals(1, topics().size());
		assertEquals(2, topics().get(0).get("topicType").getAsInt());
		assertEquals(1, topics().get(0).get("userId").getAsInt());

		MyCommunityActivity mine = open(MyCommunityActivity.class);
		RecyclerView list = (RecyclerView) mine.findViewById(R.id.rv_community);
		// The user's own community list shows the new topic as its single row.
		assertEquals(1, list.getAdapter().getItemCount());
		assertEquals("周五有房贷讲座", text(mine, R.id.tv_community_txt));
	}

	@Test
	public void picturesAreUploadedAndStoredWithTheTopic() throws Exception {
		backend(SEED);
		loggedIn(USER);
		List<String> paths = new ArrayList<String>();
		for (String name : new String[] { "p1.png", "p2.png" }) {
			File picture = new File(Environment.getExternalStorageDirectory(), name);
			FileOutputStream out = new FileOutputStream(picture);
			// A 20×10 PNG is written so the screen has a real image to decode.
			Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			paths.add(picture.getPath());
		}
		// Bimp is static state the screen reads on opening, so it is filled in, with the decode
		// counter reset, before publish.
		Bimp.paths = new ArrayList<String>(paths);
		Bimp.bitmaps = new ArrayList<Bitmap>();
		Bimp.decodedCount = 0;
		PublishedActivity screen = publish(3, "两张照片");
		// Tapping send before both pictures are decoded would upload fewer than two.
		settleUntil(() -> Bimp.decodedCount == 2);
		click(screen, R.id.common_activity_title_right_tv);
		settleUntil(screen::isFinishing);
		assertEquals(1, topics().size());
		JsonObject topic = topics().get(0);
		assertEquals(3, topic.get("topicType").getAsInt());
		assertEquals("两张照片", topic.get("topicContent").getAsString());
		String[] urls = topic.get("imageUrl").getAsString().split(",");
		assertEquals(2, urls.length);
		// Stored URLs are joined by commas; the first is served from the upload path and renamed
		// from p1.png to p1.JPEG.
		assertTrue(Arrays.toString(urls), urls[0].contains("/jindouyun-server/upload/") && urls[0].endsWith("p1.JPEG"));
	}

	@Test
	public void picturesWithTheSameNameFromTwoFoldersAreBothUploaded() throws Exception {
		backend(SEED);
		loggedIn(USER);
		List<String> paths = new ArrayList<String>();
		int width = 20;
		for (String folder : new String[] { "DCIM", "Download" }) {
			File picture = new File(Environment.getExternalStorageDirectory(), folder + "/p.png");
			picture.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(picture);
			// Widths 20 and 40 make the two files differ, though both are named p.png.
			Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			paths.add(picture.getPath());
			width += 20;
		}
		Bimp.paths = new ArrayList<String>(paths);
		Bimp.bitmaps = new ArrayList<Bitmap>();
		Bimp.decodedCount = 0;
		PublishedActivity screen = publish(3, "同名照片");
		settleUntil(() -> Bimp.decodedCount == 2);
		click(screen, R.id.common_activity_title_right_tv);
		settleUntil(screen::isFinishing);
		String[] urls = topics().get(0).get("imageUrl").getAsString().split(",");
		assertEquals(2, urls.length);
		assertTrue(Arrays.toString(urls), urls[0].endsWith("p.JPEG") && urls[1].endsWith("p.JPEG"));
		// Different bytes at the two URLs show the second upload did not replace the first under
		// the same name.
		assertTrue(!Arrays.equals(download(urls[0]), download(urls[1])));
	}

	private static byte[] download(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		try {
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 at end of stream, which ends the loop.
			for (int n; (n = in.read(buffer)) > 0;) {
				data.write(buffer, 0, n);
			}
			return data.toByteArray();
		} finally {
			in.close();
		}
	}

	@Test
	public void aChosenVideoIsUploadedAndStoredWithTheTopic() throws Exception {
		backend(SEED);
		loggedIn(USER);
		// A short file with an .mp4 name, just enough for the upload to carry.
		File video = file("clip.mp4", new byte[] { 0, 0, 0, 24, 'f', 't', 'y', 'p' });
		PublishedActivity screen = publish(4, "放款视频");
		click(screen, R.id.published_video_tv);
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Answers the ACTION_PICK request with the file's Uri, as a gallery would.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
		// The video button's label changes to the chosen file's name.
		assertEquals("clip.mp4", text(screen, R.id.published_video_tv));
		click(screen, R.id.common_activity_title_right_tv);
		settleUntil(screen::isFinishing);
		assertEquals(1, topics().size());
		assertEquals(4, topics().get(0).get("topicType").getAsInt());
		assertTrue(topics().get(0).get("videoUrl").getAsString().endsWith("clip.mp4"));
	}

	@Test
	public void nothingIsSentWithoutContentPicturesOrVideo() {
		backend(SEED);
		loggedIn(USER);
		// Emptied so the picture topic has nothing to upload.
		Bimp.paths = new ArrayList<String>();
		// Content of only spaces counts as empty.
		PublishedActivity text = publish(2, "  ");
		click(text, R.id.common_activity_title_right_tv);
		toast("请输入内容");
		PublishedActivity pictures = publish(3, "无图");
		click(pictures, R.id.common_activity_title_right_tv);
		toast("请选择图片");
		PublishedActivity video = publish(4, "无视频");
		click(video, R.id.common_activity_title_right_tv);
		toast("请选择视频");
		settle();
		// The settle lets any stray request land before checking that nothing was stored.
		assertEquals(0, topics().size());
	}
}
