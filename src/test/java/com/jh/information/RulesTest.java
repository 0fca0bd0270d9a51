/*
 * Checks list behaviour that depends on paging and timing, using the same helpers as JobsTest. The
 * news test pages forward with autoLoadMore and back with autoRefresh, while the user scrolls
 * mid-refresh. The next test leaves the news section before its reply. The recommend test compares
 * adapter instances to tell a rebuild from no change. The last test binds NewListAdapter directly,
 * with no activity, to check how dates are shown.
 */
package com.jh.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jh.information.entity.NewListData;
import com.jh.information.ui.dashboard.DashboardFragment;
import com.jh.information.ui.fragment.NewsFragment;
import com.jh.information.utils.NewListAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The rules that the lists rest on: paging, refresh and the rows' dates. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @After
    public void settle() {
        App.settle();
    }

    /**
     * Counts adapter items, not laid-out children, so rows off screen are counted too.
     */
    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void newsLoadMoreAppendsTheNextPageAndRefreshGoesBackToTheFirst() {
        MainActivity activity = App.start();
        App.waitFor(() -> JobsTest.fragment(activity) != null);
        Fragment news = JobsTest.fragment(activity);
        RecyclerView list = JobsTest.rows(news, 10);
        RefreshLayout refresh = news.getView().findViewById(R.id.smartLayout);

        // Scrolls past the first page so the next assertion can see that loading more keeps the
        // scroll position.
        list.scrollBy(0, 5000);
        refresh.autoLoadMore();
        // Load more adds the second page, two articles, for twelve in all.
        App.waitFor(() -> count(list) == 12);
        // Settles and checks again so a duplicate load cannot slip by unnoticed.
        App.settle();
        assertEquals(12, count(list));
        // Appending must not move the list back to the top.
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);

        // The user scrolls both ways as soon as the refresh starts, before its reply.
        refresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // The scroll happens while the refresh request is still pending. It must not keep
                // the second page or stop the list from resetting.
                list.scrollBy(0, 5000);
                list.scrollBy(0, -5000);
            }
        });
        refresh.autoRefresh();
        // Refresh drops the second page and goes back to the first ten.
        App.waitFor(() -> count(list) == 10);
        // The first child is the first article again, which means the list is back at the top.
        assertEquals("城市地铁新线路开通运营", ((TextView) list.getChildAt(0).findViewById(R.id.new_title)).getText());
    }

    @Test
    public void aNewsReplyThatComesAfterTheUserMovedOnIsLeftAlone() {
        // launch without setup, so the callback can be registered before any fragment exists.
        ActivityController<MainActivity> controller = App.launch();
        MainActivity activity = controller.get();
        RecyclerView[] left = new RecyclerView[1];
        // The user leaves the news section as soon as its list is asked for.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager manager, Fragment fragment, View view, Bundle state) {
                if (fragment instanceof NewsFragment) {
                    // Keeps the list so it can be checked after its fragment has been replaced.
                    left[0] = view.findViewById(R.id.listview);
                    // Clicking dashboard inside the callback replaces the news fragment while its
                    // list request is still pending.
                    activity.findViewById(R.id.nav_dashboard).performClick();
                }
            }
        }, false);
        controller.setup();
        App.waitFor(() -> JobsTest.fragment(activity) instanceof DashboardFragment);
        App.settle();
        // The late news reply must not set an adapter on the abandoned list.
        assertNull(left[0].getAdapter());
    }

    @Test
    public void recommendRefreshRebuildsTheListAndLoadMoreFetchesNothing() {
        Fragment dashboard = JobsTest.open(App.start(), R.id.nav_dashboard);
        RecyclerView list = JobsTest.rows(dashboard, 4);
        RefreshLayout refresh = dashboard.getView().findViewById(R.id.smartLayout);
        // Kept to show that refresh installs a new adapter rather than changing this one.
        RecyclerView.Adapter<?> before = list.getAdapter();

        refresh.autoRefresh();
        // The refresh reply swaps in a new adapter that still holds the four recommended articles.
        App.waitFor(() -> list.getAdapter() != before);
        assertEquals(4, count(list));

        RecyclerView.Adapter<?> refreshed = list.getAdapter();
        refresh.autoLoadMore();
        App.settle();
        // Load more on the recommended list must leave the adapter exactly as it was.
        assertEquals(refreshed, list.getAdapter());
    }

    @Test
    public void rowsShowMonthAndDayOnlyFromAFullPublishTime() {
        // One full date and time and one bare date, to show both cases of the row's date rule.
        NewListData full = new NewListData();
        full.setNewTime("2026-03-07 08:15:00");
        NewListData dateOnly = new NewListData();
        dateOnly.setNewTime("2026-03-07");
        // Built from the application context alone, with no activity or fragment.
        NewListAdapter adapter = new NewListAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(full, dateOnly));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        NewListAdapter.DataViewHolder row = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("03-07", ((TextView) row.itemView.findViewById(R.id.new_time)).getText().toString());
        // A new holder for the second row, so its bind starts from fresh views instead of the
        // first row's text.
        row = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.new_time)).getText().toString());
    }
}
