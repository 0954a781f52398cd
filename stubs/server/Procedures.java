/*
 * Part of the back-end stand-in (stands in for the app's back-end): one method per procedure the client
 * names in P_WS_NAME, written from the client's callers (request fields it sends, reply fields it
 * reads). Each answers from what the Store holds and keeps what the call brings.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import server.BackendServer.Reply;
import server.BackendServer.Request;

public class Procedures {

    final BackendServer server;
    final Store store;

    Procedures(BackendServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    Reply call(String name, Request req) {
        switch (name) {
            case "iGetClientZip": return getClientZip(req);
            case "iCheckLogin": return json(checkLogin(req));
            case "iForgotPasswordRequest": return json(forgotPassword(req));
            case "iRegisterUser": return json(registerUser(req));
            case "iGetUserDetails": return json(getUserDetails(req));
            case "iUpdateUser": return json(updateUser(req));
            case "logoutUser": return json(logoutUser(req));
            case "mapUser": return json(mapUser(req));
            case "authUser": return json(authUser(req));
            case "iRegisterToken": return json(registerToken(req));
            case "iUsageStats": return json(usageStats(req));
            default:
                return json(fail("Unknown procedure " + name)).note("unknown");
        }
    }

    static Reply json(JsonObject o) {
        return Reply.json(o);
    }

    // ------------------------------------------------------------------------------- A. config

    /** Under the client key: a new device key pair (key blob); under a device key: the config archive. */
    Reply getClientZip(Request req) {
        try {
            if (req.device == null) {
                Store.Device d = store.newDevice(str(req.json, "P_UDID"));
                return Reply.raw(server.keyBlob(d, store.clientKey())).note("key blob");
            }
            int have = intOf(req.json, "P_ZIP_VERSION", 0);
            if (have >= store.zipVersion()) {
                return Reply.raw(new byte[0]).note("zip " + have + " is current");
            }
            return Reply.raw(server.packedArchive()).note("archive " + store.zipVersion());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject usageStats(Request req) {
        JsonArray taps = arr(req.json, "P_TAP_HISTORY");
        for (JsonElement e : taps) {
            JsonObject tap = e.getAsJsonObject().deepCopy();
            store.insert("taps", null, tap);
        }
        return ok(taps.size() + " usage records saved");
    }

    JsonObject registerToken(Request req) {
        JsonObject token = store.first("tokens", t -> str(t, "P_TOKEN_ID").equals(str(req.json, "P_TOKEN_ID"))
                && intOf(t, "P_USER_ID", 0) == req.userId());
        if (token == null) {
            token = new JsonObject();
            token.addProperty("P_TOKEN_ID", str(req.json, "P_TOKEN_ID"));
            token.addProperty("P_TOKEN_TYPE", str(req.json, "P_TOKEN_TYPE"));
            token.addProperty("P_PLATFORM", str(req.json, "P_PLATFORM"));
            token.addProperty("P_USER_ID", req.userId());
            store.insert("tokens", "P_ZI_TOKEN_ID", token);
        }
        JsonObject r = ok("Token registered");
        r.addProperty("P_ZI_TOKEN_ID", intOf(token, "P_ZI_TOKEN_ID", 0));
        return r;
    }

    // --------------------------------------------------------------------------------- B. users

    JsonObject user(int id) {
        return id == 0 ? null : store.byField("users", "P_USER_ID", id);
    }

    JsonObject checkLogin(Request req) {
        String email = str(req.json, "P_EMAIL");
        JsonObject u = store.byField("users", "EMAIL", email);
        if (u == null || !str(u, "PASSWORD").equals(str(req.json, "P_PASSWORD"))) {
            return fail("Invalid email or password");
        }
        if (req.device != null) {
            req.device.userId = intOf(u, "P_USER_ID", 0);
        }
        JsonObject r = ok("Login successful");
        r.addProperty("P_USER_ID", intOf(u, "P_USER_ID", 0));
        r.addProperty("P_ROLE", str(u, "ROLE"));
        r.addProperty("P_ROLE_ID", str(u, "ROLE_ID"));
        r.addProperty("P_ACCESS_ROLES", str(u, "ACCESS_ROLES"));
        return r;
    }

    JsonObject forgotPassword(Request req) {
        JsonObject u = store.byField("users", "EMAIL", str(req.json, "P_EMAIL"));
        if (u == null) {
            return fail("No account is registered with " + str(req.json, "P_EMAIL"));
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("P_USER_ID", intOf(u, "P_USER_ID", 0));
        mail.addProperty("EMAIL", str(u, "EMAIL"));
        mail.addProperty("SENT_ON", now());
        store.insert("password_resets", "RESET_ID", mail);
        return ok("A password reset link has been sent to " + str(u, "EMAIL"));
    }

    /** Fields of a user record the client sends in P_USER_DATA and reads in USER_DETAILS. */
    static final String[] PROFILE = {"TITLE", "FIRST_NAME", "LAST_NAME", "EMAIL", "MOBILE", "PHONE", "ADDR1", "ADDR2",
            "CITY", "POSTCODE", "COUNCIL_ID", "REGION_ID", "USER_COUNTRY", "AGE", "Job Title", "Ethinicity", "Gender",
            "GENDER", "Date Of Birth", "Religion", "NOTI_GROUP", "PIN", "DURESS_PIN", "PHOTO"};

    JsonObject registerUser(Request req) {
        JsonObject data = obj(req.json, "P_USER_DATA");
        String email = str(data, "EMAIL");
        if (email.isEmpty() || str(data, "PASSWORD").isEmpty()) {
            return fail("Email and password are required");
        }
        if (store.byField("users", "EMAIL", email) != null) {
            return fail("An account with " + email + " is already registered");
        }
        JsonObject u = new JsonObject();
        for (String f : PROFILE) {
            if (data.has(f)) {
                u.add(f, data.get(f));
            }
        }
        u.addProperty("PASSWORD", str(data, "PASSWORD"));
        u.addProperty("ROLE", "CITIZEN");
        u.addProperty("ROLE_ID", "12");
        u.addProperty("ACCESS_ROLES", "");
        u.addProperty("LOC_TRACK_ENABLED", 0);
        u.addProperty("LOGOUT", 0);
        if (data.has("LOCATION_DATA")) {
            u.add("LOCATION_DATA", data.get("LOCATION_DATA"));
        }
        store.insert("users", "P_USER_ID", u);
        if (req.device != null) {
            req.device.userId = intOf(u, "P_USER_ID", 0);
        }
        JsonObject r = ok("Thank you for registering");
        r.addProperty("P_USER_ID", intOf(u, "P_USER_ID", 0));
        r.addProperty("P_USER_ROLE", "CITIZEN");
        r.addProperty("P_ROLE_ID", 12);
        r.addProperty("P_ACCESS_ROLES", "");
        r.addProperty("P_IS_REGISTERED", 1);
        return r;
    }

    JsonObject userDetails(JsonObject u) {
        JsonObject d = new JsonObject();
        for (String f : PROFILE) {
            d.addProperty(f, str(u, f));
        }
        d.addProperty("P_USER_ID", intOf(u, "P_USER_ID", 0));
        d.addProperty("P_ROLE", str(u, "ROLE"));
        d.addProperty("P_ROLE_ID", str(u, "ROLE_ID"));
        d.addProperty("ROLE_ID", str(u, "ROLE_ID"));
        d.addProperty("ACCESS_ROLES", str(u, "ACCESS_ROLES"));
        d.addProperty("LOGOUT", intOf(u, "LOGOUT", 0));
        d.addProperty("LOGOUT_MSG", str(u, "LOGOUT_MSG"));
        d.addProperty("LOC_TRACK_ENABLED", intOf(u, "LOC_TRACK_ENABLED", 0));
        d.add("TRACKING_SCHEDULE", u.has("TRACKING_SCHEDULE") ? u.get("TRACKING_SCHEDULE") : new JsonArray());
        d.addProperty("MANAGER_ID", str(u, "MANAGER_ID"));
        JsonObject manager = user(intOf(u, "MANAGER_ID", 0));
        d.addProperty("MANAGER_MOBILE", manager == null ? "" : str(manager, "MOBILE"));
        if (d.get("GENDER").getAsString().isEmpty()) {
            d.addProperty("GENDER", str(u, "Gender"));
        }
        return d;
    }

    JsonObject getUserDetails(Request req) {
        JsonObject u = user(req.userId());
        if (u == null) {
            return fail("No user " + req.userId());
        }
        JsonObject r = ok("success");
        r.add("USER_DETAILS", userDetails(u));
        return r;
    }

    JsonObject updateUser(Request req) {
        JsonObject u = user(req.userId());
        if (u == null) {
            return fail("No user " + req.userId());
        }
        JsonObject data = obj(req.json, "P_USER_DATA");
        for (String f : PROFILE) {
            if (data.has(f) && !f.equals("EMAIL")) {
                u.add(f, data.get(f));
            }
        }
        if (data.has("PASSWORD") && !str(data, "PASSWORD").isEmpty()) {
            u.addProperty("PASSWORD", str(data, "PASSWORD"));
        }
        if (data.has("LOCATION_DATA")) {
            u.add("LOCATION_DATA", data.get("LOCATION_DATA"));
        }
        JsonObject r = ok("Your details have been updated");
        r.addProperty("P_IS_UPDATED", 1);
        r.addProperty("P_USER_ROLE", str(u, "ROLE"));
        r.addProperty("P_ACCESS_ROLES", str(u, "ACCESS_ROLES"));
        return r;
    }

    JsonObject logoutUser(Request req) {
        JsonArray ids = arr(req.json, "P_ZI_TOKEN_ID");
        for (JsonElement id : ids) {
            String t = Store.text(id);
            store.delete("tokens", row -> str(row, "P_ZI_TOKEN_ID").equals(t));
        }
        if (req.device != null) {
            req.device.userId = 0;
        }
        return ok("You have been logged out");
    }

    JsonObject mapUser(Request req) {
        String ref = str(req.json, "P_REF_ID");
        if (ref.isEmpty()) {
            return fail("No reference given");
        }
        JsonObject row = new JsonObject();
        row.addProperty("P_REF_ID", ref);
        row.addProperty("P_USER_ID", req.userId());
        row.addProperty("MAPPED_ON", now());
        store.insert("user_refs", null, row);
        return ok("Reference mapped");
    }

    /** Sign-in with an external account: the user whose GOOGLE_ID (or email) matches, else a new citizen. */
    JsonObject authUser(Request req) {
        String externalId = str(req.json, "P_TYPE_ID");
        JsonObject u = store.byField("users", "GOOGLE_ID", externalId);
        if (u == null && !str(req.json, "P_EMAIL").isEmpty()) {
            u = store.byField("users", "EMAIL", str(req.json, "P_EMAIL"));
        }
        if (u == null) {
            u = new JsonObject();
            u.addProperty("GOOGLE_ID", externalId);
            u.addProperty("EMAIL", str(req.json, "P_EMAIL"));
            u.addProperty("FIRST_NAME", str(req.json, "P_FIRST_NAME"));
            u.addProperty("LAST_NAME", str(req.json, "P_LAST_NAME"));
            u.addProperty("ROLE", "CITIZEN");
            u.addProperty("ROLE_ID", "12");
            u.addProperty("ACCESS_ROLES", "");
            u.addProperty("COUNCIL_ID", str(store.client(), "DEF_COUNCIL_ID"));
            u.addProperty("REGION_ID", str(store.client(), "DEF_REGION_ID"));
            u.addProperty("USER_COUNTRY", str(store.client(), "DEF_COUNTRY_CODE"));
            store.insert("users", "P_USER_ID", u);
        }
        if (req.device != null) {
            req.device.userId = intOf(u, "P_USER_ID", 0);
        }
        JsonObject data = new JsonObject();
        data.addProperty("P_USER_ID", intOf(u, "P_USER_ID", 0));
        data.addProperty("P_ROLE_ID", intOf(u, "ROLE_ID", 0));
        data.addProperty("P_USER_ROLE", str(u, "ROLE"));
        JsonObject details = new JsonObject();
        details.add("USER_DETAILS", userDetails(u));
        data.add("P_USER_DETAILS", details);
        JsonObject r = ok("success");
        r.add("P_AUTH_USER_DATA", data);
        return r;
    }

    // --------------------------------------------------------------------------------- helpers

    static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("P_RESULT", 1);
        o.addProperty("P_MESSAGE", message);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("P_RESULT", 0);
        o.addProperty("P_MESSAGE", message);
        return o;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) ? Store.text(o.get(key)) : "";
    }

    static int intOf(JsonObject o, String key, int dflt) {
        try {
            return (int) Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static double dbl(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A member that is an object, or a string holding a JSON object; empty when absent. */
    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonPrimitive()) {
            try {
                e = JsonParser.parseString(e.getAsString());
            } catch (RuntimeException notJson) {
                e = null;
            }
        }
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A member that is an array, a string holding one, or a single value; empty when absent. */
    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonPrimitive()) {
            try {
                e = JsonParser.parseString(e.getAsString());
            } catch (RuntimeException notJson) {
                // a plain value
            }
        }
        if (e == null || e.isJsonNull()) {
            return new JsonArray();
        }
        if (e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static JsonArray rows(List<JsonObject> rows) {
        return Store.array(rows);
    }
}
