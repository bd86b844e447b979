/*
 * Maps a layout resource id to a new binding object that wraps an inflated view. The single-view
 * getDataBinder compares the id against each known layout in turn and builds the matching binding
 * class from the given component and view. The array form passes only the first view to it.
 * Unlisted layout ids, tag lookups and BR id names all give null or zero, so callers get no
 * binding for them.
 */
package androidx.databinding;

import android.view.View;

import com.daldalix.R;
import com.daldalix.databinding.ActivityPayWithPhonePeBinding;
import com.daldalix.databinding.ActivityPointsViewAllPropertyBinding;
import com.daldalix.databinding.ActivityPropertyExpoDetailsBinding;
import com.daldalix.databinding.FragmentDescriptionBinding;
import com.daldalix.databinding.FragmentGalleryBinding;
import com.daldalix.databinding.FragmentPropertyAllPlansBinding;
import com.daldalix.databinding.FragmentPropertyMyPlanBinding;
import com.daldalix.databinding.FragmentPropertyPointsBinding;
import com.daldalix.databinding.FragmentReviewBinding;
import com.daldalix.databinding.LayoutPropertyMyPlanBinding;
import com.daldalix.databinding.LayoutViewPropertyBinding;

/**
 * Tells DataBindingUtil which binding class holds the views of each of the app's binding layouts
 * (the Android build generates this class; this build writes it).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The checks run in sequence and the first equal id wins; each listed layout id is
        // distinct, so the order only changes how many comparisons run before a match.
        if (layoutId == R.layout.activity_pay_with_phone_pe) {
            return new ActivityPayWithPhonePeBinding(component, view);
        }
        if (layoutId == R.layout.activity_points_view_all_property) {
            return new ActivityPointsViewAllPropertyBinding(component, view);
        }
        if (layoutId == R.layout.activity_property_expo_details) {
            return new ActivityPropertyExpoDetailsBinding(component, view);
        }
        if (layoutId == R.layout.fragment_description) {
            return new FragmentDescriptionBinding(component, view);
        }
        if (layoutId == R.layout.fragment_gallery) {
            return new FragmentGalleryBinding(component, view);
        }
        if (layoutId == R.layout.fragment_property_all_plans) {
            return new FragmentPropertyAllPlansBinding(component, view);
        }
        if (layoutId == R.layout.fragment_property_my_plan) {
            return new FragmentPropertyMyPlanBinding(component, view);
        }
        if (layoutId == R.layout.fragment_property_points) {
            return new FragmentPropertyPointsBinding(component, view);
        }
        if (layoutId == R.layout.fragment_review) {
            return new FragmentReviewBinding(component, view);
        }
        if (layoutId == R.layout.layout_property_my_plan) {
            return new LayoutPropertyMyPlanBinding(component, view);
        }
        if (layoutId == R.layout.layout_view_property) {
            return new LayoutViewPropertyBinding(component, view);
        }
        // An unlisted layout id returns null instead of throwing, and the caller has to handle the
        // missing binding.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only views[0] is bound, so for a two-view array the second view is ignored. A null or
        // empty array returns null before any indexing, which avoids an out-of-bounds access.
        return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // Every tag maps to 0, so no layout is ever found by tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No BR id has a name here; every lookup gets null.
        return null;
    }
}
