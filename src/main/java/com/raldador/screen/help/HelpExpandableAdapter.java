/*
 * Feeds an expandable FAQ list: each Faq group is a section header, and its articles are child
 * rows. One extra child at the end of the last group hosts a GetInTouchView. getGroupCount and
 * getChildCount derive the shape from faq, with zero groups when faq is null. getChildViewType
 * tags the extra row so onCreateChildViewHolder and onBindChildViewHolder build the right holder.
 * Article clicks and the panel's button clicks are forwarded to one ArticleListener. Each article
 * row carries spacing flags in its view tag, which ExtraSpacingDecoration turns into top and
 * bottom offsets.
 */
package com.raldador.screen.help;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldador.common_ui.adapter.AbsViewHolder;
import com.raldador.common_ui.adapter.ExpandableAdapter;
import com.raldador.common_ui.adapter.SectionViewHolder;

import com.raldador.R;
import unnamed.Article;
import unnamed.Faq;

import kotlin.jvm.internal.Intrinsics;

public final class HelpExpandableAdapter extends ExpandableAdapter<SectionViewHolder, AbsViewHolder>
        implements GetInTouchView.GetInTouchListener {

    public final Context getContext() {
        return context;
    }

    public final Faq getFaq() {
        return faq;
    }

    public final void setFaq(Faq faq) {
        this.faq = faq;
    }

    public final ArticleListener getListener() {
        return listener;
    }

    public final void setListener(ArticleListener listener) {
        this.listener = listener;
    }

    /**
     * Inner, not static, so bind can register the enclosing adapter as the panel's listener.
     */
    final public class GetInTouchViewHolder extends AbsViewHolder {

        public final View getView() {
            return view;
        }

        final private View view;

        /**
         * Every bind resets the panel to ButtonsState from the adapter's chat flag. The adapter
         * becomes the listener, so button clicks reach onLiveChatClicked and its peers below.
         */
        public final void bind(boolean chatActive) {
            ((GetInTouchView) view.findViewById(R.id.getInTouchView)).setState(
                    (GetInTouchView.ViewState) new GetInTouchView.ViewState.ButtonsState(
                            chatActive));
            ((GetInTouchView) view.findViewById(R.id.getInTouchView)).setListener(
                    (GetInTouchView.GetInTouchListener) HelpExpandableAdapter.this);
        }


        public GetInTouchViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }

    static final public class ArticleTitleViewHolder extends AbsViewHolder {

        public final View getView() {
            return view;
        }

        final private View view;

        public final void bind(String articleTitle) {
            final TextView articleTitleTextView =
                    (TextView) view.findViewById(R.id.article_title);
            Intrinsics.checkExpressionValueIsNotNull(articleTitleTextView, "view.article_title");
            articleTitleTextView.setText(articleTitle);
        }


        public ArticleTitleViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }

    /**
     * Source of every count and bind; while null the adapter reports zero groups and binds
     * nothing.
     */
    private Faq faq;

    /**
     * Read on each bind of the get-in-touch row; changed only through updateChatButtons.
     */
    private boolean isChatActive;

    private ArticleListener listener;
    final private Context context;
    final private LayoutInflater inflater;

    public HelpExpandableAdapter(Context context) {
        super();
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        Intrinsics.checkExpressionValueIsNotNull(layoutInflater, "LayoutInflater.from(context)");
        inflater = layoutInflater;
    }

    public final SectionViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        // Group holders always use one section layout; there is a single group view type.
        return new SectionViewHolder(inflater.inflate(2130968814, parent, false));
    }

    /**
     * Maps the type from getChildViewType: 13 gives the get-in-touch holder, 14 the article-title
     * holder, and anything else, such as the -1 returned while faq is null, an empty placeholder
     * view.
     */
    public final AbsViewHolder onCreateChildViewHolder(ViewGroup parent, int childViewType) {
        AbsViewHolder absViewHolder;

        if (13 == childViewType) {
            final View getInTouchView =
                    inflater.inflate(2130968632, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(getInTouchView, "inflater.inflate(R.layou\u2026_in_touch, parent, false)");
            absViewHolder = (AbsViewHolder) new GetInTouchViewHolder(getInTouchView);
        } else if (14 == childViewType) {
            final View view = inflater.inflate(2130968635, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou\u2026p_article, parent, false)");
            absViewHolder = (AbsViewHolder) new ArticleTitleViewHolder(view);
        } else {
            // A null parent gives the placeholder a null context.
            absViewHolder = new AbsViewHolder(new View(parent != null ? parent.getContext() : null));
        }

        return absViewHolder;
    }

    public final void onBindGroupViewHolder(SectionViewHolder holder, int groupPosition) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        final Faq faqInner = faq;
        // Uses the group's name as the section title; with faq null the holder is left unbound.
        if (faqInner != null)
            holder.bind(faqInner.groups.get(groupPosition).name);
    }

    public final void onBindChildViewHolder(final AbsViewHolder holder, int groupPosition,
                                      int childPosition) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");

        if (holder instanceof ArticleTitleViewHolder) {
            // Bit flags: the first child gets ADD_TOP_SPACING (1), the last article
            // ADD_BOTTOM_SPACING (2). A group with one article gets 3, and a middle article gets
            // 0.
            int spacingFlag = 0;
            if (childPosition == 0)
                spacingFlag |= ADD_TOP_SPACING;
            Faq faq = this.faq;
            // Compares with the article count, so in the last group the article before the
            // get-in-touch row gets the bottom flag.
            if ((faq != null) && ((faq.groups.get(groupPosition))
                                          .articles.size() - 1 == childPosition))
                spacingFlag |= ADD_BOTTOM_SPACING;
            ((ArticleTitleViewHolder) holder).getView().setTag(spacingFlag);
            final Faq faqInner = this.faq;
            if (faqInner != null) {
                final Article article =
                        faqInner.groups.get(groupPosition).articles.get(childPosition);
                ((ArticleTitleViewHolder) holder).bind(article.title);
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    public final void onClick(View newView) {
                        // The position is resolved at click time, since the row may have moved
                        // since it was bound.
                        int adapterPos = holder.getPositionInAdapter();
                        int[] groupChildPair = getGroupChildPosition(adapterPos);
                        // The article is reported only if the adapter position maps to a pair
                        // whose child index is non-negative. The article passed on is the one
                        // captured at bind time.
                        if (groupChildPair != null && groupChildPair[1] >= 0) {
                            ArticleListener listener = getListener();
                            if (listener != null)
                                listener.onArticleClicked(article);
                        }
                    }
                });
            }
        } else if (holder instanceof GetInTouchViewHolder) {
            ((GetInTouchViewHolder) holder).bind(isChatActive);
        }
    }

    /**
     * Only the last child of the last group is the get-in-touch row. Example with group sizes [3,
     * 2]: group 1 has child count 3, so child 2 gives 13 and children 0 and 1 give 14.
     */
    public final int getChildViewType(int groupPosition, int childPosition) {
        int viewType;
        if (faq != null)
            if (groupPosition == getGroupCount() - 1 &&
                    childPosition == getChildCount(groupPosition) -
                            1)
                viewType = 13;
            else
                viewType = 14;
        else
            viewType = -1;
        return viewType;
    }

    public final int getGroupCount() {
        final Faq faqInner = this.faq;
        return faqInner != null ? faqInner.groups.size() : 0;
    }

    /**
     * The last group counts one more than its articles to make room for the get-in-touch row; with
     * faq null every group has zero children.
     */
    public final int getChildCount(int groupPosition) {
        int count = 0;
        final Faq faqInner = this.faq;
        if (faqInner != null) {
            count = faqInner.groups.get(groupPosition).articles.size();
            if (groupPosition == getGroupCount() - 1)
                ++count;
        }
        return count;
    }

    /**
     * Rebinds the whole list, so the visible get-in-touch panel picks up the new flag through
     * GetInTouchViewHolder.bind.
     */
    public final void updateChatButtons(boolean isChatActive) {
        this.isChatActive = isChatActive;
        notifyDataSetChanged();
    }


    /**
     * Panel callbacks are forwarded to the article listener, which extends GetInTouchListener;
     * with no listener set, each one is a no-op.
     */
    public final void onLiveChatClicked() {
        final ArticleListener articleListener = this.listener;
        if (articleListener != null)
            articleListener.onLiveChatClicked();
    }

    public final void onCallUsButtonClicked() {
        final ArticleListener articleListener = this.listener;
        if (articleListener != null)
            articleListener.onCallUsButtonClicked();
    }

    public final void onEmailUsButtonClicked() {
        final ArticleListener articleListener = this.listener;
        if (articleListener != null)
            articleListener.onEmailUsButtonClicked();
    }

    public final void onCallRestaurant() {
        // ignore
    }

    /**
     * Separate bits (1 and 2) so one tag can carry both, which ExtraSpacingDecoration tests with
     * bitwise AND.
     */
    static private int ADD_TOP_SPACING;
    static private int ADD_BOTTOM_SPACING;

    final static public class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    /**
     * Adds vertical space around rows whose tag is an Integer of spacing flags: the given pixel
     * offset on top for bit 1 and below for bit 2. Example: offset 16 with tag 3 gives top 16 and
     * bottom 16; tag 2 gives top 0 and bottom 16.
     */
    static public final class ExtraSpacingDecoration extends RecyclerView.ItemDecoration {
        public final int getDimensionPixelOffset() {
            return dimensionPixelOffset;
        }

        final private int dimensionPixelOffset;

        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            if (view != null) {
                int top = 0;
                int bottom = 0;
                Object tag = view.getTag();
                // Rows with no Integer tag, such as section headers or the get-in-touch row, get
                // zero offsets.
                if (tag instanceof Integer) {
                    int spacingFlag = ((Number) tag).intValue();
                    int addTop = HelpExpandableAdapter.ADD_TOP_SPACING;
                    if ((spacingFlag & addTop) != 0)
                        top = dimensionPixelOffset;
                    spacingFlag = ((Number) tag).intValue();
                    int addBottom = HelpExpandableAdapter.ADD_BOTTOM_SPACING;
                    if ((spacingFlag & addBottom) != 0)
                        bottom = dimensionPixelOffset;
                }

                // The offsets are set only when a view is given; with a null view, outRect is left
                // as it was.
                if (outRect != null)
                    outRect.set(0, top, 0, bottom);
            }
        }


        public ExtraSpacingDecoration(int dimensionPixelOffset) {
            this.dimensionPixelOffset = dimensionPixelOffset;
        }
    }

    /**
     * One receiver for both article clicks and the get-in-touch buttons, set on the adapter
     * through setListener.
     */
    static public abstract interface ArticleListener extends
            GetInTouchView.GetInTouchListener {

        public abstract void onArticleClicked(Article article);
    }

    final static public Companion Companion;

    static {
        ADD_BOTTOM_SPACING = 2;
        ADD_TOP_SPACING = 1;
        Companion = new Companion((byte) 0);
        ADD_TOP_SPACING = 1;
        ADD_BOTTOM_SPACING = 2;
    }

    /**
     * Child view type values returned by getChildViewType and matched in onCreateChildViewHolder.
     */
    final static public int ARTICLE_TITLE = 14;
    final static public int GET_IN_TOUCH = 13;
}
