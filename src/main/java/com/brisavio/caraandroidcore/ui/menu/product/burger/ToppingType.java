/*
 * The three kinds of burger layer: topping, crown with heel, and crown alone.
 */
package com.brisavio.caraandroidcore.ui.menu.product.burger;

enum ToppingType {
  TOPPING, CROWN_AND_HEEL, CROWN
}
