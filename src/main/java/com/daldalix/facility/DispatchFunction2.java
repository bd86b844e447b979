/*
 * Implements one two-argument callback whose invoke dispatches on kind. Kind 0 forwards a pager's
 * page index and scroll offset to a FacilityDetails indicator and returns null. Kind 1 forwards
 * the same pair to PenaltyDetailsActivity.onPageScrolled and returns its result. Any other kind
 * folds one coroutine context element into a running count, checked against a SafeCollector's
 * collect context.
 */
package com.daldalix.facility;

import com.daldalix.penalty.PenaltyDetailsActivity;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

/**
 * Two-argument function whose behaviour is chosen by kind fixed at construction. receiver is
 * cast to the type that id expects, so a mismatched pair throws ClassCastException.
 */
public final /* synthetic */ class DispatchFunction2 implements Function2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object receiver;

    public /* synthetic */ DispatchFunction2(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Object obj3 = this.receiver;
        switch (i) {
            case 0:
                ((FacilityDetails) obj3).indicator.onPageScrolled((Integer) obj, (Float) obj2);
                return null;
            case 1:
                return ((PenaltyDetailsActivity) obj3).onPageScrolled((Integer) obj, (Float) obj2);
            default:
                // In this branch obj is the count so far and obj2 is one element of the emitting
                // context. The returned count is meant to be fed back in for the next element, so
                // it grows by one for each element that agrees with collectContext.
                SafeCollector safeCollector = (SafeCollector) obj3;
                int count = (Integer) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                CoroutineContext.Key key = element.getKey();
                CoroutineContext.Element collectElement = safeCollector.collectContext.get(key);
                // A Job is accepted when its chain of ScopeCoroutine parents reaches the
                // collector's own Job. Any other key must map to the identical element.
                if (key == Job.Key) {
                    Job job = (Job) collectElement;
                    Job parentJob = (Job) element;
                    // Walk up through scope coroutines to find the emitting job's real parent
                    while (parentJob != null && parentJob != job && parentJob instanceof ScopeCoroutine) {
                        parentJob = ((ScopeCoroutine) parentJob).getParent();
                    }
                    if (parentJob != job) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + parentJob + ", expected child of " + job + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    if (job != null) {
                        count++;
                    }
                } else if (element != collectElement) {
                    // Integer.MIN_VALUE marks a mismatch. Later increments of one keep the total
                    // negative, far from any real element count.
                    count = Integer.MIN_VALUE;
                } else {
                    count++;
                }
                return count;
        }
    }
}
