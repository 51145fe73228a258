/*
 * Runs the Kotlin API repository functions against the stub backend that AppHost exposes and
 * checks how their answers come back. AppHost.await hands each call a scope and a callback and
 * returns the resulting ApiResponse. A success carries a payload, while a failure carries a status
 * code and an error kind that shows in toString. The stub is inspected afterwards to see which
 * request bodies reached it.
 */
package com.aldario.yourappstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aldario.yourappstudio.apis.ApiResponse;
import com.aldario.yourappstudio.apis.responses.GetCategoriesResponse;
import com.aldario.yourappstudio.apis.retroApis.ApiRepositoryKt;
import com.aldario.yourappstudio.models.InfoModel;
import com.aldario.yourappstudio.models.RsvpInfoModel;
import com.aldario.yourappstudio.utils.YASharedPreferenceKt;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class ApiRepositoryTest {
    @Test
    public void answersBecomeSuccessOrTypedErrors() throws Exception {
        BackendStub backend = AppHost.backend();
        // The stub is expected to serve four categories, so a successful parse yields a list of
        // four.
        ApiResponse<GetCategoriesResponse> categories = AppHost.await((scope, c) -> ApiRepositoryKt.getCategories(scope, c));
        assertTrue(categories.getWasSuccessful());
        assertEquals(4, categories.getPayload().getCategoryModelList().size());

        // An id unknown to the stub gives a 404, which comes back as a failure whose kind is
        // IOERROR.
        ApiResponse<?> unknownInfo = AppHost.<ApiResponse<?>>await((scope, c) -> ApiRepositoryKt.getInfoDetailsById(scope, "9999", c));
        assertFalse(unknownInfo.getWasSuccessful());
        assertEquals(404, unknownInfo.getStatusCode());
        assertTrue(unknownInfo.toString().contains("IOERROR"));

        // The stub's next answer is set to a 401, which the repository reports as UNAUTHORIZED.
        backend.failNext(401);
        ApiResponse<?> refused = AppHost.<ApiResponse<?>>await((scope, c) -> ApiRepositoryKt.getMediaItems(scope, c));
        assertEquals(401, refused.getStatusCode());
        assertTrue(refused.toString().contains("UNAUTHORIZED"));

        List<ApiResponse<?>> offline = new ArrayList<>();
        // The result is collected in a list from inside the lambda; while the backend is down the
        // call fails with an IOERROR kind.
        AppHost.withBackendDown(() -> offline.add(AppHost.<ApiResponse<?>>await((scope, c) -> ApiRepositoryKt.getApiVersion(scope, c))));
        assertFalse(offline.get(0).getWasSuccessful());
        assertTrue(offline.get(0).toString().contains("IOERROR"));
    }

    @Test
    public void pushAndRsvpRequestsCarryTheirBodies() {
        BackendStub backend = AppHost.backend();
        // The stored token is the key under which the stub records registrations, so the lookups
        // below use the same string.
        YASharedPreferenceKt.setFirebaseToken("token-api");
        AppHost.await((scope, c) -> ApiRepositoryKt.sendPushTokenToServer(scope, new ArrayList<>(List.of(1, 2, 3)), c));
        assertEquals(Set.of(1, 2, 3), backend.pushRegistrations().get("token-api"));
        // Deleting id 2 leaves 1 and 3 registered under that token.
        AppHost.await((scope, c) -> ApiRepositoryKt.deletePushRegistrations(scope, List.of(2), c));
        assertEquals(Set.of(1, 3), backend.pushRegistrations().get("token-api"));

        // The InfoModel is read from JSON holding only id 501, and the stub files the RSVP under
        // 501.
        InfoModel info = new Gson().fromJson("{\"id\":501}", InfoModel.class);
        RsvpInfoModel rsvp = new RsvpInfoModel(501);
        rsvp.setFullName("Ada Lovelace");
        rsvp.setNumAttendees(3);
        info.setRsvpInfoModel(rsvp);
        ApiResponse<?> sent = AppHost.<ApiResponse<?>>await((scope, c) -> ApiRepositoryKt.sendRSVPToServer(scope, info, c));
        assertTrue(sent.getWasSuccessful());
        Map<String, JsonObject> byDevice = backend.rsvps().get(501);
        // A single body is expected for this event, so the first per-device entry is taken.
        JsonObject body = byDevice.values().iterator().next();
        // The full name and attendee count go out as rsvpName and numberOfAttendees, and attending
        // is 1 even though the test never sets it.
        assertEquals("Ada Lovelace", body.get("rsvpName").getAsString());
        assertEquals(1, body.get("attending").getAsInt());
        assertEquals(3, body.get("numberOfAttendees").getAsInt());
    }
}
