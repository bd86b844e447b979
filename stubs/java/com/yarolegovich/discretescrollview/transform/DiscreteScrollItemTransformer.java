// Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview), which no registry serves:
// changes an item view by its distance from the centre (0 at the centre, -1/1 one item away).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
