package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds the icon, title and subtitle once at construction. The view must contain dialogIcon,
 * dialogTitle and dialogSubtitle.
 */
public final class InfoRowHolder {
    public final View view;

    public InfoRowHolder(View view, int icon, String title, String subtitle) {
        this.view = view;
        ImageView imageView = (ImageView) view.findViewById(R.id.dialogIcon);
        imageView.setImageResource(icon);

        TextView textView = ((TextView) view.findViewById(R.id.dialogTitle));
        textView.setText(title);

        TextView textView2 = ((TextView) view.findViewById(R.id.dialogSubtitle));
        textView2.setText(subtitle);
    }
}
