/*
 * Injection factory for RecipeViewModelFactory that holds a provider of the creator map and builds
 * a new factory on each get.
 */
package com.brisavio.caraandroidcore.viewmodel;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class RecipeViewModelFactory_Factory implements Factory<RecipeViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public RecipeViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public RecipeViewModelFactory get() {
    // The map is read from its provider on every call rather than kept here.
    return new RecipeViewModelFactory(creatorsProvider.get());
  }

  public static RecipeViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new RecipeViewModelFactory_Factory(creatorsProvider);
  }
}
