/*
 * Expandable search field on a RevealLayout. Expand and collapse either switch state at once or
 * run a circular reveal of the search layout and switch when the animation ends. Switching through
 * setExpanded updates visibility, focus and the soft keyboard, then notifies expand listeners.
 * Key, text and keyboard-hide listeners are attached to the edit text on each window attach, with
 * their cleanup gathered in a CompositeSubscription that is unsubscribed on detach. A query is
 * submitted from the IME search action or submit(), and only the expanded flag survives saved
 * instance state.
 */
package com.raldador.common_ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import java.util.LinkedHashSet;

import com.raldador.common_ui.R;
import unnamed.EmptyAction2;
import unnamed.InputObservables;
import unnamed.KeyboardHelper;
import unnamed.RevealAnimations;
import unnamed.RevealAnimator;
import unnamed.RevealLayout;
import unnamed.RxUtils;
import unnamed.ScrollViewHelper;
import unnamed.SearchInputClearListener;
import unnamed.SearchInputHideKeyboardUnbinder;
import unnamed.SearchInputKeyListener;
import unnamed.SearchInputKeyListenerUnbinder;
import unnamed.SearchInputTextListener;
import unnamed.StringUtils;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import unnamed.ThemeUtils;

/**
 * An expandable search input.
 */
public class SearchInput extends RevealLayout {

  /**
   * Read from attributes in the constructor and applied to the edit text on attach, outside edit
   * mode.
   */
  private String hint;
  /**
   * When true, submit also collapses the input with animation.
   */
  private boolean collapseOnAction;

  /**
   * The running reveal animation, or null when idle; cleared when it ends or is cancelled.
   */
  RevealAnimator animator;
  @BindView(unnamed.R.id.search_layout)
  LinearLayout searchInputLayout;
  @BindView(unnamed.R.id.clear)
  public ImageView clearIcon;
  private NavigationListener navigationListener;

  private SubmitListener submitListener;

  @BindView(unnamed.R.id.search)
  public SearchEditText searchEditText;

  private CompositeSubscription subscriptions;
  private LinkedHashSet<ExpandListener> expandListeners;

  public boolean expanded;
  public boolean alwaysVisible;

  public SearchInput(Context context) {
    this(context, null);
  }

  public SearchInput(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SearchInput(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Children are inflated here; they are bound to the fields in onFinishInflate.
    inflate(context, 2130968885, this);

    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SearchInput,
        defStyleAttr, 0);
    hint = ta.getString(0);
    collapseOnAction = ta.getBoolean(2, false);
    alwaysVisible = ta.getBoolean(1, false);
    ta.recycle();
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // A fresh composite on every attach pairs with the unsubscribe on detach.
    subscriptions = new CompositeSubscription();
    // Applies the current expanded flag; a collapsed input becomes INVISIBLE and hides the
    // keyboard.
    updateVisibility();

    if (!isInEditMode()) {
      searchEditText.setHint(hint);

      searchEditText.setOnKeyListener(new SearchInputKeyListener(this));
      // Each listener is paired with an unbinder added to the composite, so all of them are
      // released together on detach.
      subscriptions.add(RxUtils.create(new SearchInputKeyListenerUnbinder(this)));

      Subscription textSubscription = InputObservables.textChanges(searchEditText)
              .subscribe(new SearchInputTextListener(this), EmptyAction2.instance());
      subscriptions.add(textSubscription);

      searchEditText.setHideKeyboardListener(new SearchInputClearListener(this));
      subscriptions.add(RxUtils.create(new SearchInputHideKeyboardUnbinder(this)));
    }
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    // Stops any running reveal before the subscriptions are released.
    cancelAnimation();

    subscriptions.unsubscribe();
    // A new composite is needed on the next attach, since an unsubscribed CompositeSubscription
    // immediately unsubscribes anything added to it later.
    subscriptions = null;
  }

  @OnEditorAction(unnamed.R.id.search)
  boolean onSearchAction(int action) {
    // Only the search action is consumed; other actions return false so the default editor
    // handling still runs.
    if (action == EditorInfo.IME_ACTION_SEARCH) {
      submit();
      return true;
    }
    return false;
  }

  @OnClick(unnamed.R.id.back)
  void onBackClicked() {
    // The navigation listener can consume the press by returning true; if it doesn't, or none is
    // set, the input collapses with animation.
    if (navigationListener == null || !navigationListener.onNavigationUp()) {
      collapse(true);
    }
  }

  @OnClick(unnamed.R.id.clear)
  void onClearClicked() {
    searchEditText.setText(null);
  }

  public final void submit() {
    // Collapsing does not touch the text, so the listener below still receives the typed query.
    if (collapseOnAction) {
      collapse(true);
    }

    if (submitListener != null) {
      submitListener.onSubmit(searchEditText.getText().toString());
    }
  }

  final void setExpanded(boolean expanded) {
    this.expanded = expanded;
    updateVisibility();

    // Listeners run in registration order, since they are kept in a LinkedHashSet.
    if (expandListeners != null) {
      for (ExpandListener cb : expandListeners) {
        cb.onExpandChanged(expanded);
      }
    }
  }

  private void updateVisibility() {
    if (expanded) {
      setVisibility(VISIBLE);
      searchEditText.requestFocus();
      // Puts the cursor at the end of any existing text.
      searchEditText.setSelection(searchEditText.getText().length());
      if (!isInEditMode()) {
        KeyboardHelper.show(searchEditText);
      }
    } else {
      // INVISIBLE keeps the input's layout space, unlike GONE.
      setVisibility(INVISIBLE);
      if (!isInEditMode()) {
        KeyboardHelper.hide(searchEditText);
      }
    }
  }

