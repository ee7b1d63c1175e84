/*
 * Lists the cuisines of a CuisineFacets with their counts inside a dialog fragment. newInstance
 * stores the facets in the arguments, onSetup reads them into cuisines, and onCreateView builds a
 * RecyclerView whose CuisineAdapter is filled from that field, so it expects onSetup to have run.
 * The FiltersListener callbacks later replace the facets or switch the adapter to shimmering
 * placeholders. A tapped row's cuisine name goes to a CuisineSelectListener built around this
 * screen.
 */
package com.raldador.screen.restaurant_list;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.raldador.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AppBarDialogFragment;
import unnamed.CuisineSelectListener;
import unnamed.FiltersListener;
import unnamed.CuisineFacets;
import unnamed.StringUtils;

public final class CuisineListScreen extends AppBarDialogFragment implements FiltersListener {

    private RecyclerView recyclerView;

    /**
     * Null when the arguments hold no facets or onSelected gets null; the adapter then has no
     * cuisine rows.
     */
    public CuisineFacets cuisines;

    /**
     * Set in onCreateView and not cleared in onDestroyView, so the callbacks' null checks only
     * skip calls made before the first view exists.
     */
    public CuisineAdapter adapter;

    /**
     * The cuisines travel in the arguments bundle under "CUISINES", so CuisineFacets must be
     * Serializable for putSerializable.
     */
    public static CuisineListScreen newInstance(CuisineFacets cuisines){
        CuisineListScreen screen = new CuisineListScreen();
        Bundle args = new Bundle();
        args.putSerializable("CUISINES", cuisines);
        screen.setArguments(args);
        return screen;
    }

    @Override
    public final void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        Serializable serializable = getArguments().getSerializable("CUISINES");
        if(serializable != null) cuisines = ((CuisineFacets)serializable).copy();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext()).setTitle(R.string.select_cuisine).create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CuisineAdapter(getContext());
        adapter.setOnItemClickListener(new CuisineSelectListener(this));
        recyclerView.setAdapter(adapter);
        // A null cuisines leaves the list empty, or shows placeholders once loading is on.
        adapter.setCuisines(cuisines);
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        // Detaching lets the RecyclerView drop the adapter before the view goes; the adapter field
        // itself stays set.
        recyclerView.setAdapter(null);
        recyclerView = null;
        super.onDestroyView();
    }


    @Override
    public void onSelected(CuisineFacets searchResult) {
        // A null result clears the list, leaving no rows or only loading placeholders.
        cuisines = searchResult != null ? searchResult.copy() : null;
        if(adapter != null) adapter.setCuisines(cuisines);
    }

    @Override
    public void onToggle(boolean enabled) {
        // setLoading notifies, so the change shows up at once.
        if(adapter != null) adapter.setLoading(enabled);
    }

    /**
     * One holder serves both row types: cuisine rows fill cuisineName and cuisineNumber, and
     * placeholder rows animate shimmerLayout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(2131755436)
        ShimmerFrameLayout shimmerLayout;

        @BindView(2131755400)
        TextView cuisineName;
        @BindView(2131755590)
        TextView cuisineNumber;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void startAnimation(){
            // Skips holders without a shimmer view and ones already animating, so rebinding does
            // not restart the animation.
            if(shimmerLayout != null && !shimmerLayout.isAnimationStarted()) shimmerLayout.startShimmerAnimation();
        }

        void recycle(){
            if (shimmerLayout != null) {
                // Called from onViewRecycled so a reused holder's shimmer does not start on its
                // own; placeholder binds start it again.
                shimmerLayout.setAutoStart(false);
            }
        }
    }

    public static class CuisineAdapter extends RecyclerView.Adapter<ViewHolder>{

        private static final int LOADING_VIEW_TYPE = 0;
        private static final int CUISINE_VIEW_TYPE = 1;
        /**
         * Placeholder rows shown while loading with a null or empty list.
         */
        private static final int PLACEHOLDERS_COUNT = 8;

        private LayoutInflater inflater;
        private List<Pair<String, Integer>> list;
        private OnItemClickListener clickListener;
        private boolean loading;
        private String selected;

        CuisineAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        public void setCuisines(CuisineFacets cuisines){
            this.selected = cuisines != null ? cuisines.selectedCuisine : null;
            List<Pair<String,Integer>> list = null;
            if(cuisines != null){
                list = new ArrayList<>();
                for(Map.Entry<String, Integer> entry : cuisines.getCuisineCounts().entrySet()){
                    String cuisine = entry.getKey();
                    Integer count = entry.getValue();
                    // Keeps a cuisine that is "All cuisines" or the selected one, ignoring case,
                    // or whose count is not 0. With All cuisines 0, Thai 0, Indian 5 and Thai
                    // selected, all three stay; with Indian selected, Thai is dropped. Rows follow
                    // the map's iteration order.
                    if("All cuisines".equalsIgnoreCase(cuisine)
                            || cuisines.selectedCuisine.equalsIgnoreCase(cuisine)
                            || (count != 0)){
                        list.add(new Pair<>(cuisine, count));
                    }
                }
            }
            // A null CuisineFacets gives a null list, and a result with nothing kept gives an empty
            // one. getItemCount treats both alike.
            this.list = list;
            notifyDataSetChanged();
        }

        void setLoading(boolean loading){
            this.loading = loading;
            notifyDataSetChanged();
        }

        void setOnItemClickListener(OnItemClickListener listener){
            this.clickListener = listener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == CUISINE_VIEW_TYPE
                    ? new ViewHolder(inflater.inflate(R.layout.item_cuisine, parent, false))
                    : new ViewHolder(inflater.inflate(R.layout.item_cuisine_placeholder, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if(CUISINE_VIEW_TYPE == holder.getItemViewType()){
                // Cuisine rows exist only when loading is off, and then getItemCount is
                // list.size(), so position is in range.
                Pair<String, Integer> pair = list.get(position);
                String cuisine = pair.first;
                holder.cuisineName.setText(cuisine);
                // Locale.UK fixes the digits, so a count of 12 shows as (12).
                holder.cuisineNumber.setText(String.format(Locale.UK, "(%d)", pair.second));
                holder.cuisineName.setSelected(StringUtils.areEqual(cuisine, selected));
                // The position is read at click time because rows may move after binding;
                // NO_POSITION means the holder has left the adapter.
                if(clickListener != null) holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    if(adapterPosition != RecyclerView.NO_POSITION) clickListener.onItemClick(list.get(adapterPosition).first);
                });
            }else if(holder.getItemViewType() == LOADING_VIEW_TYPE){
                holder.startAnimation();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Same type for every position: while loading, all rows are placeholders.
            return loading ? LOADING_VIEW_TYPE : CUISINE_VIEW_TYPE;
        }

        @Override
        public int getItemCount() {
            // A non-empty list sets the count even while loading, so loading with 3 cuisines shows
            // 3 placeholders; a null or empty list gives 8 while loading, else 0.
            return (list != null && list.size() > 0) ? list.size() : (loading ? PLACEHOLDERS_COUNT : 0);
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            super.onViewRecycled(holder);
            holder.recycle();
        }

        public interface OnItemClickListener {
            void onItemClick(String cuisine);
        }

    }
}
