/*
 * Base activity that routes fragment navigation through a BackStackNavigator, which pairs the
 * support FragmentManager with a SynthesizedBackStack of saved entries. onCreate installs helper
 * fragments and the toolbar, builds the navigator from saved state and removes restored fragments
 * flagged NEED_TO_BE_REMOVED, and onSaveInstanceState writes the synthesized entries back. Push
 * and pop requests go through runOrQueue so they can wait until the activity has resumed. Back and
 * up presses go first to a current fragment that implements BackHandler, then to
 * navigateBackOrFinish. onResume registers the MaintenanceRedirect on the main bus, refreshes the
 * account and applies a pending chat voucher; onPause unregisters the redirect.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentAccess;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import com.google.android.gms.R;
import com.raldador.function.navigation.SynthesizedBackStack;
import com.raldador.screen.appbar.AppBar;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * An activity with an inbuilt navigation mechanism. It can also mediate interaction between fragments.
 */
public abstract class BaseNavigationActivity extends BaseActivity implements BaseFragment.FragmentListener, AppBarFragment.MessageHost {
	/**
	 * Created in onCreate; most methods here dereference it, so they must not run before onCreate.
	 */
	protected BackStackNavigator navigator;
	/**
	 * Registered on the bus only between onResume and onPause.
	 */
	private MaintenanceRedirect uriTracker;

