/*
 * Shows a help screen made of an FAQ list in a RecyclerView, order-problem cards and contact
 * actions, and forwards taps to the HelpListener obtained from the attaching context. onCreate
 * builds the adapter and subscription set, onViewCreated wires the views, onResume loads the FAQ
 * when the adapter has none and re-enables the task queue, and onPause dismisses any error dialog,
 * unsubscribes everything and stops the queue. Live chat availability arrives through
 * onAccountStatus and is stored in liveChatAvailable, which the listeners read at tap time. FAQ
 * load failures build an error dialog whose buttons and dismiss listener share the dialogDismissed
 * flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldador.common_ui.SnapLinearLayoutManager;
import com.raldador.screen.appbar.AppBar;
import com.raldador.screen.help.HelpExpandableAdapter;

import java.util.HashMap;

import rx.schedulers.Schedulers;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class HelpFragment extends BaseFragment implements ZopimChatFragment
  .AccountStatusListener, HelpExpandableAdapter.ArticleListener {
  public static final HelpFragment.Companion Companion = new HelpFragment.Companion((byte) 0);
  /**
   * Created in onCreate; onPause clears it, which unsubscribes every member but leaves the set
   * usable for the adds made in the next onResume.
   */
  private CompositeSubscription subscriptions;
  /**
   * Built once in onCreate and kept across view recreations, so it outlives any single
   * RecyclerView and keeps an FAQ that was already loaded.
   */
  private HelpExpandableAdapter helpAdapter;
  /**
   * Set true by the retry and cancel buttons and by onPause before it dismisses the dialog, and
   * reset to false whenever a new error dialog is built; while it is false, a dismissal closes the
   * fragment.
   */
  boolean dialogDismissed;
  /**
   * Last error dialog built by a failed FAQ load, or null; DialogDismissListener sets it back to
   * null on dismissal.
   */
  AlertDialogFragment errorDialog;
  /**
   * Carries the chat button updates queued by onAccountStatus; onResume enables and flushes it,
   * and onPause disables and empties it.
   */
  private final ConditionalActionQueue backgroundTasks = new ConditionalActionQueue();
  /**
   * False until onAccountStatus reports otherwise; the card and email listeners and
   * onArticleClicked pass it on to HelpListener.
   */
  private boolean liveChatAvailable;
  private HelpFragment.HelpListener listener;

  /**
   * Stores the back-button flag in the arguments; onCreateView reads it back and uses true when
   * the key is absent.
   */
  public static final HelpFragment newInstance(boolean showBackButton) {
    HelpFragment fragment = new HelpFragment();
    Bundle arguments = new Bundle();
    arguments.putBoolean("SHOW_BACK_BUTTON", showBackButton);
    fragment.setArguments(arguments);
    return fragment;
  }

  /**
   * These static accessors let the separate listener classes in this package reach the fragment's
   * private fields and methods and its dialog state; each one only forwards to a field or method.
   */
  public static final void applyLoadingVisibility(HelpFragment fragment, int progressVisibility,
                                                  int containerVisibility) {
    fragment.setLoadingVisibility(progressVisibility, containerVisibility);
  }

  public static final boolean isLiveChatAvailable(HelpFragment fragment) {
    return fragment.liveChatAvailable;
  }

  public static final HelpExpandableAdapter getHelpAdapter(HelpFragment fragment) {
    HelpExpandableAdapter adapter = fragment.helpAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("helpExpandableAdapter");
    }
    return adapter;
  }

  public static final boolean isDialogDismissed(HelpFragment fragment) {
    return fragment.dialogDismissed;
  }

  public static final void markDialogDismissed(HelpFragment fragment) {
    fragment.dialogDismissed = true;
  }

  public static final void triggerLoadFaq(HelpFragment fragment) {
    fragment.loadFaq();
  }

  public static final void clearErrorDialog(HelpFragment fragment) {
    fragment.errorDialog = null;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    Object attachedListener = GenericCast.cast(context);
    Intrinsics.checkExpressionValueIsNotNull(attachedListener, "ListenerAttach.attachListener(context)");
    // The cast throws ClassCastException if the object supplied for the context does not implement
    // HelpListener.
    this.listener = (HelpFragment.HelpListener) attachedListener;
    // Registers for account status only if a chat fragment is already in the activity; otherwise
    // no status callback is set up here.
    ZopimChatFragment chatFragment = ZopimChatFragment.findFragment(this.getActivity());
    if (chatFragment != null) {
      chatFragment.setChatListener((ZopimChatFragment.AccountStatusListener) this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.subscriptions = new CompositeSubscription();
    Context context = this.getContext();
    Intrinsics.checkExpressionValueIsNotNull(context, "context");
    this.helpAdapter = new HelpExpandableAdapter(context);
    HelpExpandableAdapter adapter = this.helpAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("helpExpandableAdapter");
    }

    // savedInstanceState is null on first creation; the adapter's onRestore receives it either way
    // and is paired with onSave in onSaveInstanceState.
    adapter.onRestore(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    Fragment fragment = this;
    Bundle arguments = this.getArguments();
    // Defaults to true, so a fragment whose arguments lack the key shows the back arrow.
    boolean showBackButton = arguments.getBoolean("SHOW_BACK_BUTTON", true);
    AppBarConfig config = AppBarConfig.builder(this.getContext())
            .setShowBackArrow(showBackButton).setTitleRes(2131296796).build();
    Intrinsics.checkExpressionValueIsNotNull(config, "AppBarConfig.newBuilder(\u2026e(R.string.HELP).create()");
    AppBar.setConfig(fragment, config);
    super.onCreateView(inflater, container, savedInstanceState);
    // A null inflater yields a null view; otherwise the layout is inflated without attaching it to
    // container, as onCreateView requires.
    return inflater != null ? inflater.inflate(2130968748, container, false) : null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.helpRecyclerView);
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setLayoutManager((RecyclerView.LayoutManager) (new SnapLinearLayoutManager(recyclerView.getContext())));
    HelpExpandableAdapter adapter = this.helpAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("helpExpandableAdapter");
    }

    recyclerView.setAdapter((RecyclerView.Adapter) adapter);
    recyclerView.addItemDecoration((RecyclerView.ItemDecoration) (new HelpExpandableAdapter.ExtraSpacingDecoration(recyclerView.getResources().getDimensionPixelOffset(2131362050))));
    // The listener read here is captured by each click listener below, so they keep using this
    // instance until the view is created again.
    HelpFragment.HelpListener helpListener = this.listener;
    if (helpListener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("listener");
    }

    TextView emailTheDevelopers = (TextView) this.findCachedView(R.id.emailTheDevelopers);
    emailTheDevelopers.setOnClickListener((View.OnClickListener) new EmailDevClickListener(helpListener, this));
    CardView lateOrder = (CardView) this.findCachedView(R.id.lateOrder);
    lateOrder.setOnClickListener((View.OnClickListener) new LateOrderClickListener(helpListener, this));
    CardView wrongOrder = (CardView) this.findCachedView(R.id.wrongOrder);
    wrongOrder.setOnClickListener((View.OnClickListener) new WrongOrderClickListener(helpListener, this));
    CardView notAcceptedOrder = (CardView) this.findCachedView(R.id.notAcceptedOrder);
    notAcceptedOrder.setOnClickListener((View.OnClickListener) new NotAcceptedOrderClickListener(helpListener, this));
  }

  @Override
  public void onResume() {
    super.onResume();
    // Logs the HELP screen each time the fragment resumes, not only when it is first shown.
    ScreenTracker.logScreen((Context) this.getActivity(), ScreenName.HELP);
    HelpExpandableAdapter adapter = this.helpAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("helpExpandableAdapter");
    }

    // Article and contact callbacks from the adapter reach this fragment only between resume and
    // pause.
    adapter.setListener((HelpExpandableAdapter.ArticleListener) this);
    CompositeSubscription currentSubscriptions = this.subscriptions;
    if (currentSubscriptions == null) {
      Intrinsics.throwUninitializedPropertyAccessException("subscriptions");
    }

    // Detaches the adapter listener once the subscriptions are cleared.
    currentSubscriptions.add(RxUtils.create(new Action0() {
      @Override
      public final void call() {
        HelpFragment.getHelpAdapter(HelpFragment.this).setListener(null);
      }
    }));
    // Counterpart to the disable and clearPending calls in onPause; chat button updates handed to
    // the queue can run again from here on.
    this.backgroundTasks.enable();
    this.backgroundTasks.flushPending();
    // Without a chat fragment no status callback was registered, so the chat buttons are forced
    // off; with one, its connection is refreshed instead.
    if ((ZopimChatFragment.findFragment(this.getActivity())) == null) {
      adapter = this.helpAdapter;
      if (adapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("helpExpandableAdapter");
      }

      adapter.updateChatButtons(false);
    } else {
      ZopimChatFragment chatFragment = ZopimChatFragment.findFragment(this.getActivity());
      if (chatFragment != null) {
        chatFragment.refreshConnection();
      }
    }

    adapter = this.helpAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("helpExpandableAdapter");
    }

    // An FAQ kept in the adapter from an earlier load is reused: the spinner is hidden (8 is
    // View.GONE) and the container shown (0 is View.VISIBLE).
    if ((adapter.getFaq()) == null) {
      this.loadFaq();
    } else {
      this.setLoadingVisibility(8, 0);
    }
  }

  private final void loadFaq() {
    // The FAQ is fetched on the io scheduler and delivered on the main thread; because
    // doOnSubscribe comes after subscribeOn, the spinner is shown on the subscribing thread before
    // the fetch is scheduled.
    Subscription subscription = FaqRepository.getFaq().subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
      @Override
      public final void call() {
        HelpFragment.applyLoadingVisibility(HelpFragment.this, 0, 8);
      }
    })
            .observeOn(MainThreadScheduler.mainThread()).subscribe(new Consumer() {
              @Override
              public final void accept(Object value) {
                // On success the adapter takes the FAQ and redraws all rows, then the spinner is
                // hidden and the list container shown.
                Faq faq = (Faq) value;
                HelpFragment.getHelpAdapter(HelpFragment.this).setFaq(faq);
                HelpFragment.getHelpAdapter(HelpFragment.this).notifyDataSetChanged();
                HelpFragment.applyLoadingVisibility(HelpFragment.this, 8, 0);
              }
            }, new Consumer() {
              @Override
              public final void accept(Object value) {
                Throwable error = (Throwable) value;
                HelpFragment fragment = HelpFragment.this;
                Intrinsics.checkExpressionValueIsNotNull(error, "it");
                Intrinsics.checkParameterIsNotNull(error, "throwable");
                // Reset so that, unless retry, cancel or onPause sets it again, the dismissal of
                // this new dialog closes the fragment.
                fragment.dialogDismissed = false;
                // The dialog is only built and stored here: retry marks it dismissed and reloads,
                // cancel only marks it, and DialogDismissListener clears the reference.
                fragment.errorDialog = FragmentAlertDialog.from((Fragment) fragment).useDefaultTexts()
                        .positiveButton(2131297041, new HelpRetryClickListener(fragment))
                        .forError(error, new HelpCancelClickListener(fragment))
                        .onDismiss(new DialogDismissListener(fragment)).create();
              }
            });
    CompositeSubscription currentSubscriptions = this.subscriptions;
    if (currentSubscriptions == null) {
      Intrinsics.throwUninitializedPropertyAccessException("subscriptions");
    }

    // Adding the load to subscriptions lets onPause unsubscribe it, so a result that is still in
    // flight no longer reaches the adapter or the views after pause.
    currentSubscriptions.add(subscription);
  }

  /**
   * Takes View visibility constants for the spinner and the content container; a load passes (0,
   * 8) to show the spinner, and a shown list passes (8, 0).
   */
  private final void setLoadingVisibility(int progressVisibility, int containerVisibility) {
    ProgressBar progressBar = (ProgressBar) this.findCachedView(R.id.helpProgressBar);
    Intrinsics.checkExpressionValueIsNotNull(progressBar, "helpProgressBar");
    progressBar.setVisibility(progressVisibility);
    LinearLayout container = (LinearLayout) this.findCachedView(R.id.helpContainer);
    Intrinsics.checkExpressionValueIsNotNull(container, "helpContainer");
    container.setVisibility(containerVisibility);
  }

  @Override
  public void onPause() {
    // The dismissed flag is set before the dismissal so DialogDismissListener does not close the
    // fragment just because it is pausing.
    AlertDialogFragment dialog = this.errorDialog;
    if (dialog != null) {
      this.dialogDismissed = true;
      dialog.dismiss();
    }

    CompositeSubscription currentSubscriptions = this.subscriptions;
    if (currentSubscriptions == null) {
      Intrinsics.throwUninitializedPropertyAccessException("subscriptions");
    }

    // Ends any FAQ load still running along with every other member of the set.
    currentSubscriptions.clear();
    // Stops the queue and drops what it holds, matching the enable and flush in onResume.
    this.backgroundTasks.disable();
    this.backgroundTasks.clearPending();
    super.onPause();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    Intrinsics.checkParameterIsNotNull(outState, "outState");
    HelpExpandableAdapter adapter = this.helpAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("helpExpandableAdapter");
    }

    // Writes the adapter's state into the bundle that onCreate later hands back to onRestore.
    adapter.onSave(outState);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onDestroyView() {
    RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.helpRecyclerView);
    Intrinsics.checkExpressionValueIsNotNull(recyclerView, "helpRecyclerView");
    // The adapter survives into the next view, so it is detached from this RecyclerView before the
    // view is torn down.
    recyclerView.setAdapter(null);
    super.onDestroyView();
    // Emptying the cache here keeps findCachedView from returning views of this destroyed
    // hierarchy once a new view is created.
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }

  @Override
  public void onEventStart() {
    HelpExpandableAdapter adapter = this.helpAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("helpExpandableAdapter");
    }

    // While an event runs the chat buttons are off whatever the account status; onEventEnd
    // restores them from liveChatAvailable.
    adapter.updateChatButtons(false);
  }

  @Override
  public void onEventEnd() {
    HelpExpandableAdapter adapter = this.helpAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("helpExpandableAdapter");
    }

    adapter.updateChatButtons(this.liveChatAvailable);
  }

  @Override
  public void onAccountStatus(boolean available) {
    // The flag is stored at once, but the button update goes through backgroundTasks; the action
    // reads the flag when it runs, so it applies the latest status and not the one passed here.
    this.liveChatAvailable = available;
    Action0 updateChatButtonsAction = new Action0() {
      @Override
      public final void call() {
        HelpFragment.getHelpAdapter(HelpFragment.this)
                .updateChatButtons(HelpFragment.isLiveChatAvailable(HelpFragment.this));
      }
    };
    this.backgroundTasks.runWhen(updateChatButtonsAction, null);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    FragmentActivity activity = this.getActivity();
    Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
    // Every activity result, whatever its request code, is handed to ContactActions along with the
    // host activity.
    ContactActions.handleActivityResult(data, requestCode, resultCode, activity);
  }

  @Override
  public void onLiveChatClicked() {
    FragmentActivity activity = this.getActivity();
    Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
    // Unlike the call and email actions, starting live chat also receives this fragment.
    ContactActions.startLiveChat(activity, (Fragment) this);
  }

  @Override
  public void onCallUsButtonClicked() {
    FragmentActivity activity = this.getActivity();
    Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
    ContactActions.callUs((Activity) activity);
  }

  @Override
  public void onEmailUsButtonClicked() {
    FragmentActivity activity = this.getActivity();
    Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
    ContactActions.emailUs((Activity) activity);
  }

  @Override
  public void onCallRestaurant() {
  }

  @Override
  public void onArticleClicked(Article article) {
    Intrinsics.checkParameterIsNotNull(article, "article");
    HelpFragment.HelpListener helpListener = this.listener;
    if (helpListener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("listener");
    }

    // Forwards only the article id, together with the live chat flag at the moment of the tap.
    helpListener.onArticleLinkClicked(article.id, this.liveChatAvailable);
  }

  // Looks up a view by id and caches it for later calls.
  private View findCachedView(int viewId) {
    // The map is created lazily and keyed by the boxed view id.
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(viewId);
    if (view == null) {
      // Before onCreateView or after onDestroyView there is no root view, so null is returned and
      // nothing is cached.
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(viewId);
      // A null from findViewById is stored too, but get returns null for it as well, so a missing
      // id is looked up again on every call.
      this.viewCache.put(viewId, view);
    }

    return view;
  }

  /**
   * Per-view cache used by findCachedView; onDestroyView clears it.
   */
  private HashMap viewCache;

  /**
   * Holds no members; the byte constructor only delegates to the private one, and the Companion
   * field is built with (byte) 0.
   */
  public static final class Companion {

    private Companion() {
    }

    public Companion(byte unused) {
      this();
    }
  }

  /**
   * Each callback carries the live chat availability as it stood when the tap happened.
   */
  public interface HelpListener {
    void onOrderTypeSelected(OrderHelpFragment.ArticleType type, boolean liveChatAvailable);

    void onArticleLinkClicked(String articleId, boolean liveChatAvailable);

    void onEmailDevelopersClicked(boolean liveChatAvailable);
  }
}
