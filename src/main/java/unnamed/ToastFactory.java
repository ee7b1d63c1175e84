/*
 * Builds, shows and returns a toast that shows the given string resource in the app's custom
 * layout.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastFactory
{
	@SuppressLint("InflateParams")
	public static Toast makeToast(@NonNull final Context context, @StringRes final int stringResId, final int length)
	{
		final String text = context.getString(stringResId);
		@SuppressLint("InflateParams")
		View layout = View.inflate(context, R.layout.toast_layout, null);
		TextView toastTextView = (TextView) layout.findViewById(R.id.msg_txt);
		toastTextView.setText(text);
		final Toast toast = new Toast(context);
		toast.setDuration(length);
		toast.setView(layout);
		// Converts the 70dp lift into pixels for this device's density.
		int offsetPx = ThemeUtils.dpToPx(context, 70.0F);
		int currentGravity = toast.getGravity(); //get the default gravity
		final int newGravity;
		// On phones the toast is pinned to the bottom and fills the width; tablets keep the
		// toast's default gravity. In both cases it is lifted by the same offset.
		if (!DeviceConfig.isTablet(context))
		{
			newGravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL; //align bottom & fill the width
		}
		else
		{
			newGravity = currentGravity;
		}
		toast.setGravity(newGravity, 0, offsetPx); //move it up by 70dp

		// The toast is already shown here, so a caller only needs the returned reference to cancel
		// it.
		toast.show();
		return toast;
	}
}
