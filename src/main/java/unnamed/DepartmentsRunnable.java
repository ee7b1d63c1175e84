/*
 * Holds a chat fragment and a department list. Its run method has an empty body, so running it
 * changes nothing.
 */
package unnamed;

import java.util.List;

final class DepartmentsRunnable
        implements Runnable
{
    private final ZopimChatFragment fragment;
    private final List departments;

    @Override
    public final void run()
    {}

    DepartmentsRunnable(ZopimChatFragment trackedActivity, List departments)
    {
        this.fragment = trackedActivity;
        this.departments = departments;
    }
}
