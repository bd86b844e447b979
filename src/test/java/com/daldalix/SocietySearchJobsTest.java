package com.daldalix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.login.LoginActivity;
import com.daldalix.selectsociety.SelectSocietyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Society search as the splash's "select other society" path opens it (SplashScreen.forwardFilter):
 * its views and handlers come from the ButterKnife binding the build generates.
 */
@RunWith(RobolectricTestRunner.class)
public class SocietySearchJobsTest {

    @Test
    public void typingNarrowsTheSocietiesAndASingleMatchOpensItsLogin() throws Exception {
        AppStart.boot();
        Intent fromSplash = new Intent(RuntimeEnvironment.getApplication(), SelectSocietyActivity.class)
                .putExtra("countryId", "101").putExtra("stateId", "").putExtra("cityId", "")
                .putExtra("isFromSetting", false);
        SelectSocietyActivity screen = Robolectric.buildActivity(SelectSocietyActivity.class, fromSplash).setup().get();
        SearchView search = screen.findViewById(R.id.selectSocietyActivitysv_society);
        RecyclerView list = screen.findViewById(R.id.selectSocietyActivityRecy_society_list);

        search.setQuery("Green", false);
        AppStart.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());

        search.setQuery("Sea View", false);
        Intent next = AppStart.settle(screen);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("societyId"));
    }
}
