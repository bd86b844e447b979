// Stand-in for DraggableView (com.github.hyuwah:DraggableView), which no registry serves: the listener
// type the dashboard declares; the app overrides none of its callbacks and nothing here calls one.
package io.github.hyuwah.draggableviewlib;

public interface DraggableListener {
}
