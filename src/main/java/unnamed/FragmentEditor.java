/*
 * Declares an abstract, chainable wrapper over fragment transactions. Each add, replace, remove,
 * show, hide, attach, detach, animation and back-stack method returns a FragmentEditor so calls
 * can be chained, and commit ends the chain with an int.
 */
package unnamed;

import android.support.v4.app.Fragment;

public abstract class FragmentEditor {
    public abstract FragmentEditor disallowAddToBackStack();
    public abstract FragmentEditor setCustomAnimations(int enter, int exit);
    public abstract FragmentEditor replace(int viewId, Fragment fragment);
    public abstract FragmentEditor replaceWithTag(int viewId, Fragment fragment, String tag);
    public abstract FragmentEditor remove(Fragment fragment);
    public abstract FragmentEditor addWithTag(Fragment fragment, String tag);
    public abstract FragmentEditor addToBackStack(String tag);
    public abstract FragmentEditor add(int viewId, Fragment fragment);
    public abstract FragmentEditor addWithTagAndId(int viewId, Fragment fragment, String tag);
    public abstract FragmentEditor attach(Fragment fragment);
    public abstract int commit();
    public abstract FragmentEditor detach(Fragment fragment);
    /**
     * This and the remaining non-editor methods return values or nothing, so they cannot be
     * chained.
     */
    public abstract int getBackStackEntryCount();
    public abstract FragmentEditor show(Fragment fragment);
    public abstract FragmentEditor hide(Fragment fragment);
    public abstract void executePendingTransactions();
    public abstract boolean isEmpty();
}
