package com.belrevio.jindouyun.controller;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.ScreenTest;

import org.junit.Test;

/**
 * A topic's picture, tapped in a list or detail (topic_id and the picture's index ID), opens the
 * viewer on that picture among the topic's pictures.
 */
public class BigPhotoActivityTest extends ScreenTest {

	@Test
	public void opensAtTheTappedPicture() {
		backend(CommunityDetailActivityTest.SEED);
		BigPhotoActivity photos = open(BigPhotoActivity.class, new Intent().putExtra("topic_id", 5).putExtra("ID", 1));
		ViewPager pager = (ViewPager) photos.findViewById(R.id.viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
	}
}
