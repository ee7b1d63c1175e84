/*
 * Shows a fixed string resource as a toast using the application context rather than the
 * fragment's. It must run while the fragment is attached, since getContext is dereferenced.
 */
package unnamed;

import android.content.Context;

import com.raldador.screen.authorization.CreateUserAccountFragment;

final class CreateAccountToastRunnable implements Runnable {
    private final CreateUserAccountFragment fragment;

    CreateAccountToastRunnable(CreateUserAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CreateUserAccountFragment fragment = this.fragment;
        Context context = fragment.getContext().getApplicationContext();
        ToastHelper.show(context, fragment.getString(2131296517), 1);
    }
}
