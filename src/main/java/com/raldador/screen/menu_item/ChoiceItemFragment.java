/*
 * Lets the user pick items for one component of a menu item from an expandable list, using a fresh
 * MenuItem2 working item that the menu-item composer holds. On first creation that item is built
 * from the composer's current item and pushed. onSubmitClick pops it and writes the first fully
 * satisfied group's items and options into the item beneath; the back handler pops it without
 * writing anything. Clicking an item whose isValid is true records it directly; other items go to
 * the host activity through ChoiceListener. The submit button shows only while some group is
 * complete.
 */
package com.raldador.screen.menu_item;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppBarConfig;
import unnamed.BaseNavigationActivity.BackHandler;
import unnamed.Choice;
import unnamed.Special;
import unnamed.CurrencyFormatter;
import unnamed.ExpandableListFragment;
import unnamed.ItemGroup;
import unnamed.OptionType;
import unnamed.ItemSet;
import unnamed.MathUtils;
import unnamed.MenuItem2;
import unnamed.MenuItem3;
import unnamed.MenuItem4;
import unnamed.MenuItemComposerHelper;
import unnamed.Option;
import unnamed.OptionGroup;
import unnamed.ScreenName;
import unnamed.ScreenTracker;

public class ChoiceItemFragment extends ExpandableListFragment implements BackHandler {
  private static final String TAG = "ChoiceItemFragment";

  /**
   * Implemented by the host activity; closeChoice is true when the clicked item is the only one in
   * its group.
   */
  public interface ChoiceListener {
    void onChoiceChanged(Special component, MenuItem4 item, boolean closeChoice);
  }

  /**
   * Both values travel as Serializable fragment arguments, so a recreated fragment reads the same
   * inputs in onCreate.
   */
  public static ChoiceItemFragment newInstance(Special component, Choice choice) {
    Bundle b = new Bundle();
    b.putSerializable("COMPONENT", component);
    b.putSerializable("CHOICE", choice);
    ChoiceItemFragment frag = new ChoiceItemFragment();
    frag.setArguments(b);
    return frag;
  }

  private Space footerSpace;

  @BindView(R.id.btn_submit)
  View submitButton;

  private MenuItem2 cart = null;
  private Choice choice = null;
  /**
   * Starts empty so getAppBarInfo still has a title when no component argument was given.
   */
  private String componentId = "";
  /**
   * Stays 0 without a component argument; createChildView shows prices only when it equals 6.
   */
  private int componentType;

  private Special component = null;

  private ChoiceItemFragment.ChoiceListener listener = null;

  private Unbinder unbinder;

  @Override public final AppBarConfig getAppBarInfo() {
    return AppBarConfig.builder(getContext()).setTitle(componentId).config;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The cast throws ClassCastException if the host context does not implement ChoiceListener.
    listener = (ChoiceItemFragment.ChoiceListener) context;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle b = getArguments();
    if (b != null) {
      if (b.containsKey("COMPONENT")) {
        component = (Special) b.getSerializable("COMPONENT");
        componentId = component.name;
        componentType = component.type;
      }
      if (b.containsKey("CHOICE")) {
        choice = (Choice) b.getSerializable("CHOICE");
      }
    }
    // When recreating, the composer's current item is used as is and nothing is pushed, so each
    // visit adds at most one entry to the composer.
    boolean isRecreating = savedInstanceState != null;
    cart = MenuItemComposerHelper.find(getActivity()).currentItem();
    if (!isRecreating) {
      // The new MenuItem2 is pushed under this fragment's TAG and is the target of every edit made
      // here until submit or back pops it.
      cart = new MenuItem2(cart);
      MenuItemComposerHelper.find(getActivity()).push(cart, TAG);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, rootView);
    bindAdapter();
    return rootView;
  }

  @Override protected final int getLayoutResId() {
    return 2130968741;
  }

  @Override public void onResume() {
    super.onResume();
    if (MenuItemComposerHelper.find(getActivity()).isAdding()) {
      ScreenTracker.logScreen(getActivity(), ScreenName.ADD_ITEM);
    } else {
      ScreenTracker.logScreen(getActivity(), ScreenName.EDIT_ITEM);
    }
  }

  @Override public void onDestroyView() {
    // footerSpace is found by hand in bindAdapter rather than bound, so it is released here
    // separately.
    footerSpace = null;
    unbinder.unbind();
    super.onDestroyView();
  }

