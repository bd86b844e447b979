/*
 * Builds CredaiLoopingViewpagerAdapter instances for Dagger from three providers: a context, a
 * list of slider items and an infinite-looping flag. get() reads all three providers and passes
 * their values to newInstance, which calls the adapter's constructor. create() wraps a set of
 * providers into a factory, and newInstance can also be called directly with plain values.
 */
package com.daldalix.property.adapter;

import android.content.Context;

import com.daldalix.property.response.PropertyHomeActivityResponse;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CredaiLoopingViewpagerAdapter_Factory implements Factory<CredaiLoopingViewpagerAdapter> {
  private final Provider<Context> contextProvider;

  // The wildcard type accepts a list of any Slider subtype.
  private final Provider<List<? extends PropertyHomeActivityResponse.Slider>> itemListProvider;

  private final Provider<Boolean> isInfiniteProvider;

  public CredaiLoopingViewpagerAdapter_Factory(Provider<Context> contextProvider,
      Provider<List<? extends PropertyHomeActivityResponse.Slider>> itemListProvider,
      Provider<Boolean> isInfiniteProvider) {
    this.contextProvider = contextProvider;
    this.itemListProvider = itemListProvider;
    this.isInfiniteProvider = isInfiniteProvider;
  }

  @Override
  public CredaiLoopingViewpagerAdapter get() {
    // Each call reads the providers again and builds a new adapter. The Boolean from
    // isInfiniteProvider is unboxed here, so a null value throws NullPointerException.
    return newInstance(contextProvider.get(), itemListProvider.get(), isInfiniteProvider.get());
  }

  public static CredaiLoopingViewpagerAdapter_Factory create(Provider<Context> contextProvider,
      Provider<List<? extends PropertyHomeActivityResponse.Slider>> itemListProvider,
      Provider<Boolean> isInfiniteProvider) {
    // No values are read at creation time; the providers are only queried when get() is called.
    return new CredaiLoopingViewpagerAdapter_Factory(contextProvider, itemListProvider, isInfiniteProvider);
  }

  public static CredaiLoopingViewpagerAdapter newInstance(Context context,
      List<? extends PropertyHomeActivityResponse.Slider> itemList, boolean isInfinite) {
    // The arguments go to the constructor in the order context, list, flag.
    return new CredaiLoopingViewpagerAdapter(context, itemList, isInfinite);
  }
}
