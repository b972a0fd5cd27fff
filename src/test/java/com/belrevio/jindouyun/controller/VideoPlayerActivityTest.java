/*
 * Opens VideoPlayerActivity with a video_url extra and checks that its VideoView was handed that
 * same address.
 */
package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;

import org.junit.Test;

/**
 * The full-screen player, opened from a video row with video_url, plays that address.
 */
public class VideoPlayerActivityTest extends ScreenTest {

	@Test
	public void playsTheAddressItIsGiven() {
		VideoPlayerActivity player = open(VideoPlayerActivity.class,
				new Intent().putExtra("video_url", "http://www.server-host.example:81/jindouyun-server/upload/v.mp4"));
		VideoView video = (VideoView) player.findViewById(R.id.surface_view);
		// The address is read from Robolectric's VideoView shadow, so nothing is played or
		// fetched.
		assertEquals("http://www.server-host.example:81/jindouyun-server/upload/v.mp4", shadowOf(video).getVideoURIString());
	}
}
