package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.raldador.common_ui.cells.CellWithHeader;

/**
 * Hosts an ExpandableListView. Subclasses supply group and child counts and views through the
 * overridable methods, and ExpandableAdapter2 forwards to them.
 */
public abstract class ExpandableListFragment extends AppBarFragment
    implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
  protected ExpandableAdapter2 adapter;
  protected ExpandableListView listView;

  // Lifecycle ------------------------------------------------------------------------------------

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Called for the app bar config only; its null return is ignored.
    super.onCreateView(inflater, container, savedInstanceState);
    // Inflates with the activity's inflater from obtainInflater, not the one passed in.
    View view = obtainInflater().inflate(getLayoutResId(), container, false);
    // The layout must contain expandable_list_view; otherwise listView stays null and later calls
    // on it fail.
    try {
      listView = (ExpandableListView)view.findViewById(R.id.expandable_list_view);
    }
    catch (Exception e) {
      Log.e("ExpandableListFragment", Log.getStackTraceString(e));
      FrameLayout frameLayout = (FrameLayout)view.getParent();
      if (frameLayout != null) {
        frameLayout.removeView(view);
      }
    }
    return view;
  }

  /**
   * This will return the layout to be used by this fragment. It should include the
   * ExpandableListView.
   */
  protected int getLayoutResId() {
    return 2130968754;
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Runs after super. listView must be non-null here. Detaching the adapter stops the list
    // holding this fragment after its view is gone.
    listView.setAdapter((ExpandableListAdapter)null);
    listView = null;
  }

  // Overridable ----------------------------------------------------------------------------------

  /**
   * This will return the number of groups. Returns 0 unless overridden.
   *
   * @return the number of groups.
   */
  protected int getGroupCount2() {
    return 0;
  }

  /**
   * This will return the number of children in a group. Returns 0 unless overridden.
   *
   * @return the number of children in the group.
   */
  protected int getChildCount(int groupPosition) {
    return 0;
  }

  /**
   * This will return a view for a group at the given groupPosition. Returns an empty view unless
   * overridden.
   *
   * @return a view for a group.
   */
  protected View createGroupView(int groupPosition, View convertView, ViewGroup parent) {
    return new View(getActivity());
  }

  /**
   * This will return a view for a child at the given groupPos and childPos. Returns an empty view
   * unless overridden.
   *
   * @return a view for a child.
   */
  protected View createChildView(int groupPosition, int childPosition, View convertView,
      ViewGroup parent) {
    return new View(getActivity());
  }

  // Overrides ------------------------------------------------------------------------------------

  @Override public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
      long id) {
    // Return true to prevent the default action, i.e expand/collapse the list.
    return true;
  }

  @Override
  public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                              int childPosition, long id) {
    // Return false so the event is not consumed. Override this if a click should be handled.
    return false;
  }

  // Area -----------------------------------------------------------------------------------------

  /**
   * This will set the ExpandableAdapter2 that handles updating the data. It will also set click
   * listeners and expand each group.
   */
  protected void bindAdapter() {
    // Needs listView, so call only after onCreateView. Each call makes a new adapter. Groups are
    // expanded after setAdapter because expansion uses the adapter's group count.
    adapter = new ExpandableAdapter2();
    listView.setAdapter(adapter);
    listView.setOnGroupClickListener(this);
    listView.setOnChildClickListener(this);
    expandAllGroups();
  }

  /**
   * This will make sure that all of the groups are expanded.
   */
  protected final void expandAllGroups() {
    // The count comes from getGroupCount2 through the adapter.
    int groupCount = adapter.getGroupCount();
    for (int groupPos = 0; groupPos < groupCount; groupPos++) {
      listView.expandGroup(groupPos);
    }
  }

  /*
   The adapter that populates the list.
   */
  public final class ExpandableAdapter2 extends BaseExpandableListAdapter {
    /**
     * An inner class, so every instance is tied to its enclosing fragment.
     */
    protected ExpandableAdapter2() {
    }

    // Overrides ----------------------------------------------------------------------------------

    @Override public final int getGroupCount() {
      return getGroupCount2();
    }

    @Override public final int getChildrenCount(int groupPosition) {
      return getChildCount(groupPosition);
    }

    @Override public final Object getGroup(int groupPosition) {
      // Groups and children carry no data objects; their position stands in for them.
      return groupPosition;
    }

    @Override public final Object getChild(int groupPosition, int childPosition) {
      return childPosition;
    }

    @Override public final long getGroupId(int groupPosition) {
      return groupPosition;
    }

    @Override public final long getChildId(int groupPosition, int childPosition) {
      // The id is groupPosition times the group count plus childPosition. With 3 groups, group 1
      // child 2 gives 1 * 3 + 2 = 5.
      return groupPosition * getGroupCount() + childPosition;
    }

    @Override public final boolean hasStableIds() {
      // Ids come from positions and change when data shifts, so they are not reported as stable.
      return false;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView,
        ViewGroup parent) {
      return createGroupView(groupPosition, convertView, parent);
    }

    @Override public final View getChildView(int groupPosition, int childPosition,
        boolean isLastChild, View convertView,
        ViewGroup parent) {
      return createChildView(groupPosition, childPosition, convertView, parent);
    }

    @Override public final boolean isChildSelectable(int groupPosition, int childPosition) {
      // Once the fragment is detached, no child is selectable.
      return isAdded() && isChildSelectableAt(groupPosition, childPosition);
    }

    @Override public final boolean areAllItemsEnabled() {
      // False, so the list asks isChildSelectable for each child.
      return false;
    }
  }

  /**
   * Override this to customize whether a child is selectable.
   */
  public boolean isChildSelectableAt(int groupPosition, int childPosition) {
    return true;
  }

  // Helpers --------------------------------------------------------------------------------------

  /**
   * Creates a cell with a header, using this fragment's inflater.
   */
  protected final CellWithHeader createHeaderCell(ViewGroup parent) {
    return new CellWithHeader(parent, obtainInflater());
  }
}
