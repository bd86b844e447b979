// Stand-in for FancyShowCaseView (me.toptas.fancyshowcase:fancyshowcaseview), which no registry serves:
// shows its showcase views one after another; each hidden view brings on the next still queued.
package me.toptas.fancyshowcase;

import java.util.LinkedList;
import java.util.Queue;

public class FancyShowCaseQueue {
    private final Queue<FancyShowCaseView> queue = new LinkedList<>();
    private FancyShowCaseView current;

    public FancyShowCaseQueue add(FancyShowCaseView showCaseView) {
        queue.add(showCaseView);
        return this;
    }

    public void show() {
        current = queue.poll();
        if (current != null) {
            current.dismissListener = this::show;
            current.show();
        }
    }

    public void next() {
        if (current != null) {
            current.hide();
        }
    }

    public Queue<FancyShowCaseView> getQueue() {
        return queue;
    }

    public FancyShowCaseView getCurrent() {
        return current;
    }
}
