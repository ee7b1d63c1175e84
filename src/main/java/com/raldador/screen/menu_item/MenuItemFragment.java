package com.raldador.screen.menu_item;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raldador.R;
import com.raldador.common_ui.cells.CellWithHeader;
import com.raldador.common_ui.widget.SpinnerLayout;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;
import unnamed.AlertDialogFragment;
import unnamed.BaseNavigationActivity;
import unnamed.Choice;
import unnamed.CurrencyFormatter;
import unnamed.ExpandableListFragment;
import unnamed.GaEventTracker;
import unnamed.ItemComplexityEvent;
import unnamed.ItemGroup;
import unnamed.OrderItemHelper;
import unnamed.MainThreadScheduler;
import unnamed.MathUtils;
import unnamed.Menu2;
import unnamed.MenuItem2;
import unnamed.MenuItem3;
import unnamed.MenuItem4;
import unnamed.MenuItemAddClickListener;
import unnamed.MenuItemArguments;
import unnamed.MenuItemComposerHelper;
import unnamed.MenuItemCancelListener;
import unnamed.MenuItemConfirmClickListener;
import unnamed.MenuItemDialogClickListener;
import unnamed.MenuItemDialogRunnableListener;
import unnamed.MenuItemErrorConsumer;
import unnamed.MenuItemMessageRunnable;
import unnamed.MenuItemOptionClickListener;
import unnamed.MenuItemOptionsFunction;
import unnamed.Option;
import unnamed.OptionGroup;
import unnamed.OptionType;
import unnamed.Order;
import unnamed.PaymentSource;
import unnamed.Restaurant;
import unnamed.RestaurantLoadedConsumer;
import unnamed.ServiceType;
import unnamed.Special;
import unnamed.ViewWrapper;

/**
 * The item composer's screen for one menu item: its option groups, the parts of a meal deal, the
 * quantity and the price. The item is built on a copy pushed onto MenuItemComposerHelper, so the
 * topping and choice screens opened from here add to it. At the top it adds the item to the order,
 * or replaces the one being edited; as a part of a meal deal it hands its choices to the item
 * below it on the stack.
 */
public class MenuItemFragment extends ExpandableListFragment implements BaseNavigationActivity.BackHandler {
    private static final String TAG = "MenuItemFragment";
    // Quantities offered when adding; editing also offers 0, which removes the line.
    private static final int MAX_QUANTITY = 10;

    public interface MenuItemListener {
        void show(String message, int id);

        void onChoiceChanged(Special special, MenuItem4 menuItem, boolean showSelectedIndex);

        void showToppingItems(OptionGroup options);

        void showChoiceItems(Special special, Choice choice);
    }

    /**
     * The quantity row.
     */
    static final class CellWithSlider extends ViewWrapper {
        @BindView(R.id.spinner_layout)
        SpinnerLayout<Integer> spinner;

        CellWithSlider(ViewGroup parent, LayoutInflater inflater) {
            super(inflater.inflate(R.layout.cell_with_slider, parent, false));
            ButterKnife.bind(this, itemView);
        }
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.menu_item_toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.dietary_spicy_icon)
    ImageView dietarySpicyIcon;
    @BindView(R.id.dietary_vegetarian_icon)
    ImageView dietaryVegetarianIcon;
    @BindView(R.id.dietary_nuts_icon)
    ImageView dietaryNutsIcon;
    @BindView(R.id.dietary_alcohol_icon)
    ImageView dietaryAlcoholIcon;
    @BindView(R.id.dietary_vegan_icon)
    ImageView dietaryVeganIcon;
    @BindView(R.id.dietary_gluten_icon)
    ImageView dietaryGlutenIcon;
    @BindView(R.id.special_submit_button)
    View specialSubmitButton;

    public MenuItem4 menuItem;
    public MenuItem2 composedItem;
    public Restaurant restaurant;

    private MenuItemArguments arguments;
    // The meal-deal part this item is composed for, or null at the top of the composer.
    private Special component;
    private List<OptionGroup> optionGroups = new ArrayList<>();
    private ItemPriceActionView priceView;
    private MenuItemListener listener;
    private CompositeSubscription subscriptions;
    private Unbinder unbinder;

    public static MenuItemFragment newInstance(MenuItemArguments arguments) {
        MenuItemFragment fragment = new MenuItemFragment();
        fragment.setArguments(arguments.bundle);
        return fragment;
    }

    public static MenuItem2 defaultMenuItem() {
        return new MenuItem2();
    }

    /**
     * The quantities offered, 1 to MAX_QUANTITY.
     */
    public static List<Integer> menuItemOptions() {
        List<Integer> quantities = new ArrayList<>();
        for (int quantity = 1; quantity <= MAX_QUANTITY; quantity++) {
            quantities.add(quantity);
        }
        return quantities;
    }

