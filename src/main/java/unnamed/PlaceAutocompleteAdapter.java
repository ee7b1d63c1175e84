/*
 * List adapter that backs place autocomplete with Google Places predictions. The filter queries
 * the Places API off the UI thread and hands the result list to publishResults, which swaps in the
 * predictions and notifies the view. The adapter shows one row per prediction plus one extra
 * footer row. All size-based methods read predictions, which only publishResults assigns, so a
 * filter pass must complete before the list is measured.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.data.DataBufferUtils;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class PlaceAutocompleteAdapter extends ArrayAdapter implements Filterable
{
    /**
     * The inflater is used only to create the footer row.
     */
    private LayoutInflater inflater;
    private GoogleApiClient client;
    /**
     * The bounds and filter are passed unchanged to every prediction query.
     */
    private LatLngBounds bounds;
    private AutocompleteFilter filter;
    /**
     * This list is replaced by each published filter result that has non-null values.
     */
    private ArrayList<AutocompletePrediction> predictions;
    private static final CharacterStyle boldStyle;
    
    public PlaceAutocompleteAdapter(final Context context, final GoogleApiClient client, final LatLngBounds bounds, final AutocompleteFilter filter) {
        super(context, android.R.layout.simple_expandable_list_item_2, android.R.id.text1);
        this.inflater = LayoutInflater.from(context);
        this.client = client;
        this.bounds = bounds;
        this.filter = filter;
    }
    
    /**
     * The count is the number of predictions plus the footer; three predictions give a count of 4.
     */
    public int getCount() {
        return this.predictions.size() + 1;
    }
    
    public Object getItem(final int n) {
        return this.getPrediction(n);
    }
    
    /**
     * Positions past the predictions, that is, the footer, return null. Callers must not
     * dereference the result there.
     */
    public AutocompletePrediction getPrediction(final int n) {
        AutocompletePrediction value;
        if (n < this.predictions.size()) {
            value = this.predictions.get(n);
        }
        else {
            value = null;
        }
        return value;
    }
    
    public View getView(final int n, final View view, final ViewGroup viewGroup) {
        final int itemViewType = this.getItemViewType(n);
        View view2 = null;
        // Type 0 reuses ArrayAdapter's two-line row, then overwrites both texts. Matched parts of
        // the primary and secondary text are bolded, and the title is kept to one ellipsized line.
        if (itemViewType == 0) {
            view2 = super.getView(n, view, viewGroup);
            final AutocompletePrediction prediction = this.getPrediction(n);
            final TextView textView = (TextView)view2.findViewById(android.R.id.text1);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            final TextView textView2 = (TextView)view2.findViewById(android.R.id.text2);
            textView.setText(prediction.getPrimaryText(PlaceAutocompleteAdapter.boldStyle));
            textView2.setText(prediction.getSecondaryText(PlaceAutocompleteAdapter.boldStyle));
        }
        else if (itemViewType == 1) {
            // Type 1 is the footer, inflated from its own layout resource without attaching it to
            // the parent.
            view2 = this.inflater.inflate(2130968616, viewGroup, false);
        }
        return view2;
    }
    
    /**
     * Each call creates a new PlaceFilter instance.
     */
    public Filter getFilter() {
        return new PlaceFilter();
    }
    
    /**
     * Only prediction rows are enabled, so the footer cannot be selected. With three predictions,
     * position 3 is disabled.
     */
    public boolean isEnabled(final int n) {
        return n < this.predictions.size();
    }
    
    /**
     * The view type matches isEnabled: 0 for predictions and 1 for the footer. This is why
     * getViewTypeCount returns 2.
     */
    public int getItemViewType(final int n) {
        int n2;
        if (n < this.predictions.size()) {
            n2 = 0;
        }
        else {
            n2 = 1;
        }
        return n2;
    }
    
    public int getViewTypeCount() {
        return 2;
    }
    
    static {
        // StyleSpan(1) is a bold span, and this single instance is shared by every row.
        boldStyle = new StyleSpan(1);
    }
    
    final class PlaceFilter extends Filter
    {
        /**
         * Filter runs this on a worker thread, and the await call blocks it for up to 60 seconds.
         * A null query leaves values null and count 0. A disconnected client yields an empty list.
         */
        protected FilterResults performFiltering(final CharSequence charSequence) {
            final FilterResults filterResults = new FilterResults();
            if (charSequence != null) {
                ArrayList<AutocompletePrediction> list;
                if (PlaceAutocompleteAdapter.this.client.isConnected()) {
                    final AutocompletePredictionBuffer buffer = Places.GeoDataApi.getAutocompletePredictions(PlaceAutocompleteAdapter.this.client, charSequence.toString(), PlaceAutocompleteAdapter.this.bounds, PlaceAutocompleteAdapter.this.filter).await(60L, TimeUnit.SECONDS);
                    // The buffer is released on failure; freezeAndClose copies predictions out and
                    // closes it on success. Failure gives an empty list and count 0.
                    if (!buffer.getStatus().isSuccess()) {
                        buffer.release();
                        list = new ArrayList<>();
                    }
                    else {
                        list = DataBufferUtils.freezeAndClose(buffer);
                    }
                }
                else {
                    list = new ArrayList<>();
                }
                if (list != null) {
                    filterResults.values = list;
                    filterResults.count = list.size();
                }
            }
            return filterResults;
        }
        
        /**
         * Runs on the UI thread. A result with null values keeps the old predictions. A count of 0
         * invalidates the list, leaving only the footer when the predictions are empty.
         */
        protected void publishResults(final CharSequence p0, final FilterResults p1) {
            if (p1 != null && p1.values != null) {
                PlaceAutocompleteAdapter.this.predictions = (ArrayList<AutocompletePrediction>) p1.values;
            }
            if (p1 == null || p1.count <= 0) {
                PlaceAutocompleteAdapter.this.notifyDataSetInvalidated();
                return;
            }
            else {
                PlaceAutocompleteAdapter.this.notifyDataSetChanged();
                return;
            }
        }
        
        /**
         * Picking a prediction converts it to its full unstyled text. The footer's null item and
         * any other object fall back to Filter's default conversion.
         */
        public CharSequence convertResultToString(final Object o) {
            CharSequence charSequence;
            if (o instanceof AutocompletePrediction) {
                charSequence = ((AutocompletePrediction)o).getFullText(null);
            }
            else {
                charSequence = super.convertResultToString(o);
            }
            return charSequence;
        }
    }
}
