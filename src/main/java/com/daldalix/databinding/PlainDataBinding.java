package com.daldalix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * What the screens' bindings share: they hold the views of a plain layout (no binding
 * expressions), so there is nothing to observe or re-bind.
 */
public abstract class PlainDataBinding extends ViewDataBinding {

    protected PlainDataBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
