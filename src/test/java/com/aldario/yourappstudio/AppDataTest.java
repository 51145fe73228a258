/*
 * Checks the app's data helpers without a screen: preferences and the category subscription and
 * filter lists built from them, version comparison, date formatting and parsing, push payload
 * parsing, and RSVP rows in the Room database. Robolectric provides YAApplication, its view model
 * and its database as the app sees them. The two private helpers build local times on one fixed
 * day and the InfoModel date strings that the date test checks. The RSVP test runs each suspending
 * DAO call to its end through AppHost.await.
 */
package com.aldario.yourappstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.databinding.ObservableArrayList;

import com.aldario.yourappstudio.application.YAApplication;
import com.aldario.yourappstudio.data.dao.RsvpInfoDAO;
import com.aldario.yourappstudio.data.database.YADatabase;
import com.aldario.yourappstudio.extensions.CategoriesKt;
import com.aldario.yourappstudio.helpers.DateHelper;
import com.aldario.yourappstudio.helpers.YAJSONHelper;
import com.aldario.yourappstudio.models.CategoryModel;
import com.aldario.yourappstudio.models.InfoModel;
import com.aldario.yourappstudio.models.NotificationModel;
import com.aldario.yourappstudio.models.RsvpInfoModel;
import com.aldario.yourappstudio.models.VersionModel;
import com.aldario.yourappstudio.utils.YASharedPreferenceKt;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppDataTest {
    /**
     * Returns epoch seconds for a local wall-clock time on one fixed day, so the expected date
     * strings do not depend on the machine's time zone.
     */
    private static long seconds(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2027, Calendar.JUNE, 12, hour, minute, 0);
        // Calendar.set leaves the milliseconds of the current time in place, so dividing by 1000
        // drops them and two calls for the same hour and minute give equal values.
        return calendar.getTimeInMillis() / 1000;
    }

    private static String dateString(long start, long end, int allDay) {
        // Only the three date fields are set, as server JSON would set them, so getDateString
        // works from those fields alone.
        String json = "{\"startDateTime\":" + start + ",\"endDateTime\":" + end + ",\"allDay\":" + allDay + "}";
        return new Gson().fromJson(json, InfoModel.class).getDateString();
    }

    @Test
    public void preferencesRoundTripAndSubscriptionsOnFirstAndLaterLaunches() {
        YASharedPreferenceKt.setFirebaseToken("token-prefs");
        assertEquals("token-prefs", YASharedPreferenceKt.getFirebaseToken());
        ObservableArrayList<CategoryModel> categories = new ObservableArrayList<>();
        for (int id = 1; id <= 3; id++) {
            // Categories with ids 1 to 3 and no other fields, at list indexes 0 to 2.
            categories.add(new Gson().fromJson("{\"id\":" + id + "}", CategoryModel.class));
        }
        YAApplication.viewModel.setCategoryList(categories);

        // With nothing stored as unsubscribed, every category id in the view model is registered.
        assertEquals(List.of(1, 2, 3), CategoriesKt.getSubscribedCategoriesForRegistration());
        assertFalse(YASharedPreferenceKt.getIsFirstTimeLaunch(true));

        // The unsubscribed list is stored as JSON text; id 2 is index 1 in the list, which the
        // next assertion reads.
        YASharedPreferenceKt.setUserUnsubscribedCategories("[2]");
        assertEquals(List.of(1, 3), CategoriesKt.getSubscribedCategoriesForRegistration());
        assertFalse(categories.get(1).getIsSubscribed());
        // Id 3 is at index 2, so only that category loses its applied filter once the stored
        // values are reapplied.
        YASharedPreferenceKt.setUserUnappliedFilterCategories("[3]");
        CategoriesKt.updateCategoryFiltersForLastKnownValues();
        assertTrue(categories.get(0).getIsFilterApplied());
        assertFalse(categories.get(2).getIsFilterApplied());
    }

    @Test
    public void versionsCompareByMajorMinorAndPatch() {
        // The patch parts are compared as numbers: 3 is below 10, whereas a text comparison would
        // put "3" after "10".
        assertEquals(-1, new VersionModel("1.2.3").compareToVersion(new VersionModel("1.2.10")));
        // The minor part decides before the patch part: 3 against 2 gives 1, although 0 is below
        // 9.
        assertEquals(1, new VersionModel("1.3.0").compareToVersion(new VersionModel("1.2.9")));
        assertEquals(1, new VersionModel("2.0.0").compareToVersion(new VersionModel("1.9.9")));
        assertEquals(0, new VersionModel("1.0.0").compareToVersion(new VersionModel("1.0.0")));
    }

    @Test
    public void datesConvertFromGmtSecondsAndInfoDatesReadAsRanges() throws Exception {
        long start = seconds(16, 0);
        // The expected text is formatted with the same pattern in the default locale and zone, so
        // the check holds wherever the test runs.
        String local = new SimpleDateFormat("MM/dd/yy hh:mm a", Locale.getDefault()).format(new Date(start * 1000));
        assertEquals(local, DateHelper.INSTANCE.getLocalDateStringFromGMTLong(start, DateHelper.INSTANCE.getMMSlashddSlashyy_hhColonmm_a()));
        assertEquals(start * 1000, DateHelper.INSTANCE.getLocalDateFromGMTLong(start).getTime());

        // Same day, whole hours and one shared PM: the minutes are left out and the marker appears
        // once, at the end.
        assertEquals("June 12, 4 - 7 PM", dateString(start, seconds(19, 0), 0));
        // Times with minutes keep them, and each end carries its own AM or PM.
        assertEquals("June 12, 11:30 AM - 1:15 PM", dateString(seconds(11, 30), seconds(13, 15), 0));
        // An end of 0 means no end time; this form puts the comma after the month and shows the
        // start time.
        assertEquals("June, 12 4:45 PM", dateString(seconds(16, 45), 0, 0));
        assertEquals("June, 12", dateString(seconds(16, 45), 0, 1));
        // All day across two days: each end shows its date and no time.
        assertEquals("June 12 - June 14", dateString(seconds(0, 0), seconds(0, 0) + 2 * 86400, 1));
        // A start of 0 gives an empty string.
        assertEquals("", dateString(0, 0, 0));
    }

    @Test
    public void jsonDatesReadTheServersAmPmInAnyLocale() {
        Locale before = Locale.getDefault();
        // A locale whose own AM/PM text is not "AM" or "PM", so the parser must read the server's
        // English marker whatever the default.
        Locale.setDefault(Locale.KOREA);
        try {
            Date date = YAJSONHelper.Companion.fromJson("\"2027-06-12 04:05:06 PM\"", Date.class);
            assertEquals(1812816306000L, date.getTime());
        } finally {
            // Restored in finally, so later tests in the same JVM keep their locale even when the
            // assertion fails.
            Locale.setDefault(before);
        }
    }

    @Test
    public void pushPayloadIsParsedWithItsDefaults() {
        // Every value in a push payload is a string; the parser turns them into ints, a long, a
        // boolean and a list.
        NotificationModel full = NotificationModel.Companion.createFromPushPayload(new RemoteMessage.Builder("to").setData(Map.of(
                "contentTitle", "Picnic", "infoId", "501", "subActions", "[0,2]", "groupingKey", "events",
                "eventStartTime", "1812816000", "forceNotifyInStatusBar", "true")).build());
        assertEquals("Picnic", full.getContentTitle());
        assertEquals(501, full.getInfoId());
        assertEquals(List.of(0, 2), full.getSubActions());
        assertEquals("events", full.getGroupingKey());
        assertEquals(1812816000L, (long) full.getEventStartTime());
        assertTrue(full.getForceNotifyInStatusBar());

        // A space after the comma in the list text is accepted.
        assertEquals(List.of(1, 2), NotificationModel.Companion.createFromPushPayload(new RemoteMessage.Builder("to").addData("subActions", "[1, 2]").build()).getSubActions());
        // An empty JSON array gives an empty list, not null.
        assertEquals(List.of(), NotificationModel.Companion.createFromPushPayload(new RemoteMessage.Builder("to").addData("subActions", "[]").build()).getSubActions());

        // With no data at all, each field takes its default: grouping key "0", info id 0, no
        // sub-actions list and no forced status-bar notice.
        NotificationModel bare = NotificationModel.Companion.createFromPushPayload(new RemoteMessage.Builder("to").build());
        assertEquals("0", bare.getGroupingKey());
        assertEquals(0, bare.getInfoId());
        assertNull(bare.getSubActions());
        assertFalse(bare.getForceNotifyInStatusBar());
    }

    @Test
    public void rsvpRowsAreStoredReadAndDeleted() {
        RsvpInfoDAO dao = YADatabase.Companion.getInstance(YAApplication.application).getRsvpInfoDAO();
        RsvpInfoModel rsvp = new RsvpInfoModel(501);
        rsvp.setFullName("Ada Lovelace");
        rsvp.setNumAttendees(2);
        // The lambda's second argument is the coroutine continuation that the DAO's suspending
        // method takes.
        AppHost.await((scope, c) -> dao.insertRsvpInfoModel(rsvp, c));
        // Copied into an ArrayList so the indexed reads below work on a plain list.
        List<RsvpInfoModel> stored = new ArrayList<>(AppHost.<List<RsvpInfoModel>>await((scope, c) -> dao.getAllRsvpInfoModels(c)));
        assertEquals(1, stored.size());
        assertEquals("Ada Lovelace", stored.get(0).getFullName());
        assertEquals(2, stored.get(0).getNumAttendees());
        // The delete returns the number of rows it removed, here the one row just read.
        assertEquals(1, (int) AppHost.<Integer>await((scope, c) -> dao.deleteRsvpInfoModel(stored.get(0), c)));
        assertTrue(AppHost.<List<RsvpInfoModel>>await((scope, c) -> dao.getAllRsvpInfoModels(c)).isEmpty());
    }
}