	protected final SynthesizedBackStack getBackStack() {
		return navigator.backStack;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// set content view and necessary fragments
		setContentView(getLayoutId());
		// Attaches the app bar and helper fragments that other code looks up later, such as
		// VoucherFragment.find in onResume.
		AppBar.addTo(this);
		OptionsMenuFragment.install(this);
		PermissionHelper.getOrCreate(this);
		VoucherFragment.attach(this);
		KeyboardVisibilityFragment.getOrAdd(this);
		FloatingWindowObserver.attach(this);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// The saved state lets the navigator rebuild its synthesized back stack after recreation.
		navigator = new BackStackNavigator(getSupportFragmentManager(), savedInstanceState);
		navigator.stackChangedListener = this::onStackChanged;

		// remove fragments whose saved state flags them for removal
		FragmentManager fragmentManager = getSupportFragmentManager();
		// Restored fragments whose saved state carries NEED_TO_BE_REMOVED are dropped in one
		// transaction, which is created only on the first match, so nothing is committed when no
		// fragment matches.
		List<android.support.v4.app.Fragment> untrackedFragments = fragmentManager.getFragments();
		if (untrackedFragments != null && !untrackedFragments.isEmpty()) {
			FragmentTransaction transaction = null;
			for (android.support.v4.app.Fragment untrackedFragment : untrackedFragments) {
				// Null entries and fragments without saved state are skipped.
				if (untrackedFragment == null || FragmentAccess.savedState(untrackedFragment) == null) {
					continue;
				}

				if (FragmentAccess.savedState(untrackedFragment).getBoolean("NEED_TO_BE_REMOVED", false)) {
					if (transaction == null) {
						transaction = fragmentManager.beginTransaction();
					}
					transaction.remove(untrackedFragment);
				}
			}
			if (transaction != null) {
				transaction.commit();
			}
		}

		uriTracker = new MaintenanceRedirect(this, new CurrentUriProvider(this));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		SynthesizedBackStack backStack = navigator.backStack;
		// Stores the entry count first, then each entry under entryKey(i); with 3 entries these
		// are entryKey(0) to entryKey(2).
		outState.putInt("KEY_BACK_ENTRY_COUNT", backStack.entries.size());
		int i = 0;
		for (Pair2<Fragment, String> entry : backStack.entries) {
			outState.putParcelable(SynthesizedBackStack.entryKey(i++), new SynthesizedBackStack.StackEntry(entry));
		}
		Fragment visible = getCurrentFragment();
		if (visible != null) {
			// Retains the visible fragment across recreation; onRestoreInstanceState turns
			// retention off again.
			visible.setRetainInstance(true);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onPause() {
		// Stops maintenance redirects while paused; onResume registers the same tracker again.
		MainThreadBus.getInstance().unregister(uriTracker);
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Fragment visible = getCurrentFragment();
		if (visible != null) {
			visible.setRetainInstance(false);
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		// 0: up navigation
		handleNavigateUp(0);
		return true;
	}

	/**
	 * Callback registered with the navigator. Does nothing by default; can be overridden by subclasses.
	 */
	public void onStackChanged() {
	}

	/**
	 * Lets the current fragment handle the back key, otherwise calls {@link #navigateBackOrFinish()}
	 */
	@Override
	public void onBackPressed() {
		// 1: back key
		handleNavigateUp(1);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// initiate the account fetch if necessary
		UserSession userSession = UserSession.getCurrent();
		// Refreshes only for a fully authenticated user whose data is not fresh and who has no
		// refresh pending; the result and any error are ignored.
		if (userSession.isFullyAuthenticated() && !userSession.isRefreshFresh() && !userSession.stateFlags.hasPendingRefresh()) {
			userSession.refreshAccount()
			.subscribeOn(Schedulers.io())
			.subscribe(Actions.empty(), Actions.empty());
		}

		MainThreadBus bus = MainThreadBus.getInstance();
		bus.register(uriTracker);

		// A non-zero sessionCount selects a mode: the primary mode may carry a voucher code, and
		// the secondary mode only resets the state.
		int mode = ChatSessionState.sessionCount;
		if (mode != 0) {
			if (mode == ChatSessionState.ChatMode.MODE_PRIMARY) {
				String vouchCode = ChatSessionState.sessionKey;
				// Resets the state before using it, so the voucher is handled at most once even if
				// onResume runs again.
				ChatSessionState.reset();
				if (vouchCode != null) {
					VoucherFragment voucherFragment = VoucherFragment.find(this);
					if (UserSession.getCurrent().isFullyAuthenticated()) {
						// A signed-in user has the voucher submitted at once; anyone else gets it
						// validated and sees a dialog asking them to sign in to apply it.
						voucherFragment.submitVoucher(vouchCode, 0);
					} else {
						Voucher.validate(this, vouchCode);
						AlertDialogFragment.withFragment(voucherFragment)
						.setTitle(R.string.chat_voucher_verification_pending)
						.setMessage(R.string.chat_signin_to_apply)
						.show();
					}
				}
			} else if (mode == ChatSessionState.ChatMode.MODE_SECONDARY) {
				ChatSessionState.reset();
			}
		}
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
		BackStackNavigator nav = navigator;
		// Calls popBackStackTo with a null tag, true and 0 and passes the result to
		// PopIfTrueSubscriber; errors go to Log.getStackTraceString.
		nav.popBackStackTo(null, true, 0).subscribe(new PopIfTrueSubscriber(nav), Log::getStackTraceString);
	}

	protected final void handleNavigateUp(int type) {
		boolean handled = false;
		Fragment current = getCurrentFragment();
		// The current fragment handles the press first; if it is not a BackHandler or returns
		// false, navigateBackOrFinish pops the stack or finishes.
		if (current != null && current instanceof BackHandler) {
			BackHandler backHandler = (BackHandler) current;
			handled = backHandler.handle(type);
		}
		if (!handled) {
			navigateBackOrFinish();
		}
	}

	protected int getLayoutId() {
		return R.layout.activity_base;
	}

	final public Fragment getCurrentFragment() {
		BackStackNavigator nav = navigator;
		// The current fragment is whichever one occupies the navigator's container view.
		return nav.fragmentManager.findFragmentById(nav.containerId);
	}

	/**
	 * Find fragment by tag in back stack and fragment manager
	 */
	protected final Fragment findFragmentByTag(String tag) {
		BackStackNavigator nav = navigator;
		// The synthesized back stack is searched first, so a saved entry wins over a fragment
		// manager match for the same tag.
		Fragment fragment = nav.backStack.findFragment(tag);
		if (fragment == null) {
			fragment = nav.fragmentManager.findFragmentByTag(tag);
		}
		return fragment;
	}

	/**
	 * Runs the action now, or, when the state is already saved (as on an activity result), once the
	 * activity has resumed.
	 */
	protected final void runWhenResumed(Action0 action) {
		// runOrQueue decides between running now and running after resume, and action::call adapts
		// the Rx action to it.
		navigator.runOrQueue(action::call);
	}

	protected final void pushFragment(Fragment fragment) {
		pushFragmentWithOptions(fragment, null, true);
	}

	protected final void pushFragmentWithTag(Fragment fragment, String tag) {
		pushFragmentWithOptions(fragment, tag, true);
	}

	protected final void pushFragmentWithOptions(Fragment fragment, String tag, boolean addToStack) {
		BackStackNavigator nav = navigator;
		// Wrapped in a runnable so runOrQueue can defer the commit, in the same way runWhenResumed
		// defers an action.
		CommitFragmentRunnable runnable = new CommitFragmentRunnable(nav, fragment, tag, addToStack);
		nav.runOrQueue(runnable);
	}

	protected final int getBackStackDepth() {
		BackStackNavigator nav = navigator;
		// Counts both real fragment manager entries and synthesized entries; for example 1 plus 1
		// gives 2, so navigateBackOrFinish pops rather than finishes.
		return nav.fragmentManager.getBackStackEntryCount() + nav.backStack.entries.size();
	}

	protected final void popBackStack() {
		popBackStackTo(null, 0, false);
	}

	protected final void popBackStackAnimated() {
		popBackStackTo(null, 0, true);
	}

	protected final void popBackStackTo(String tag, int flags, boolean animated) {
		BackStackNavigator nav = navigator;
		NavigateOrPopRunnable runnable = new NavigateOrPopRunnable(nav, tag, animated, flags);
		nav.runOrQueue(runnable);
	}

	@Override
	public void show(String tag, int flags) {
		// Listener entry point from fragments; it pops to the given tag without animation.
		popBackStackTo(tag, flags, false);
	}

	/**
	 * Pops the back stack if it holds more than one entry, otherwise finishes the activity.
	 */
	@Override
	public final void navigateBackOrFinish() {
		// A depth of exactly 1 counts as the last screen and finishes the activity.
		if (getBackStackDepth() > 1) {
			popBackStack();
		} else {
			finish();
		}
	}

	/**
	 * Delegated back navigation handler
	 */
	public static interface BackHandler {
		/**
		 * @param backButtonType {@code 0} for up navigation, {@code 1} for the back key
		 * @return {@code true} if the behaviour has been handled, {@code false} otherwise
		 */
		boolean handle(int backButtonType);
	}
}
