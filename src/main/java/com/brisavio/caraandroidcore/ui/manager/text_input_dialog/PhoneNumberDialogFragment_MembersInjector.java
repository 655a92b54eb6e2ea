/*
 * Assigns the injected Brand straight into the fragment's package-visible field from the supplied
 * instance.
 */
package com.brisavio.caraandroidcore.ui.manager.text_input_dialog;

import com.brisavio.caraandroidcore.general.Brand;

public final class PhoneNumberDialogFragment_MembersInjector  {




  public static void injectBrand(PhoneNumberDialogFragment instance, Brand brand) {
    instance.brand = brand;
  }
}
