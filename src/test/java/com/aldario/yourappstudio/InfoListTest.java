/*
 * Drives the app from its launcher intent against the backend stub and checks the Info list in
 * MainActivity: loading with categories and stored RSVPs, swipe refresh, opening detail or a web
 * link, the category filter popup, search, and a push that arrives while the list is showing.
 * Every helper reads the activity through the main field, so each test calls start() before any
 * other helper, and calling start() again replaces that activity. Rows are reached by their place
 * in the card's view tree rather than by id, so the row helpers depend on how card_info nests its
 * views. Waits go through AppHost.settle with a condition and a limit in milliseconds, and the
 * tests assert its result wherever the state must be reached.
 */
package com.aldario.yourappstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Observable;
import androidx.databinding.ObservableList;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldario.yourappstudio.activities.InfoDetailActivity;
import com.aldario.yourappstudio.activities.MainActivity;
import com.aldario.yourappstudio.activities.WebViewActivity;
import com.aldario.yourappstudio.application.YAApplication;
import com.aldario.yourappstudio.data.dao.RsvpInfoDAO;
import com.aldario.yourappstudio.data.database.YADatabase;
import com.aldario.yourappstudio.firebase.services.YAFirebaseMessagingService;
import com.aldario.yourappstudio.fragments.InfoListFragment;
import com.aldario.yourappstudio.models.CategoryModel;
import com.aldario.yourappstudio.models.InfoModel;
import com.aldario.yourappstudio.models.RsvpInfoModel;
import com.aldario.yourappstudio.utils.YASharedPreferenceKt;
import com.aldario.yourappstudio.viewmodels.InfoListViewModel;
import com.aldario.yourappstudio.wearebrave.R;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The info list in MainActivity, started the way the app starts, with the stub's five items. */
@RunWith(RobolectricTestRunner.class)
public class InfoListTest {
    /**
     * Null until start() runs; fragment(), list() and menuAction all look things up through it.
     */
    private MainActivity main;

    /** Splash runs until it starts Main, whose Info item is selected first and loads the list. */
    private void start() {
        // The result is discarded; the call comes before the launch so the backend is set up
        // before Splash makes its first request.
        AppHost.backend();
        Application app = RuntimeEnvironment.getApplication();
        // The package manager resolves the launcher intent from the manifest, so the test starts
        // whichever activity the app really opens first.
        AppHost.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The test fails if Splash has not started another activity within 60 seconds.
        assertTrue(AppHost.settle(AppHost::hasStarted, 60000));
        // Launching the intent that Splash started gives MainActivity the same extras the app
        // passes to it.
        main = (MainActivity) AppHost.launch(AppHost.nextStarted());
        // Ready only when the fragment exists, all five stub items are loaded and refreshing has
        // ended, so later reads never see a list in the middle of a reload.
        assertTrue(AppHost.settle(() -> fragment() != null && model().getInfoItemList().size() == 5 && !model().isRefreshing().get(), 60000));
    }

    private InfoListFragment fragment() {
        // Walks the fragment manager's fragments in order. It returns null until the Info list
        // fragment has been added, and start() waits on that.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof InfoListFragment) return (InfoListFragment) f;
        return null;
    }

    private InfoListViewModel model() {
        // A provider scoped to the fragment hands back the fragment's own view model, so the tests
        // see the state it renders. This needs fragment() to be non-null.
        return new ViewModelProvider(fragment()).get(InfoListViewModel.class);
    }

    private List<InfoModel> shown() {
        // The visible list is the subset left after filter and search, while getInfoItemList holds
        // everything loaded. With Community switched off, for example, this gives 3 items out of
        // 5.
        return model().getVisibleInfoItemList();
    }

    private RecyclerView list() {
        return fragment().requireView().findViewById(R.id.recyclerView);
    }

    /** The row's texts: title, category, date, details, RSVP label. */
    private TextView rowText(int position, int index) {
        // A RecyclerView only has holders for rows that are laid out, so the row is scrolled into
        // view before its holder is looked up.
        list().scrollToPosition(position);
        // The result is not asserted; if the holder never appears, the next line fails with a null
        // holder.
        AppHost.settle(() -> list().findViewHolderForAdapterPosition(position) != null, 10000);
        ViewGroup card = (ViewGroup) list().findViewHolderForAdapterPosition(position).itemView;
        // Goes from the card to its first child, then that child's second child, then the index-th
        // text inside it.
        return (TextView) ((ViewGroup) ((ViewGroup) card.getChildAt(0)).getChildAt(1)).getChildAt(index);
    }

