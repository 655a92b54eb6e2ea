/*
 * Builds one BurgerTopping for each option of a menu configuration, in option order, so a position
 * indexes the options and the toppings alike. Each topping gets the product's existing configured
 * OrderItem for that option, or a new OrderItem, and the map caches it by position. Toppings that
 * start expanded are applied to the burger at once through BurgerBuilderManager.
 */
package com.brisavio.caraandroidcore.ui.menu.product.burger;

import com.brisavio.caraandroidcore.general.Optional;
import com.brisavio.caraandroidcore.models.menu.MenuConfiguration;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.OrderItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ToppingGroupManager {

  private final BurgerBuilderManager burgerBuilderManager;
  private final MenuConfiguration menuConfiguration;
  private final Map<Integer, OrderItem> orderItemMap = new HashMap<>();
  private final ArrayList<BurgerTopping> burgerToppings;
  private final OrderItem burgerProduct;

  ToppingGroupManager(OrderItem burgerProduct, int burgerItemPosition,
      BurgerBuilderManager burgerBuilderManager, MenuConfiguration menuConfiguration) {
    this.burgerBuilderManager = burgerBuilderManager;
    this.menuConfiguration = menuConfiguration;
    this.burgerProduct = burgerProduct;
    final BurgerResources resources = burgerBuilderManager.getResources();

    burgerToppings = new ArrayList<>(this.menuConfiguration.getOptions().size());
    int position = 0;

    // position counts along with the loop so that getOrderItem and getBurgerTopping use the same
    // index as the options list.
    for (final MenuItem item : this.menuConfiguration.getOptions()) {
      final OrderItem orderItem = getOrderItem(position);
      final BurgerTopping topping =
          new BurgerTopping(burgerItemPosition, resources, this, orderItem, burgerBuilderManager);

      burgerToppings.add(topping);
      if (topping.isExpanded()) {
        handlePreselection(topping, item.getSequence());
      }
      position++;
    }
  }

  /**
   * For a base or bun the topping's own container item is applied; otherwise the variant matching
   * the default quantity is applied. When no variant exists, nothing is added or reported.
   */
  private void handlePreselection(BurgerTopping topping, int sequence) {
    final Optional<MenuItem> volumeMenuItem;
    if (getMenuConfiguration().isABaseOrBun()) {
      volumeMenuItem = Optional.of(topping.getToppingContainerOrderItem().getItem());
    } else {
      volumeMenuItem = topping.getVariantByVolume(topping.getDefaultQuantity(getMenuConfiguration()));
    }
    if (volumeMenuItem.isPresent()) {
      burgerBuilderManager.addContainerToProduct(topping);
      burgerBuilderManager.onToppingChanged(getMenuConfiguration(), volumeMenuItem.get(), sequence);
    }
  }

  MenuConfiguration getMenuConfiguration() {
    return menuConfiguration;
  }

  private MenuItem getMenuItem(int position) {
    return menuConfiguration.getOptions().get(position);
  }

  /**
   * Returns null when there is no burger product, so getOrderItem falls back to a new OrderItem.
   */
  private OrderItem getConfiguredOrderItem(int position) {
    final MenuItem item = menuConfiguration.getOptions().get(position);
    if (burgerProduct != null) {
      return (burgerProduct.getConfiguredOrderItem(item));
    }
    return null;
  }

  /**
   * The first call for a position creates and caches the OrderItem; later calls return the same
   * instance.
   */
  private OrderItem getOrderItem(int position) {
    if (!orderItemMap.containsKey(position)) {
      OrderItem orderItem = getConfiguredOrderItem(position);
      if (orderItem != null) {
        orderItemMap.put(position, orderItem);
      } else {
        orderItemMap.put(position, new OrderItem(getMenuItem(position)));
      }
    }

    return orderItemMap.get(position);
  }

  public int getItemCount() {
    return menuConfiguration.getOptions().size();
  }

  OrderItem getBurgerProduct() {
    return burgerProduct;
  }

  BurgerTopping getBurgerTopping(int position) {
    return burgerToppings.get(position);
  }

  /**
   * Builds a new list on every call, keeping the order of the options.
   */
  List<BurgerTopping> getPreSelections() {
    ArrayList<BurgerTopping> preselections = new ArrayList<>();
    for (BurgerTopping burgerTopping : burgerToppings) {
      if (burgerTopping.isPreSelected()) {
        preselections.add(burgerTopping);
      }
    }
    return preselections;
  }

  /**
   * The type checks here ignore case, so "Toppings" and "BUN" also match.
   */
  boolean isTopping() {
    return getMenuConfiguration().getType().equalsIgnoreCase("toppings");
  }

  boolean isBun() {
    return getMenuConfiguration().getType().equalsIgnoreCase("bun");
  }

  boolean isABaseOrBun() {
    return getMenuConfiguration().isABaseOrBun();
  }
}
