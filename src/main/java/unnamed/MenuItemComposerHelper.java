package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.io.Serializable;
import java.util.EmptyStackException;
import java.util.List;
import java.util.Stack;

/**
 * Fragment which allows fragments to share a currently-built {@link OrderItem}
 */
public final class MenuItemComposerHelper extends Fragment
{
	/**
	 * What kind of action are we performing on this menu item that we are composing?
	 */
	public static enum OrderItemAction
	{
		/**
		 * Add it
		 */
		ADD,

		/**
		 * Edit it
		 */
		EDIT;
	}

	/**
	 * Contains the {@link OrderItem} & the tag
	 */
	static final class StackEntry implements Serializable
	{
		/**
		 * The menu item being composed
		 */
		MenuItem2 item;

		/**
		 * The tag of the fragment that made the additions
		 */
		String tag;

		/**
		 * Entries are only created by push, which stores the given item and tag as they are.
		 */
		private StackEntry(@NonNull final MenuItem2 item, @NonNull final String tag)
		{
			this.item = item;
			this.tag = tag;
		}
	}

	/**
	 * Read from the fragment arguments in onCreate, so it is restored on recreation without being
	 * saved in onSaveInstanceState. It is null before onCreate, and then both isAdding and
	 * isEditing return false.
	 */
	private OrderItemAction action;

	/**
	 * The menu item being edited
	 */
	public MenuItem2 editingItem;

	/**
	 * The stack containing the menu item additions and the originating fragment tags that added them
	 */
	private Stack<StackEntry> stack;

	/**
	 * ADDing or EDITing
	 */
	public boolean isAdding()
	{
		return action == OrderItemAction.ADD;
	}

	public boolean isEditing()
	{
		return action == OrderItemAction.EDIT;
	}

	/**
	 * Find this fragment for this activity, or null if it hasn't been added yet
	 */
	@Nullable
	public static MenuItemComposerHelper find(@NonNull final FragmentActivity activity)
	{
		return (MenuItemComposerHelper) activity.getSupportFragmentManager().findFragmentByTag("MenuItemComposerHelper");
	}

	/**
	 * Get this fragment for this activity, adding it if it doesn't exist yet
	 */
	@NonNull
	public static <T extends FragmentActivity> MenuItemComposerHelper getOrAdd(@NonNull final T activity,
		@NonNull final OrderItemAction action)
	{
		// Looked up by the same tag it is added under, so repeated calls return the existing
		// helper once it has been added.
		MenuItemComposerHelper fragment = find(activity);
		if (fragment == null)
		{
			fragment = new MenuItemComposerHelper();
			Bundle bundle = new Bundle();
			// Kept in the arguments rather than a field so the action is still there when the
			// fragment is recreated.
			bundle.putSerializable("ORDER_ITEM_ACTION", action);
			fragment.setArguments(bundle);
			FragmentManager manager;
			manager = activity.getSupportFragmentManager();
			manager.beginTransaction().add(fragment, "MenuItemComposerHelper").commit();
			manager.executePendingTransactions();
		}
		return fragment;
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		action =
			(OrderItemAction) getArguments().getSerializable("ORDER_ITEM_ACTION");
		// The stack is null until this runs; after it, it is always non-null, and saved entries
		// are copied into it.
		stack = new Stack<>();
		if (savedInstanceState != null)
		{
			// Relies on the saved value being the stack written by onSaveInstanceState.
			stack.addAll((List) savedInstanceState.getSerializable("ORDER_ITEM_STACK"));
			// editingItem is only saved when non-null, so a missing key leaves it null.
			if (savedInstanceState.containsKey("ORDER_ITEM_TO_EDIT"))
			{
				editingItem = (MenuItem2) savedInstanceState.getSerializable("ORDER_ITEM_TO_EDIT");
			}
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull final Bundle outState)
	{
		outState.putSerializable("ORDER_ITEM_STACK", stack);
		if (editingItem != null)
		{
			outState.putSerializable("ORDER_ITEM_TO_EDIT", editingItem);
		}
		super.onSaveInstanceState(outState);
	}

	/**
	 * Peek Menu item currently composed (don't get it)
	 */
	@Nullable
	public MenuItem2 currentItem()
	{
		// An empty stack gives null instead of throwing EmptyStackException.
		MenuItem2 item = null;
		try
		{
			item = stack.peek().item;
		}
		catch (EmptyStackException ignored)
		{

		}
		return item;
	}

	/**
	 * Peek String tag to Fragment which added the Action currently composed
	 */
	@Nullable
	public String currentTag()
	{
		String tag = null;
		try
		{
			tag = stack.peek().tag;
		}
		catch (EmptyStackException ignored)
		{

		}
		return tag;
	}

	/**
	 * Pop Menu Item at the end of the stack
	 */
	@Nullable
	public MenuItem2 popItem()
	{
		// On an empty stack this returns null and leaves the stack unchanged.
		MenuItem2 item = null;
		try
		{
			item = stack.pop().item;
		}
		catch (EmptyStackException ignored)
		{

		}
		return item;
	}

	/**
	 * Push a Menu Item and the tag of the fragment from which it came onto the stack
	 */
	public void push(@NonNull final MenuItem2 item, @NonNull final String tag)
	{
		// Entries are not deduplicated; pushing the same item twice needs two pops.
		stack.push(new StackEntry(item, tag));
	}
}
