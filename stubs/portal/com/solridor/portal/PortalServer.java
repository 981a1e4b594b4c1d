package com.solridor.portal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the studio portal's server (and the lesson-video host's config endpoint), written for
 * local runs and tests. It is not the real service: it serves the app's form POSTs to /api.ashx/
 * (dispatched on the field "action") and GET /video/{id}/config from the data in
 * stubs/portal/portal-data.json, loaded fresh at each start and changed in memory only. Booking dates "next" in that file become the
 * class's next date (today or later) at load. Paths starting with "/" in the images of contacts,
 * announcements and messages are answered with this server's root in front; GET /media/*.png
 * returns an uploaded profile picture under its path, else a small placeholder image.
 */
public class PortalServer {
    private static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("M/d/yyyy");
    private static final DateTimeFormatter PADDED_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private static final DateTimeFormatter DAYS = DateTimeFormatter.ofPattern("EEE MM/dd/yyyy", Locale.US);
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mNQnPaZJMQwqmFUw/DVAACnNaoQKUqkeAAAAABJRU5ErkJggg==");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JsonObject data;
    private final Map<String, byte[]> media = new ConcurrentHashMap<>();
    private final String root;

    private PortalServer(int port) throws IOException {
        data = JsonParser.parseString(Files.readString(Paths.get("stubs/portal/portal-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonObject b : all("bookings", null, null)) {
            if (s(b, "classDate").equals("next")) {
                JsonObject c = find("classes", "classRosterID", s(b, "classRosterID"));
                b.addProperty("classDate", LocalDate.now().with(TemporalAdjusters.nextOrSame(weekday(s(c, "day")))).format(APP_DATE));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
        server.start();
        root = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts on the given port (0 = a free one) with a fresh copy of the data. */
    public static PortalServer start(int port) {
        try {
            return new PortalServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getApiUrl() {
        return root + "/api.ashx/";
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The live in-memory data; calls change it. */
    public JsonObject data() {
        return data;
    }

    public static void main(String[] args) {
        PortalServer portal = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Portal stand-in at " + portal.getApiUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int code = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.equals("/api.ashx/") || path.equals("/api.ashx")) {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (!kv[0].isEmpty()) form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            JsonElement reply;
            synchronized (this) {
                try {
                    reply = dispatch(form.getOrDefault("action", ""), form);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = result(false, "Server error: " + e);
                }
            }
            body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        } else if (path.matches("/video/[^/]+/config") && find("lessons", "videoID", path.split("/")[2]) != null) {
            synchronized (this) {
                body = GSON.toJson(videoConfig(path.split("/")[2])).getBytes(StandardCharsets.UTF_8);
            }
        } else if (path.matches("/media/[\\w.-]+\\.png")) {
            body = media.getOrDefault(path, PNG);
            type = "image/png";
        } else {
            code = 404;
            body = "{\"result\":\"error\",\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private JsonElement dispatch(String action, Map<String, String> f) {
        return switch (action) {
            case "checkEmail4" -> checkEmail4(f);
            case "login" -> login(f);
            case "storeDeviceID" -> storeDeviceID(f);
            case "sendPassword" -> obj("message", account(f.get("emailAddress")) != null ? "Your password has been emailed." : "Email address not found");
            case "forgot" -> account(f.get("emailAddress")) != null ? result(true, "Reset link sent") : result(false, "Email address not found");
            case "checkEmail" -> account(f.get("emailAddress")) == null ? result(true, "") : result(false, "Email already registered");
            case "register" -> register(f);
            case "sparkMemberCountryList" -> list("countries", null, null, "countryID", "countryName");
            case "sparkMemberStateList" -> list("states", "countryID", f.get("countryID"), "stateID", "stateName");
            case "sparkMemberLocationList" -> list("locations", "stateID", f.get("locationState"), "locationID", "locationName");
            case "getMenuSettings" -> data.getAsJsonObject("menu").deepCopy();
            case "getAnnouncements" -> list("announcements", null, null, "announcementID", "title", "image");
            case "getAnnouncementDetail" -> list("announcements", "announcementID", f.get("announcementID"), "announcementID", "title", "image", "description", "date");
            case "getMessages" -> getMessages(f);
            case "sendMessage" -> sendMessage(f);
            case "saveProfilePicture" -> saveProfilePicture(f);
            case "changePassword" -> changePassword(f);
            case "getMyClasses" -> getMyClasses(f);
            case "deleteMyClass" -> deleteMyClass(f);
            case "checkInRoster" -> checkIn(f, true);
            case "checkIn" -> checkIn(f, false);
            case "getClassSchedule1" -> getClassSchedule1();
            case "getRosterLimits" -> getRosterLimits(f);
            case "getClassSchedule3" -> getClassSchedule3(f);
            case "getClassSchedule5" -> getClassSchedule5(f);
            case "getRosters" -> getRosters();
            case "getEvents" -> list("events", null, null, "salesPageID", "dateOfEvent", "offerHeadline", "capacity", "headerImage", "teaserOffer", "description", "termsConditions");
            case "getPageItem" -> getPageItem(f);
            case "checkCouponCode" -> checkCouponCode(f);
            case "getPaymentMethods" -> list("paymentMethods", "contactID", f.get("contactID"), "paymentMethodID", "cardType", "lastFour");
            case "sendCreditCardAndShopItems" -> pay(f);
            case "getPaymentHistory" -> getPaymentHistory(f);
            case "getInvoice" -> list("invoices", "invoiceID", f.get("invoiceID"), "invoiceDate", "total", "amountStillOwed", "invoiceItems", "invoicePayments");
            case "getRanks" -> list("ranks", "contactID", f.get("contactID"), "rankAssignedID", "dateAchieved", "rankName", "rankSystemName", "rankColor");
            case "getAttendance" -> getAttendance(f);
            case "getReferAFriend" -> with(result(true, ""), data.getAsJsonObject("referAFriend"));
            case "postReferAFriend" -> postReferAFriend(f);
            case "getRateUs" -> with(result(true, ""), data.getAsJsonObject("rateUs"));
            case "postRate" -> postRate(f);
            case "getCurriculums" -> list("curricula", null, null, "courseID", "courseTitle", "courseSmallDescription", "courseCost", "courseBanner");
            case "getCurriculumModule" -> getCurriculumModule(f);
            case "getLessonDetail" -> getLessonDetail(f);
            case "getContactDetail" -> getContactDetail();
            default -> result(false, "Unknown action");
        };
    }

    // ---- sign-in and account

    private JsonElement checkEmail4(Map<String, String> f) {
        JsonObject a = account(f.get("emailAddress"));
        String id = a == null ? "0" : !s(a, "contactID").isEmpty() ? s(a, "contactID") : a.getAsJsonArray("logins").get(0).getAsString();
        return obj("contactID", Integer.parseInt(id), "allowRegister", true);
    }

    private JsonElement login(Map<String, String> f) {
        JsonObject a = account(f.get("emailAddress"));
        if (a == null || !s(a, "password").equals(f.get("password"))) {
            JsonObject r = result(false, a == null ? "Email address not found" : "Invalid password");
            r.addProperty("attendanceLatitude", "");
            r.addProperty("attendanceLongitude", "");
            return r;
        }
        JsonObject menu = data.getAsJsonObject("menu");
        JsonObject c = find("contacts", "contactID", s(a, "contactID"));
        if (c != null && !str(f.get("deviceID")).isEmpty()) c.addProperty("deviceID", f.get("deviceID"));
        JsonArray logins = new JsonArray();
        for (JsonElement id : a.getAsJsonArray("logins")) {
            JsonObject l = find("contacts", "contactID", id.getAsString());
            logins.add(obj("contactID", s(l, "contactID"), "name", s(l, "name"), "profileImage", url(s(l, "profileImage"))));
        }
        JsonObject r = result(true, "");
        with(r, obj("contactID", s(a, "contactID"), "name", s(c, "name"), "locationID", s(data.getAsJsonObject("studio"), "locationID"),
                "attendanceLatitude", s(menu, "attendanceLatitude"), "attendanceLongitude", s(menu, "attendanceLongitude"),
                "picture", url(s(c, "picture")), "profileImage", url(s(c, "profileImage")), "currencySymbol", s(menu, "currencySymbol"),
                "curriculumBackground", url(s(data.getAsJsonObject("studio"), "curriculumBackground")), "logins", logins));
        return r;
    }

    private JsonElement storeDeviceID(Map<String, String> f) {
        JsonObject c = find("contacts", "contactID", f.get("contactID"));
        if (c == null) return result(false, "Unknown contact");
        c.addProperty("deviceID", str(f.get("deviceID")));
        c.addProperty("osVersion", str(f.get("osVersion")));
        return result(true, "");
    }

    private JsonElement register(Map<String, String> f) {
        for (String k : new String[] {"firstName", "lastName", "emailAddress", "password"}) {
            if (str(f.get(k)).trim().isEmpty()) return result(false, "All fields are required");
        }
        if (account(f.get("emailAddress")) != null) return result(false, "Email already registered");
        String id = nextId("contacts", "contactID");
        JsonArray logins = new JsonArray();
        logins.add(id);
        data.getAsJsonArray("accounts").add(obj("emailAddress", f.get("emailAddress").trim(), "password", f.get("password"), "contactID", id, "logins", logins));
        data.getAsJsonArray("contacts").add(obj("contactID", id, "name", f.get("firstName").trim() + " " + f.get("lastName").trim(),
                "picture", "", "profileImage", "", "deviceID", "", "osVersion", ""));
        return result(true, "Registration complete");
    }

    private JsonElement changePassword(Map<String, String> f) {
        JsonObject a = null;
        for (JsonObject o : all("accounts", null, null)) {
            if (o.getAsJsonArray("logins").contains(new JsonPrimitive(str(f.get("contactID"))))) a = o;
        }
        if (a == null) return result(false, "Unknown contact");
        if (!s(a, "password").equals(f.get("currentPassword"))) return result(false, "Current password is incorrect");
        if (str(f.get("newPassword")).isEmpty()) return result(false, "New password is required");
        a.addProperty("password", f.get("newPassword"));
        return result(true, "Password changed");
    }

    private JsonElement saveProfilePicture(Map<String, String> f) {
        JsonObject c = find("contacts", "contactID", f.get("contactID"));
        if (c == null) return result(false, "Unknown contact");
        if (str(f.get("profilePicture")).isEmpty()) return result(false, "No picture");
        // The upload becomes the contact's picture, served under a new path so no cached copy shows.
        String path = "/media/profile-" + s(c, "contactID") + "-" + (media.size() + 1) + ".png";
        media.put(path, Base64.getDecoder().decode(f.get("profilePicture")));
        c.addProperty("picture", path);
        c.addProperty("profileImage", path);
        return result(true, "");
    }

    // ---- messages

    private JsonElement getMessages(Map<String, String> f) {
        JsonArray r = new JsonArray();
        for (JsonObject m : all("messages", "contactID", f.get("contactID"))) {
            String text = s(m, "messageType").equals("IMG") ? url(s(m, "message")) : s(m, "message");
            r.add(obj("message", text, "timestamp", s(m, "timestamp"), "position", s(m, "position"), "messageType", s(m, "messageType")));
        }
        return r;
    }

    private JsonElement sendMessage(Map<String, String> f) {
        if (find("contacts", "contactID", f.get("contactID")) == null) return result(false, "Unknown contact");
        if (str(f.get("message")).trim().isEmpty()) return result(false, "Message is empty");
        data.getAsJsonArray("messages").add(obj("contactID", f.get("contactID"), "message", f.get("message"), "timestamp", now(),
                "position", "right", "messageType", "TXT"));
        return result(true, "");
    }

    // ---- classes

    private JsonElement getClassSchedule1() {
        JsonObject st = data.getAsJsonObject("studio");
        JsonArray r = new JsonArray();
        r.add(obj("locationID", s(st, "locationID"), "name", s(st, "locationName"), "address", s(st, "locationAddress1"),
                "city", s(st, "locationCity"), "state", s(st, "locationState"), "zip", s(st, "locationPostalCode")));
        return r;
    }

    private JsonElement getRosterLimits(Map<String, String> f) {
        JsonObject lim = data.getAsJsonObject("rosterLimits");
        int total = all("bookings", "contactID", f.get("contactID")).size();
        int allowed = lim.get("totalAllowedBookings").getAsInt();
        JsonArray r = new JsonArray();
        r.add(obj("canScheduleMore", total < allowed, "rosterScheduleDaysInAdvance", lim.get("rosterScheduleDaysInAdvance").getAsInt(),
                "totalAllowedBookings", allowed, "totalBookings", total));
        return r;
    }

    private JsonElement getClassSchedule3(Map<String, String> f) {
        LocalDate date = date(f.get("selectedDate"));
        JsonArray r = new JsonArray();
        for (JsonObject c : all("classes", null, null)) {
            if (!s(c, "day").equalsIgnoreCase(str(f.get("day")).trim())) continue;
            LocalDate d = date != null ? date : LocalDate.now().with(TemporalAdjusters.nextOrSame(weekday(s(c, "day"))));
            long spots = Math.max(0, c.get("classSizeLimit").getAsLong() - booked(c, d));
            JsonArray full = new JsonArray();
            Map<LocalDate, Integer> perDate = new TreeMap<>();
            for (JsonObject b : all("bookings", "classRosterID", s(c, "classRosterID"))) perDate.merge(date(s(b, "classDate")), 1, Integer::sum);
            perDate.forEach((day, n) -> {
                if (n >= c.get("classSizeLimit").getAsLong()) full.add(obj("removeDate", day.format(PADDED_DATE)));
            });
            JsonObject o = pick(c, "classRosterID", "classRosterName", "timeStart", "timeEnd", "rankSystemName", "classType", "classSizeLimit",
                    "classRosterDescription", "instructor", "instructor2", "instructor3", "isVirtualClass");
            r.add(with(o, obj("allowAppSchedule", !s(c, "allowAppSchedule").equals("false"), "spotsLeft", spots, "classFull", spots == 0, "fullDates", full)));
        }
        return r;
    }

    private JsonElement getClassSchedule5(Map<String, String> f) {
        JsonObject c = find("classes", "classRosterID", f.get("classRosterID"));
        LocalDate d = date(f.get("classDate"));
        String contact = str(f.get("contactID"));
        if (c == null || find("contacts", "contactID", contact) == null) return result(false, "Unknown class or contact");
        if (d == null || d.getDayOfWeek() != weekday(s(c, "day"))) return result(false, "The class does not meet on that date");
        for (JsonObject b : all("bookings", "contactID", contact)) {
            if (s(b, "classRosterID").equals(s(c, "classRosterID")) && d.equals(date(s(b, "classDate")))) return result(false, "Already signed up for this class");
        }
        if (booked(c, d) >= c.get("classSizeLimit").getAsLong()) return result(false, "The class is full");
        // Past the booking limit the app still books virtual classes.
        if (!s(c, "isVirtualClass").equals("true") && all("bookings", "contactID", contact).size() >= data.getAsJsonObject("rosterLimits").get("totalAllowedBookings").getAsInt()) {
            return result(false, "Booking limit reached");
        }
        data.getAsJsonArray("bookings").add(obj("classRosterAttendeeID", nextId("bookings", "classRosterAttendeeID"), "contactID", contact,
                "classRosterID", s(c, "classRosterID"), "classDate", d.format(APP_DATE)));
        return result(true, "You are signed up");
    }

    private JsonElement getMyClasses(Map<String, String> f) {
        List<JsonObject> mine = all("bookings", "contactID", f.get("contactID"));
        mine.sort((a, b) -> date(s(a, "classDate")).compareTo(date(s(b, "classDate"))));
        JsonArray r = new JsonArray();
        for (JsonObject b : mine) {
            JsonObject c = find("classes", "classRosterID", s(b, "classRosterID"));
            r.add(obj("classRosterAttendeeID", s(b, "classRosterAttendeeID"), "classRosterID", s(c, "classRosterID"), "classRosterName", s(c, "classRosterName"),
                    "timeStart", s(c, "timeStart"), "timeEnd", s(c, "timeEnd"), "days", date(s(b, "classDate")).format(DAYS),
                    "allowCheckin", String.valueOf(LocalDate.now().equals(date(s(b, "classDate")))), "isVirtualClass", s(c, "isVirtualClass")));
        }
        return r;
    }

    private JsonElement deleteMyClass(Map<String, String> f) {
        JsonObject b = find("bookings", "classRosterAttendeeID", f.get("classRosterAttendeeID"));
        if (b == null) return result(false, "Booking not found");
        data.getAsJsonArray("bookings").remove(b);
        return result(true, "");
    }

    private JsonElement getRosters() {
        String today = LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US);
        JsonArray r = new JsonArray();
        for (JsonObject c : all("classes", "day", today)) r.add(pick(c, "classRosterID", "classRosterName", "timeStart", "timeEnd"));
        return r;
    }

    /** checkInRoster (virtual classes, with the meeting fields) and checkIn (at the studio): both record attendance. */
    private JsonElement checkIn(Map<String, String> f, boolean roster) {
        JsonObject c = find("classes", "classRosterID", f.get("classRosterID"));
        boolean ok = c != null && find("contacts", "contactID", f.get("contactID")) != null;
        JsonObject r = result(ok, ok ? "Checked in" : "Unknown class or contact");
        r.addProperty("barcode", ok ? f.get("contactID") + "-" + s(c, "classRosterID") : "");
        if (ok) {
            data.getAsJsonArray("attendance").add(obj("contactID", f.get("contactID"), "attendanceDate", LocalDate.now().format(PADDED_DATE),
                    "className", s(c, "classRosterName"), "checkInTime", LocalTime.now().format(CLOCK)));
        }
        if (roster) {
            boolean virtual = ok && s(c, "isVirtualClass").equals("true");
            r.add("virtualClassURL", virtual ? new JsonPrimitive(s(c, "virtualClassURL")) : JsonNull.INSTANCE);
            r.add("virtualMeetingInstructions", virtual ? new JsonPrimitive(s(c, "virtualMeetingInstructions")) : JsonNull.INSTANCE);
        }
        return r;
    }

    private JsonElement getAttendance(Map<String, String> f) {
        JsonArray progress = list("rankProgress", "contactID", f.get("contactID"), "classesDescription", "daysDescription", "lastPromotion", "rankStyle",
                "classesPercentageBarColor", "classesPercentage", "daysPercentageBarColor", "daysPercentage");
        List<JsonObject> rows = all("attendance", "contactID", f.get("contactID"));
        Collections.reverse(rows);
        rows.sort((a, b) -> date(s(b, "attendanceDate")).compareTo(date(s(a, "attendanceDate"))));
        JsonArray attendance = new JsonArray();
        for (JsonObject a : rows) attendance.add(pick(a, "attendanceDate", "className", "checkInTime"));
        JsonArray r = new JsonArray();
        r.add(obj("rankProgress", progress, "attendance", attendance));
        return r;
    }

    // ---- shop and payments

    private JsonElement getPageItem(Map<String, String> f) {
        JsonArray r = new JsonArray();
        for (JsonObject i : all("pageItems", "salesPageID", f.get("salesPageID"))) {
            JsonObject o = i.deepCopy();
            o.remove("salesPageID");
            r.add(o);
        }
        return r;
    }

    private JsonElement checkCouponCode(Map<String, String> f) {
        JsonObject c = coupon(f.get("couponCode"));
        JsonObject r = result(c != null, c != null ? "Coupon applied" : "Invalid coupon code");
        return with(r, obj("couponAmount", s(c, "couponAmount"), "couponType", s(c, "couponType")));
    }

    private JsonElement pay(Map<String, String> f) {
        String contact = str(f.get("contactID"));
        if (find("contacts", "contactID", contact) == null) return result(false, "Unknown contact");
        double total = num(f.get("total"));
        if (Double.isNaN(total) || total < 0) return result(false, "Invalid total");
        String method = str(f.get("paymentMethodID"));
        if (!method.isEmpty()) {
            JsonObject pm = find("paymentMethods", "paymentMethodID", method);
            if (pm == null || !s(pm, "contactID").equals(contact)) return result(false, "Unknown payment method");
        } else if (total > 0) {
            String digits = str(f.get("creditCardnumber")).replaceAll("[\\s-]", "");
            if (!digits.matches("\\d{12,19}") || !luhn(digits)) return result(false, "Invalid card number");
            double month = num(f.get("expireMonth"));
            double year = num(f.get("expireYear"));
            if (year < 100) year += 2000;
            if (!(month >= 1 && month <= 12) || !(year >= 2000 && year < 3000)) return result(false, "Invalid expiry date");
            if (YearMonth.of((int) year, (int) month).isBefore(YearMonth.now())) return result(false, "Card has expired");
            if (!str(f.get("CVV")).matches("\\d{3,4}")) return result(false, "Invalid CVV");
            if (str(f.get("nameOnCard")).trim().isEmpty()) return result(false, "Name on card is required");
        }
        JsonArray items = new JsonArray();
        List<String> names = new ArrayList<>();
        double subtotal = 0;
        for (String entry : str(f.get("salesPagesItemIDs")).split(",\\s*")) {
            if (entry.isBlank()) continue;
            String[] p = entry.trim().split(entry.contains("|||") ? "\\|\\|\\|" : "\\|", -1);
            JsonObject item = find("pageItems", "salesPagesItemID", p[0]);
            double qty = num(p[p.length - 1]);
            if (item == null || p.length < 2 || !(qty >= 1)) return result(false, "Invalid item: " + entry);
            String opts = p.length >= 4 ? String.join(", ", List.of(p[1], p[2]).stream().filter(x -> !x.isEmpty()).toList()) : "";
            names.add(s(item, "item"));
            double amount = item.get("itemAmount").getAsDouble() * qty;
            subtotal += amount;
            items.add(obj("itemDescription", s(item, "item") + (opts.isEmpty() ? "" : " (" + opts + ")"), "quantity", String.valueOf((int) qty), "amount", money(amount)));
        }
        if (items.isEmpty()) return result(false, "No items");
        // An unknown code (one the cart was refused) is no coupon.
        JsonObject c = coupon(str(f.get("couponCode")));
        if (c != null) {
            double off = num(s(c, "couponAmount"));
            off = s(c, "couponType").equals("amountOff") ? off : subtotal * off / 100;
            items.add(obj("itemDescription", "Coupon " + s(c, "couponCode"), "quantity", "1", "amount", money(-off)));
        }
        double fee = num(f.containsKey("administrationFee") ? f.get("administrationFee") : f.get("adminisFee"));
        if (fee > 0) items.add(obj("itemDescription", "Administration fee", "quantity", "1", "amount", money(fee)));
        double listed = 0;
        for (JsonElement i : items) listed += num(s(i.getAsJsonObject(), "amount"));
        if (Math.abs(total - listed) >= 0.005) items.add(obj("itemDescription", "Taxes and adjustments", "quantity", "1", "amount", money(total - listed)));
        JsonObject event = find("events", "salesPageID", f.get("salesPageID"));
        String description = (event != null ? s(event, "offerHeadline") + ": " : "") + String.join(", ", names);
        String invoiceID = nextId("invoices", "invoiceID");
        String today = LocalDate.now().format(PADDED_DATE);
        JsonArray payments = new JsonArray();
        payments.add(obj("paymentDate", today, "paymentType", "Credit Card", "amount", money(total)));
        data.getAsJsonArray("invoices").add(obj("invoiceID", invoiceID, "contactID", contact, "invoiceDate", today, "total", money(total),
                "amountStillOwed", "0.00", "invoiceItems", items, "invoicePayments", payments));
        data.getAsJsonArray("payments").add(obj("contactID", contact, "description", description, "timestamp", now(), "amount", total,
                "paymentType", "Credit Card", "asscociatedInvoiceID", invoiceID));
        return result(true, "Payment processed");
    }

    private JsonElement getPaymentHistory(Map<String, String> f) {
        List<JsonObject> rows = all("payments", "contactID", f.get("contactID"));
        Collections.reverse(rows);
        rows.sort((a, b) -> s(b, "timestamp").compareTo(s(a, "timestamp")));
        JsonArray r = new JsonArray();
        for (JsonObject p : rows) r.add(pick(p, "description", "timestamp", "amount", "paymentType", "asscociatedInvoiceID"));
        return r;
    }

    // ---- refer, rate, curriculum, contact, video

    private JsonElement postReferAFriend(Map<String, String> f) {
        if (str(f.get("friendName")).trim().isEmpty() || str(f.get("friendEmail")).trim().isEmpty()) return result(false, "Friend's name and email are required");
        data.getAsJsonArray("referrals").add(obj("contactID", str(f.get("contactID")), "friendName", f.get("friendName"), "friendEmail", f.get("friendEmail"),
                "friendPhone", str(f.get("friendPhone")), "timestamp", now()));
        return result(true, "Thank you for your referral");
    }

    private JsonElement postRate(Map<String, String> f) {
        double rating = num(f.get("rating"));
        if (!(rating >= 1 && rating <= 5)) return result(false, "Rating must be 1 to 5");
        data.getAsJsonArray("ratings").add(obj("contactID", str(f.get("contactID")), "rating", (int) rating, "comment", str(f.get("comment")), "timestamp", now()));
        return result(true, "Thank you for your rating");
    }

    private JsonElement getCurriculumModule(Map<String, String> f) {
        JsonObject course = find("curricula", "courseID", f.get("courseID"));
        JsonArray r = new JsonArray();
        if (course == null) return r;
        for (JsonElement m : course.getAsJsonArray("modules")) {
            JsonArray lessons = new JsonArray();
            for (JsonElement id : m.getAsJsonObject().getAsJsonArray("lessons")) {
                lessons.add(pick(find("lessons", "lessonID", id.getAsString()), "lessonID", "lessonTitle", "lessonType", "mediaPoster"));
            }
            r.add(with(pick(m.getAsJsonObject(), "moduleID", "moduleName"), obj("lessons", lessons)));
        }
        return r;
    }

    private JsonElement getLessonDetail(Map<String, String> f) {
        JsonObject l = find("lessons", "lessonID", f.get("lessonID"));
        JsonArray r = new JsonArray();
        if (l != null) r.add(obj("lessonTitle", s(l, "lessonTitle"), "lessonMediaURL", root + "/video/" + s(l, "videoID"), "lessonDescription", s(l, "lessonDescription")));
        return r;
    }

    private JsonElement getContactDetail() {
        JsonArray r = new JsonArray();
        r.add(pick(data.getAsJsonObject("studio"), "locationName", "locationAddress1", "locationAddress2", "locationCity", "locationState",
                "locationPostalCode", "locationWebsite", "locationPhone", "locationEmailAddress"));
        return r;
    }

    /** The player-config shape the app reads (entity/VimeoConfigRes.kt): request.files.progressive[].url and the video's basics. */
    private JsonElement videoConfig(String id) {
        JsonObject l = find("lessons", "videoID", id);
        JsonArray progressive = new JsonArray();
        for (int h : new int[] {720, 360}) {
            progressive.add(obj("cdn", "local", "fps", 30, "height", h, "id", Long.parseLong(id), "mime", "video/mp4", "origin", "local",
                    "profile", h, "quality", h + "p", "url", root + "/media/" + id + ".mp4", "width", h * 16 / 9));
        }
        // Every video gets the same fixed basics here (60 seconds, 1280 by 720, 30 fps) whatever
        // its id, unlike the real video host's config, which reports each video's own duration and
        // size.
        return obj("cdn_url", root, "player_url", root, "view", 1, "vimeo_api_url", root, "vimeo_url", root,
                "request", obj("files", obj("progressive", progressive)),
                "video", obj("id", Long.parseLong(id), "title", s(l, "lessonTitle"), "duration", 60, "width", 1280, "height", 720, "fps", 30.0));
    }

    // ---- helpers

    private JsonObject account(String email) {
        for (JsonObject a : all("accounts", null, null)) {
            if (s(a, "emailAddress").equalsIgnoreCase(str(email).trim())) return a;
        }
        return null;
    }

    private JsonObject coupon(String code) {
        for (JsonObject c : all("coupons", null, null)) {
            if (s(c, "couponCode").equalsIgnoreCase(str(code).trim())) return c;
        }
        return null;
    }

    private long booked(JsonObject c, LocalDate d) {
        return all("bookings", "classRosterID", s(c, "classRosterID")).stream().filter(b -> d.equals(date(s(b, "classDate")))).count();
    }

    /** The objects of data[key] whose field equals value (all of them when field is null). */
    private List<JsonObject> all(String key, String field, String value) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            if (field == null || s(e.getAsJsonObject(), field).equals(str(value))) r.add(e.getAsJsonObject());
        }
        return r;
    }

    private JsonObject find(String key, String field, String value) {
        List<JsonObject> r = all(key, field, value);
        return r.isEmpty() ? null : r.get(0);
    }

    /** Like all(), each object cut down to the given keys (image paths made absolute). */
    private JsonArray list(String key, String field, String value, String... keys) {
        JsonArray r = new JsonArray();
        for (JsonObject o : all(key, field, value)) r.add(pick(o, keys));
        return r;
    }

    private JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            JsonElement v = o.get(k);
            r.add(k, k.equals("image") || k.equals("profileImage") ? new JsonPrimitive(url(s(o, k))) : v == null ? new JsonPrimitive("") : v.deepCopy());
        }
        return r;
    }

    private String nextId(String key, String field) {
        long max = 0;
        for (JsonObject o : all(key, null, null)) max = Math.max(max, Long.parseLong(s(o, field)));
        return String.valueOf(max + 1);
    }

    private String url(String path) {
        return path.startsWith("/") ? root + path : path;
    }

    private static JsonObject result(boolean ok, String message) {
        return obj("result", ok ? "success" : "error", "timestamp", now(), "message", message);
    }

    /** Copies every member of extra into o; returns o. */
    private static JsonObject with(JsonObject o, JsonObject extra) {
        extra.entrySet().forEach(e -> o.add(e.getKey(), e.getValue().deepCopy()));
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement e ? e : v instanceof Number n ? new JsonPrimitive(n)
                    : v instanceof Boolean b ? new JsonPrimitive(b) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static String s(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static String str(String v) {
        return v == null ? "" : v;
    }

    /** Lenient number: "115.0", "1.0E7", " 12 "; NaN when not a number, 0 when empty. */
    private static double num(String v) {
        if (str(v).isBlank()) return 0;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static LocalDate date(String v) {
        try {
            return LocalDate.parse(str(v).trim(), APP_DATE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static DayOfWeek weekday(String day) {
        return DayOfWeek.valueOf(day.trim().toUpperCase(Locale.US));
    }

    private static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(TIMESTAMP);
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = digits.length() - 1, k = 0; i >= 0; i--, k++) {
            int d = digits.charAt(i) - '0';
            if (k % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }
}