    public static List<String> menuItemList() {
        List<String> labels = new ArrayList<>();
        for (Integer quantity : menuItemOptions()) {
            labels.add(String.valueOf(quantity));
        }
        return labels;
    }

    public static boolean matchesPosition(Integer position, MenuItem3 special) {
        return special.position == position;
    }

    public static void runAction(Runnable action) {
        action.run();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (MenuItemListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscriptions = new CompositeSubscription();
        arguments = new MenuItemArguments(getArguments());
        menuItem = (MenuItem4) arguments.bundle.getSerializable("MENU_ITEM");
        restaurant = (Restaurant) arguments.bundle.getSerializable("RESTAURANT");
        if (arguments.bundle.getBoolean("SPECIAL", false)) {
            component = (Special) arguments.bundle.getSerializable("COMPONENT_ITEM");
        }

        // A link gives only the item's id: the item is composed once its menu has loaded.
        if (menuItem != null) {
            compose(savedInstanceState != null);
        }
    }

    private void compose(boolean restored) {
        MenuItemComposerHelper helper = MenuItemComposerHelper.find(getActivity());
        // As in the choice and topping screens, a recreated fragment finds its copy on the stack.
        if (restored && helper.currentItem() != null) {
            composedItem = helper.currentItem();
        } else {
            composedItem = newComposedItem(helper);
            helper.push(composedItem, TAG);
        }
        optionGroups = slotsFor(composedItem);
    }

    /**
     * An edited line starts from that line; a new one from the item with each group that has a
     * single option already chosen.
     */
    private MenuItem2 newComposedItem(MenuItemComposerHelper helper) {
        if (component == null && helper.isEditing() && helper.editingItem != null) {
            return new MenuItem2(helper.editingItem);
        }
        MenuItem2 item = new MenuItem2(menuItem);
        item.quantity = 1;
        for (OptionGroup group : slotsFor(item)) {
            if (group.isSingleRequired()) {
                item.updateOption(group, group.getSingleOption());
            }
        }
        return item;
    }

    /**
     * The sub-item groups, then the option groups of the chosen size.
     */
    private List<OptionGroup> slotsFor(MenuItem2 item) {
        List<OptionGroup> groups = new ArrayList<>();
        for (ItemGroup subItem : menuItem.subItems) {
            groups.addAll(subItem.items);
        }
        groups.addAll(item.sizeCode == null ? menuItem.optionGroups : menuItem.getChoicesForSize(item.sizeCode));
        return groups;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_menu_item;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        priceView = new ItemPriceActionView(getContext());
        toolbar.addView(priceView, new Toolbar.LayoutParams(Gravity.END));
        if (menuItem != null) {
            showItem();
        }
        bindAdapter();
        return view;
    }

    private void showItem() {
        toolbarTitle.setText(menuItem.name);
        dietarySpicyIcon.setVisibility(menuItem.spicyLevel > 0 ? View.VISIBLE : View.GONE);
        dietaryVegetarianIcon.setVisibility(menuItem.vegetarian ? View.VISIBLE : View.GONE);
        dietaryNutsIcon.setVisibility(menuItem.containsNuts ? View.VISIBLE : View.GONE);
        dietaryAlcoholIcon.setVisibility(menuItem.containsAlcohol ? View.VISIBLE : View.GONE);
        dietaryVeganIcon.setVisibility(menuItem.vegan ? View.VISIBLE : View.GONE);
        dietaryGlutenIcon.setVisibility(menuItem.glutenFree ? View.VISIBLE : View.GONE);
        // At the top the button adds the item; a meal-deal part goes back through
        // onSpecialSubmitClick.
        if (component == null) {
            specialSubmitButton.setOnClickListener(new MenuItemAddClickListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The topping and choice screens change the item while this one waits underneath.
        reload();
        if (restaurant == null && arguments.bundle.containsKey("RESTAURANT_ID")) {
            subscriptions.add(Restaurant.fetch(arguments.bundle.getString("RESTAURANT_ID"))
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(new RestaurantLoadedConsumer(this), new MenuItemErrorConsumer(this)));
        }
    }

    @Override
    public void onPause() {
        subscriptions.clear();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        priceView = null;
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        subscriptions = null;
        super.onDestroy();
    }

    // The list: one group per option group, one per meal-deal part, then the quantity.

    @Override
    public int getGroupCount2() {
        return composedItem == null ? 0 : optionGroups.size() + menuItem.groups.size() + (component == null ? 1 : 0);
    }

    @Override
    public int getChildCount(int groupPosition) {
        if (groupPosition < optionGroups.size()) {
            OptionGroup group = optionGroups.get(groupPosition);
            return OptionType.TOPPING.equals(group.type) ? 1 : group.options.size();
        }
        int specialPosition = groupPosition - optionGroups.size();
        if (specialPosition < menuItem.groups.size()) {
            return menuItem.groups.get(specialPosition).choices.size();
        }
        return 1;
    }

    @Override
    public View createGroupView(int groupPosition, View convertView, ViewGroup parent) {
        CellWithHeader cell = createHeaderCell(parent);
        String title;
        if (groupPosition < optionGroups.size()) {
            OptionGroup group = optionGroups.get(groupPosition);
            title = getString(group.minChoice > 0 ? R.string.menu_item_required : R.string.menu_item_optional, group.type.label);
        } else if (groupPosition - optionGroups.size() < menuItem.groups.size()) {
            title = menuItem.groups.get(groupPosition - optionGroups.size()).name;
        } else {
            title = getString(R.string.menu_item_quantity);
        }
        cell.setTitle(title);
        return cell.getView();
    }

    @Override
    public View createChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        LayoutInflater inflater = obtainInflater();
        if (groupPosition < optionGroups.size()) {
            OptionGroup group = optionGroups.get(groupPosition);
            if (OptionType.TOPPING.equals(group.type)) {
                CellWithArrow cell = new CellWithArrow(parent, inflater);
                cell.bind();
                cell.setLabel(getString(R.string.menu_item_choose_toppings));
                cell.setDetails(composedItem.joinOptionNames(group.type.label));
                return cell.getView();
            }
            Option option = group.options.get(childPosition);
            CellWithChoice cell = new CellWithChoice(parent, inflater);
            cell.bind();
            cell.setOptionsText(option.getDisplayName());
            cell.setOptionChecked(group.maxChoice == 1, composedItem.isSelected(group, option));
            if (MathUtils.parsePrice(option.price) != 0) {
                cell.setOptionsPrice(CurrencyFormatter.formatCurrencyString(option.price));
            }
            return cell.getView();
        }
        int specialPosition = groupPosition - optionGroups.size();
        if (specialPosition < menuItem.groups.size()) {
            Special special = menuItem.groups.get(specialPosition);
            CellWithArrow cell = new CellWithArrow(parent, inflater);
            cell.bind();
            cell.setLabel(special.name);
            StringBuilder chosen = new StringBuilder();
            for (MenuItem3 part : composedItem.getSpecialsByCode(special.sid)) {
                chosen.append(chosen.length() > 0 ? ", " : "").append(part.name);
            }
            cell.setDetails(chosen.toString());
            return cell.getView();
        }
        CellWithSlider cell = new CellWithSlider(parent, inflater);
        List<Integer> quantities = (List<Integer>) MenuItemOptionsFunction.INSTANCE.apply(null);
        if (MenuItemComposerHelper.find(getActivity()).isEditing()) {
            quantities.add(0, 0);
        }
        cell.spinner.setItems(quantities, String::valueOf);
        cell.spinner.setSelection(Math.max(0, quantities.indexOf(composedItem.quantity)));
        cell.spinner.setOnItemClickListener(new MenuItemOptionClickListener(this, quantities));
        return cell.getView();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (groupPosition < optionGroups.size()) {
            OptionGroup group = optionGroups.get(groupPosition);
            if (OptionType.TOPPING.equals(group.type)) {
                listener.showToppingItems(group);
            } else {
                onOptionSelected(group.options, childPosition, group);
            }
            return true;
        }
        int specialPosition = groupPosition - optionGroups.size();
        if (specialPosition < menuItem.groups.size()) {
            Special special = menuItem.groups.get(specialPosition);
            listener.showChoiceItems(special, special.choices.get(childPosition));
            return true;
        }
        return false;
    }

    /**
     * A tap on an option: it is chosen, or unchosen where the group allows, and a new size brings
     * its own groups.
     */
    public final void onOptionSelected(List items, int position) {
        for (OptionGroup group : optionGroups) {
            if (group.options == items) {
                onOptionSelected(items, position, group);
                return;
            }
        }
    }

    private void onOptionSelected(List items, int position, OptionGroup group) {
        composedItem.updateOption(group, (Option) items.get(position));
        if (OptionType.SIZE.equals(group.type)) {
            optionGroups = slotsFor(composedItem);
        }
        reload();
    }

    public final void reload() {
        if (composedItem == null) {
            return;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            expandAllGroups();
        }
        refreshTotal();
    }

    public final void refreshQuantity() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The price of the item as composed, times its quantity. The item can be added only once
     * every required choice is made; until then the button is dimmed and a tap adds nothing.
     */
    public final void refreshTotal() {
        composedItem.recalculatePrice(menuItem);
        if (priceView != null) {
            priceView.setItemPrice(composedItem.getSubtotal());
        }
        if (specialSubmitButton != null) {
            specialSubmitButton.setAlpha(composedItem.isSatisfied(menuItem) ? 1f : 0.5f);
            if (component == null) {
                specialSubmitButton.setOnClickListener(new MenuItemAddClickListener(this));
            }
        }
    }

    /**
     * A meal-deal part is done: its choices go onto the item below it on the stack.
     */
    @OnClick(R.id.special_submit_button)
    void onSpecialSubmitClick() {
        if (!composedItem.isSatisfied(menuItem)) {
            return;
        }
        MenuItemComposerHelper helper = MenuItemComposerHelper.find(getActivity());
        helper.popItem();
        MenuItem2 parentItem = helper.currentItem();
        parentItem.updateSpecial(component, menuItem);
        MenuItem3 part = parentItem.findSpecialById(menuItem.globalIndex);
        part.options = new ArrayList<>(composedItem.getOptionsFor(menuItem));
        showMessage(null);
    }

    /**
     * Adds the item to the order. An order from another restaurant is replaced only after the
     * user confirms it.
     */
    public final void addItem(MenuItem2 item) {
        ServiceType service = (ServiceType) arguments.bundle.getSerializable("SERVICE");
        PaymentSource source = (PaymentSource) arguments.bundle.getSerializable("LOCATION_SOURCE");
        OrderItemHelper.addItemToOrder(getContext(), item, service, restaurant,
                source != null ? source : new PaymentSource(), new OrderItemHelper.AddItemCallbacks() {
                    @Override
                    public void onOrderStarted() {
                    }

                    @Override
                    public void onItemAdded() {
                        showMessage(R.string.menu_item_added);
                        finishComposing();
                    }

                    @Override
                    public void onAddingItem() {
                    }

                    @Override
                    public void onOtherRestaurantOrder() {
                        OrderItemHelper.showConfirmDialog(MenuItemFragment.this, null,
                                new MenuItemConfirmClickListener(MenuItemFragment.this, item));
                    }
                });
    }

    /**
     * The edited line is replaced by the item as composed now. A quantity of 0 has already removed
     * it.
     */
    public final void updateItem(MenuItem2 item) {
        if (item.quantity > 0) {
            Order.getCurrent().items.replace(MenuItemComposerHelper.find(getActivity()).editingItem, item);
            showMessage(R.string.menu_item_updated);
        }
        finishComposing();
    }

    private void finishComposing() {
        MenuItemComposerHelper.find(getActivity()).popItem();
        listener.show(null, 0);
    }

    public final void showMessage(int messageId) {
        getActivity().runOnUiThread(new MenuItemMessageRunnable(this, messageId));
    }

    public final void trackEvent(ItemComplexityEvent event) {
        GaEventTracker.logEvent(getContext(), event);
    }

    /**
     * Opened from a link, the item is looked up in the restaurant's menu by its id.
     */
    public final void onRestaurantLoaded() {
        if (menuItem != null) {
            reload();
            return;
        }
        subscriptions.add(Menu2.fetch(restaurant.id, restaurant.menuId)
                .observeOn(MainThreadScheduler.get())
                .subscribe(menu -> {
                    menuItem = menu.findItem(arguments.bundle.getString("MENU_ITEM_ID"));
                    if (menuItem == null) {
                        handleRestaurantError();
                        return;
                    }
                    compose(false);
                    showItem();
                    reload();
                }, new MenuItemErrorConsumer(this)));
    }

    /**
     * The restaurant can't be loaded: the composer closes once the user has read why.
     */
    public final void handleRestaurantError() {
        AlertDialogFragment.withFragment(this)
                .setMessage(getString(R.string.menu_item_restaurant_unavailable))
                .setPositiveButton(R.string.ok, new MenuItemDialogClickListener(this))
                .setOnCancelListener(new MenuItemCancelListener(this))
                .show();
    }

    public final void showErrorWithRetry(Runnable retry) {
        AlertDialogFragment.withFragment(this)
                .setMessage(getString(R.string.menu_item_load_error))
                .setPositiveButton(R.string.retry, new MenuItemDialogRunnableListener(retry))
                .setNegativeButton(R.string.cancel, new MenuItemDialogClickListener(this))
                .setOnCancelListener(new MenuItemCancelListener(this))
                .show();
    }

    /**
     * Runs the action only while the fragment is on screen.
     */
    public final void runSafely(Runnable action) {
        if (isAdded() && getView() != null) {
            runAction(action);
        }
    }

    public final void onDialogConfirmed() {
        listener.show(null, 0);
    }

    public final void onDialogCancelled() {
        listener.show(null, 0);
    }

    public final void onDialogDismissed() {
        listener.show(null, 0);
    }

    @Override
    public boolean handle(int backButtonType) {
        // Leaving drops the item composed here.
        MenuItemComposerHelper.find(getActivity()).popItem();
        return false;
    }
}
