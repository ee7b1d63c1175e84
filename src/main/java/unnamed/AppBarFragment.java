/*
 * Base screen fragment that pushes its app bar config to AppBar when its view is created and
 * requires the host activity to implement MessageHost. It keeps the scroll position of the first
 * ScrollView or ListView in its view through a ViewStateRestorer. onCreate builds that restorer
 * from the saved bundle. onViewCreated finds the scrollable view and binds it. onPause captures
 * the position, onResume restores it, and onSaveInstanceState writes it out. Every lifecycle
 * method that reads viewState therefore relies on onCreate having already run.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import com.raldador.screen.appbar.AppBar;

import java.util.ArrayList;
import java.util.List;

public abstract class AppBarFragment extends Fragment {
  private MessageHost host;

  private LayoutInflater inflater;
  private ViewStateRestorer viewState;

  /**
   * Caches the activity's inflater on first use, so the first call needs an attached activity.
   */
  protected final LayoutInflater obtainInflater() {
    if (inflater == null) {
      inflater = getActivity().getLayoutInflater();
    }
    return inflater;
  }

  /**
   * Default config with no customisation; subclasses override this to change the app bar that
   * onCreateView installs.
   */
  public AppBarConfig getAppBarInfo() {
    return AppBarConfig.builder(getContext()).config;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Fails with ClassCastException when the activity does not implement MessageHost.
    host = (MessageHost)context;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    // savedInstanceState may be null on a fresh start; the restorer is still created so later
    // callbacks can dereference it.
    viewState = new ViewStateRestorer(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    AppBar.setConfig(this, getAppBarInfo());
    return null;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ViewStateRestorer state = viewState;
    ViewGroup scrollable = null;
    // -1 means no scrollable id has been recorded yet, so the hierarchy is searched.
    if (state.viewId == -1) {
      // Breadth-first search for the first ScrollView or ListView in the hierarchy.
      List<View> queue = new ArrayList<>();
      queue.add(view);
      while (!queue.isEmpty()) {
        View candidate = queue.remove(0);
        if (!(candidate instanceof ViewGroup)) {
          continue;
        }
        // Tested before the children are queued, so the shallowest match wins, and among equals
        // the leftmost wins.
        if (candidate instanceof ScrollView || candidate instanceof ListView) {
          scrollable = (ViewGroup)candidate;
          break;
        }
        ViewGroup parent = (ViewGroup)candidate;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
          queue.add(parent.getChildAt(i));
        }
      }
      if (scrollable != null) {
        // A view without an id returns View.NO_ID, which is -1, so in that case the search runs
        // again on the next view creation.
        state.viewId = scrollable.getId();
      }
    }
    else {
      // The stored id must still name a ViewGroup in the new layout; if it is absent, scrollable
      // is null and nothing is bound.
      scrollable = (ViewGroup)view.findViewById(state.viewId);
    }
    if (scrollable != null) {
      // When the view is recreated, the existing restorer is pointed at the new view so its
      // captured position carries over.
      if (state.restorer != null) {
        state.restorer.view = scrollable;
      }
      else {
        Bundle saved = state.savedState;
        // Only a ListView or a ScrollView gets a restorer; any other type leaves it null.
        state.restorer = scrollable instanceof ListView
            ? state.new ListViewRestorer((ListView)scrollable, saved)
            : scrollable instanceof ScrollView
                ? state.new ScrollViewRestorer((ScrollView)scrollable, saved)
                : null;
      }
    }
  }

  @Override public void onResume() {
    super.onResume();
    ViewStateRestorer state = viewState;
    if (state.restorer != null) {
      state.restorer.restore();
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    FragmentRemovalMarker.markFragmentForRemoval(this, outState);
    ViewStateRestorer state = viewState;
    // The id is written even when it is -1, so a restored fragment repeats the search.
    outState.putInt("VIEW_ID", state.viewId);
    // A live restorer is serialised first; otherwise the bundle from the previous save is passed
    // through, so the state survives a save made before any view was bound.
    if (state.restorer != null) {
      outState.putBundle("VIEW_RESTORER", state.restorer.toBundle());
    }
    else if (state.savedState != null) {
      outState.putBundle("VIEW_RESTORER", state.savedState);
    }
    super.onSaveInstanceState(outState);
  }

  @Override public void onPause() {
    MainThreadBus.getInstance().unregister(this);
    ActivityNavigator.hideAll(this);
    KeyboardHelper.hideKeyboard(getView());
    ViewStateRestorer state = viewState;
    if (state.restorer != null) {
      // Captured on pause so that the next onResume can restore the same position.
      state.restorer.capture();
    }
    super.onPause();
  }

  @Override public void onDestroyView() {
    if (!isVisible()) {
      DialogUtils.dismissFor(this, null);
    }
    super.onDestroyView();
  }

  /**
   * Require that the Activity implement this interface.
   */
  public interface MessageHost {
    /**
     * The duration is passed through unchanged; showMessage always sends 0.
     */
    void show(String message, int duration);
  }

  protected final void showMessage(String messageText) {
    // host is set in onAttach, so this must only be called while attached.
    host.show(messageText, 0);
  }

  /**
   * Leaves this screen: a navigating host goes back, or finishes with nothing below; any other
   * host finishes.
   */
  protected final void close() {
    if (getActivity() instanceof BaseFragment.FragmentListener) {
      ((BaseFragment.FragmentListener) getActivity()).navigateBackOrFinish();
    } else if (getActivity() != null) {
      getActivity().finish();
    }
  }

  /**
   * Leaves this screen through the navigating host's show, which pops back to tag (the top screen
   * for null).
   */
  protected final void close(String tag) {
    ((BaseFragment.FragmentListener) getActivity()).show(tag, 0);
  }
}
