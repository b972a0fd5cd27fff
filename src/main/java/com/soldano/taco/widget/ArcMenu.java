/*
 * Places a hub button at the bottom centre and every other child on a half circle of RADIUS_DP
 * above it. The constructor adds the hub first and addItem appends the items. setExpanded switches
 * every non-hub child between VISIBLE and GONE, turns the hub and asks for a new layout. onLayout
 * places the items in their order among the children.
 */
package com.soldano.taco.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A round "+" button at the bottom centre that opens a fan of items on a half circle above it.
 * A tap on the button opens or closes the fan; a tap on an item closes the fan and then runs the
 * listener given with that item.
 */
public class ArcMenu extends ViewGroup {
	private static final int HUB_SIZE_DP = 48;
	private static final int RADIUS_DP = 100;

	private TextView hub;
	/**
	 * The hub's listener and addItem both read this, so an item added while the fan is open shows
	 * at once.
	 */
	private boolean expanded = false;

	public ArcMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		int hubSize = (int) (HUB_SIZE_DP * density);
		GradientDrawable round = new GradientDrawable();
		round.setShape(GradientDrawable.OVAL);
		round.setColor(Color.parseColor("#FF8A00"));
		hub = new TextView(context);
		hub.setText("+");
		hub.setTextSize(28);
		hub.setTextColor(Color.WHITE);
		hub.setGravity(Gravity.CENTER);
		hub.setBackgroundDrawable(round);
		hub.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setExpanded(!expanded);
			}
		});
		// The hub gets a fixed pixel size. Items added by addItem get the default wrap-content
		// params, which onMeasure measures with no limit.
		addView(hub, new LayoutParams(hubSize, hubSize));
	}

	public void addItem(View item, final OnClickListener listener) {
		item.setVisibility(expanded ? VISIBLE : GONE);
		item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fan closes before the item's own listener runs.
				setExpanded(false);
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
		addView(item);
	}

	private void setExpanded(boolean expanded) {
		this.expanded = expanded;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != hub) {
				child.setVisibility(expanded ? VISIBLE : GONE);
			}
		}
		// A 45-degree turn shows the "+" as an "x" while the fan is open.
		hub.setRotation(expanded ? 45 : 0);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int radius = (int) (RADIUS_DP * getResources().getDisplayMetrics().density);
		int maxWidth = 0;
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = child.getLayoutParams();
			// Exact sizes are used as given. Wrap or match parent gets no limit, so the child
			// reports its natural size.
			int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			int heightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			child.measure(widthSpec, heightSpec);
			maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		// Item centres reach a radius to the left and right of the hub's centre and a radius above
		// it, so half the widest child is added on each side. For example, a radius of 200 px with
		// 80 px items gives 480 px before padding.
		int width = 2 * radius + maxWidth + getPaddingLeft() + getPaddingRight();
		int height = radius + hub.getMeasuredHeight() / 2 + maxHeight / 2 + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int radius = (int) (RADIUS_DP * getResources().getDisplayMetrics().density);
		int centerX = (r - l) / 2;
		int centerY = (b - t) - getPaddingBottom() - hub.getMeasuredHeight() / 2;
		layoutCentered(hub, centerX, centerY);
		int count = getChildCount() - 1;
		int n = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child == hub) {
				continue;
			}
			// Items are spread evenly over the half circle, from the left to the right.
			double angle = Math.PI - Math.PI * (n + 1) / (count + 1);
			n++;
			int x = centerX + (int) (radius * Math.cos(angle));
			// Screen y grows downward, so subtracting puts the items above the hub.
			int y = centerY - (int) (radius * Math.sin(angle));
			layoutCentered(child, x, y);
		}
	}

	/**
	 * Places the child at its measured size, centred on (x, y).
	 */
	private void layoutCentered(View child, int x, int y) {
		int w = child.getMeasuredWidth();
		int h = child.getMeasuredHeight();
		child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
	}
}
