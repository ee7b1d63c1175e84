/*
 * Shows one help article. The article id and a chat-online flag come in through the arguments
 * built by newInstance. Once the view exists, the FAQ data is flattened into articles and searched
 * for that id on an I/O thread, and the match is bound on the main thread into the app bar title
 * and a linked text view. Links in the article body are sent to the host's ArticleLinkListener,
 * which is taken in onAttach. A contact panel offers chat, call and email actions through
 * ContactActions, and its listener is set only between onResume and onPause.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldador.screen.appbar.AppBar;
import com.raldador.screen.help.GetInTouchView;

import java.io.Serializable;
import java.util.HashMap;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.Subscription;

public final class ArticleFragment extends BaseFragment implements GetInTouchView.GetInTouchListener {
    public static final Companion Companion = new Companion((byte)0);

    /**
     * Load in flight. It is cancelled and cleared in onDestroyView so that a late result cannot
     * bind into a destroyed view.
     */
    private Subscription articleSubscription;
    private ArticleLinkListener listener;
    private String articleId;
    private boolean chatOnline;
    /**
     * Views looked up by id through findCachedView. It is emptied in onDestroyView because its
     * entries belong to the old view hierarchy.
     */
    private HashMap viewCache;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        Object cast = GenericCast.cast(context);
        Intrinsics.checkExpressionValueIsNotNull(cast, "ListenerAttach.attachListener(context)");
        // Whatever GenericCast returns for the host context must be an ArticleLinkListener, or
        // this cast fails with ClassCastException while attaching.
        this.listener = (ArticleLinkListener)cast;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must come from newInstance: without them getArguments returns null and this
        // line fails.
        String articleId = this.getArguments().getString("ARTICLE_ID");
        Intrinsics.checkExpressionValueIsNotNull(articleId, "arguments.getString(ARTICLE_ID)");
        this.articleId = articleId;
        // A missing flag reads as false.
        this.chatOnline = this.getArguments().getBoolean("CHAT_ONLINE");
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The app bar is set up with default settings here, and its title is filled in later by
        // bindArticle.
        AppBar.setConfig((Fragment)this, AppBarConfig.builder(this.getContext()).build());
        return inflater != null ? inflater.inflate(2130968732, container, false) : null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FaqRepository repository = FaqRepository.INSTANCE;
        String articleId = this.articleId;
        if (articleId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("articleId");
        }
        Intrinsics.checkParameterIsNotNull(articleId, "id");
        // The FAQ stream is flattened into groups, then into articles, and takeFirst stops at the
        // first article ArticleIdFilter accepts for this id. single turns an empty result into an
        // error, so an unknown id ends in the error toast rather than in silence.
        Observable observable2 = FaqRepository.getFaq().flatMap((Function)FaqToGroups.INSTANCE).flatMap((Function)GroupToArticles.INSTANCE).takeFirst((Function)new ArticleIdFilter(articleId)).single();
        Intrinsics.checkExpressionValueIsNotNull(observable2, "getFaqs().flatMap { Obse\u2026) }.first { it.id == id }");
        // The search runs on the I/O scheduler and results arrive on the main thread, where
        // ArticleLoadObserver binds the article and ArticleLoadErrorHandler shows a toast.
        this.articleSubscription = observable2.subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribe((Consumer)new ArticleLoadObserver(this), (Consumer)new ArticleLoadErrorHandler(this));
        ((GetInTouchView)this.findCachedView(R.id.getInTouchView)).setState((GetInTouchView.ViewState)new GetInTouchView.ViewState.ButtonsState(this.chatOnline));
    }

    @Override
    public final void onResume() {
        super.onResume();
        ScreenTracker.logScreen((Context)this.getActivity(), ScreenName.ARTICLE);
        ((GetInTouchView)this.findCachedView(R.id.getInTouchView)).setListener((GetInTouchView.GetInTouchListener)this);
    }

    /**
     * The listener is removed before the superclass pause, so contact buttons do nothing while the
     * fragment is not resumed.
     */
    @Override
    public final void onPause() {
        ((GetInTouchView)this.findCachedView(R.id.getInTouchView)).setListener(null);
        super.onPause();
    }

    @Override
    public final void onDestroyView() {
        // Unsubscribing first means a result arriving after this point never reaches bindArticle
        // with stale views.
        Subscription subscription = this.articleSubscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        this.articleSubscription = null;
        super.onDestroyView();
        // Cleared so that lookups after the view is recreated search the new hierarchy instead of
        // returning old views.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentActivity activity = this.getActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
        // The email entered in the dialog that startLiveChat opens targets this fragment, so it
        // comes back here and is passed on to start the chat.
        ContactActions.handleActivityResult(data, requestCode, resultCode, activity);
    }

    @Override
    public final void onLiveChatClicked() {
        FragmentActivity activity = this.getActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
        ContactActions.startLiveChat(activity, (Fragment)this);
    }

    @Override
    public final void onCallUsButtonClicked() {
        FragmentActivity activity = this.getActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
        ContactActions.callUs((Activity)activity);
    }

    @Override
    public final void onEmailUsButtonClicked() {
        FragmentActivity activity = this.getActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
        ContactActions.emailUs((Activity)activity);
    }

    @Override
    public final void onCallRestaurant() {
    }

    /**
     * onCreate reads both values back from these arguments. The id is stored as a Serializable but
     * read with getString, which works because it is a String.
     */
    public static final ArticleFragment newInstance(String articleId, boolean chatOnline) {
        Intrinsics.checkParameterIsNotNull(articleId, "id");
        ArticleFragment fragment = new ArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARTICLE_ID", (Serializable)articleId);
        bundle.putBoolean("CHAT_ONLINE", chatOnline);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Looks up a view by id once and caches it until the view is destroyed.
    private View findCachedView(int id) {
        // The map is created on the first lookup and is only cleared afterwards, never dropped.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cached = (View)this.viewCache.get(id);
        if (cached == null) {
            View view = this.getView();
            // Before the view exists or after it is gone there is nothing to search, so null is
            // returned without caching.
            if (view == null) {
                return null;
            }
            cached = view.findViewById(id);
            // When the id is not found, null is cached, and the next lookup treats it as a miss
            // and searches again.
            this.viewCache.put(id, cached);
        }
        return cached;
    }

    /**
     * Static accessor used by ArticleLinkSpan. The listener is set only from onAttach onward.
     */
    public static final ArticleLinkListener getListener2(ArticleFragment $this) {
        ArticleLinkListener articleLinkListener = $this.listener;
        if (articleLinkListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
        }
        return articleLinkListener;
    }

    public static final void bindArticle(ArticleFragment $this, Article article) {
        AppBar.getConfig($this.getActivity()).setTitle(article.title);

        Spanned description = Html.fromHtml(article.description);
        SpannableStringBuilder spannableString = new SpannableStringBuilder((CharSequence)description);
        // Spans are listed from the parsed text but moved on the copy, which holds the same span
        // objects, so the positions match. For example, a link over characters 10 to 18 gets an
        // ArticleLinkSpan over 10 to 18 with the same flags and loses its URLSpan, so a tap goes
        // to the listener.
        URLSpan[] spans = description.getSpans(0, description.length(), URLSpan.class);
        for (URLSpan span : spans) {
            Intrinsics.checkExpressionValueIsNotNull(span, "span");
            // Links whose URL fails StringUtils.isValid keep their original URLSpan.
            if (StringUtils.isValid((CharSequence)span.getURL())) {
                int start = spannableString.getSpanStart((Object)span);
                int end = spannableString.getSpanEnd((Object)span);
                int flags = spannableString.getSpanFlags((Object)span);
                spannableString.setSpan((Object)new ArticleLinkSpan($this, span), start, end, flags);
                spannableString.removeSpan((Object)span);
            }
        }
        TextView textView = (TextView)$this.findCachedView(R.id.articleContent);
        Intrinsics.checkExpressionValueIsNotNull(textView, "articleContent");
        textView.setText(StringUtils.trim((CharSequence)spannableString));
        TextView textView2 = (TextView)$this.findCachedView(R.id.articleContent);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "articleContent");
        // Without LinkMovementMethod the TextView would not pass taps on to the clickable spans.
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static final boolean isChatOnline(ArticleFragment $this) {
        return $this.chatOnline;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte marker) {
            this();
        }
    }

    /**
     * Implemented by the host. It receives the tapped link's URL and the chat flag this fragment
     * was created with.
     */
    public interface ArticleLinkListener {
        void onArticleLinkClicked(String url, boolean chatOnline);

    }
}
