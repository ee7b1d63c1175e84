package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages are prebuilt views held by the holders. The list is kept by reference, so changing it
 * needs notifyDataSetChanged.
 */
public final class InfoPagerAdapter extends PagerAdapter {
    public final List<InfoRowHolder> items;

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The holder's own view is attached, so each view can be in the container only once.
        View view = items.get(position).view;
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity, because instantiateItem returns the view itself.
        return view == object;
    }

    public InfoPagerAdapter(List<InfoRowHolder> items) {
        this.items = items;
    }
}
