/*
 * Callbacks for a topping that is added, changed or removed in the burger builder.
 */
package com.brisavio.caraandroidcore.ui.menu.product.burger;

import com.brisavio.caraandroidcore.models.menu.MenuConfiguration;
import com.brisavio.caraandroidcore.models.menu.MenuItem;

public interface ToppingListener {
  void onToppingAddedOrChanged(MenuConfiguration config, int position, MenuItem item);

  void onRemoveTopping(BurgerTopping menuItem);
}
