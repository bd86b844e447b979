/*
 * Builds ExpoLoopingViewPagerAdapter instances for Dagger from providers for a context, a list of
 * Expo items and an infinite-looping flag. get() reads each provider in turn and passes the
 * results to newInstance, which calls the adapter's constructor. create() packages the providers
 * into a factory without reading them.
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
public final class ExpoLoopingViewPagerAdapter_Factory implements Factory<ExpoLoopingViewPagerAdapter> {
  private final Provider<Context> contextProvider;

  // The wildcard type accepts a list of any Expo subtype.
  private final Provider<List<? extends PropertyHomeActivityResponse.Expo>> itemListProvider;

  private final Provider<Boolean> isInfiniteProvider;

  public ExpoLoopingViewPagerAdapter_Factory(Provider<Context> contextProvider,
      Provider<List<? extends PropertyHomeActivityResponse.Expo>> itemListProvider,
      Provider<Boolean> isInfiniteProvider) {
    this.contextProvider = contextProvider;
    this.itemListProvider = itemListProvider;
    this.isInfiniteProvider = isInfiniteProvider;
  }

  @Override
  public ExpoLoopingViewPagerAdapter get() {
    // A new adapter is built on every call. The Boolean is unboxed at this point, so a provider
    // that returns null throws NullPointerException.
    return newInstance(contextProvider.get(), itemListProvider.get(), isInfiniteProvider.get());
  }

  public static ExpoLoopingViewPagerAdapter_Factory create(Provider<Context> contextProvider,
      Provider<List<? extends PropertyHomeActivityResponse.Expo>> itemListProvider,
      Provider<Boolean> isInfiniteProvider) {
    // Only stores the providers; values are read later, when get() is called.
    return new ExpoLoopingViewPagerAdapter_Factory(contextProvider, itemListProvider, isInfiniteProvider);
  }

  public static ExpoLoopingViewPagerAdapter newInstance(Context context,
      List<? extends PropertyHomeActivityResponse.Expo> itemList, boolean isInfinite) {
    // Builds the adapter directly from plain values, which is the same path get() takes.
    return new ExpoLoopingViewPagerAdapter(context, itemList, isInfinite);
  }
}