  public void setQuery(String query) {
    if (query == null) {
      query = "";
    }
    // Null counts as empty, and the text is replaced only when its content differs, so equal
    // queries don't reset the cursor or fire text listeners.
    if (!StringUtils.contentEquals(query, searchEditText.getText())) {
      searchEditText.setText(query);
    }
  }

  public final void expand(boolean animate) {
    // Made visible first so the reveal can be seen; the expanded flag and listeners change only
    // when the animation ends, or at once when it can't run.
    setVisibility(VISIBLE);
    if (animate && ScrollViewHelper.canAnimate(this)) {
      cancelAnimation();
      animator = startRevealAnimation(new AccelerateDecelerateInterpolator());
      animator.addListener(new RevealAnimator.SimpleListener() {
        @Override public final void onAnimationEnd() {
          animator = null;
          setExpanded(true);
        }
      });
      animator.start();
    } else {
      setExpanded(true);
    }
  }

  public final void collapse(boolean animate) {
    setVisibility(VISIBLE);
    // The view stays visible while the reverse reveal runs; it turns INVISIBLE only through
    // setExpanded(false) at the end.
    if (animate && ScrollViewHelper.canAnimate(this)) {
      cancelAnimation();
      // Reversing the interpolator maps progress t to 1 - f(t), so the circle shrinks from full
      // size to nothing.
      animator = startRevealAnimation(new ReverseInterpolator(new AccelerateDecelerateInterpolator()));
      animator.addListener(new RevealAnimator.SimpleListener() {
        @Override public final void onAnimationEnd() {
          animator = null;
          setExpanded(false);
        }
      });
      animator.start();
    } else {
      setExpanded(false);
    }
  }

  private RevealAnimator startRevealAnimation(Interpolator interpolator) {
    float minAnimationWidthDp = 96f;
    float minAnimationWidthPx = ThemeUtils.dpToPx(getContext(), minAnimationWidthDp);
    // The reveal centers on the right edge at mid-height with radius max(width, 96 dp); at density
    // 2, a 40 px wide view still gets a 192 px radius.
    int maxWidth = (int) Math.max(getWidth(), minAnimationWidthPx);
    RevealAnimator anim = RevealAnimations.createCircularReveal(searchInputLayout,
        getWidth(), getHeight() / 2,
        maxWidth);
    anim.setInterpolator(interpolator);
    anim.prepare();
    return anim;
  }

  private void cancelAnimation() {
    if (animator != null) {
      animator.cancel();
      animator = null;
    }
  }

  public EditText getEditText() {
    return searchEditText;
  }

  public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
    // The generic bound demands both ListAdapter and Filterable, as AutoCompleteTextView requires.
    searchEditText.setAdapter(adapter);
  }

  public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
    searchEditText.setOnItemClickListener(listener);
  }

  public void setSubmitListener(SubmitListener submitListener) {
    this.submitListener = submitListener;
  }

  public final void addExpandListener(ExpandListener listener) {
    if (expandListeners == null) {
      expandListeners = new LinkedHashSet<>();
    }
    // A listener already in the set is not added twice.
    expandListeners.add(listener);
  }

  public final void removeExpandListener(ExpandListener listener) {
    if (expandListeners == null) {
      expandListeners = new LinkedHashSet<>();
    }
    expandListeners.remove(listener);
  }

  public void setUpNavigationListener(NavigationListener listener) {
    this.navigationListener = listener;
  }

  @Override protected Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    // Only the expanded flag is saved beyond the superclass state.
    return new SavedState(superState, expanded);
  }

  @Override protected void onRestoreInstanceState(Parcelable state) {
    // The cast assumes the state came from onSaveInstanceState above.
    SavedState savedState = (SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());

    expanded = savedState.expanded;
    // Restoring applies visibility, focus and keyboard at once, with no animation and without
    // notifying expand listeners.
    updateVisibility();
  }

  /**
   * The expanded flag is written as one byte, 1 or 0, after the superclass fields, and read back
   * in the same order.
   */
  static final class SavedState extends View.BaseSavedState {

    boolean expanded;

    private SavedState(Parcelable superState, boolean expanded) {
      super(superState);
      this.expanded = expanded;
    }

    private SavedState(Parcel in) {
      super(in);
      expanded = in.readByte() != 0;
    }

    @Override public final void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeByte(expanded ? (byte) 1 : 0);
    }

    public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
      @Override public final SavedState createFromParcel(Parcel in) {
        return new SavedState(in);
      }

      @Override public final SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };
  }

  static final class ReverseInterpolator implements Interpolator {
    private Interpolator delegate;

    ReverseInterpolator(Interpolator delegate) {
      this.delegate = delegate;
    }

    @Override public final float getInterpolation(float input) {
      // With an accelerate-decelerate delegate, input 0 gives 1 and input 1 gives 0.
      return 1 - delegate.getInterpolation(input);
    }
  }

  public interface SubmitListener {
    void onSubmit(String query);
  }

  public interface ExpandListener {
    void onExpandChanged(boolean expand);
  }

  public interface NavigationListener {
    /**
     * Returns true when the listener handled the up navigation, which stops the default collapse.
     */
    boolean onNavigationUp();
  }
}
