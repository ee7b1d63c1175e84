/*
 * Connects AutoLocateFragment to its inflated layout. deny_tv fills denyView and forwards clicks
 * to onDenyAutoLocate, and locate_me_btn forwards clicks to onLocateMeClick. unbind nulls the
 * field and both listeners, and it may run only once.
 */
package com.raldador.screen.location_change.autolocate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class AutoLocateFragment_ViewBinding implements Unbinder
{
	private AutoLocateFragment target;

	/**
	 * These views are kept so unbind can remove their click listeners later.
	 */
	private View denyButtonView;
	private View locateMeButtonView;

	public AutoLocateFragment_ViewBinding(final AutoLocateFragment target, View source)
	{
		this.target = target;

		View view;
		view = ViewFinder.findRequiredView(source, R.id.deny_tv, "field 'denyView' and method 'onDenyAutoLocate'");
		target.denyView = ViewFinder.castView(view, R.id.deny_tv, "field 'denyView'", TextView.class);
		denyButtonView = view;
		view.setOnClickListener(new ClickListener()
		{
			@Override
			public final void doClick(View clickedView)
			{
				target.onDenyAutoLocate();
			}
		});
		view = ViewFinder.findRequiredView(source, R.id.locate_me_btn, "method 'onLocateMeClick'");
		locateMeButtonView = view;
		view.setOnClickListener(new ClickListener()
		{
			@Override
			public final void doClick(View clickedView)
			{
				target.onLocateMeClick();
			}
		});
	}

	@Override
	public final void unbind()
	{
		AutoLocateFragment target = this.target;
		// target is cleared on the first unbind, so any second call fails here with
		// IllegalStateException.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.denyView = null;

		denyButtonView.setOnClickListener(null);
		denyButtonView = null;
		locateMeButtonView.setOnClickListener(null);
		locateMeButtonView = null;
	}
}
