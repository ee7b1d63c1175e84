/*
 * List diffing contract: calculateDiff reads the old and new lists through a DiffCallback and
 * returns a DiffResult. The DiffResult replays the differences as remove, insert, move and change
 * calls on a ListUpdateCallback2.
 */
package unnamed;

public interface Differ {
  DiffResult calculateDiff(DiffCallback diffCallback);

  interface DiffResult {
    void dispatchUpdatesTo(ListUpdateCallback2 listUpdateCallback);
  }

  interface ListUpdateCallback2 {
    void onRemoved(int position, int count);

    void onInserted(int position, int count);

    void onMoved(int fromPosition, int toPosition);

    void onChanged(int position, int count);
  }

  public abstract class DiffCallback {
    public abstract int getOldListSize();

    /**
     * Identity check; areContentsTheSame is then meant to tell whether a matched item needs a
     * change notification.
     */
    public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

    public abstract int getNewListSize();

    public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);
  }
}
