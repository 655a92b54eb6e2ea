/*
 * Dagger Factory that returns a new TenderConstants on each get, while create always hands back
 * one shared factory.
 */
package com.brisavio.caraandroidcore.manager.tenders;

import dagger.internal.Factory;

public final class TenderConstants_Factory implements Factory<TenderConstants> {
  private static final TenderConstants_Factory INSTANCE = new TenderConstants_Factory();

  @Override
  public TenderConstants get() {  
    return new TenderConstants();
  }

  public static TenderConstants_Factory create() {  
    return INSTANCE;
  }
}
