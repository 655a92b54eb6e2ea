/*
 * Represents one topping row within a burger configuration group: it wraps the topping's container
 * OrderItem, its group index and its ToppingGroupManager, and decides in the constructor whether
 * the row starts expanded or preselected. Variants are the options of the first configuration of
 * the topping's menu item and are looked up by volume. When one already exists, the constructor
 * reapplies it to the container item and tells the BurgerBuilderManager about it. The stepper
 * helpers work out the variant name and volume to display, and whether a step up or down is
 * possible, from which volumes exist.
 */
package com.brisavio.caraandroidcore.ui.menu.product.burger;

import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.general.Optional;
import com.brisavio.caraandroidcore.models.menu.MenuConfiguration;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.models.order.OrderSelection;

import java.util.ArrayList;
import java.util.List;

public class BurgerTopping {
    private final int groupPosition;
    private final ToppingGroupManager toppingGroupManager;
    private final OrderItem toppingContainerOrderItem;
    private boolean isExpanded;
    private boolean preSelected;
    private int variantIndex;

    BurgerTopping(
            int groupPosition,
            BurgerResources burgerResources,
            ToppingGroupManager toppingGroupManager,
            OrderItem toppingContainerOrderItem,
            BurgerBuilderManager burgerBuilderManager
    ) {
        this.groupPosition = groupPosition;
        this.toppingGroupManager = toppingGroupManager;
        this.toppingContainerOrderItem = toppingContainerOrderItem;
        // With variants, the first selection group holding any item wins: its first item becomes
        // the variant, the row expands, the manager is notified, and the loop stops.
        if (hasVariants()) {
            for (final OrderSelection groupSelection :
                    toppingContainerOrderItem.getSelections().getList()) {
                if (groupSelection.getSelections().size() <= 0) {
                    continue;
                }
                isExpanded = true;
                final OrderItem existingSelection
                        = groupSelection.getSelections().get(0);
                makeToppingVariantSelection(existingSelection);
                int existingSelectionSequence = existingSelection.getItem().getSequence();
                // A negative variant sequence falls back to the container item's sequence, e.g.
                // variant -1 with container 5 reports layer 5.
                if (existingSelectionSequence < 0) {
                    existingSelectionSequence
                            = toppingContainerOrderItem.getItem().getSequence();
                }
                burgerBuilderManager.onToppingChanged(
                        toppingGroupManager.getMenuConfiguration(), existingSelection.getItem(),
                        existingSelectionSequence
                );
                break;
            }
            // A menu item flagged as selected also expands and preselects the row, even after an
            // existing variant was applied.
            if (toppingContainerOrderItem.getItem().isSelected()) {
                isExpanded = true;
                preSelected = true;
            }

        } else {
            final OrderItem burgerProduct = burgerBuilderManager.getBurgerProduct();
            if (burgerProduct.containsSelection(toppingContainerOrderItem)) {
                isExpanded = true;
            }
            if (toppingContainerOrderItem.getItem().isSelected()) {
                // For group 3 the key is "SELECTION3"; the row is preselected only when that group
                // has no selections yet, so an existing choice in the group is not overridden.
                String key = "SELECTION" + groupPosition;
                OrderSelection selection = burgerProduct.getSelection(key);
                if (selection == null || selection.getSelections().size() == 0) {
                    isExpanded = true;
                    preSelected = true;
                }
            }
        }
    }


    void makeToppingVariantSelection(final OrderItem variantSelection) {
        this.toppingContainerOrderItem.addVariantSelection(variantSelection);
    }

