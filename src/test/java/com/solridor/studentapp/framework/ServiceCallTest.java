/*
 * call() enqueues a ServiceCall with retry off and a ServiceCallback that logs each outcome to
 * events and keeps the reply or error, then waits for it. The controller returns no activity or
 * view, so the path runs without a screen. The handler logs start and finish, so their order
 * against success or failure can be asserted. One test reads three reply types from the portal;
 * the other points the service at a server answering 500 and then at a closed port.
 */
package com.solridor.studentapp.framework;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.solridor.android.activities.BaseActivity;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCall;
import com.solridor.android.service.ServiceCallback;
import com.solridor.start.Screens;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.entity.RosterLimitEntity;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.interfaces.Service;
import com.solridor.studentapp.service.response.AnnouncementsResponse;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The call path every job rests on: the handler hears of the start and the end before the result,
 * each reply type is converted, and failures reach onFailure.
 */
public class ServiceCallTest extends StandInBase {

    /**
     * Shared by the handler and the callback, so the list records the order of their events; it is
     * cleared only where a test makes a second, separate check.
     */
    private final List<String> events = new ArrayList<>();

    private final Controller controller = new Controller() {
        @Override
        public BaseActivity getBaseActivity() {
            return null;
        }

        @Override
        public View getView() {
            return null;
        }

        @Override
        public void setSnackbar(Snackbar snackbar) {
        }
    };

    private final ServiceSecondaryEventHandler handler = new ServiceSecondaryEventHandler() {
        @Override
        public void willStartCall() {
            events.add("start");
        }

        @Override
        public void didFinishCall(boolean wasSuccess) {
            events.add("finish " + wasSuccess);
        }
    };

    /**
     * The wait ends as soon as either callback adds to result, so the returned list holds one
     * reply or one error.
     */
    private <T> List<Object> call(ServiceCall<T> serviceCall) {
        List<Object> result = new ArrayList<>();
        serviceCall.enableRetry(false).enqueue(new ServiceCallback<T>(controller, handler) {
            @Override
            protected void onSuccess(T data, int statusCode) {
                events.add("success");
                result.add(data);
            }

            @Override
            protected void onFailure(String error, int statusCode) {
                events.add("failure " + statusCode);
                result.add(error);
            }
        });
        assertTrue(Screens.waitFor(() -> !result.isEmpty()));
        return result;
    }

    private Map<String, String> form(String action) {
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        // The form carries the action name with the key, location, contact and email fields sent
        // on every call here.
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("locationID", "1174");
        map.put("contactID", "5001");
        map.put("emailAddress", "alex@studio.example");
        return map;
    }

    @Test
    public void eachReplyTypeIsConvertedAfterTheHandlerHearsTheEnd() throws Exception {
        Service service = new ServiceFactory().getService();
        AnnouncementsResponse announcements = (AnnouncementsResponse) call(service.GetAnnouncements(form("getAnnouncements"))).get(0);
        // finish true is logged before success, so the handler hears of the end before onSuccess
        // receives the data.
        assertEquals(List.of("start", "finish true", "success"), events);
        assertTrue(announcements.getList().size() > 0);

        RosterLimitEntity limits = (RosterLimitEntity) call(service.getRosterLimits(form("getRosterLimits"))).get(0);
        // Roster limits arrive as an entity indexed like a list; its first entry allows booking 14
        // days ahead.
        assertEquals(14, limits.get(0).getRosterScheduleDaysInAdvance());

        // checkEmail4 comes back as a raw ResponseBody rather than a converted type, so its text
        // is checked directly.
        ResponseBody body = (ResponseBody) call(service.GetContactID(form("checkEmail4"))).get(0);
        assertTrue(body.string().contains("5001"));
    }

    @Test
    public void anErrorReplyAndAnUnreachableServerReachOnFailure() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        server.start();
        // The property is set before the next ServiceFactory is built, and the 500 reaching
        // onFailure shows that the service used this server.
        System.setProperty("studentapp.api.url", server.url("/api.ashx/").toString());
        List<Object> result = call(new ServiceFactory().getService().GetAnnouncements(form("getAnnouncements")));
        assertEquals(List.of("start", "finish false", "failure 500"), events);
        assertTrue(((String) result.get(0)).length() > 0);
        server.shutdown();

        int closedPort;
        // Port 0 takes a free port, and closing the socket at the end of the try leaves nothing
        // listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The first half's events are cleared so the assertion below sees only this call.
        events.clear();
        System.setProperty("studentapp.api.url", "http://127.0.0.1:" + closedPort + "/api.ashx/");
        call(new ServiceFactory().getService().GetAnnouncements(form("getAnnouncements")));
        // With no connection there is no HTTP status, so onFailure receives 0.
        assertEquals(List.of("start", "finish false", "failure 0"), events);
    }
}
