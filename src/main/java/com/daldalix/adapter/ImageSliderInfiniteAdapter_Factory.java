/*
 * Builds ImageSliderInfiniteAdapter instances for Dagger. The constructor stores three providers,
 * for the context, the slider items and the infinite flag. Each get call asks every provider for a
 * value and passes the results to newInstance, which creates a new adapter through its
 * constructor. create is the static way to build the factory, and newInstance builds an adapter
 * directly from plain values.
 */
package com.daldalix.adapter;

import android.content.Context;

import com.daldalix.networkResponce.SliderResponse;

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
public final class ImageSliderInfiniteAdapter_Factory implements Factory<ImageSliderInfiniteAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<List<? extends SliderResponse.Slider>> itemListProvider;

  private final Provider<Boolean> isInfiniteProvider;

  public ImageSliderInfiniteAdapter_Factory(Provider<Context> contextProvider,
      Provider<List<? extends SliderResponse.Slider>> itemListProvider,
      Provider<Boolean> isInfiniteProvider) {
    this.contextProvider = contextProvider;
    this.itemListProvider = itemListProvider;
    this.isInfiniteProvider = isInfiniteProvider;
  }

  @Override
  public ImageSliderInfiniteAdapter get() {
    // The Boolean from isInfiniteProvider is unboxed into newInstance's boolean parameter, so a
    // null value throws NullPointerException here.
    return newInstance(contextProvider.get(), itemListProvider.get(), isInfiniteProvider.get());
  }

  public static ImageSliderInfiniteAdapter_Factory create(
      Provider<Context> contextProvider, Provider<List<? extends SliderResponse.Slider>> itemListProvider,
      Provider<Boolean> isInfiniteProvider) {
    return new ImageSliderInfiniteAdapter_Factory(contextProvider, itemListProvider,
        isInfiniteProvider);
  }

  public static ImageSliderInfiniteAdapter newInstance(Context context,
      List<? extends SliderResponse.Slider> itemList, boolean isInfinite) {
    return new ImageSliderInfiniteAdapter(context, itemList, isInfinite);
  }
}