    public boolean isExpanded() {
        return isExpanded;
    }


    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }


    /**
     * Buns always count as valid; any other topping is valid only while the burger product
     * contains its container item.
     */
    boolean isOrderItemValid() {
        if (this.toppingContainerOrderItem.getItem().getType().equals("bun")) {
            return true;
        }
        OrderItem burgerProduct = this.toppingGroupManager.getBurgerProduct();
        return burgerProduct.containsSelection(this.toppingContainerOrderItem);
    }

    OrderItem getToppingContainerOrderItem() {
        return toppingContainerOrderItem;
    }

    public String getName() {
        Optional<String> name = Optional.of(getToppingContainerOrderItem().getItem().getName());
        return name.isPresent() ? name.get() : "";
    }

    /**
     * A null variant is priced at 0 rather than throwing.
     */
    double getVariantPrice() {
        Optional<MenuItem> variantOptional = getSelectedVariant();
        MenuItem variant = variantOptional.get();
        return variant == null ? 0 : variant.getPriceIgnoreSizeType();
    }

    boolean hasVariants() {
        return getToppingContainerOrderItem().getItem().hasVariants();
    }

    /**
     * Tries volume 2, then volume 0, then the first option of the first configuration, and records
     * the matching index in variantIndex, which getStepperValues reads. For example, volumes
     * {0,1,2} give volume 2 and index 2, volumes {0,1} give volume 0 and index 0, and a single
     * option is returned by the first lookup with index 2.
     */
    Optional<MenuItem> getDefaultVariant() {
        Optional<MenuItem> variantOption = getVariantByVolume(2);
        variantIndex = 2;
        if (!variantOption.isPresent()) {
            variantOption = getVariantByVolume(0);
            variantIndex = 0;
        }
        if (!variantOption.isPresent()) {
            try {
                final MenuItem menuItem = getToppingContainerOrderItem().getItem().getConfigurations().get(0).getOptions().get(0);
                variantOption = Optional.of(menuItem);
                variantIndex = 0;
            } catch (NullPointerException | IndexOutOfBoundsException ignored) {
                variantOption = Optional.empty();
            }

        }
        return variantOption;
    }

    /**
     * With exactly one option that option is returned for any volume; with several, the first
     * whose volume matches is returned; no configurations or no match gives empty.
     */
    Optional<MenuItem> getVariantByVolume(int volume) {
        final ArrayList<MenuConfiguration> menuConfigurations =
                getToppingContainerOrderItem().getItem().getConfigurations();
        if (menuConfigurations.size() == 0) {
            return Optional.empty();
        }
        final ArrayList<MenuItem> menuItems = menuConfigurations.get(0).getOptions();
        if (menuItems.size() > 1) {
            for (final MenuItem menuItem : menuItems) {
                if (menuItem.getVolume() == volume) {
                    return Optional.of(menuItem);
                }
            }
        } else if (menuItems.size() == 1) {
            return Optional.of(menuItems.get(0));
        }
        return Optional.empty();
    }

    /**
     * At the top when no variant exists one volume higher, e.g. volumes {0,1,2} at 2 looks for 3
     * and finds none; with a single option both this and hasMinQuantitySelected stay false because
     * every lookup succeeds.
     */
    boolean hasMaxQuanititySelected(int selectedVolume) {
        return !getVariantByVolume(selectedVolume + 1).isPresent();
    }

    boolean hasMinQuantitySelected(int selectedVolume) {
        return !getVariantByVolume(selectedVolume - 1).isPresent();
    }

    /**
     * Same key format the constructor uses to look up the group's selection on the burger product.
     */
    String getGroupKey() {
        return "SELECTION" + groupPosition;
    }

    int getGroupPosition() {
        return groupPosition;
    }

    /**
     * Prefers an existing selection named after the topping item, giving its first item's name and
     * volume. Otherwise it uses the default variant's name with variantIndex, which
     * getDefaultVariant has just set. If that lookup throws a NullPointerException, the failure is
     * logged and the row falls back to an empty name with value 2.
     */
    StepperValues getStepperValues() {
        final OrderItem toppingOrderItem = this.toppingContainerOrderItem;
        if (toppingOrderItem.getSelections().size() != 0) {
            if (toppingOrderItem.getSelection(toppingOrderItem.getItem().getName())
                    != null) {
                final OrderSelection variantOrderSelection
                        = toppingOrderItem.getSelection(toppingOrderItem.getItem().getName());
                final MenuItem existingVariant
                        = variantOrderSelection.getSelection(0).getItem();
                return new StepperValues(
                        existingVariant.getName(), existingVariant.getVolume()
                );
            }
        }
        try {
            String variantName = getDefaultVariant().get().getName();
            return new StepperValues(variantName, variantIndex);
        } catch (NullPointerException e) {
            Logger.debug(
                    "Error selecting default variant for " + toppingContainerOrderItem.toString()
            );
        }
        return new StepperValues("", 2);
    }

    /**
     * Reads the first configuration without a check, so the topping item must have at least one
     * configuration.
     */
    boolean hasMoreThanOneVariant() {
        ArrayList<MenuConfiguration> menuConfigurations = getToppingContainerOrderItem().getItem().getConfigurations();
        return menuConfigurations.get(0).getOptions().size() > 1;
    }

    /**
     * Two when the variant group offers more than one option and this topping's group is not named
     * "Premium Toppings", otherwise one.
     */
    int getDefaultQuantity(MenuConfiguration toppingVariantGroup) {
        return toppingVariantGroup.getOptions().size() > 1
                && !"Premium Toppings".equals(
                toppingGroupManager.getMenuConfiguration().getName()
        )
                ? 2
                : 1;
    }

    int getSequence() {
        return getToppingContainerOrderItem().getItem().getSequence();
    }

    boolean isPreSelected() {
        return preSelected;
    }

    /**
     * Order of precedence: a topping without variants is its own variant, then the first item of
     * an existing selection, then the first option flagged as selected, and finally the default
     * variant.
     */
    Optional<MenuItem> getSelectedVariant() {
        if (!hasVariants()) {
            return Optional.of(toppingContainerOrderItem.getItem());
        } else if (toppingContainerOrderItem.getSelections().size() > 0) {
            return Optional.of(
                    toppingContainerOrderItem.getSelections().getFirst().getSelection(0).getItem()
            );
        } else {
            final MenuConfiguration menuConfiguration
                    = toppingContainerOrderItem.getItem().getConfigurations().get(0);
            final List<MenuItem> menuItems = menuConfiguration.getOptions();
            for (MenuItem item : menuItems) {
                if (item.isSelected()) {
                    return Optional.of(item);
                }
            }
            return getDefaultVariant();
        }
    }
}
