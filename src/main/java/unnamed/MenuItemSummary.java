package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Generate a default bundle of choices based on the item
 */

public final class MenuItemSummary
{
    public MenuItem2 summary;
    public MenuItem4 item;

    /**
     * The size option is applied before populateSummary, which picks choice groups from
     * summary.sizeCode, and the price is recalculated last.
     */
    public MenuItemSummary(MenuItem4 item)
    {
        this.item = item;
        summary = new MenuItem2(this.item);
        // The default bundle always holds a single unit.
        summary.quantity = 1;

        // Pick the first size option as the default
        OptionGroup size = this.item.findOptionGroup(OptionType.SIZE);
        // Without a size group, or with an empty one, no size is preselected.
        if(size != null && !size.options.isEmpty())
        {
            Option choice = size.options.get(0);
            summary.updateOption(size, choice);
        }

        // Update the base price if needed
        final String price = this.item.price;
        if(!TextUtils.isEmpty(price))
        {
            // An unparsable price throws NumberFormatException; an empty one keeps the price set
            // by the MenuItem2 constructor.
            summary.price = Float.parseFloat(price);
        }

        // Use option values from the item to populate the summary
        populateSummary();

        // Update the final price
        summary.recalculatePrice(this.item);
    }

    private void populateSummary()
    {
        // Get list of choices
        // Choices will depend on the item or the selected size if set
        List<OptionGroup> choices;
        final String      selected = summary.sizeCode;
        // With a size selected, only that size's choices apply; otherwise the item's own option
        // groups.
        if(!TextUtils.isEmpty(selected))
        {
            choices = new ArrayList<>(this.item.getChoicesForSize(selected));
        }
        else
        {
            choices = new ArrayList<>(this.item.optionGroups);
        }

        // Transfer options from each child item
        List<ItemGroup> pairings = this.item.subItems;
        for(final ItemGroup group : pairings)
        {
            // Groups from sub-items are treated like the item's own groups.
            choices.addAll(group.items);
        }

        // Check each option group to determine which option was selected
        for(final OptionGroup choice : choices)
        {
            // Only single-required groups get a default; other groups stay unselected.
            if(choice.isSingleRequired())
            {
                final Option o = choice.getSingleOption();
                summary.updateOption(choice, o);
            }
        }

        // Inject specials
        final List<Special> specials = this.item.groups;
        for(final Special spec : specials)
        {
            final List<Choice> options = spec.choices;
            for(Choice choice : options)
            {
                // Skip choices with more than one item or a single invalid item
                int qty = 0;
                MenuItem4 firstItem = null;
                for(ItemSet i : choice.items)
                {
                    qty += i.items.size();
                    if(firstItem == null && !i.items.isEmpty())
                        firstItem = i.items.get(0);
                }

                // Only a special choice with exactly one valid item in total is filled in: sets
                // holding 1 and 1 items give 2 and are skipped.
                final boolean multi_item = qty > 1;
                final boolean single_item = qty == 1 && !firstItem.isValid();

                // A choice with no items passes this check and is handled by the size checks
                // below.
                if(multi_item || single_item)
                {
                    continue;
                }

                // Pick up the item from the first set
                if(choice.items.size() > 0)
                {
                    final ItemSet set = choice.items.get(0);
                    if(set.items.size() > 0)
                    {
                        // Use this special option
                        MenuItem4 itemChoice          = set.items.get(0);
                        summary.updateSpecial(spec, itemChoice);

                        // Because this is injected, inject each nested option
                        List<OptionGroup> nestedOptions = new ArrayList<>();
                        // Unlike the top-level pass, every nested group gets getSingleOption, not
                        // only single-required ones.
                        nestedOptions.addAll(itemChoice.optionGroups);
                        for(ItemGroup nestedChoice : itemChoice.subItems)
                        {
                            nestedOptions.addAll(nestedChoice.items);
                        }

                        MenuItem2 nestedItem = new MenuItem2(itemChoice);
                        for(OptionGroup group : nestedOptions)
                        {
                            nestedItem.updateOption(group, group.getSingleOption());
                        }
                        // The nested selections become the description of the special looked up by
                        // the item's globalIndex.
                        summary.findSpecialById(itemChoice.globalIndex).options = nestedItem.options;
                    }
                }
            }
        }
    }
}