  /**
   * Always returns true to consume the click. For an item whose isValid is true, it records the
   * item as this component's choice. It then builds a MenuItem2 from the item, sets each option
   * group of the item and its sub-item groups to that group's single option, and copies those
   * options onto the recorded choice. Other items are handed to the listener. Both paths refresh
   * the submit button and the rows.
   */
  @Override public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
    MenuItem4 item = getItem(groupPosition, childPosition);
    if (item.isValid()) {
      cart.updateSpecial(component, item);

      List<OptionGroup> options = new ArrayList<>();
      options.addAll(item.optionGroups);
      for (ItemGroup itemGroup : item.subItems) {
        options.addAll(itemGroup.items);
      }

      MenuItem2 customItem = new MenuItem2(item);
      for (OptionGroup group : options) {
        customItem.updateOption(group, group.getSingleOption());
      }
      cart.findSpecialById(item.globalIndex).options = customItem.options;
    } else {
      // Example: a group holding one item gives closeChoice true, while a group of three gives
      // false.
      boolean lastOption = (getChildCount2(groupPosition) == 1);
      listener.onChoiceChanged(component, item, lastOption);
    }
    updateSubmitButton();
    adapter.notifyDataSetChanged();
    return true;
  }

  @Override protected final void bindAdapter() {
    // footerSpace must be assigned here before updateSubmitButton reads it; the footer's
    // visibility follows the submit button's.
    View v = LayoutInflater.from(getContext()).inflate(2130968726, listView, false);
    footerSpace = (Space) v.findViewById(R.id.footer_space);
    listView.addFooterView(v);
    updateSubmitButton();
    super.bindAdapter();
  }

  @Override protected final int getGroupCount2() {
    return choice.items.size();
  }

  @Override protected final int getChildCount(int groupPosition) {
    return getChildCount2(groupPosition);
  }

  /**
   * Group headers are empty placeholder views; an existing convertView is returned as is.
   */
  @Override protected final View createGroupView(int groupPosition, View convertView, ViewGroup parent) {
    return convertView == null ? new View(getActivity()) : convertView;
  }

  @Override protected final View createChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
    CellWithArrow cell;
    // The tag holds the CellWithArrow wrapper. A reused view is reset with bind, while a new cell
    // starts from its freshly inflated layout.
    if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof CellWithArrow) {
      cell = (CellWithArrow) convertView.getTag();
      cell.bind();
    } else {
      cell = new CellWithArrow(parent, LayoutInflater.from(getContext()));
    }

    MenuItem4 item = getItem(groupPosition, childPosition);
    // A choice already recorded for this globalIndex wins, so the row shows its name and option
    // names instead of the item's plain name.
    MenuItem3 existingChoice = cart.findSpecialById(item.globalIndex);
    boolean isCurrentChoice = existingChoice != null;

    cell.setLabel(isCurrentChoice ? existingChoice.name : item.name);
    cell.setDetails(isCurrentChoice ? existingChoice.optionNames() : null);

    boolean isFeatured = item.featured;
    boolean editable = !item.isValid();
    // There are three states. An item whose isValid is true and has no recorded choice shows a
    // checkbox ticked by its featured flag. A recorded choice that satisfies the item shows a
    // ticked checkbox. Anything else shows the arrow.
    if (!isCurrentChoice && !editable) {
      //Just selecting item with no options
      cell.arrow.setVisibility(View.GONE);
      cell.checkbox.setVisibility(View.VISIBLE);
      cell.checkbox.setChecked(isFeatured);
    } else if (isChoiceValid(item, existingChoice)) {
      //Configured option showing
      cell.checkbox.setVisibility(View.VISIBLE);
      cell.checkbox.setChecked(true);
      cell.arrow.setVisibility(View.GONE);
    } else {
      //User needs to edit option
      cell.checkbox.setVisibility(View.GONE);
      cell.arrow.setVisibility(View.VISIBLE);
    }

    if (componentType == 6) {
      String basePriceStr = item.price;
      String modPriceStr = MenuItem4.getTotalPrice(item);
      // Assumes the item has a size option group with at least one option, since options.get(0)
      // seeds the minimum.
      List<Option> options = item.findOptionGroup(OptionType.SIZE).options;

      // Cheapest size price
      String sizeMin = options.get(0).price;
      // Compares parsed floats but keeps the original string; for example, prices "3.50", "2.75"
      // and "4.00" leave sizeMin as "2.75".
      for (Option option : options) {
        float min = MathUtils.parseFloat(sizeMin);
        String sizePriceStr = option.price;
        float sizePrice = MathUtils.parseFloat(sizePriceStr);
        if (min > sizePrice) {
          sizeMin = sizePriceStr;
        }
      }

      // Shows the first non-zero of base price, total price and cheapest size. If all three count
      // as zero, nothing is set and the price keeps the visibility bind or the layout gave it.
      if (isNonZeroPrice(basePriceStr)) {
        cell.setPrice(CurrencyFormatter.formatCurrencyString(basePriceStr));
      } else if (isNonZeroPrice(modPriceStr)) {
        cell.setPrice(CurrencyFormatter.formatCurrencyString(modPriceStr));
      } else if (isNonZeroPrice(sizeMin)) {
        cell.setPrice(CurrencyFormatter.formatCurrencyString(sizeMin));
      }
    }

    View v = cell.getView();
    // Storing the wrapper on the view lets a later call recover it from convertView.
    v.setTag(cell);
    return v;
  }

  private MenuItem4 getItem(int groupPosition, int childPosition) {
    return choice.items.get(groupPosition).items.get(childPosition);
  }

  private int getChildCount2(int groupPosition) {
    return choice.items.get(groupPosition).items.size();
  }

  /**
   * Only null, "" and the exact string "0.00" count as zero; another spelling such as "0" counts
   * as non-zero.
   */
  private static boolean isNonZeroPrice(String priceStr) {
    return priceStr != null && !"0.00".equals(priceStr) && !"".equals(priceStr);
  }

  private void updateSubmitButton() {
    ItemSet group = findCompleteGroup();
    boolean hasOptions = group != null;
    // The submit button and the footer spacer always share one visibility.
    int visibility = hasOptions ? View.VISIBLE : View.GONE;
    submitButton.setVisibility(visibility);
    footerSpace.setVisibility(visibility);
  }

  /**
   * Returns the first group, in list order, in which every item has a recorded choice that
   * satisfies it. A group with no items passes vacuously; null means no group is complete.
   */
  private ItemSet findCompleteGroup() {
    for (ItemSet group : choice.items) {
      boolean groupValid = true;
      for (MenuItem4 item : group.items) {
        MenuItem3 existingChoice = cart.findSpecialById(item.globalIndex);
        // With &=, every item is still checked after the first failure, and one false keeps the
        // group invalid.
        groupValid &= isChoiceValid(item, existingChoice);
      }
      if (groupValid) {
        return group;
      }
    }
    return null;
  }

  /**
   * A missing choice is never valid. Otherwise it builds a temporary MenuItem2 holding only the
   * recorded options and, when non-empty, the recorded size code, and asks whether that satisfies
   * the menu item.
   */
  private static boolean isChoiceValid(MenuItem4 item, MenuItem3 choice) {
    if (choice == null) {
      return false;
    }
    MenuItem2 choiceItem = new MenuItem2();
    String selectedSize = choice.sizeCode();
    if (!TextUtils.isEmpty(selectedSize)) {
      choiceItem.sizeCode = selectedSize;
    }
    choiceItem.options = choice.options;
    boolean valid = choiceItem.isSatisfied(item);
    return valid;
  }

  @OnClick void onSubmitClick() {
    // Pops the working item first, so currentItem below returns the item beneath it.
    MenuItemComposerHelper.find(getActivity()).popItem();

    ItemSet group = findCompleteGroup();
    if (group != null) {
      MenuItem2 originalCart = MenuItemComposerHelper.find(getActivity()).currentItem();
      for (MenuItem4 item : group.items) {
        originalCart.updateSpecial(component, item);
        int globalIndex = item.globalIndex;

        MenuItem3 s = cart.findSpecialById(globalIndex);

        // Every item in a complete group has a recorded choice in the working item, because
        // isChoiceValid is false for a missing choice, so s is non-null here.
        MenuItem3 specialToUpdate = originalCart.findSpecialById(globalIndex);
        specialToUpdate.options = s.options;
      }
    }

    super.showMessage(null);
  }

  /**
   * Pops the working item on back so its edits are never written to the item beneath; returns
   * false.
   */
  @Override public final boolean handle(int fragmentsCount) {
    MenuItemComposerHelper.find(getActivity()).popItem();
    return false;
  }
}
