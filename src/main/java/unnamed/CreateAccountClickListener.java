package unnamed;

import com.raldador.screen.authorization.CreateUserAccountFragment;

public final class CreateAccountClickListener implements android.view.View.OnClickListener {
    private final CreateUserAccountFragment fragment;

    public CreateAccountClickListener(CreateUserAccountFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void onClick(android.view.View v) {
        CreateUserAccountFragment fragment = this.fragment;
        // The validation result goes to CreateAccountCheckConsumer; the subscription is added to
        // the fragment's subscriptions.
        fbm s = fragment.validators.b(new CreateAccountCheckConsumer(fragment));
        fragment.subscriptions.a(s);
    }
}
