/*
 * Rating bar built on AppCompatRatingBar that defaults to the ratingBarStyle theme attribute. On
 * API 24 only, it sets AbsSeekBar's private mTouchProgressOffset to 0.6 through reflection.
 */
package com.raldador.common_ui.widget;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.AbsSeekBar;

import com.zendesk.belvedere.R;

import java.lang.reflect.Field;

public class RatingBarView extends AppCompatRatingBar {
  private static final String TAG = RatingBarView.class.getCanonicalName();

  public RatingBarView(Context context) {
    this(context, null);
  }

  public RatingBarView(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.ratingBarStyle);
  }

  public RatingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // On Android N, overrides the seek bar's touch progress offset through reflection.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
      try {
        Field mTouchProgressOffset = AbsSeekBar.class.getDeclaredField("mTouchProgressOffset");
        // The field is private in AbsSeekBar, so access has to be enabled first.
        mTouchProgressOffset.setAccessible(true);
        mTouchProgressOffset.set(this, 0.6f);
      } catch (NoSuchFieldException | IllegalAccessException e) {
        Log.getStackTraceString(e);
      }
    }
  }

}
