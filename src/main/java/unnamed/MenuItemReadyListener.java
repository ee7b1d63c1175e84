/*
 * Single-method callback that receives one MenuItem4; implementers decide what to do with it.
 */
package unnamed;

public interface MenuItemReadyListener
{
    void onItemReady(final MenuItem4 item);
}
