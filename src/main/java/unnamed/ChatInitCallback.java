/*
 * A Consumer that ignores the value it receives and runs ChatHelper.configureChat with the
 * container manager it was built with.
 */
package unnamed;

final class ChatInitCallback
        implements Consumer
{
    private final ContainerManager app;

    @Override
    public final void accept(Object obj)
    {
        ChatHelper.configureChat(app);
    }

    ChatInitCallback(ContainerManager containerManager)
    {
        this.app = containerManager;
    }
}
