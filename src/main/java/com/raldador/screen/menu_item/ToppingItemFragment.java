/*
 * Shows the options of one OptionGroup as an expandable list, grouped by each option's property
 * for the current size code, and lets the user toggle them on a working item. On first creation
 * that item is built from the helper's current item and pushed onto the helper. Each click updates
 * it, refreshes the submit button and redraws the list. Submitting pops the working item, passes
 * the current item's active choices and then the working item's active choices to updateOption on
 * the current item, and calls showMessage(null). Going back only pops it.
 */
package com.raldador.screen.menu_item;

import com.raldador.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raldador.common_ui.cells.CellWithHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppBarConfig;
import unnamed.BaseNavigationActivity;
import unnamed.CurrencyFormatter;
import unnamed.ExpandableListFragment;
import unnamed.MathUtils;
import unnamed.MenuItemComposerHelper;
import unnamed.Option;
import unnamed.OptionGroup;
import unnamed.MenuItem2;
import unnamed.ScreenName;
import unnamed.ScreenTracker;

/** Lets the user pick the options of a toppings option group.
 */
public class ToppingItemFragment
        extends ExpandableListFragment
        implements BaseNavigationActivity.BackHandler {

    private Unbinder unbinder;
    @BindView(R.id.btn_submit) View submitButton;
    @BindView(2131755728) TextView submitButtonText;
    @BindView(2131755893) TextView submitButtonPriceText;

    /**
     * options comes from the arguments; order is the working item this screen edits, also held on
     * the helper's stack.
     */
    private OptionGroup options = null;
    private MenuItem2 order = null;

    /**
     * Group keys in first-seen order and the options for each key; bindAdapter rebuilds both and
     * the adapter methods read them by position.
     */
    private List<String> groupKeys = null;
    private Map<String, List<Option>> choicesByGroup = null;

    public static ToppingItemFragment newInstance(OptionGroup options) {
        Bundle args = new Bundle();
        args.putSerializable("TOPPINGS_OPTIONS", options);

        ToppingItemFragment fragment = new ToppingItemFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public final AppBarConfig getAppBarInfo() {
        return AppBarConfig.builder(getContext()).setTitleRes(2131296824).config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        if (b != null && b.containsKey("TOPPINGS_OPTIONS"))
            options = (OptionGroup) b.getSerializable("TOPPINGS_OPTIONS");

        // After recreation the item pushed earlier is taken as the helper's current item instead
        // of pushing another one.
        boolean orderItemExists = savedInstanceState != null;
        order = MenuItemComposerHelper.find(getActivity()).currentItem();

        if (!orderItemExists) {
            order = new MenuItem2(order);
            MenuItemComposerHelper.find(getActivity()).push(order, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, parent, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        bindAdapter();
        return v;
    }

    @Override
    protected final int getLayoutResId() {
        return 2130968785;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The logged screen name follows the helper's add or edit mode.
        if (MenuItemComposerHelper.find(getActivity()).isAdding()) {
            ScreenTracker.logScreen(getActivity(), ScreenName.ADD_ITEM);
        } else {
            ScreenTracker.logScreen(getActivity(), ScreenName.EDIT_ITEM);
        }
    }

    Space footerSpace;
    @Override
    public void onDestroyView() {
        footerSpace = null;

        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public boolean onChildClick(
            ExpandableListView v, View view,
            int groupPosition, int childPosition,
            long id) {
        // The positions map through groupKeys to the option list. The adapter is notified so the
        // check marks redraw, and returning true marks the click as handled.
        String key = groupKeys.get(groupPosition);
        Option item = choicesByGroup.get(key).get(childPosition);
        order.updateOption(options, item);
        updateSubmitButton();
        adapter.notifyDataSetChanged();
        return true;
    }

    @Override
    protected final void bindAdapter() {
        List<Option> choices = options.options;
        groupKeys = new ArrayList<>();
        choicesByGroup = new HashMap<>();

        // Choice prices depend on the chosen size or the item.
        String sizeCode = order.sizeCode;
        // The size code falls back to the first special's size code and then to "1", so options
        // still group when the item has no size of its own.
        if (sizeCode == null) {
            if (order.specials != null && order.specials.size() > 0) {
                sizeCode = order.specials.get(0).sizeCode();
            } else {
                sizeCode = "1";
            }
        }

        // Options whose property for the size code is null or empty get no group and are never
        // listed. Example: properties "0.50", "0.50", "1.00" give the keys ["0.50", "1.00"] with
        // two options and one option.
        for (Option item : choices) {
            String key = item.getProperty(sizeCode);
            if (!TextUtils.isEmpty(key)) {
                if (groupKeys.indexOf(key) == -1) {
                    groupKeys.add(key);
                }
            }
        }

        // A second pass keeps each group's options in their original order; it costs groups times
        // options.
        for (String key : groupKeys) {
            List<Option> list = new ArrayList<>();
            for (Option item : choices) {
                if (key.equals(item.getProperty(sizeCode))) {
                    list.add(item);
                }
            }
            choicesByGroup.put(key, list);
        }

        // Create footer.
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // The footer holds footerSpace, which updateSubmitButton shows or hides together with the
        // button, so it must exist before that call.
        View footer = inflater.inflate(2130968726, listView, false);
            footerSpace = (Space)footer.findViewById(2131755661);
            listView.addFooterView(footer);

        updateSubmitButton();
        super.bindAdapter();
    }

    // Expandable list adapter methods.
    @Override
    protected final int getGroupCount2() {
        return groupKeys.size();
    }

    @Override
    protected final int getChildCount(int groupPosition) {
        String key = groupKeys.get(groupPosition);
        return choicesByGroup.get(key).size();
    }

    @Override
    protected final View createGroupView(int groupPosition, View view, ViewGroup parent) {
        // With maxChoice 0 the header is an empty untagged View, and a tagged header cell handed
        // back for recycling is replaced rather than reused.
        if (options.maxChoice == 0) {
            if (view == null || view.getTag() != null) {
                view = new View(getActivity());
            }
            view.setTag(null);
        } else {
            CellWithHeader cell;
            if (view == null || view.getTag() == null || !(view.getTag() instanceof CellWithHeader)) {
                cell = createHeaderCell(parent);
            } else {
                cell = (CellWithHeader)view.getTag();
                cell.bind();
            }

            int min = options.minChoice;
            int max = options.maxChoice;

            String title;
            // Title by limits: min 0 formats max's quantity label, equal limits format min's
            // label, and otherwise both numbers are formatted. Example: min 1, max 3 uses the
            // two-number string with 1 and 3.
            if (min == 0) {
                if (min == max) {
                    title = getString(2131296828);
                } else {
                    title = getString(2131296829, getQuantityLabel(max));
                }
            } else {
                if (min == max) {
                    title = getString(2131296831, getQuantityLabel(min));
                } else {
                    title = getString(2131296832, min, max);
                }
            }

            cell.setTitle(title);

            view = cell.getView();
            view.setTag(cell);
        }
        return view;
    }

    @Override
    protected final View createChildView(int groupPosition, int childPosition, View view, ViewGroup parent) {
        CellWithChoice row;
        // A recycled view is reused only if its tag is a CellWithChoice; otherwise a new row is
        // inflated.
        if (view == null || view.getTag() == null || !(view.getTag() instanceof CellWithChoice)) {
            row = new CellWithChoice(parent, obtainInflater());
        } else {
            row = (CellWithChoice) view.getTag();
            row.bind();
        }

        String groupKey = groupKeys.get(groupPosition);
        Option item = choicesByGroup.get(groupKey).get(childPosition);

        row.setOptionsText(item.getDisplayName());

        int min = options.minChoice;
        int max = options.maxChoice;

        // Radio style only for groups that need exactly one option (min and max both 1); every
        // other group uses the multi-select style.
        boolean isRadio = (max == 1 && min == max);
        boolean isSelected = order.isSelected(options, item);

        row.setOptionChecked(isRadio, isSelected);

        // Row prices show only in groups with maxChoice 0, the same case in which
        // updateSubmitButton shows a total.
        if (options.maxChoice == 0) {
            String key = getChoiceKey(item);
            if (!TextUtils.isEmpty(key)) {
                String price = CurrencyFormatter.formatCurrencyString(key);
                row.setOptionsPrice(getString(2131296991, price));
            }
        }

        view = row.getView();
        view.setTag(row);

        return view;
    }

    // private utility methods
    private String getChoiceKey(Option item) {
        // Reads order.sizeCode directly, without bindAdapter's fallback.
        return item.getProperty(order.sizeCode);
    }

    private String getQuantityLabel(int qty) {
        String label;
        // qty 1 maps to the first entry of the string array; any qty outside the array, including
        // 0 or a negative, falls back to the plain number.
        List<String> labels = Arrays.asList(getResources().getStringArray(2131689472));
        try {
            label = labels.get(qty-1);
        } catch (IndexOutOfBoundsException e) {
            label = String.valueOf(qty);
        }
        return label;
    }

    private void updateSubmitButton() {
        List<Option> activeChoices = order.getActiveChoices(this.options);
        // The button shows when there is no minimum or the active choices reach it. Example:
        // minChoice 2 with one active choice hides the button and the footer space.
        boolean hasMin = options.minChoice > 0;
        boolean isValid = activeChoices.size() >= options.minChoice;
        boolean show = (hasMin && isValid) || !hasMin;

        submitButton.setVisibility(show ? View.VISIBLE : View.GONE);
        footerSpace.setVisibility((show) ? View.VISIBLE : View.GONE);

        // Sums the parsed prices of active choices that have a non-empty key. The price label
        // shows only for maxChoice 0 groups with a nonzero total, and the button text moves to the
        // start to make room for it.
        float price = 0;
        for (Option item : activeChoices) {
            String key = getChoiceKey(item);
            if (!TextUtils.isEmpty(key)) {
                price += MathUtils.parsePrice(key);
            }
        }

        boolean hasPrice = options.maxChoice == 0 && price != 0;
        submitButtonText.setGravity(hasPrice ? Gravity.START : Gravity.CENTER_HORIZONTAL);
        submitButtonPriceText.setVisibility((hasPrice) ? View.VISIBLE : View.GONE);
        submitButtonPriceText.setText(getString(
                2131296991,
                CurrencyFormatter.formatCurrency(price)));
    }

    @OnClick
    void onSubmitClick(){
        // Pops this screen's item first, so the currentItem fetched next is the one that receives
        // the choices.
        MenuItemComposerHelper.find(getActivity()).popItem();

        MenuItem2 menuItem = MenuItemComposerHelper.find(getActivity()).currentItem();
        for (Option item : menuItem.getActiveChoices(this.options))
            menuItem.updateOption(this.options, item);

        for (Option item : this.order.getActiveChoices(this.options))
            menuItem.updateOption(this.options, item);

        super.showMessage(null);
    }

    @Override
    public final boolean handle(int id) {
        // Back pops this screen's item without applying its choices to the item beneath it.
        MenuItemComposerHelper.find(getActivity()).popItem();
        return false;
    }

}
