/*
 * Robolectric tests of society search as it appears when the app's backend has an empty
 * app_society_id. openFromLauncher boots the app, blanks that config value only for the splash
 * run, checks that the splash forwards to SelectSocietyActivity, then opens that screen and waits
 * until its list is shown. The two tests drive the SearchView on that screen. One checks that
 * typing narrows the list and that a query matching one society forwards to its login. The other
 * checks that a row picked before a new search is not used by Continue.
 */
package com.daldalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.activity.SplashScreen;
import com.daldalix.login.LoginActivity;
import com.daldalix.selectsociety.SelectSocietyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backendstub.Store;

/**
 * Society search as the launcher opens it when the app is published for no one society (the stand-in's
 * app_society_id empty, as the start command's -Ddaldalix.app_society_id= gives it): the splash's
 * getSocietyNew lists none and its forwardFilter opens the selection.
 */
@RunWith(RobolectricTestRunner.class)
public class SocietySearchJobsTest {

    /** The launcher of the app published for no society; returns the society selection it opens, the country's societies listed. */
    static SelectSocietyActivity openFromLauncher() throws Exception {
        android.content.Context context = AppStart.boot();
        Store store = TestBackend.start().store();
        // The published value is kept so the finally block can put it back whether or not the
        // splash run throws, leaving the store as it was for later starts.
        String published = store.config("app_society_id");
        Intent next;
        store.setConfig("app_society_id", ""); // what -Ddaldalix.app_society_id= sets when the stand-in starts
        try {
            // The config must already be blank here because the splash decides where to forward
            // while setup() runs; settle returns the Intent it started.
            next = AppStart.settle(Robolectric.buildActivity(SplashScreen.class, AppStart.launcher(context)).setup().get());
        } finally {
            store.setConfig("app_society_id", published);
        }
        assertEquals(SelectSocietyActivity.class.getName(), next.getComponent().getClassName());
        SelectSocietyActivity select = AppStart.open(SelectSocietyActivity.class, next);
        RecyclerView list = select.findViewById(R.id.selectSocietyActivityRecy_society_list);
        // The list is filled after the screen opens, so the test polls until an adapter is set and
        // the list is visible rather than reading it at once.
        AppStart.waitFor(() -> list.getAdapter() != null && list.getVisibility() == View.VISIBLE);
        return select;
    }

    @Test
    public void typingNarrowsTheSocietiesAndASingleMatchOpensItsLogin() throws Exception {
        SelectSocietyActivity screen = openFromLauncher();
        SearchView search = screen.findViewById(R.id.selectSocietyActivitysv_society);
        RecyclerView list = screen.findViewById(R.id.selectSocietyActivityRecy_society_list);

        // Passing false to setQuery changes the text without submitting it, so only the filter
        // reacts; the backend data has two societies matching "Green".
        search.setQuery("Green", false);
        AppStart.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());

        // Only one society matches "Sea View", and the screen forwards straight to its login
        // without Continue being pressed; the Intent carries that society's id, "2".
        search.setQuery("Sea View", false);
        Intent next = AppStart.settle(screen);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("societyId"));
    }

    @Test
    public void aSocietyPickedBeforeANewSearchIsNotTakenByContinue() throws Exception {
        SelectSocietyActivity screen = openFromLauncher();
        SearchView search = screen.findViewById(R.id.selectSocietyActivitysv_society);
        RecyclerView list = screen.findViewById(R.id.selectSocietyActivityRecy_society_list);

        // The row is found by its text instead of by position, because the filtered order is not
        // fixed; the click marks "Sea View Towers" as picked.
        search.setQuery("ers", false);
        AppStart.waitFor(() -> AppStart.texts(list).contains("Sea View Towers"));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStart.texts(list.getChildAt(i)).contains("Sea View Towers")) {
                list.getChildAt(i).performClick();
            }
        }
        // The new query replaces the rows, so the earlier pick is no longer in the list when
        // Continue is pressed.
        search.setQuery("Green", false);
        AppStart.waitFor(() -> AppStart.texts(list).contains("Green Park Residency"));
        screen.findViewById(R.id.selectSocietyActivityBtn_continue).performClick();
        // Idling the main looper runs any start that Continue queued, so a null next activity
        // means none was started rather than none yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