    private void tapRow(int position) {
        // Called only to scroll the row in and wait for its holder before the click.
        rowText(position, 0);
        list().findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** How many times the backend was asked for the info list. */
    private static long infoLoads() {
        // Only this exact request string is counted, so detail requests and other paths leave the
        // count unchanged.
        return AppHost.backend().requests().stream().filter("GET /v1/info/117"::equals).count();
    }

    /** Runs an action of the list's toolbar menu, as a tap on it does. */
    private MenuItem menuAction(int id) {
        // The toolbar belongs to the activity, but its items may appear later than the activity,
        // so the item is waited for before use.
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertTrue(AppHost.settle(() -> toolbar.getMenu().findItem(id) != null, 10000));
        // performIdentifierAction runs the item's action and listeners the way a tap does; the
        // flags are 0.
        toolbar.getMenu().performIdentifierAction(id, 0);
        return toolbar.getMenu().findItem(id);
    }

    /** The category rows of the filter popup. */
    private ListView filterRows() {
        menuAction(R.id.action_filter);
        // Robolectric's shadow keeps the most recently shown list popup, which is the one the
        // filter action just opened.
        ListView rows = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        // The stub has four categories; waiting for four child rows means getChildAt can be used
        // on them straight away.
        assertTrue(AppHost.settle(() -> rows.getChildCount() == 4, 10000));
        return rows;
    }

    @Test
    public void itemsLoadWithCategoriesAndStoredRsvpsThenRefreshAndOpen() throws Exception {
        AppHost.backend();
        // The application's database is emptied so that only the two RSVPs inserted below exist.
        YADatabase db = YADatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
        // Room refuses clearAllTables on the main thread, so it runs on a thread of its own, and
        // join waits for it to finish before the inserts.
        Thread clear = new Thread(db::clearAllTables);
        clear.start();
        clear.join();
        RsvpInfoDAO rsvps = db.getRsvpInfoDAO();
        // This stored RSVP belongs to item 501 and records two attendees.
        RsvpInfoModel going = new RsvpInfoModel(501);
        going.setNumAttendees(2);
        // The DAO insert is a Kotlin suspend function, called from Java with c as its
        // continuation; AppHost.await hands back the result once the call completes.
        AppHost.await((scope, c) -> rsvps.insertRsvpInfoModel(going, c));
        // The stub lists no item 999, and the wait below expects one stored RSVP to remain, so
        // loading drops RSVPs whose item the backend no longer returns.
        AppHost.await((scope, c) -> rsvps.insertRsvpInfoModel(new RsvpInfoModel(999), c));
        start();

        // The category list comes from the application-wide view model.
        List<CategoryModel> categories = YAApplication.viewModel.getCategoryList().getValue();
        for (InfoModel item : model().getInfoItemList()) {
            // categoryID is a 1-based position in that list, so an item with categoryID 3 must
            // hold exactly the object at index 2, the same instance and not an equal copy.
            assertSame(categories.get(item.getCategoryID() - 1), item.getCategory());
        }
        assertEquals(5, shown().size());
        assertTrue(AppHost.settle(() -> AppHost.<List<RsvpInfoModel>>await((scope, c) -> rsvps.getAllRsvpInfoModels(c)).size() == 1, 10000));
        // Item 501 comes first in the shown list and carries the stored RSVP.
        assertEquals(501, shown().get(0).getRsvpInfoModel().getInfoID());
        // Text 4 of the row is the RSVP label; two attendees give "Going (2)".
        assertEquals("Going (2)", rowText(0, 4).getText().toString());

        // Swipe to refresh reloads the items from the backend; stored RSVPs are attached on the
        // main thread, which fills the list.
        Thread[] attachedOn = new Thread[1];
        // Registered before the refresh, so it sees the items that the reload inserts.
        model().getInfoItemList().addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<InfoModel>>() {
            @Override public void onChanged(ObservableList<InfoModel> items) {}
            @Override public void onItemRangeChanged(ObservableList<InfoModel> items, int start, int count) {}
            @Override public void onItemRangeMoved(ObservableList<InfoModel> items, int from, int to, int count) {}
            @Override public void onItemRangeRemoved(ObservableList<InfoModel> items, int start, int count) {}
            @Override public void onItemRangeInserted(ObservableList<InfoModel> items, int start, int count) {
                // Only the first item of each inserted range is watched, which is enough to catch
                // the thread that attaches RSVPs.
                items.get(start).addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                    @Override public void onPropertyChanged(Observable sender, int id) {
                        // BR.rsvpInfoModel is the data-binding id of that property, so the thread
                        // is recorded only when an RSVP is set.
                        if (id == BR.rsvpInfoModel) attachedOn[0] = Thread.currentThread();
                    }
                });
            }
        });
        // Kept so the wait can tell that the refresh replaced the item objects and did not simply
        // keep the old ones.
        InfoModel before = shown().get(0);
        // The refresh listener sits in SwipeRefreshLayout's private mListener field; it is read by
        // reflection and called directly, as a finished swipe would call it.
        SwipeRefreshLayout swipe = fragment().requireView().findViewById(R.id.srlInfoList);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // The first item is compared by identity: a new object proves the list was reloaded and
        // not just left as it was.
        assertTrue(AppHost.settle(() -> !model().isRefreshing().get() && shown().size() == 5 && shown().get(0) != before, 60000));
        assertTrue(AppHost.settle(() -> attachedOn[0] != null, 10000));
        // The RSVP must be attached on the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), attachedOn[0]);

        // A result item opens Info detail for a result; only RESULT_OK on return reloads.
        tapRow(0);
        // The tap started the detail screen for a result, not as a plain start.
        ShadowActivity.IntentForResult detail = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(InfoDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        // The request code the test expects; the result below is delivered under this same code.
        assertEquals(1002, detail.requestCode);
        assertEquals(501, ((InfoModel) detail.intent.getSerializableExtra("key_selected_info_model")).getId());
        InfoModel shownBefore = shown().get(0);
        long loadsBefore = infoLoads();
        // receiveResult matches the pending request by its intent. The cancelled result comes
        // first, and because the count below rises by only one, the cancel triggers no reload.
        shadowOf(main).receiveResult(detail.intent, Activity.RESULT_CANCELED, detail.intent);
        shadowOf(main).receiveResult(detail.intent, Activity.RESULT_OK, detail.intent);
        assertTrue(AppHost.settle(() -> !model().isRefreshing().get() && shown().size() == 5 && shown().get(0) != shownBefore, 60000));
        // Exactly one more request for the list: the one caused by RESULT_OK.
        assertEquals(loadsBefore + 1, infoLoads());

        // An item with a linkUrl opens the web view on that link.
        AppHost.nextStarted();
        tapRow(4);
        Intent web = AppHost.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The expected link is the stub's base URL followed by the item's file path.
        assertEquals(AppHost.backend().baseUrl() + "/files/newsletter.html", web.getStringExtra("key_link_url"));
    }

    @Test
    public void filterSwitchHidesItsCategoryIsStoredAndRestoredOnTheNextStart() {
        start();
        ListView rows = filterRows();
        // The first row is the Community category, and its switch starts on.
        assertEquals("Community", ((TextView) rows.getChildAt(0).findViewById(R.id.txtDisplayText)).getText().toString());
        assertTrue(((SwitchCompat) rows.getChildAt(0).findViewById(R.id.swIsSelected)).isChecked());
        // Switching Community off hides its items: the count drops from 5 to 3, and no remaining
        // item has categoryID 1.
        rows.getChildAt(0).performClick();
        assertEquals(3, shown().size());
        for (InfoModel item : shown()) assertTrue(item.getCategoryID() != 1);
        // The switched-off category ids are stored as text, "[1]" here, and that stored value is
        // what the next start reads back.
        assertEquals("[1]", YASharedPreferenceKt.getUserUnappliedFilterCategories());
        // The switch is redrawn later than the list is filtered, so its state is waited for.
        assertTrue(AppHost.settle(() -> !((SwitchCompat) rows.getChildAt(0).findViewById(R.id.swIsSelected)).isChecked(), 10000));

        // A second start builds a new MainActivity, which reads the stored filter and shows 3
        // items at once.
        start();
        assertEquals(3, shown().size());
        // Switching Community back on shows all five items and clears the stored value to an empty
        // string.
        filterRows().getChildAt(0).performClick();
        assertEquals(5, shown().size());
        assertEquals("", YASharedPreferenceKt.getUserUnappliedFilterCategories());
    }

    @Test
    public void searchMatchesEachFieldIgnoringCaseHighlightsAndClearsOnBackAndLeaving() {
        start();
        MenuItem item = menuAction(R.id.action_search);
        // Expanding the item creates the SearchView that serves as its action view.
        item.expandActionView();
        SearchView search = (SearchView) item.getActionView();
        // category name, details, leader name, location, title
        String[] terms = {"volunteering", "Ping-Pong", "jordan", "riverside", "KICKOFF"};
        // Each id is the only item expected for the term at the same index. 501 appears twice
        // because both the location and the title terms belong to it, and the mixed case of the
        // terms checks that case is ignored.
        int[] ids = {503, 502, 504, 501, 501};
        for (int i = 0; i < terms.length; i++) {
            // Passing false sets the text without submitting, so matching follows the text as it
            // changes.
            search.setQuery(terms[i], false);
            // The term is the assertion message, so a failure names the field that failed to
            // match.
            assertEquals(terms[i], 1, shown().size());
            assertEquals(terms[i], ids[i], shown().get(0).getId());
        }
        // After the loop the query is still "KICKOFF", and the matching title is shown as styled
        // text.
        Spanned title = (Spanned) rowText(0, 0).getText();
        TextAppearanceSpan[] spans = title.getSpans(0, title.length(), TextAppearanceSpan.class);
        assertEquals(1, spans.length);
        // The span sits on the match in the title's own case: "Kickoff" starts at index 7 and,
        // being 7 characters long, ends at 14.
        assertEquals("Summer Kickoff Picnic".indexOf("Kickoff"), title.getSpanStart(spans[0]));
        assertEquals("Summer Kickoff Picnic".indexOf("Kickoff") + 7, title.getSpanEnd(spans[0]));
        // A query of only spaces counts as no query, so all five items show.
        search.setQuery("  ", false);
        assertEquals(5, shown().size());

        // Back closes the open search instead of asking for a second press to exit.
        search.setQuery("", false);
        // Back closes the search view and raises no exit toast.
        main.onBackPressed();
        assertTrue(search.isIconified());
        assertFalse(ShadowToast.showedToast("Please click BACK again to exit"));

        // The lowercase term matches the "Ping-Pong" in item 502's details.
        search.setQuery("ping-pong", false);
        assertEquals(1, shown().size());
        // Pausing the activity resets the search: the list returns to five items and the query is
        // emptied.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        assertEquals(5, shown().size());
        assertEquals("", search.getQuery().toString());
    }

    @Test
    public void pushWhileTheListShowsRaisesThePopupAndReloadsTapHidesItAndScrollsToTop() {
        start();
        RecyclerView list = list();
        // The list is scrolled to its last row, and the test waits until it has really moved, so a
        // later offset of 0 proves a scroll back to the top.
        list.scrollToPosition(4);
        assertTrue(AppHost.settle(() -> list.computeVerticalScrollOffset() > 0, 10000));
        TextView popup = fragment().requireView().findViewById(R.id.txtNewInfo);
        // The new-info popup stays hidden until a push arrives.
        assertEquals(View.GONE, popup.getVisibility());
        InfoModel before = shown().get(0);

        // Robolectric builds the messaging service, and the message is handed to it as a delivered
        // push carrying infoId 502.
        Robolectric.setupService(YAFirebaseMessagingService.class).onMessageReceived(
                new RemoteMessage.Builder("117@fcm.googleapis.com").addData("infoId", "502").build());
        // The push both shows the popup and reloads the list, seen as five items with a new first
        // object once refreshing has ended.
        assertTrue(AppHost.settle(() -> popup.getVisibility() == View.VISIBLE && !model().isRefreshing().get() && shown().size() == 5 && shown().get(0) != before, 60000));

        // Tapping the popup hides it and scrolls the list back to the top.
        popup.performClick();
        assertTrue(AppHost.settle(() -> popup.getVisibility() == View.GONE && list.computeVerticalScrollOffset() == 0, 10000));
    }
}
