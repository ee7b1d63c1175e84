package unnamed;

import com.raldador.screen.authorization.CreateUserAccountFragment;
import rx.Subscription;

/**
 * On each click, subscribes the fragment's validators asynchronously with a check consumer and
 * adds the subscription to the fragment's subscriptions. Repeated clicks add one new subscription
 * each.
 */
public final class CreateAccountClickListener implements android.view.View.OnClickListener {
    private final CreateUserAccountFragment fragment;

    public CreateAccountClickListener(CreateUserAccountFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void onClick(android.view.View v) {
        CreateUserAccountFragment fragment = this.fragment;
        Subscription s = fragment.validators.subscribeAsync(new CreateAccountCheckConsumer(fragment));
        fragment.subscriptions.add(s);
    }
}
