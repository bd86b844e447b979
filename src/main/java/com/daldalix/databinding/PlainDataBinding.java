package com.daldalix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * What the screens' bindings share: they hold views of a plain layout (no binding expressions),
 * found by id name, written as the binding field or in snake_case.
 */
public abstract class PlainDataBinding extends ViewDataBinding {

    protected PlainDataBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    /** The view with id name (e.g. "rvGallery" or "rv_gallery"), or null when the layout has none. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View root, String name) {
        String packageName = root.getContext().getPackageName();
        int id = root.getResources().getIdentifier(name, "id", packageName);
        if (id == 0) {
            id = root.getResources().getIdentifier(name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(), "id", packageName);
        }
        return id == 0 ? null : (T) root.findViewById(id);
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
