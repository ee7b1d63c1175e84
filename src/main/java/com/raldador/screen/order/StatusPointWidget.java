/*
 * Shows one point of an order-status timeline in one of three states. State 0 shows previousView,
 * state 1 shows acceptedView, and state 2 shows pendingView and pendingDotsView with a looping
 * dots animation. Any other value shows none of the four. setPointState stores the state and calls
 * updateViews only when the value changes. updateViews then uses setDotsState to swap the dots
 * image between the animation and a static inactive drawable. Child views are looked up by id
 * through viewCache.
 */
package com.raldador.screen.order;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ColorResolver;
import unnamed.LoadingDotsDrawable;
import unnamed.R;

public final class StatusPointWidget extends FrameLayout {

	public static final Companion Companion = new Companion((byte) 0);
	private final Drawable inactiveDrawable;
	/**
	 * Built once in the constructor and reused each time the point enters state 2, so restarting
	 * it needs no new frames.
	 */
	private final AnimationDrawable dotsAnimation;

	/**
	 * Builds a repeating animation with one LoadingDotsDrawable per frame index, from 0 to
	 * getFrameCount() minus one, each shown for the platform's short animation time. For example,
	 * four frames at 200 ms give an 800 ms loop.
	 */
	private AnimationDrawable getDotsDrawable() {
		AnimationDrawable animation = new AnimationDrawable();
		animation.setOneShot(false);

		Context context = getContext();
		Intrinsics.checkExpressionValueIsNotNull(context, "context");
		int duration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);

		int frameCount = LoadingDotsDrawable.getFrameCount();
		for (int i = 0; i < frameCount; i++) {
			Drawable frame = new LoadingDotsDrawable(i, ColorResolver.resolveColor(getContext(), R.color
					.status_point_dots_active));
			animation.addFrame(frame, duration);
		}
		return animation;
	}

	private void updateViews() {
		ImageView pendingView = (ImageView) findCachedView(R.id.pendingView);
		if (pendingView != null) {
			pendingView.setVisibility(pointState == 2 ? VISIBLE : GONE);
		}
		ImageView pendingDotsView = (ImageView) findCachedView(R.id.pendingDotsView);
		if (pendingDotsView != null) {
			pendingDotsView.setVisibility(pointState == 2 ? VISIBLE : GONE);
		}
		setDotsState(pointState == 2);

		ImageView acceptedView = (ImageView) findCachedView(R.id.acceptedView);
		if (acceptedView != null) {
			acceptedView.setVisibility(pointState == 1 ? VISIBLE : android.view.View.GONE);
		}
		ImageView previousView = (ImageView) findCachedView(R.id.previousView);
		if (previousView != null) {
			previousView.setVisibility(pointState == 0 ? VISIBLE : android.view.View.GONE);
		}
	}

	/**
	 * When stopping, reads the drawable currently on the view rather than the field, so whatever
	 * animation is attached is halted before inactiveDrawable replaces it.
	 */
	private void setDotsState(boolean isAnimating) {
		if (isAnimating) {
			AnimationDrawable dotsDrawable = dotsAnimation;
			ImageView pendingDotsView = (ImageView) findCachedView(R.id.pendingDotsView);
			if (pendingDotsView != null) {
				pendingDotsView.setImageDrawable(dotsDrawable);
			}
			dotsDrawable.start();

		} else {
			ImageView pendingDotsView = (ImageView) findCachedView(R.id.pendingDotsView);
			Drawable drawable = pendingDotsView != null ? pendingDotsView.getDrawable() : null;
			if (drawable instanceof AnimationDrawable) {
				((AnimationDrawable) drawable).stop();
			}
			ImageView pendingDotsView2 = (ImageView) findCachedView(R.id.pendingDotsView);
			if (pendingDotsView2 != null) {
				pendingDotsView2.setImageDrawable(inactiveDrawable);
			}
		}
	}

	/**
	 * Passing the current state is ignored, so a running animation is not restarted. A new widget
	 * starts in state 0, so setPointState(0) on it does nothing.
	 */
	public final void setPointState(int state) {
		if (pointState != state) {
			pointState = state;
			updateViews();
		}
	}

	public StatusPointWidget(Context context) {
		this(context, null, 0, 6, null);
	}

	public StatusPointWidget(Context context, AttributeSet attrs) {
		this(context, attrs, 0, 4, null);
	}

	/**
	 * A null result from findViewById is stored too, but a cached null is not returned early, so a
	 * missing id is looked up again on each call.
	 */
	private View findCachedView(int i) {
		if (viewCache == null) {
			viewCache = new HashMap();
		}
		View view = (View) viewCache.get(i);
		if (view != null) {
			return view;
		}
		view = findViewById(i);
		viewCache.put(i, view);

		return view;
	}

	private HashMap viewCache;

	private int pointState;

	public static final class Companion {

		private Companion() {
		}

		public Companion(byte b) {
			this();
		}
	}

	/**
	 * Bit 2 of flags replaces attrs with null, and bit 4 replaces the style argument with 0. The
	 * one-argument constructor passes 6 to use both defaults; the two-argument constructor passes
	 * 4 to keep attrs.
	 */
	public StatusPointWidget(Context context, AttributeSet attrs, int attrs2, int flags,
	                         DefaultConstructorMarker defConstructor) {
		this(context, (flags & 2) != 0 ? null : attrs, (flags & 4) != 0 ? 0 : attrs2);
	}

	public StatusPointWidget(Context context, AttributeSet attrs, int attrs2) {
		super(context, attrs, attrs2);
		Intrinsics.checkParameterIsNotNull(context, "context");
		// The layout must be inflated before updateViews so the cache can find the four child
		// views.
		View.inflate(context, R.layout.status_point_widget, this);
		updateViews();
		inactiveDrawable = new LoadingDotsDrawable(ColorResolver.resolveColor(context, R.color.status_point_dots_active));

		dotsAnimation = getDotsDrawable();
	}
}
