/*
 * Keeps one fragment per activity, tagged "AppBarManager", that shows no view of its own and
 * drives the activity's toolbar from an AppBarConfig supplied by the current top-level screen.
 * Screens call the static helpers, which look the fragment up by tag, then either swap the config
 * or set the up-button flag, and then call refresh. refresh pushes the title, up arrow, container
 * visibility, background, shadow and navigation-icon tint onto the support action bar. Each config
 * is registered with configObserver when it is set and unregistered when it is replaced. While the
 * view exists, every child added to the content container gets a top margin based on the config.
 */
package com.raldador.screen.appbar;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendesk.belvedere.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import unnamed.AppBarConfig;
import unnamed.AppBarObserver;
import unnamed.RxUtils;
import unnamed.ThemeUtils;
import rx.Subscription;

public class AppBar extends Fragment {

  /**
   * Called near the end of every refresh that has a config: after the title, visibility and
   * background are applied, but before the navigation icon is tinted.
   */
  public interface Listener {
    void onConfigChanged(AppBarConfig config);
  }

  /**
   * Created in onCreate and set to null in onDestroy, and refresh loops over it, so it is usable
   * only between those two callbacks.
   */
  public List<Listener> listeners;
  /**
   * One observer instance, so setConfig can remove this same object from the old config and add it
   * to the new one.
   */
  private Observer configObserver = new AppBarObserver(this);
  /**
   * Null until a top-level fragment calls setConfig, and refresh returns early while it is null.
   */
  AppBarConfig config;
  /**
   * Written by setShowUpButton and read only in refresh.
   */
  private boolean showUpButton;

  /**
   * These views are bound from the activity's layout in onCreateView and set back to null in
   * onDestroyView.
   */
  @BindView(R.id.app_bar_container)
  ViewGroup appBarContainer;

  @BindView(R.id.app_bar_shadow)
  View appBarShadowView;

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  private Unbinder unbinder;
  private Subscription subscription;

  /**
   * The tag lookup comes first, so a second call for the same activity adds nothing.
   * executePendingTransactions makes the new fragment findable by tag at once, so a setConfig or
   * setShowUpButton that follows can reach it.
   */
  public static void addTo(FragmentActivity activity) {
    AppBar appBar = find(activity);
    if (appBar == null) {
      appBar = new AppBar();
      FragmentManager fm = activity.getSupportFragmentManager();
      fm.beginTransaction().add(appBar, "AppBarManager").commit();
      try {
        fm.executePendingTransactions();
      } catch (IllegalStateException notAttachedError) {
        // Ignored; the transaction stays committed.
      }
    }
  }

  public static AppBar find(FragmentActivity activity) {
    return (AppBar) activity.getSupportFragmentManager().findFragmentByTag("AppBarManager");
  }

  /**
   * Fragments nested in another fragment return without changes, and so does every call when no
   * AppBar was added. Passing null detaches the old config, and refresh then returns early, so the
   * bar keeps its last look.
   */
  public static void setConfig(Fragment fragment, AppBarConfig appBarConfig) {
    if (fragment.getParentFragment() != null) {
      return;
    }
    AppBar appBar = find(fragment.getActivity());
    if (appBar == null) {
      return;
    }
    // Unregistering first means changes to the replaced config no longer reach this fragment.
    if (appBar.config != null) {
      appBar.config.deleteObserver(appBar.configObserver);
    }
    appBar.config = appBarConfig;
    if (appBarConfig != null) {
      appBarConfig.addObserver(appBar.configObserver);
    }
    appBar.refresh();
  }

  public static void setShowUpButton(FragmentActivity activity, boolean showUpButton) {
    AppBar appBar = find(activity);
    if (appBar != null) {
      appBar.showUpButton = showUpButton;
      appBar.refresh();
    }
  }

  /**
   * With no AppBar, this returns a new AppBarConfig that is registered nowhere. With an AppBar, it
   * returns the stored config, which may be null.
   */
  public static AppBarConfig getConfig(FragmentActivity activity) {
    AppBar appBar = find(activity);
    return appBar == null ? new AppBarConfig() : appBar.config;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    listeners = new ArrayList<>();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Binds against the activity, because the bar views live in its layout. The method returns
    // super's view, which is null for a plain Fragment, so this fragment has no UI of its own.
    unbinder = ButterKnife.bind(this, getActivity());
    ViewGroup contentContainer = (ViewGroup) getActivity().findViewById(2131755284);
    // Pushes added content below the action bar unless the toolbar is handled elsewhere.
    contentContainer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
      @Override
      public void onChildViewAdded(View parent, View child) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        int actionBarHeight = ThemeUtils.getThemeDimension(getContext(), R.attr.actionBarSize);
        // Zero margin when the config uses the default toolbar or has its own; otherwise the child
        // is pushed down by the theme's actionBarSize. The child's layout params must be
        // MarginLayoutParams, or the cast throws.
        params.topMargin = (config.usesDefaultToolbar || config.hasToolbar) ? 0 : actionBarHeight;
        child.setLayoutParams(params);
      }

      @Override
      public void onChildViewRemoved(View parent, View child) {
      }
    });
    // The action given here clears the hierarchy listener, and the returned subscription is
    // unsubscribed in onDestroyView.
    subscription = RxUtils.a(() -> contentContainer.setOnHierarchyChangeListener(null));
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    // After this the bound view fields are null, so refresh must not run until the view is created
    // again.
    unbinder.unbind();
    unbinder = null;

    subscription.unsubscribe();
    subscription = null;

    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    listeners = null;
  }

  /**
   * First clears any custom action-bar view. It then installs the config's own toolbar if there is
   * one, or the bound toolbar, as the support action bar before setting the title and up arrow.
   * Background and shadow are changed only when the bound toolbar is in use.
   */
  public final void refresh() {
    if (config == null) {
      return;
    }
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    ActionBar actionBar = activity.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setCustomView(null);
    }
    Toolbar customToolbar = config.toolbar;
    boolean hasCustomToolbar = customToolbar != null;
    Toolbar activeToolbar = customToolbar != null ? customToolbar : toolbar;
    activity.setSupportActionBar(activeToolbar);
    actionBar = activity.getSupportActionBar(); // Just set, so have to rebind.
    actionBar.setTitle(config.title);
    actionBar.setDisplayHomeAsUpEnabled(config.showBackArrow || !showUpButton);
    // The container shows only when the bound toolbar is used and the config does not ask for the
    // default one. For example, a config with its own toolbar hides it.
    appBarContainer.setVisibility(!hasCustomToolbar && !config.usesDefaultToolbar ? View.VISIBLE : View.GONE);
    if (!hasCustomToolbar) {
      Drawable background = config.background;
      actionBar.setBackgroundDrawable(background);
      // The shadow is hidden only for a ColorDrawable whose color is 0, which is fully
      // transparent. Any other drawable, null included, leaves it visible.
      appBarShadowView.setVisibility(background instanceof ColorDrawable && ((ColorDrawable) background).getColor() == 0 ? View.GONE : View.VISIBLE);
    }
    for (Listener listener : listeners) {
      listener.onConfigChanged(config);
    }
    ColorStateList colorStateList = config.tint;
    Drawable navigationIcon = activeToolbar.getNavigationIcon();
    if (navigationIcon != null) {
      // mutate keeps the tint off other users of the same drawable state, and the wrapped copy is
      // set back so the toolbar shows it.
      navigationIcon = DrawableCompat.wrap(navigationIcon.mutate());
      DrawableCompat.setTintList(navigationIcon, colorStateList);
      activeToolbar.setNavigationIcon(navigationIcon);
    }
  }

}
