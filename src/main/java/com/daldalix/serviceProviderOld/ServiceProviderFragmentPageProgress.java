/*
 * Adapts the looping pager's two-argument progress callback to a plain method on a fragment or
 * activity, chosen by kind.
 */
package com.daldalix.serviceProviderOld;

import kotlin.jvm.functions.Function2;

/**
 * Pager-progress callback. kind 0 targets ServiceProviderFragment, any other value targets
 * ServiceProviderDetailActivity. Arguments must be Integer and Float.
 */
public final class ServiceProviderFragmentPageProgress implements Function2 {
    public final int kind;
    public final Object target;

    public ServiceProviderFragmentPageProgress(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object position, Object positionOffset) {
        switch (this.kind) {
            case 0:
                // The boxed position and offset are cast and passed on. The target's return value,
                // null for the fragment, goes back to the caller.
                return ((ServiceProviderFragment) this.target).onSliderProgress((Integer) position, (Float) positionOffset);
            default:
                return ((ServiceProviderDetailActivity) this.target).onSliderPageScrolled((Integer) position, (Float) positionOffset);
        }
    }
}
