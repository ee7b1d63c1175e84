/*
 * Extends the support Toolbar with a pinned drawable state, and recolors its title, navigation
 * icon and menu icons from color state lists whenever the drawable state changes. setPinned
 * refreshes the drawable state, onCreateDrawableState adds the pinned entry, and
 * drawableStateChanged runs the three sync steps. Child states are merged in as well, so a pressed
 * child also changes the colors. While the toolbar is attached, menu icons are also re-tinted on
 * every global layout of the action menu, so icons set after the last state change still get
 * tinted.
 */
package com.raldador.common_ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.TintTypedArray;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;

import com.raldador.common_ui.R;

public class PinnedToolbar extends Toolbar {

  private boolean pinned;
  private ActionMenuView actionMenuView;
  private ViewTreeObserver.OnGlobalLayoutListener menuLayoutListener;
  /**
   * Both lists are optional; when one is absent, the matching sync step does nothing.
   */
  private ColorStateList titleColorList;
  private ColorStateList optionIconColorList;

  public PinnedToolbar(Context context) {
    this(context, null);
  }

  public PinnedToolbar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @SuppressLint("RestrictedApi") public PinnedToolbar(Context context, AttributeSet attrs,
      int defStyleAttrs) {
    super(context, attrs, defStyleAttrs);

    TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs,
        R.styleable.PinnedToolbar, defStyleAttrs, 0);
    // Index 0 holds the title colors and index 1 the menu icon colors; each stays null when not
    // set.
    if (a.hasValue(0)) {
      titleColorList = a.getColorStateList(
          0);
    }
    if (a.hasValue(1)) {
      optionIconColorList = a.getColorStateList(
          1);
    }
    a.recycle();
    // Lets pressed or focused children contribute to this toolbar's drawable state.
    setAddStatesFromChildren(true);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();

    for (int i = 0; i < getChildCount(); ++i) {
      View v = getChildAt(i);
      if (v instanceof ActionMenuView) {
        actionMenuView = (ActionMenuView) v;
        // The menu view also merges its children's states, so a pressed menu item reaches the
        // toolbar's state; if no menu view is a direct child here, no layout listener is
        // registered.
        actionMenuView.setAddStatesFromChildren(true);
      }
    }
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (actionMenuView != null) {
      // The listener is kept in a field so the same instance can be removed on detach.
      menuLayoutListener = () -> syncOptionMenuIcons();
      actionMenuView.getViewTreeObserver().addOnGlobalLayoutListener(menuLayoutListener);
    }
  }

  @Override protected void drawableStateChanged() {
    super.drawableStateChanged();

    syncTitleState();
    syncNavIconState();
    syncOptionMenuIcons();
  }

  @Override protected int[] onCreateDrawableState(int extraSpace) {
    // One extra slot is reserved for the pinned entry merged below.
    final int[] state = super.onCreateDrawableState(extraSpace + 1);
    int[] extra = new int[1];
    // Adds the pinned state, or its negation, to the drawable state.
    extra[0] = pinned ? 2130772060 : -2130772060;
    return mergeDrawableStates(state, extra);
  }

  /**
   * Sets the pinned drawable state of this toolbar.
   */
  public void setPinned(boolean pinned) {
    // Only a real change refreshes the drawable state, which avoids recoloring again for nothing.
    if (this.pinned != pinned) {
      this.pinned = pinned;
      refreshDrawableState();
    }
  }

  @Override public void setTitle(CharSequence title) {
    super.setTitle(title);
    syncTitleState();
  }

  @Override public void setNavigationIcon(Drawable icon) {
    super.setNavigationIcon(icon);
    syncNavIconState();
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    if (actionMenuView != null) {
      actionMenuView.getViewTreeObserver().removeOnGlobalLayoutListener(menuLayoutListener);
      menuLayoutListener = null;
    }
  }

  private void syncNavIconState() {
    Drawable navIcon = getNavigationIcon();
    if (navIcon != null) {
      // The icon receives the toolbar's full state set, including pinned, and is then redrawn.
      navIcon.setState(getDrawableState());
      navIcon.invalidateSelf();
    }
  }

  private void syncTitleState() {
    if (titleColorList != null) {
      // Falls back to black when no entry in the list matches the current state.
      setTitleTextColor(titleColorList.getColorForState(getDrawableState(), Color.BLACK));
    }
  }

  private void syncOptionMenuIcons() {
    if (optionIconColorList != null) {
      Menu menu = getMenu();
      int count = menu.size();
      int color = optionIconColorList.getColorForState(getDrawableState(), Color.BLACK);
      for (int i = 0; i < count; ++i) {
        Drawable d = menu.getItem(i).getIcon();
        if (d != null) {
          // mutate keeps the color filter from spreading to other users of the same icon drawable;
          // SRC_IN replaces the icon's color while keeping its alpha.
          d.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
      }
    }
  }
}
