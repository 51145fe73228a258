/*
 * Robolectric tests of the media list reached from the drawer and of the player it opens, run
 * against the backend stub that AppHost exposes. The first test drives one list through loading,
 * search, back presses, a swipe refresh and a tap. It checks rows through the texts helper and
 * backend traffic through count. The second test builds the player's intent from the stub's own
 * media JSON and checks portrait, landscape, the back press and a start with no item.
 */
package com.aldario.yourappstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldario.yourappstudio.activities.MainActivity;
import com.aldario.yourappstudio.activities.PlayMediaActivity;
import com.aldario.yourappstudio.apis.responses.GetMediaResponse;
import com.aldario.yourappstudio.models.MediaModel;
import com.aldario.yourappstudio.wearebrave.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    @Test
    public void mediaListSearchesRefreshesAndOpensTheTappedItem() {
        ActivityController<MainActivity> controller = MainDrawer.launch();
        MainActivity main = controller.get();
        MainDrawer.select(main, "Media");
        RecyclerView rows = main.findViewById(R.id.rcMedia);
        // Two rows are the stub's two media items. The exact texts are asserted next, so if this
        // wait times out the failure shows there.
        AppHost.settle(() -> rows.getChildCount() == 2, 10000);
        assertEquals("Media", main.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Welcome Message A short welcome from the team.",
                "Volunteer Stories Volunteers talk about their year."), texts(rows));
        // Each row's thumbnail is fetched from the stub's /files path. count matches whole request
        // lines, so both images must have been requested at least once.
        assertTrue(AppHost.settle(() -> count("GET /files/media_1.png") > 0 && count("GET /files/media_2.png") > 0, 5000));

        MenuItem searchItem = shadowOf(main).getOptionsMenu().findItem(R.id.action_search);
        searchItem.expandActionView();
        SearchView search = (SearchView) searchItem.getActionView();
        // Upper-case TEAM matches only the first row, whose text holds team in lower case, so the
        // filter has to ignore case.
        search.setQuery("TEAM", false);
        AppHost.settle(() -> rows.getChildCount() == 1, 2000);
        assertEquals(Arrays.asList("Welcome Message A short welcome from the team."), texts(rows));
        search.setQuery("stories", false);
        // The wait is on the first row's text rather than the row count, because both queries
        // leave one row and a count check would pass before the filter reruns.
        AppHost.settle(() -> texts(rows).get(0).startsWith("Volunteer"), 2000);
        assertEquals(Arrays.asList("Volunteer Stories Volunteers talk about their year."), texts(rows));
        // Back goes to the open search, not the activity: SearchView clears its text first, then closes.
        main.onBackPressed();
        // An empty query lists both items again.
        AppHost.settle(() -> rows.getChildCount() == 2, 2000);
        assertEquals("", search.getQuery().toString());
        main.onBackPressed();
        // The second back press only collapses the search view.
        assertTrue(search.isIconified());
        assertNull(ShadowToast.getTextOfLatestToast());

        // A swipe reloads the list (the gesture's spinner animation doesn't run here, so its listener is called).
        int loads = count("GET /v1/podcasts/117");
        // The listener is read from the private mListener field and called directly. Counting the
        // list request first lets the wait tell the refresh's own request from the first load, and
        // the wait also needs the spinner turned off.
        SwipeRefreshLayout swipe = main.findViewById(R.id.srlMediaList);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        assertTrue(AppHost.settle(() -> count("GET /v1/podcasts/117") > loads && !swipe.isRefreshing(), 5000));
        assertEquals(2, rows.getChildCount());

        // Tapping a found row opens it in the player; Main is paused meanwhile, and the search is cleared.
        searchItem = shadowOf(main).getOptionsMenu().findItem(R.id.action_search);
        searchItem.expandActionView();
        ((SearchView) searchItem.getActionView()).setQuery("stories", false);
        AppHost.settle(() -> rows.getChildCount() == 1, 2000);
        // The tapped row is the single filtered one, so the player must get that item rather than
        // the first of the full list.
        rows.getChildAt(0).performClick();
        Intent player = AppHost.nextStarted();
        assertEquals(PlayMediaActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Volunteer Stories", ((MediaModel) player.getSerializableExtra("key_selected_media_model")).getTitle());
        // Pause and resume stand in for going to the player and coming back; the wait is for both
        // rows to show again.
        controller.pause().resume();
        AppHost.settle(() -> rows.getChildCount() == 2, 2000);
        assertEquals(2, rows.getChildCount());
    }

    @Test
    public void playerShowsTheGivenItemAndPlaysItsVideo_orFinishesWithoutOne() throws Exception {
        MediaModel item;
        // Reading the stub's list endpoint directly gives the same MediaModel the app would
        // receive. Index 1 is the Volunteer Stories item asserted below.
        try (InputStreamReader json = new InputStreamReader(new URL(AppHost.backend().baseUrl() + "/v1/podcasts/117").openStream())) {
            item = new Gson().fromJson(json, GetMediaResponse.class).getMediaModelList().get(1);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayMediaActivity.class).putExtra("key_selected_media_model", item);
        PlayMediaActivity player = (PlayMediaActivity) AppHost.launch(intent);
        assertEquals("Volunteer Stories", player.getSupportActionBar().getTitle());
        // The VideoView is found in the decor view and checked through its shadow. Its URI must be
        // the item's video URL, and START means playback was requested.
        ShadowVideoView video = shadowOf(MainDrawer.find(player.getWindow().getDecorView(), VideoView.class));
        assertEquals(item.getVideoUrl(), video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertTrue(texts((ViewGroup) player.getWindow().getDecorView()).contains("Volunteer Stories Volunteers talk about their year."));

        // Switching to landscape before a second launch checks that the landscape layout also
        // binds the video.
        RuntimeEnvironment.setQualifiers("+land");
        PlayMediaActivity land = (PlayMediaActivity) AppHost.launch(intent);
        ShadowVideoView landVideo = shadowOf(MainDrawer.find(land.getWindow().getDecorView(), VideoView.class));
        assertEquals(item.getVideoUrl(), landVideo.getVideoURIString());

        // Back finishes the activity and asks for the in_from_left_to_right enter animation.
        land.onBackPressed();
        assertTrue(land.isFinishing());
        assertEquals(R.anim.in_from_left_to_right, shadowOf(land).getPendingTransitionEnterAnimationResourceId());

        // Android stops an activity that finishes in onCreate there: it is never resumed nor shown.
        assertTrue(Robolectric.buildActivity(PlayMediaActivity.class, new Intent(RuntimeEnvironment.getApplication(), PlayMediaActivity.class)).create().get().isFinishing());
    }

    /**
     * Counts request lines in the backend stub's log that equal the given method and path exactly;
     * no match gives 0.
     */
    private static int count(String request) {
        int n = 0;
        for (String line : AppHost.backend().requests()) if (line.equals(request)) n++;
        return n;
    }

    /** Each child's texts, joined with spaces. */
    private static List<String> texts(ViewGroup parent) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            collect(parent.getChildAt(i), row);
            // Trimming drops the space that collect adds after the last text. A row with no
            // visible text yields an empty string.
            rows.add(row.toString().trim());
        }
        return rows;
    }

    /**
     * The walk is depth-first in child order, so a row's texts keep their on-screen nesting order.
     * Only each TextView's own visibility is checked, not its parents'.
     */
    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.append(((TextView) view).getText()).append(' ');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
