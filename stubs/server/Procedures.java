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
import java.util.Arrays;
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
            // C. reports, files, notes, forms
            case "iUploadFile":
            case "iUploadFl": return json(uploadFile(req));
            case "iSubmitReport": return json(submitReport(req, false));
            case "submitDynamicData": return json(submitReport(req, true));
            case "iConfirmPayment": return json(confirmPayment(req));
            case "getPaymentTrans": return json(paymentTrans(req));
            case "iAddStock": return json(addRecord(req, "stock", "P_STOCK_DATA", "The stock has been added"));
            case "iAddBill": return json(addBill(req));
            case "iSubmitWeighBridge": return json(addRecord(req, "weigh_bridge", "P_WEIGH_BRIDGE_DATA", "The weigh-bridge entry has been saved"));
            case "iGetWasteCollection": return json(wasteCollection(req));
            case "iFindBinDay": return json(findBinDay(req));
            case "iAddNote": return json(addNote(req));
            case "iGetReportNote": return json(reportNotes(req));
            case "iGetReportEvidence": return json(reportEvidence(req));
            case "iGetReportDetail": return json(reportDetail(req));
            case "iUpdateSRStatus": return json(updateStatus(req));
            case "iGetNearByReports": return json(nearbyReports(req));
            case "iSyncIncidents": return syncIncidents(req);
            case "iGetDynamicAnswers": return json(dynamicAnswers(req));
            case "iCallWebService": return json(callWebService(req));
            case "getFacilityLists": return json(facilityList(req));
            case "getDynamicData":
            case "iGetDynamicData": return json(dynamicData(req, name));
            case "getDynamicDataHistory": return json(dynamicDataHistory(req));
            case "iGetKnowledgeData": return json(knowledge(req));
            case "iNotificationHistory": return json(notificationHistory(req));
            case "iGetTemplateContent": return Reply.text(templateContent(req));
            case "iCreateDocument": return json(createDocument(req));
            // D. mobile worker
            case "iMWSync": return mwSync(req);
            case "iAddTask": return json(addTask(req));
            case "iRegisterTimeLog": return json(timeLog(req));
            case "iGetMWTeam": return json(team(req));
            case "iAllocateOwner": return json(allocate(req));
            case "iCompleteItem": return json(completeItem(req));
            case "iDoCall": return json(doCall(req));
            case "iFilterData": return json(filterData(req));
            case "iGetRoute": return json(route(req));
            case "iUpdateWasteTask": return json(updateWasteTasks(req));
            case "iGetUserLocationDetail": return json(userLocation(req));
            case "iRegisterLocation": return json(registerLocation(req));
            case "iGetItemFromBarcode": return json(barcode(req));
            // E. bookings and calls
            case "iGetFacilitySlots": return json(facilitySlots(req));
            case "iReserveSlots": return json(reserveSlots(req));
            case "iGetSlots": return json(mySlots(req));
            case "iCancelSlots": return json(cancelSlots(req));
            case "iCancelBooking": return json(cancelBooking(req));
            case "iGetUserBookings": return json(userBookings(req));
            case "logCall": return json(logCall(req));
            case "initiateCall": return json(initiateCall(req));
            // F. attendance
            case "iGetAttendance": return json(attendance(req));
            case "iSubmitAttendance": return json(submitAttendance(req));
            // G. addresses
            case "iGetAddressData": return json(addressSearch(req));
            case "iGetAddressDetails": return json(addressDetails(req));
            case "iGetAddressList": return json(addressesNear(req));
            case "iGetAddress": return json(nearestAddress(req));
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
            return Reply.raw(server.packedArchive(req.host)).note("archive " + store.zipVersion() + " for " + req.host);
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
        JsonObject refused = null;
        if (email.isEmpty() || str(data, "PASSWORD").isEmpty()) {
            refused = fail("Email and password are required");
        } else if (store.byField("users", "EMAIL", email) != null) {
            refused = fail("An account with " + email + " is already registered");
        }
        if (refused != null) {
            refused.addProperty("P_IS_REGISTERED", 0);
            return refused;
        }
        JsonObject u = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> f : data.entrySet()) {
            u.add(f.getKey(), f.getValue());
        }
        if (!u.has("TITLE") && u.has("USER_TITLE")) {
            u.add("TITLE", u.get("USER_TITLE"));
        }
        u.addProperty("ROLE", "CITIZEN");
        u.addProperty("ROLE_ID", "2");
        u.addProperty("ACCESS_ROLES", "");
        u.addProperty("LOC_TRACK_ENABLED", 0);
        u.addProperty("LOGOUT", 0);
        store.insert("users", "P_USER_ID", u);
        if (req.device != null) {
            req.device.userId = intOf(u, "P_USER_ID", 0);
        }
        JsonObject r = ok("Thank you for registering");
        r.addProperty("P_USER_ID", intOf(u, "P_USER_ID", 0));
        r.addProperty("P_USER_ROLE", "CITIZEN");
        r.addProperty("P_ROLE_ID", 2);
        r.addProperty("P_ACCESS_ROLES", "");
        r.addProperty("P_IS_REGISTERED", 1);
        return r;
    }

    /** Kept only on the server: never sent back. */
    static final java.util.Set<String> PRIVATE = new java.util.HashSet<>(java.util.Arrays.asList("PASSWORD", "GOOGLE_ID", "LOCATION_DATA"));

    JsonObject userDetails(JsonObject u) {
        JsonObject d = new JsonObject();
        for (String f : PROFILE) {
            d.addProperty(f, str(u, f));
        }
        for (java.util.Map.Entry<String, JsonElement> f : u.entrySet()) {
            if (!PRIVATE.contains(f.getKey()) && !d.has(f.getKey()) && f.getValue().isJsonPrimitive()) {
                d.add(f.getKey(), f.getValue());
            }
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
        JsonObject r = new JsonObject();
        r.addProperty("P_RESULT", 1);
        r.add("USER_DETAILS", userDetails(u));
        return r;
    }

    JsonObject updateUser(Request req) {
        JsonObject u = user(req.userId());
        if (u == null) {
            return fail("No user " + req.userId());
        }
        JsonObject data = obj(req.json, "P_USER_DATA");
        for (java.util.Map.Entry<String, JsonElement> f : data.entrySet()) {
            String k = f.getKey();
            if (k.equals("EMAIL") || k.equals("P_USER_ID") || k.equals("ROLE") || k.equals("ROLE_ID") || k.equals("ACCESS_ROLES")
                    || (k.equals("PASSWORD") && str(data, k).isEmpty())) {
                continue;
            }
            u.add(k, f.getValue());
        }
        if (data.has("USER_TITLE")) {
            u.add("TITLE", data.get("USER_TITLE"));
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

    /**
     * Sign-in with an external account, named by the payload of the ID token the client sends as
     * P_TYPE_ID: the user whose GOOGLE_ID (the token's sub) or email matches, else a new citizen.
     * The client reads the reply itself as its P_AUTH_USER_DATA (P_USER_ID, P_ROLE_ID, P_USER_ROLE, P_USER_DETAILS).
     */
    JsonObject authUser(Request req) {
        String payload = str(req.json, "P_TYPE_ID").split("\\.")[1];
        JsonObject account = JsonParser.parseString(new String(java.util.Base64.getUrlDecoder().decode(payload),
                java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        String externalId = str(account, "sub");
        JsonObject u = store.byField("users", "GOOGLE_ID", externalId);
        if (u == null && !str(account, "email").isEmpty()) {
            u = store.byField("users", "EMAIL", str(account, "email"));
        }
        if (u == null) {
            u = new JsonObject();
            u.addProperty("GOOGLE_ID", externalId);
            u.addProperty("EMAIL", str(account, "email"));
            u.addProperty("FIRST_NAME", str(account, "given_name"));
            u.addProperty("LAST_NAME", str(account, "family_name"));
            u.addProperty("ROLE", "CITIZEN");
            u.addProperty("ROLE_ID", "2");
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
        data.addProperty("P_RESULT", 1);
        return data;
    }

    // ------------------------------------------------------------- C. reports, files, notes, forms

    /** Answers of a ROOT_REPORT_DATA, by question id and by question text. */
    static java.util.Map<String, String> answers(JsonObject rootReportData) {
        java.util.Map<String, String> m = new java.util.LinkedHashMap<>();
        for (JsonElement e : arr(rootReportData, "REPORT_DATA")) {
            JsonObject qa = e.getAsJsonObject();
            JsonObject q = obj(qa, "QUESTION");
            JsonObject a = obj(qa, "ANSWER");
            String v = str(a, "VALUE");
            m.put(str(q, "ID"), v);
            m.put(str(q, "VALUE"), v);
            m.put(str(a, "ID"), v);
        }
        return m;
    }

    static String firstOf(java.util.Map<String, String> m, String... keys) {
        for (String k : keys) {
            String v = m.get(k);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    static final SimpleDateFormat STAMP = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);

    static synchronized String stamp() {
        return STAMP.format(new Date());
    }

    String userName(int id) {
        JsonObject u = user(id);
        return u == null ? "" : (str(u, "FIRST_NAME") + " " + str(u, "LAST_NAME")).trim();
    }

    JsonObject uploadFile(Request req) {
        JsonObject f = new JsonObject();
        f.addProperty("file_name", str(req.json, "P_FILE_NAME"));
        f.addProperty("mime_type", str(req.json, "P_MIME_TYPE"));
        f.addProperty("type", str(req.json, "P_TYPE"));
        f.addProperty("type_pk", str(req.json, "P_TYPE_PK"));
        f.addProperty("report_id", str(req.json, "P_ID"));
        f.addProperty("details", str(req.json, "P_DESCRIPTION"));
        f.addProperty("created_by", str(req.json, "P_USER"));
        f.addProperty("created_on", stamp());
        f.addProperty("evidence_date", stamp());
        f.addProperty("evidence_type", str(req.json, "P_MIME_TYPE").startsWith("image") ? "IMAGE" : "FILE");
        byte[] bytes = req.file == null ? new byte[0] : req.file.data;
        f.addProperty("file_size", bytes.length);
        store.insert("files", "file_id", f);
        String id = str(f, "file_id");
        f.addProperty("evidence_id", id);
        f.addProperty("file_url", "${server.url}files/" + id);
        f.addProperty("file_thumb_url", "${server.url}files/" + id);
        store.putBytes(id, bytes);
        JsonObject r = new JsonObject();
        r.addProperty("P_RESULT", 1);
        r.addProperty("P_RET_ID", intOf(f, "file_id", 0));
        r.addProperty("P_FILE_URL", "${server.url}files/" + id);
        return r;
    }

    /** A report from the answers of a form: kept with its answers, location and the files it names. */
    JsonObject submitReport(Request req, boolean dynamic) {
        JsonObject data = obj(req.json, "P_REPORT_DATA");
        if (dynamic) {
            // answers saved against a record (P_TYPE, P_TYPE_PK), e.g. a patient's master data
            JsonObject row = new JsonObject();
            row.addProperty("TYPE", str(req.json, "P_TYPE"));
            row.addProperty("TYPE_PK", str(req.json, "P_TYPE_PK"));
            row.addProperty("FORM_ID", str(req.json, "P_FORM_ID"));
            row.addProperty("CATEGORY_ID", str(req.json, "P_CATEGORY_ID"));
            row.add("REPORT_DATA", arr(data, "REPORT_DATA"));
            row.addProperty("UPDATED_BY", str(req.json, "P_UPDATED_BY"));
            row.addProperty("UPDATED_ON", stamp());
            store.insert("dynamic_data", "DATA_ID", row);
            return ok("Saved");
        }
        int userId = req.userId();
        String categoryId = str(req.json, "P_CATEGORY_ID");
        String categoryName = categoryName(str(req.json, "P_FORM_ID"), categoryId);
        java.util.Map<String, String> a = answers(data);
        long existing = (long) dbl(req.json, "P_REPORT_ID");
        JsonObject report = existing > 0 ? store.byField("reports", "report_id", existing) : null;
        boolean draft = "Y".equalsIgnoreCase(str(req.json, "P_IS_DRAFT"));
        // a form with a payment item sends its booking as a draft until the gateway's page is paid
        String page = draft ? gatewayPage(str(req.json, "P_FORM_ID"), categoryId, a) : "";
        if (report == null) {
            report = new JsonObject();
            store.insert("reports", "report_id", report);
            report.addProperty("created_on", stamp());
            report.addProperty("report_date", stamp());
            report.addProperty("owner_user_id", "");
        }
        String id = str(report, "report_id");
        report.addProperty("disp_report_id", "SR-" + id);
        report.addProperty("category_id", categoryId);
        report.addProperty("category_name", categoryName);
        report.addProperty("form_id", str(req.json, "P_FORM_ID"));
        report.addProperty("user_id", String.valueOf(userId));
        report.addProperty("user_name", userName(userId));
        report.addProperty("client_id", str(req.json, "P_CLIENT_ID"));
        report.addProperty("council_id", str(req.json, "P_COUNCIL_ID"));
        report.addProperty("status", draft ? "DRAFT" : "1");
        report.addProperty("status_name", draft ? "Draft" : "Open");
        report.addProperty("priority", "2");
        report.addProperty("priority_name", "Medium");
        report.addProperty("type", "101");
        report.addProperty("lifecycle_id", "1");
        report.addProperty("report_sub_date", stamp());
        report.addProperty("incident_submission_date", stamp());
        report.addProperty("incident_date", stamp());
        report.addProperty("updated_on", stamp());
        report.addProperty("updated_by", String.valueOf(userId));
        report.addProperty("delete_flag", "0");
        report.addProperty("summary", firstOf(a, "DESCRIPTION", "Describe the problem", "NOTE"));
        store.delete("answers", r -> str(r, "report_id").equals(id));
        String evidenceIds = "";
        for (JsonElement e : arr(data, "REPORT_DATA")) {
            JsonObject qa = e.getAsJsonObject();
            JsonObject q = obj(qa, "QUESTION");
            JsonElement value = obj(qa, "ANSWER").get("VALUE");
            JsonObject location = value != null && value.isJsonObject() ? value.getAsJsonObject()
                    : obj(obj(qa, "ANSWER"), "VALUE");
            if (location.has("LOCATION_DATA") && location.get("LOCATION_DATA").isJsonObject()) {
                // a location field's answer (LOCATION_VALUE) holds its LOCATION_DATA
                location = obj(location, "LOCATION_DATA");
            }
            if (location.has("INCIDENT_LATITUDE")) {
                report.addProperty("incident_latitude", str(location, "INCIDENT_LATITUDE"));
                report.addProperty("incident_longitude", str(location, "INCIDENT_LONGITUDE"));
                report.addProperty("incident_location", str(location, "LOCATION").isEmpty() ? str(location, "FULL_ADDRESS") : str(location, "LOCATION"));
                report.add("LOCATION_DATA", location);
            }
            String text = value == null ? "" : Store.text(value);
            // an evidence answer names the ids its uploads got back, joined by ':' (one id alone when
            // one file was sent, before the report had an id: uploaded with report id -1)
            if (text.matches("\\d+(:\\d+)*:?") && (text.contains(":")
                    || "-1".equals(str(store.byField("files", "file_id", text), "report_id")))) {
                evidenceIds += text + ":";
            }
            JsonObject row = new JsonObject();
            row.addProperty("report_id", id);
            row.addProperty("item_id", str(q, "ID"));
            row.addProperty("question", str(q, "VALUE"));
            row.addProperty("answer", text);
            row.addProperty("page_number", "1");
            row.addProperty("page_name", categoryName);
            row.addProperty("region_number", "1");
            row.addProperty("region_name", categoryName);
            row.addProperty("type", "SR");
            row.addProperty("type_pk", id);
            store.insert("answers", "qa_id", row);
        }
        for (String fid : evidenceIds.split(":")) {
            JsonObject f = fid.isEmpty() ? null : store.byField("files", "file_id", fid);
            if (f != null) {
                f.addProperty("report_id", id);
                f.addProperty("type_pk", id);
            }
        }
        history("SR", id, draft ? "Saved as draft" : "Report submitted", userId);
        if (draft && page.isEmpty()) {
            JsonObject r = ok("Your report has been saved");
            r.addProperty("P_REPORT_ID", Long.parseLong(id));
            return r;
        }
        // slots the user reserved for this form become its bookings; a booking with a cost is paid for
        double amount = 0;
        boolean books = data.toString().contains("[][]") || hasBookingItem(str(req.json, "P_FORM_ID"), categoryId);
        for (JsonObject b : store.find("bookings", b -> books && intOf(b, "user_id", -1) == userId && intOf(b, "report_id", 0) == 0
                && "RESERVED".equals(str(b, "status_code")))) {
            b.addProperty("report_id", Long.parseLong(id));
            b.addProperty("status_code", "BOOKED");
            b.addProperty("status_name", "Booked");
            amount += dbl(b, "cost");
        }
        JsonObject r = ok("Thank you. Your reference is SR-" + id);
        r.addProperty("P_REPORT_ID", Long.parseLong(id));
        if (amount > 0) {
            JsonObject order = new JsonObject();
            order.addProperty("report_id", id);
            order.addProperty("amount", String.format(Locale.US, "%.2f", amount));
            order.addProperty("status", "CREATED");
            order.addProperty("created_on", stamp());
            store.insert("orders", "order_no", order);
            String orderId = "order_" + str(order, "order_no");
            order.addProperty("order_id", orderId);
            if (!page.isEmpty()) {
                r.addProperty("P_PG_URL", page + orderId);
                return r;
            }
            r.addProperty("P_ORDER_ID", orderId);
            // the payment summary the payment screen shows: header, a row per booking, footer
            JsonObject pay = new JsonObject();
            pay.addProperty("header", str(store.client(), "CLIENT_NAME"));
            JsonArray lines = new JsonArray();
            for (JsonObject b : store.find("bookings", b -> str(b, "report_id").equals(id))) {
                JsonObject line = new JsonObject();
                line.addProperty("title", str(b, "facility_name"));
                line.addProperty("description", categoryName + " SR-" + id);
                line.addProperty("amount", String.format(Locale.US, "%.2f", dbl(b, "cost")));
                lines.add(line);
            }
            pay.add("data", lines);
            pay.addProperty("footer", "Total GBP " + str(order, "amount"));
            r.addProperty("P_RESPONSE", pay.toString());
        }
        return r;
    }

    /** The page (PG_URL) of the gateway the category's payment item (I_TYPE PAYMENT_INTG) names, or "". */
    String gatewayPage(String formId, String categoryId, java.util.Map<String, String> a) {
        for (JsonObject c : store.configCategories(formId)) {
            if (!str(c, "C_ID").equals(categoryId)) {
                continue;
            }
            for (JsonElement p : arr(c, "PAGES")) {
                for (JsonElement region : arr(p.getAsJsonObject(), "REGIONS")) {
                    for (JsonElement i : arr(region.getAsJsonObject(), "ITEMS")) {
                        if (!"PAYMENT_INTG".equals(str(i.getAsJsonObject(), "I_TYPE"))) {
                            continue;
                        }
                        for (JsonElement g : store.lookup("PAYMENT_GATEWAY")) {
                            if (str(g.getAsJsonObject(), "CODE").equals(a.get(str(i.getAsJsonObject(), "I_ID")))) {
                                return str(g.getAsJsonObject(), "PG_URL");
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /** The gateway's page for an order: its amount and a link that pays it. */
    String paymentPage(String orderId) {
        JsonObject order = store.byField("orders", "order_id", orderId);
        if (order == null) {
            return null;
        }
        return "<html><body><h1>" + str(store.client(), "CLIENT_NAME") + "</h1><p>SR-" + str(order, "report_id")
                + ": GBP " + str(order, "amount") + "</p><a id=\"pay\" href=\"" + orderId + "/paid\">Pay GBP "
                + str(order, "amount") + "</a></body></html>";
    }

    /**
     * The user paid on the gateway's page: the payment is kept, the draft booking becomes a report,
     * and the page leads to the result address the app reads (P2_RESULT, p = order,P_RESULT<n>,message).
     */
    String completePagePayment(String orderId) {
        JsonObject order = store.byField("orders", "order_id", orderId);
        if (order == null || "PAID".equals(str(order, "status"))) {
            return "pay/result?P2_RESULT=0&p=" + orderId + ",P_RESULT0,The%20order%20is%20not%20open%20for%20payment";
        }
        order.addProperty("status", "PAID");
        keepPayment(order, "page_" + str(order, "order_no"), "WEB_PAGE", "Paid on the council payment page<br>Order " + orderId,
                "PAID", "PAGE_PAID");
        JsonObject report = store.byField("reports", "report_id", str(order, "report_id"));
        if (report != null) {
            report.addProperty("status", "1");
            report.addProperty("status_name", "Open");
        }
        return "pay/result?P2_RESULT=1&p=" + orderId + ",P_RESULT1,Thank%20you.%20Your%20payment%20for%20SR-"
                + str(order, "report_id") + "%20is%20received";
    }

    /** Whether the form category has a facility booking field (I_TYPE BOOKING). */
    boolean hasBookingItem(String formId, String categoryId) {
        for (JsonObject c : store.configCategories(formId)) {
            if (str(c, "C_ID").equals(categoryId) && c.toString().contains("\"I_TYPE\":\"BOOKING\"")) {
                return true;
            }
        }
        return false;
    }

    String categoryName(String formId, String categoryId) {
        for (JsonObject c : store.configCategories(formId)) {
            if (str(c, "C_ID").equals(categoryId)) {
                return str(c, "C_NAME");
            }
        }
        return "Report";
    }

    void history(String type, String typePk, String content, int userId) {
        JsonObject h = new JsonObject();
        h.addProperty("type", type);
        h.addProperty("type_pk", typePk);
        h.addProperty("content", content);
        h.addProperty("audit_group", type);
        h.addProperty("colour_code", "#1565C0");
        h.addProperty("created_by", userName(userId));
        h.addProperty("created_on", stamp());
        store.insert("history", "audit_id", h);
    }

    /** A payment result as the app reports it; only the gateway can say an order is paid. */
    JsonObject confirmPayment(Request req) {
        JsonObject order = store.byField("orders", "order_id", str(req.json, "P_ORDER_ID"));
        if (order == null) {
            return fail("Unknown order " + str(req.json, "P_ORDER_ID"));
        }
        keepPayment(order, str(req.json, "P_PAYMENT_ID"), "CARD", "Card checkout<br>Order " + str(req.json, "P_ORDER_ID")
                + "<br>Signature " + str(req.json, "P_ORDER_SIGNATURE"), "UNCONFIRMED", "CLIENT_RESULT " + str(req.json, "P_PAYMENT_RESULT"));
        return ok("We have your payment details. The booking is confirmed when the payment provider confirms the payment.");
    }

    /** Keeps a payment of the order with the fields the transaction details read, and one audit step. */
    void keepPayment(JsonObject order, String transactionId, String method, String details, String status, String operation) {
        JsonObject t = new JsonObject();
        t.addProperty("REPORT_ID", str(order, "report_id"));
        t.addProperty("TRANSACTION_ID", transactionId);
        t.addProperty("AMOUNT", str(order, "amount"));
        t.addProperty("CURRENCY", "GBP");
        t.addProperty("PAYMENT_METHOD", method);
        t.addProperty("METHOD_DETAILS", details);
        t.addProperty("VAT_CODE", "VAT");
        t.addProperty("TAX_AMOUNT", "0.00"); // the stand-in's bookings carry no tax
        t.addProperty("PAYMENT_STATUS", status);
        t.addProperty("DATE", stamp());
        t.addProperty("START_DATETIME", str(order, "created_on"));
        t.addProperty("END_DATETIME", stamp());
        JsonArray audit = new JsonArray();
        JsonObject step = new JsonObject();
        step.addProperty("PAY_OPERATION", operation);
        step.addProperty("REQUEST_ON", stamp());
        step.addProperty("RESPONSE_ON", stamp());
        audit.add(step);
        t.add("TRANS_AUDIT", audit);
        store.insert("payments", null, t);
    }

    JsonObject paymentTrans(Request req) {
        String reportId = str(req.json, "P_REPORT_ID");
        JsonObject r = new JsonObject();
        r.add("LIST", rows(store.find("payments", t -> str(t, "REPORT_ID").equals(reportId))));
        return r;
    }

    JsonObject addRecord(Request req, String table, String dataKey, String message) {
        JsonObject row = new JsonObject();
        row.addProperty("TYPE", str(req.json, "P_TYPE"));
        row.addProperty("TYPE_PK", str(req.json, "P_TYPE_PK"));
        row.addProperty("USER_ID", req.userId());
        row.add("DATA", obj(req.json, dataKey));
        row.addProperty("CREATED_ON", stamp());
        store.insert(table, "ID", row);
        return ok(message);
    }

    JsonObject addBill(Request req) {
        java.util.Map<String, String> a = answers(obj(req.json, "P_BILL_DATA"));
        JsonObject bill = new JsonObject();
        bill.addProperty("type", str(req.json, "P_TYPE"));
        bill.addProperty("type_pk", str(req.json, "P_TYPE_PK"));
        bill.addProperty("expense_type", firstOf(a, "EXPENSE_TYPE", "Expense", "20611"));
        bill.addProperty("amount", firstOf(a, "AMOUNT", "Amount", "20612"));
        bill.addProperty("description", firstOf(a, "DESCRIPTION", "Description", "20613"));
        bill.addProperty("created_by", str(req.json, "P_CREATED_BY"));
        bill.addProperty("created_on", stamp());
        store.insert("bills", "billing_id", bill);
        JsonObject r = ok("The bill has been added");
        r.addProperty("P_BILL_DETAILS", bill.toString());
        return r;
    }

    /** The collections of the chosen round, as waste tasks for the worker. */
    JsonObject wasteCollection(Request req) {
        java.util.Map<String, String> a = answers(obj(req.json, "P_WASTE_DATA"));
        String round = firstOf(a, "ROUND", "Round", "60111");
        java.util.Map<String, String> codes = new java.util.HashMap<>();
        codes.put("Round 1 - North", "R1");
        codes.put("Round 2 - South", "R2");
        String code = codes.getOrDefault(round, round);
        JsonArray tasks = new JsonArray();
        for (JsonObject w : store.find("waste_rounds", w -> str(w, "ROUND").equalsIgnoreCase(code))) {
            JsonObject t = w.deepCopy();
            t.addProperty("status", 1);
            t.addProperty("status_name", "Open");
            t.addProperty("owner", String.valueOf(req.userId()));
            tasks.add(t);
        }
        if (tasks.size() == 0) {
            return fail("There are no collections on round " + round);
        }
        JsonObject r = new JsonObject();
        r.addProperty("P_RESULT", 1);
        r.add("Task", tasks);
        return r;
    }

    /** Next collection dates for the address (its street's schedule). */
    JsonObject findBinDay(Request req) {
        java.util.Map<String, String> a = answers(obj(req.json, "P_JSON_DATA"));
        String uprn = firstOf(a, "UPRN", "60412", "Address");
        JsonObject address = store.byField("addresses", "UPRN", uprn);
        if (address == null) {
            String postcode = firstOf(a, "POSTCODE", "Postcode", "60411");
            address = store.byField("addresses", "POSTCODE", postcode);
        }
        if (address == null) {
            return fail("We could not find that address");
        }
        String usrn = str(address, "USRN");
        JsonArray dates = new JsonArray();
        java.util.Calendar today = Store.parseDate("");
        for (JsonObject b : store.find("bin_days", b -> str(b, "USRN").equals(usrn))) {
            java.util.Calendar c = Store.parseDate(str(b, "FIRST"));
            int step = Math.max(1, intOf(b, "EVERY_WEEKS", 1)) * 7;
            while (c.before(today)) {
                c.add(java.util.Calendar.DAY_OF_MONTH, step);
            }
            JsonObject d = new JsonObject();
            d.addProperty("DateTime", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(c.getTime()));
            d.addProperty("Title", str(b, "BIN_TYPE"));
            d.addProperty("Message", str(b, "BIN_TYPE") + " collection for " + str(address, "FULL_ADDRESS"));
            d.addProperty("IconURL", str(b, "ICON"));
            dates.add(d);
        }
        JsonObject r = new JsonObject();
        r.addProperty("P_RESULT", dates.size() > 0 ? 1 : 0);
        r.addProperty("P_NOTE", "Please put your bin out by 7am on the day.");
        r.add("P_DATA", dates);
        if (dates.size() == 0) {
            r.addProperty("P_MESSAGE", "There are no collections for this address");
        }
        return r;
    }

    JsonObject addNote(Request req) {
        JsonObject n = new JsonObject();
        n.addProperty("report_id", intOf(req.json, "P_REPORT_ID", 0));
        n.addProperty("user_id", req.userId());
        n.addProperty("note_title", str(req.json, "P_NOTE_TITLE"));
        n.addProperty("note_matter", str(req.json, "P_NOTE_MATTER"));
        n.addProperty("note_visibility", str(req.json, "P_NOTE_VISIBILITY"));
        n.addProperty("note_type", str(req.json, "P_NOTE_TYPE"));
        n.addProperty("created_on", stamp());
        n.addProperty("created_by", userName(req.userId()));
        n.addProperty("photo", "");
        n.addProperty("sync_status", "0");
        store.insert("notes", "note_id", n);
        JsonObject r = ok("The note has been added");
        r.addProperty("P_NOTE_ID", intOf(n, "note_id", 0));
        return r;
    }

    List<JsonObject> notesOf(String reportId) {
        return store.find("notes", n -> str(n, "report_id").equals(reportId));
    }

    List<JsonObject> evidenceOf(String reportId) {
        return store.find("files", f -> str(f, "report_id").equals(reportId));
    }

    JsonObject reportNotes(Request req) {
        JsonObject r = new JsonObject();
        r.addProperty("P_RESULT", 1);
        r.add("Note", rows(notesOf(str(req.json, "P_REPORT_ID"))));
        return r;
    }

    JsonObject reportEvidence(Request req) {
        JsonObject r = new JsonObject();
        r.addProperty("P_RESULT", 1);
        r.add("Evidence", rows(evidenceOf(str(req.json, "P_REPORT_ID"))));
        return r;
    }

    JsonObject reportDetail(Request req) {
        String id = str(req.json, "P_REPORT_ID");
        JsonObject report = store.byField("reports", "report_id", id);
        if (report == null) {
            return fail("There is no report " + id);
        }
        JsonObject d = report.deepCopy();
        d.add("Evidence", rows(evidenceOf(id)));
        d.add("QueAns", rows(store.find("answers", a -> str(a, "report_id").equals(id))));
        d.add("Task", rows(store.find("tasks", t -> str(t, "report_id").equals(id))));
        d.add("Note", rows(notesOf(id)));
        JsonArray reports = new JsonArray();
        reports.add(d);
        JsonObject r = new JsonObject();
        r.addProperty("P_RESULT", 1);
        r.add("Reports", reports);
        return r;
    }

    String statusName(String code) {
        for (JsonElement e : store.lookup("STATUS")) {
            if (str(e.getAsJsonObject(), "CODE").equalsIgnoreCase(code)) {
                return str(e.getAsJsonObject(), "VALUE");
            }
        }
        return code;
    }

    JsonObject updateStatus(Request req) {
        String id = str(req.json, "P_REPORT_ID");
        JsonObject report = store.byField("reports", "report_id", id);
        if (report == null) {
            return fail("There is no report " + id);
        }
        String now = str(report, "status");
        String old = str(req.json, "P_OLD_STATUS");
        if (!old.isEmpty() && !old.equalsIgnoreCase(now) && !old.equalsIgnoreCase(str(report, "status_name"))) {
            return fail("The report has changed to " + str(report, "status_name") + " meanwhile");
        }
        String status = str(req.json, "P_NEW_STATUS");
        report.addProperty("status", status);
        report.addProperty("status_name", statusName(status));
        report.addProperty("updated_by", str(req.json, "P_UPDATED_BY"));
        report.addProperty("updated_on", stamp());
        if (store.lookupIsFinal("STATUS", status)) {
            report.addProperty("report_close_date", stamp());
        }
        history("SR", id, "Status changed to " + statusName(status) + ". " + str(req.json, "P_STATUS_CHANGE_NOTE"), req.userId());
        notify(intOf(report, "user_id", 0), "Your report SR-" + id + " is now " + statusName(status));
        return ok("The status has been updated to " + statusName(status));
    }

    void notify(int userId, String message) {
        if (userId == 0) {
            return;
        }
        JsonObject n = new JsonObject();
        n.addProperty("USER_ID", userId);
        n.addProperty("MESSAGE", message);
        n.addProperty("SENT_ON", stamp());
        store.insert("notifications", "NOTIFICATION_ID", n);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    JsonObject nearbyReports(Request req) {
        double lat = dbl(req.json, "P_LATITUDE");
        double lng = dbl(req.json, "P_LONGITUDE");
        String category = str(req.json, "P_CATEGORY_ID");
        JsonArray list = new JsonArray();
        for (JsonObject rep : store.find("reports", x -> !str(x, "incident_latitude").isEmpty() && !"DRAFT".equals(str(x, "status")))) {
            if (!category.isEmpty() && !category.equals("0") && !category.equals(str(rep, "category_id"))) {
                continue;
            }
            if (distanceKm(lat, lng, dbl(rep, "incident_latitude"), dbl(rep, "incident_longitude")) > 5) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("REPORT_ID", str(rep, "report_id"));
            o.addProperty("INFO_STRING", str(rep, "category_name") + ": " + str(rep, "summary"));
            o.addProperty("MARKER_URL", "");
            o.addProperty("CATEGORY", str(rep, "category_name"));
            o.addProperty("DATE_REPORTED", str(rep, "report_date"));
            o.addProperty("LATITUDE", str(rep, "incident_latitude"));
            o.addProperty("LONGITUDE", str(rep, "incident_longitude"));
            o.addProperty("UNAME", str(rep, "user_name"));
            o.addProperty("STATUS", str(rep, "status_name"));
            list.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("REPORTS", list);
        return r;
    }

    JsonObject dynamicAnswers(Request req) {
        JsonObject params = obj(req.json, "P_PARAMS_VALUE");
        String uprn = str(params, "UPRN");
        JsonObject address = store.byField("addresses", "UPRN", uprn);
        JsonArray lookups = new JsonArray();
        if (address != null) {
            for (JsonObject b : store.find("bin_days", b -> str(b, "USRN").equals(str(address, "USRN")))) {
                JsonObject l = new JsonObject();
                l.addProperty("I_LU_ANSWER", str(b, "BIN_TYPE"));
                l.addProperty("I_LU_ANSWER_LOOKUP_CODE_ID", str(b, "BIN_TYPE").toUpperCase().replace(' ', '_'));
                lookups.add(l);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("P_RESULT", 1);
        r.add("I_LOOKUPS", lookups);
        return r;
    }

    /** A configured web service (web_services seed): its outputs filled from the addresses kept. */
    JsonObject callWebService(Request req) {
        JsonObject ws = store.byField("web_services", "WS_ID", str(req.json, "P_WS_ID"));
        if (ws == null) {
            return fail("No web service " + str(req.json, "P_WS_ID"));
        }
        JsonObject input = obj(req.json, "P_INPUT");
        JsonObject address = null;
        for (java.util.Map.Entry<String, JsonElement> e : input.entrySet()) {
            String v = Store.text(e.getValue());
            address = address != null ? address : store.byField("addresses", "UPRN", v);
            address = address != null ? address : store.byField("addresses", "POSTCODE", v);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(ws, "OUTPUT")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("VAL", address == null ? "" : str(address, str(o, "FROM")));
            o.remove("FROM");
            out.add(o);
        }
        JsonObject r = new JsonObject();
        r.addProperty("P_RESULT", 1);
        r.add("OUTPUT_DATA", out);
        return r;
    }

    JsonObject facilityList(Request req) {
        String item = str(req.json, "P_ITEM_ID");
        JsonObject r = new JsonObject();
        r.addProperty("P_RESULT", 1);
        r.add("LIST", rows(store.find("facilities", f -> item.isEmpty() || str(f, "ITEM_ID").equals(item))));
        return r;
    }

    /** Answers saved against a record (submitDynamicData), newest first, as LIST rows. */
    JsonObject dynamicData(Request req, String name) {
        String type = str(req.json, "P_TYPE");
        String pk = str(req.json, "P_TYPE_PK");
        List<JsonObject> saved = store.find("dynamic_data", d -> str(d, "TYPE_PK").equals(pk) && (type.isEmpty() || str(d, "TYPE").equals(type)));
        if (name.equals("iGetDynamicData")) {
            // master data of an asset or person: one tab per saved form, its answers on one page and region of that name
            JsonArray tabs = new JsonArray();
            for (JsonObject d : saved) {
                String formName = categoryName(str(d, "FORM_ID"), str(d, "CATEGORY_ID"));
                JsonArray infos = new JsonArray();
                for (JsonElement e : arr(d, "REPORT_DATA")) {
                    JsonObject qa = e.getAsJsonObject();
                    JsonObject info = new JsonObject();
                    info.addProperty("QUESTION", str(obj(qa, "QUESTION"), "VALUE"));
                    info.addProperty("ANSWER", Store.text(obj(qa, "ANSWER").get("VALUE")));
                    infos.add(info);
                }
                JsonObject region = new JsonObject();
                region.addProperty("REGION_NAME", formName);
                region.add("INFORMATIONS", infos);
                JsonObject page = new JsonObject();
                page.addProperty("PAGE_NAME", formName);
                page.add("REGIONS", new JsonArray());
                page.getAsJsonArray("REGIONS").add(region);
                JsonObject tab = new JsonObject();
                tab.addProperty("TAB_NAME", formName);
                tab.add("PAGES", new JsonArray());
                tab.getAsJsonArray("PAGES").add(page);
                tabs.add(tab);
            }
            JsonObject r = new JsonObject();
            if (tabs.size() == 0) {
                return fail("No details have been recorded yet");
            }
            r.add("TABS", tabs);
            return r;
        }
        JsonArray list = new JsonArray();
        for (int i = saved.size() - 1; i >= 0; i--) {
            JsonObject d = saved.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("CID", intOf(d, "CATEGORY_ID", 0));
            row.addProperty("DATE", str(d, "UPDATED_ON"));
            row.addProperty("CREATED_BY", str(d, "UPDATED_BY"));
            JsonArray items = new JsonArray();
            for (JsonElement e : arr(d, "REPORT_DATA")) {
                JsonObject qa = e.getAsJsonObject();
                JsonObject it = new JsonObject();
                it.addProperty("I_ID", str(obj(qa, "QUESTION"), "ID"));
                it.addProperty("I_NAME", str(obj(qa, "QUESTION"), "VALUE"));
                it.addProperty("I_DEFAULT_VALUE", Store.text(obj(qa, "ANSWER").get("VALUE")));
                items.add(it);
            }
            row.add("ITEM", items);
            list.add(row);
        }
        JsonObject r = new JsonObject();
        r.add("LIST", list);
        return r;
    }

    /** The values an item (P_ITEM_ID) of a record has had, newest first, each with the time it held. */
    JsonObject dynamicDataHistory(Request req) {
        String itemId = str(req.json, "P_ITEM_ID");
        String end = null;
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(dynamicData(req, "getDynamicDataHistory"), "LIST")) {
            JsonObject saved = e.getAsJsonObject();
            for (JsonElement i : arr(saved, "ITEM")) {
                if (str(i.getAsJsonObject(), "I_ID").equals(itemId)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("ITEM_VALUE", str(i.getAsJsonObject(), "I_DEFAULT_VALUE"));
                    row.addProperty("EFF_START_DATE", str(saved, "DATE"));
                    row.addProperty("EFF_END_DATE", end);
                    row.addProperty("CREATED_BY", userName(intOf(saved, "CREATED_BY", 0)));
                    row.addProperty("CREATION_DATE", str(saved, "DATE"));
                    list.add(row);
                    end = str(saved, "DATE");
                }
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("P_RESULT", 1);
        r.add("LIST", list);
        return r;
    }

    JsonObject knowledge(Request req) {
        JsonObject u = user(req.userId());
        boolean staff = u != null && !"CITIZEN".equals(str(u, "ROLE"));
        JsonObject r = new JsonObject();
        r.addProperty("P_RESULT", 1);
        r.add("Knowledge", rows(store.find("knowledge", k -> staff || !"STAFF".equals(str(k, "ACCESS_LEVEL")))));
        return r;
    }

    JsonObject notificationHistory(Request req) {
        int count = intOf(req.json, "P_NO_OF_MSG", 50);
        List<JsonObject> mine = store.find("notifications", n -> intOf(n, "USER_ID", -1) == req.userId());
        JsonArray list = new JsonArray();
        for (int i = mine.size() - 1; i >= 0 && list.size() < count; i--) {
            JsonObject m = new JsonObject();
            m.addProperty("MESSAGE", str(mine.get(i), "MESSAGE"));
            m.addProperty("SENT_ON", str(mine.get(i), "SENT_ON"));
            list.add(m);
        }
        JsonObject inner = new JsonObject();
        inner.add("LIST", list);
        JsonObject r = new JsonObject();
        r.addProperty("P_RESULT", 1);
        r.addProperty("P_APN_MESSAGES", inner.toString());
        return r;
    }

    String templateContent(Request req) {
        JsonObject t = store.byField("templates", "TEMPLATE_ID", str(req.json, "P_TEMPLATE_ID"));
        if (t == null) {
            return "";
        }
        return str(t, "CONTENT").replace("#REPORT_ID#", str(req.json, "P_REPORT_ID"))
                .replace("#DATE#", new SimpleDateFormat("dd MMM yyyy", Locale.UK).format(new Date()));
    }

    JsonObject createDocument(Request req) {
        JsonObject f = new JsonObject();
        f.addProperty("file_name", str(req.json, "P_FILENAME"));
        f.addProperty("mime_type", str(req.json, "P_FILEMIMETYPE"));
        f.addProperty("type", str(req.json, "P_TYPE"));
        f.addProperty("type_pk", str(req.json, "P_TYPE_PK"));
        f.addProperty("template_id", str(req.json, "P_TEMPLATE_ID"));
        f.addProperty("created_by", str(req.json, "P_CREATED_BY"));
        f.addProperty("created_on", stamp());
        f.addProperty("evidence_type", "DOCUMENT");
        store.insert("files", "file_id", f);
        String id = str(f, "file_id");
        byte[] content = str(req.json, "P_CONTENT").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        store.putBytes(id, content);
        f.addProperty("file_size", content.length);
        f.addProperty("evidence_id", id);
        f.addProperty("file_url", "${server.url}files/" + id);
        f.addProperty("file_thumb_url", "");
        JsonObject task = store.byField("tasks", "task_id", str(req.json, "P_TYPE_PK"));
        f.addProperty("report_id", task == null ? str(req.json, "P_TYPE_PK") : str(task, "report_id"));
        return ok("The document has been created");
    }

    // ----------------------------------------------------------------------------- D. mobile worker

    /**
     * The worker's sync: applies what the device sends (task changes, notes, progress, forms,
     * bookings, requests, comments, rejections), or with P_DATA assigns the next open work, then
     * answers the worker's whole current set as the sync zip (iMWIncident/<Entity>.json).
     */
    Reply mwSync(Request req) {
        int me = req.userId();
        JsonObject up = obj(req.json, "P_SYNC_DATA");
        for (JsonElement e : arr(up, "Task")) {
            JsonObject t = e.getAsJsonObject();
            // the device sends sla and planned start back as epoch milliseconds; the server keeps its own zoned times
            for (String field : new String[]{"sla", "planned_start"}) {
                if (str(t, field).matches("\\d{9,}")) {
                    t.addProperty(field, ZONED.format(new Date(Long.parseLong(str(t, field)))));
                }
            }
            JsonObject kept = store.byField("tasks", "task_id", str(t, "task_id"));
            if (kept == null) {
                JsonObject copy = t.deepCopy();
                copy.remove("task_id");
                copy.addProperty("owner", String.valueOf(me));
                store.insert("tasks", "task_id", copy);
            } else {
                for (java.util.Map.Entry<String, JsonElement> f : t.entrySet()) {
                    if (!f.getValue().isJsonNull()) {
                        kept.add(f.getKey(), f.getValue());
                    }
                }
            }
        }
        for (JsonElement e : arr(up, "Progress")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject t = store.byField("tasks", "task_id", str(p, "task_id"));
            if (t != null) {
                t.addProperty("per_complete", intOf(p, "progress", intOf(t, "per_complete", 0)));
            }
            store.insert("progress", "progress_id", p.deepCopy());
        }
        for (JsonElement e : arr(up, "Note")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            n.remove("note_id");
            n.addProperty("user_id", me);
            if (str(n, "created_by").isEmpty()) {
                n.addProperty("created_by", userName(me));
            }
            store.insert("notes", "note_id", n);
        }
        for (JsonElement e : arr(up, "Comment")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.remove("note_id");
            store.insert("comments", "note_id", c);
        }
        for (JsonElement e : arr(up, "TaskForm")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            if (intOf(f, "task_form_id", 0) == 0) {
                f.remove("task_form_id"); // a new form comes with id 0 and is given its own
            }
            store.insert("task_forms", "task_form_id", f);
        }
        for (JsonElement e : arr(up, "Outcome")) {
            store.insert("outcomes", "outcome_row_id", e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : arr(up, "Asset")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject kept = store.byField("assets", "asset_id", str(a, "asset_id"));
            if (kept == null) {
                store.insert("assets", "asset_id", a.deepCopy());
            } else {
                for (java.util.Map.Entry<String, JsonElement> f : a.entrySet()) {
                    kept.add(f.getKey(), f.getValue());
                }
            }
        }
        for (JsonElement e : arr(up, "Booking")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject kept = store.byField("bookings", "booking_id", str(b, "booking_id"));
            if (kept != null) {
                for (java.util.Map.Entry<String, JsonElement> f : b.entrySet()) {
                    kept.add(f.getKey(), f.getValue());
                }
            }
        }
        for (JsonElement e : arr(up, "Request")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            JsonArray details = arr(q, "RequestDetail");
            q.remove("RequestDetail");
            JsonObject kept = store.byField("requests", "request_id", str(q, "request_id"));
            if (kept == null || "I".equalsIgnoreCase(str(q, "act"))) {
                q.remove("request_id");
                kept = store.insert("requests", "request_id", q);
            } else {
                for (java.util.Map.Entry<String, JsonElement> f : q.entrySet()) {
                    kept.add(f.getKey(), f.getValue());
                }
            }
            for (JsonElement d : details) {
                JsonObject dd = d.getAsJsonObject().deepCopy();
                dd.addProperty("request_id", intOf(kept, "request_id", 0));
                upsertDetail(dd);
            }
            notifyBooking(kept);
        }
        for (JsonElement e : arr(up, "RequestDetail")) {
            upsertDetail(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : arr(up, "REJECT_REPORT_IDS")) {
            JsonObject rep = store.byField("reports", "report_id", Store.text(e));
            if (rep != null && str(rep, "owner_user_id").equals(String.valueOf(me))) {
                rep.addProperty("owner_user_id", "");
                rep.addProperty("reject_status", "REJECTED");
                history("SR", str(rep, "report_id"), "Rejected by " + userName(me), me);
            }
        }
        for (JsonElement e : arr(up, "REJECT_TASK_IDS")) {
            JsonObject t = store.byField("tasks", "task_id", Store.text(e));
            if (t != null && str(t, "owner").equals(String.valueOf(me))) {
                t.addProperty("owner", "");
                history("TASK", str(t, "task_id"), "Rejected by " + userName(me), me);
            }
        }
        JsonObject criteria = obj(req.json, "P_DATA");
        String message = null;
        if (criteria.has("REPORT_DATA")) {
            message = getNextWork(req, criteria);
        }
        java.util.Set<String> had = new java.util.HashSet<>();
        for (String key : new String[]{"LOCAL_REPORT_IDS", "LOCAL_TASK_IDS"}) {
            for (JsonElement e : arr(up, key)) {
                had.add(key.charAt(6) + Store.text(e));
            }
        }
        java.util.Map<String, String> files = workSet(me, had);
        JsonObject id = new JsonObject();
        id.addProperty("P_RET_SYNC_ID", String.valueOf(store.nextSyncId(me)));
        if (message != null) {
            id.addProperty("P_MESSAGE", message);
        }
        return Reply.sync(id, files).note(files.size() + " files");
    }

    void upsertDetail(JsonObject d) {
        JsonObject kept = store.byField("request_details", "request_det_id", str(d, "request_det_id"));
        if (kept == null || "I".equalsIgnoreCase(str(d, "act"))) {
            d.remove("request_det_id");
            store.insert("request_details", "request_det_id", d);
        } else {
            for (java.util.Map.Entry<String, JsonElement> f : d.entrySet()) {
                kept.add(f.getKey(), f.getValue());
            }
        }
    }

    void notifyBooking(JsonObject request) {
        JsonObject b = store.byField("bookings", "booking_id", str(request, "type_pk"));
        if (b != null) {
            notify(intOf(b, "user_id", 0), "Your clinician has added a " + str(request, "request_type").toLowerCase(Locale.ROOT) + " to booking " + str(b, "booking_ref_no"));
        }
    }

    /** Assigns the nearest open, unowned reports (with their tasks) to the worker. */
    String getNextWork(Request req, JsonObject criteria) {
        int me = req.userId();
        java.util.Map<String, String> a = answers(criteria);
        double radius;
        try {
            radius = Double.parseDouble(firstOf(a, "RADIUS", "Within", "20411"));
        } catch (NumberFormatException e) {
            radius = 5;
        }
        double lat = dbl(req.json, "P_CUR_LAT");
        double lng = dbl(req.json, "P_CUR_LNG");
        int got = 0;
        for (JsonObject rep : store.find("reports", r -> str(r, "owner_user_id").isEmpty() && "1".equals(str(r, "status")))) {
            if ((lat != 0 || lng != 0) && distanceKm(lat, lng, dbl(rep, "incident_latitude"), dbl(rep, "incident_longitude")) > radius) {
                continue;
            }
            rep.addProperty("owner_user_id", String.valueOf(me));
            for (JsonObject t : store.find("tasks", t -> str(t, "report_id").equals(str(rep, "report_id")) && str(t, "owner").isEmpty())) {
                t.addProperty("owner", String.valueOf(me));
            }
            history("SR", str(rep, "report_id"), "Picked up by " + userName(me), me);
            got++;
        }
        return got == 0 ? "There is no open work near you" : got + " new items have been added to your work";
    }

    /** The sync files for a worker: everything they own, plus what left them since the device last had it. */
    java.util.Map<String, String> workSet(int me, java.util.Set<String> had) {
        String mine = String.valueOf(me);
        List<JsonObject> reports = store.find("reports", r -> str(r, "owner_user_id").equals(mine));
        List<JsonObject> tasks = store.find("tasks", t -> str(t, "owner").equals(mine) || str(t, "contributor").equals(mine));
        java.util.Set<String> reportIds = new java.util.HashSet<>();
        for (JsonObject r : reports) {
            reportIds.add(str(r, "report_id"));
        }
        java.util.Set<String> taskIds = new java.util.HashSet<>();
        for (JsonObject t : tasks) {
            taskIds.add(str(t, "task_id"));
            reportIds.add(str(t, "report_id"));
        }
        List<JsonObject> bookings = store.find("bookings", b -> str(b, "admin_user_id").equals(mine));
        java.util.Set<String> bookingIds = new java.util.HashSet<>();
        for (JsonObject b : bookings) {
            bookingIds.add(str(b, "booking_id"));
        }
        List<JsonObject> requests = store.find("requests", q -> bookingIds.contains(str(q, "type_pk")));
        java.util.Set<String> requestIds = new java.util.HashSet<>();
        for (JsonObject q : requests) {
            requestIds.add(str(q, "request_id"));
        }
        java.util.Map<String, String> files = new java.util.LinkedHashMap<>();
        String dir = "iMWIncident/";
        files.put(dir + "Report.json", wrap("Report", reports));
        files.put(dir + "Task.json", wrap("Task", tasks));
        files.put(dir + "Note.json", wrap("Note", store.find("notes", n -> reportIds.contains(str(n, "report_id")))));
        files.put(dir + "QueAns.json", wrap("QueAns", store.find("answers", q -> reportIds.contains(str(q, "report_id")))));
        files.put(dir + "Evidence.json", wrap("Evidence", store.find("files", f -> reportIds.contains(str(f, "report_id")))));
        files.put(dir + "History.json", wrap("History", store.find("history", h -> reportIds.contains(str(h, "type_pk")) || taskIds.contains(str(h, "type_pk")))));
        files.put(dir + "Comment.json", wrap("Comment", store.find("comments", c -> taskIds.contains(str(c, "type_pk")) || bookingIds.contains(str(c, "type_pk")))));
        files.put(dir + "TaskForm.json", wrap("TaskForm", store.find("task_forms", f -> taskIds.contains(str(f, "task_id")))));
        files.put(dir + "TaskProgress.json", wrap("Progress", store.find("progress", p -> taskIds.contains(str(p, "task_id")))));
        files.put(dir + "Risk.json", wrap("Risk", store.find("risks", r -> reportIds.contains(str(r, "type_pk")) || taskIds.contains(str(r, "type_pk")))));
        List<JsonObject> sentBookings = new java.util.ArrayList<>();
        java.util.Set<String> patientIds = new java.util.HashSet<>();
        for (JsonObject b : bookings) {
            // the worker's copy carries its times as the patient's does (MobileDataSync, AppUtils.parseDateTime)
            sentBookings.add(zonedTimes(b));
            patientIds.add(str(b, "user_id"));
        }
        files.put(dir + "Booking.json", wrap("Booking", sentBookings));
        List<JsonObject> patients = new java.util.ArrayList<>();
        for (JsonObject u : store.find("users", u -> patientIds.contains(str(u, "P_USER_ID")))) {
            // the columns CitizenTable keeps
            JsonObject c = new JsonObject();
            c.addProperty("user_id", str(u, "P_USER_ID"));
            c.addProperty("title", str(u, "TITLE"));
            c.addProperty("firstname", str(u, "FIRST_NAME"));
            c.addProperty("lastname", str(u, "LAST_NAME"));
            c.addProperty("email", str(u, "EMAIL"));
            c.addProperty("mobile", str(u, "MOBILE"));
            c.addProperty("home_phone", str(u, "PHONE"));
            c.addProperty("address", String.join(", ", str(u, "ADDR1"), str(u, "CITY"), str(u, "POSTCODE")));
            c.addProperty("gender", str(u, "GENDER"));
            c.addProperty("date_of_birth", str(u, "Date Of Birth"));
            c.addProperty("photo_url", str(u, "PHOTO"));
            c.addProperty("photo_thumb_url", str(u, "PHOTO"));
            patients.add(c);
        }
        files.put(dir + "Citizen.json", wrap("Citizen", patients));
        files.put(dir + "Request.json", wrap("Request", requests));
        files.put(dir + "RequestDetail.json", wrap("RequestDetail", store.find("request_details", d -> requestIds.contains(str(d, "request_id")))));
        files.put(dir + "Product.json", wrap("Product", products()));
        files.put(dir + "Asset.json", wrap("Asset", store.find("assets", a -> true)));
        JsonArray goneReports = new JsonArray();
        JsonArray goneTasks = new JsonArray();
        for (String h : had) {
            String id = h.substring(1);
            if (h.charAt(0) == 'R' && !reportIds.contains(id)) {
                JsonObject o = new JsonObject();
                o.addProperty("report_id", id);
                goneReports.add(o);
            } else if (h.charAt(0) == 'T' && !taskIds.contains(id)) {
                JsonObject o = new JsonObject();
                o.addProperty("task_id", id);
                goneTasks.add(o);
            }
        }
        JsonObject deleted = new JsonObject();
        deleted.add("Report", goneReports);
        deleted.add("Task", goneTasks);
        JsonObject d = new JsonObject();
        d.add("Deleted", deleted);
        files.put(dir + "Deleted.json", d.toString());
        return files;
    }

    /**
     * The clinic's products and the product plugin's products as the worker's Product rows (the
     * lower-case fields pojos.Product reads).
     */
    List<JsonObject> products() {
        List<JsonObject> out = store.find("clinic_products", p -> true);
        for (JsonObject p : store.configProducts()) {
            JsonObject o = new JsonObject();
            o.addProperty("product_id", str(p, "PRODUCT_ID"));
            o.addProperty("name", str(p, "NAME"));
            o.addProperty("full_name", str(p, "FULL_NAME"));
            o.addProperty("alias", str(p, "ALIAS"));
            o.addProperty("description", str(p, "DESC"));
            o.addProperty("product_code", str(p, "PROD_CODE"));
            o.addProperty("erp_code", str(p, "ERP_CODE"));
            o.addProperty("category_id", str(p, "CATEGORY_ID"));
            o.addProperty("sub_category_id", str(p, "SUB_CATEGORY_ID"));
            for (JsonElement c : arr(store.config("product_categories"), "PROD_CATEGORIES")) {
                if (str(c.getAsJsonObject(), "C_CODE").equals(str(p, "CATEGORY_ID"))) {
                    o.addProperty("category_name", str(c.getAsJsonObject(), "C_NAME"));
                    for (JsonElement sc : arr(c.getAsJsonObject(), "SUB_CATEGORIES")) {
                        if (str(sc.getAsJsonObject(), "SC_CODE").equals(str(p, "SUB_CATEGORY_ID"))) {
                            o.addProperty("sub_category_name", str(sc.getAsJsonObject(), "SC_NAME"));
                        }
                    }
                }
            }
            o.addProperty("charge", str(p, "CHARGE"));
            o.addProperty("charge_uom", str(p, "CHARGE_UOM"));
            o.addProperty("creation_date", str(p, "START_DATE"));
            o.addProperty("retirement_date", str(p, "END_DATE"));
            boolean retired = Store.parseDate(str(p, "END_DATE")).before(Store.parseDate(stamp()));
            o.addProperty("status_name", retired ? "Retired" : "Active");
            out.add(o);
        }
        return out;
    }

    static String wrap(String entity, List<JsonObject> list) {
        JsonObject o = new JsonObject();
        o.add(entity, rows(list));
        return o.toString();
    }

    JsonObject addTask(Request req) {
        java.util.Map<String, String> a = answers(obj(req.json, "P_TASK_DATA"));
        int type = intOf(req.json, "P_TYPE", 0);
        String pk = str(req.json, "P_TYPE_PK");
        JsonObject parent = type == 102 ? store.byField("tasks", "task_id", pk) : null;
        JsonObject report = type == 101 ? store.byField("reports", "report_id", pk)
                : parent != null ? store.byField("reports", "report_id", str(parent, "report_id")) : null;
        JsonObject t = new JsonObject();
        t.addProperty("subject", firstOf(a, "TASK_TITLE", "Title", "20112"));
        t.addProperty("task_description", firstOf(a, "TASK_DESC", "Description", "20113"));
        t.addProperty("task_type_name", firstOf(a, "TASK_TYPE", "Task type", "20111"));
        t.addProperty("task_type", 1);
        t.addProperty("priority_name", firstOf(a, "TASK_PRIORITY", "Priority", "20114"));
        t.addProperty("priority", 2);
        t.addProperty("status", 1);
        t.addProperty("status_name", "Open");
        t.addProperty("per_complete", 0);
        t.addProperty("owner", String.valueOf(req.userId()));
        t.addProperty("owner_type", "USER");
        t.addProperty("report_id", report == null ? 0 : intOf(report, "report_id", 0));
        t.addProperty("parent_task_id", parent == null ? 0 : intOf(parent, "task_id", 0));
        t.addProperty("type", type);
        t.addProperty("type_pk", intOf(req.json, "P_TYPE_PK", 0));
        t.addProperty("planned_end", firstOf(a, "DUE_DATE", "Due date", "20115"));
        t.addProperty("latitude", report == null ? "" : str(report, "incident_latitude"));
        t.addProperty("longitude", report == null ? "" : str(report, "incident_longitude"));
        t.addProperty("address", report == null ? "" : str(report, "incident_location"));
        t.addProperty("created_by", str(req.json, "P_CREATED_BY"));
        t.addProperty("created_on", stamp());
        t.addProperty("updated_on", stamp());
        t.addProperty("sync_status", "0");
        store.insert("tasks", "task_id", t);
        history("TASK", str(t, "task_id"), "Task created: " + str(t, "subject"), req.userId());
        return ok("Task " + str(t, "task_id") + " has been added. Sync to see it in your list.");
    }

    JsonObject timeLog(Request req) {
        JsonObject u = user(req.userId());
        String action = str(req.json, "P_ACTION");
        String pin = str(req.json, "P_PIN");
        java.util.Map<String, String> a = answers(obj(req.json, "P_DATA"));
        if (pin.isEmpty() || pin.equals("0")) {
            pin = firstOf(a, "PIN", "20212");
        }
        boolean needsPin = action.equalsIgnoreCase("CHECK_IN") || action.equalsIgnoreCase("SET") || action.isEmpty();
        boolean duress = u != null && !pin.isEmpty() && pin.equals(str(u, "DURESS_PIN"));
        if (needsPin && u != null && !pin.isEmpty() && !pin.equals(str(u, "PIN")) && !duress) {
            return fail("The PIN is not correct");
        }
        JsonObject log = new JsonObject();
        log.addProperty("USER_ID", req.userId());
        log.addProperty("TYPE", str(req.json, "P_TYPE"));
        log.addProperty("TYPE_PK", str(req.json, "P_TYPE_PK"));
        log.addProperty("ACTION", action.isEmpty() ? "SET" : action);
        log.addProperty("TIME", str(req.json, "P_TIME").isEmpty() ? firstOf(a, "TIME", "20211") : str(req.json, "P_TIME"));
        log.addProperty("LAT", str(req.json, "P_LAT"));
        log.addProperty("LNG", str(req.json, "P_LNG"));
        log.add("DATA", obj(req.json, "P_DATA"));
        log.addProperty("LOGGED_ON", stamp());
        store.insert("time_logs", "LOG_ID", log);
        if (u != null) {
            // "1" while a lone-worker session is open (as the team monitor reads it): SET opens it, EXTEND keeps it, CHECK_IN (safe, with PIN) ends it
            u.addProperty("CHECK_IN", action.equalsIgnoreCase("CHECK_OUT") || action.equalsIgnoreCase("CHECK_IN") ? "" : "1");
        }
        if (duress && u != null) {
            notify(intOf(u, "MANAGER_ID", 0), "Duress alert from " + userName(req.userId()));
        }
        return ok(action.equalsIgnoreCase("EXTEND") ? "Your check-in time has been extended" : "You are checked in");
    }

    JsonObject teamMember(JsonObject u, double lat, double lng) {
        JsonObject o = new JsonObject();
        o.addProperty("USER_ID", str(u, "P_USER_ID"));
        o.addProperty("NAME", (str(u, "FIRST_NAME") + " " + str(u, "LAST_NAME")).trim());
        o.addProperty("EMAIL", str(u, "EMAIL"));
        o.addProperty("PHOTO", str(u, "PHOTO"));
        o.addProperty("LATITUDE", str(u, "LATITUDE"));
        o.addProperty("LONGITUDE", str(u, "LONGITUDE"));
        o.addProperty("LAST_UPDATED", str(u, "LAST_UPDATED"));
        o.addProperty("CHECK_IN", str(u, "CHECK_IN"));
        o.addProperty("LOC_TRACK_ENABLED", str(u, "LOC_TRACK_ENABLED"));
        o.addProperty("DISTANCE", (lat == 0 && lng == 0) || str(u, "LATITUDE").isEmpty() ? ""
                : String.format(Locale.US, "%.1f km", distanceKm(lat, lng, dbl(u, "LATITUDE"), dbl(u, "LONGITUDE"))));
        return o;
    }

    /** Staff who can take work: everyone in the supervisor's team, or the worker's colleagues. */
    JsonObject team(Request req) {
        JsonObject me = user(req.userId());
        if (me == null) {
            return fail("Please log in again");
        }
        String manager = Arrays.asList(str(me, "ACCESS_ROLES").split(":")).contains("22") ? str(me, "P_USER_ID") : str(me, "MANAGER_ID");
        double lat = dbl(req.json, "P_CUR_LAT");
        double lng = dbl(req.json, "P_CUR_LNG");
        JsonArray users = new JsonArray();
        for (JsonObject u : store.find("users", u -> !"CITIZEN".equals(str(u, "ROLE")) && (str(u, "MANAGER_ID").equals(manager) || str(u, "P_USER_ID").equals(manager)))) {
            JsonObject m = teamMember(u, lat, lng);
            // The team list gives DISTANCE in whole metres (the allocation screen divides by 1000), none when unknown
            if (str(m, "DISTANCE").isEmpty()) {
                m.remove("DISTANCE");
            } else {
                m.addProperty("DISTANCE", String.valueOf(Math.round(distanceKm(lat, lng, dbl(u, "LATITUDE"), dbl(u, "LONGITUDE")) * 1000)));
            }
            users.add(m);
        }
        JsonObject r = new JsonObject();
        r.addProperty("P_RESULT", 1);
        r.add("USERS", users);
        return r;
    }

    JsonObject allocate(Request req) {
        int type = intOf(req.json, "P_TYPE", 0);
        String pk = str(req.json, "P_TYPE_PK");
        String owner = str(req.json, "P_OWNER");
        JsonObject target = user(intOf(req.json, "P_OWNER", 0));
        if (target == null) {
            return fail("Please choose an owner");
        }
        if (type == 102 || type == 105) {
            JsonObject t = store.byField("tasks", "task_id", pk);
            if (t == null) {
                return fail("There is no task " + pk);
            }
            t.addProperty("owner", owner);
            t.addProperty("contributor", str(req.json, "P_CONTRIBUTOR"));
        } else {
            JsonObject rep = store.byField("reports", "report_id", pk);
            if (rep == null) {
                return fail("There is no report " + pk);
            }
            rep.addProperty("owner_user_id", owner);
            for (JsonObject t : store.find("tasks", t -> str(t, "report_id").equals(pk))) {
                t.addProperty("owner", owner);
            }
        }
        history(type == 101 ? "SR" : "TASK", pk, "Allocated to " + userName(intOf(target, "P_USER_ID", 0)) + ". " + str(req.json, "P_COMMENTS"), req.userId());
        notify(intOf(target, "P_USER_ID", 0), "New work has been allocated to you");
        return ok("The work has been allocated to " + userName(intOf(target, "P_USER_ID", 0)));
    }

    JsonObject completeItem(Request req) {
        int type = intOf(req.json, "P_TYPE", 0);
        String pk = str(req.json, "P_TYPE_PK");
        JsonObject row = type == 101 ? store.byField("reports", "report_id", pk) : store.byField("tasks", "task_id", pk);
        if (row == null) {
            return fail("There is nothing to close with id " + pk);
        }
        if (type == 101) {
            row.addProperty("status", "5");
            row.addProperty("report_close_date", stamp());
        } else {
            row.addProperty("status", 5);
            row.addProperty("per_complete", 100);
            row.addProperty("actual_end", stamp());
        }
        row.addProperty("status_name", "Closed");
        history(type == 101 ? "SR" : "TASK", pk, "Closed", req.userId());
        return ok("Closed");
    }

    JsonObject doCall(Request req) {
        String group = str(req.json, "P_GROUP");
        int from = intOf(req.json, "P_FROM_USER_ID", req.userId());
        JsonObject sender = user(from);
        int to = intOf(req.json, "P_TO_USER_ID", 0);
        if (to == 0 && sender != null) {
            to = intOf(sender, "MANAGER_ID", 0);
        }
        if (user(to) == null) {
            return fail("There is nobody to alert");
        }
        JsonObject alert = new JsonObject();
        alert.addProperty("GROUP", group);
        alert.addProperty("FROM_USER_ID", from);
        alert.addProperty("TO_USER_ID", to);
        alert.addProperty("SENT_ON", stamp());
        store.insert("alerts", "ALERT_ID", alert);
        notify(to, ("SOS".equalsIgnoreCase(group) ? "SOS alert from " : "Call request from ") + userName(from));
        return ok(userName(to) + " has been alerted");
    }

    /** Filter over the team's work; the answer carries ServiceRequest, Task or Case rows. */
    JsonObject filterData(Request req) {
        java.util.Map<String, String> a = answers(obj(req.json, "P_FILTER_DATA"));
        String show = firstOf(a, "TYPE", "Show", "20311");
        String status = firstOf(a, "STATUS", "Status", "20312");
        String owner = firstOf(a, "OWNER", "Owner", "20313").toLowerCase(Locale.ROOT);
        JsonObject r = new JsonObject();
        if (show.equalsIgnoreCase("Tasks") || show.equalsIgnoreCase("TASK")) {
            JsonArray list = new JsonArray();
            for (JsonObject t : store.find("tasks", t -> true)) {
                String ownerName = userName(intOf(t, "owner", 0));
                if ((!status.isEmpty() && !str(t, "status_name").equalsIgnoreCase(status) && !statusName(status).equalsIgnoreCase(str(t, "status_name")))
                        || (!owner.isEmpty() && !ownerName.toLowerCase(Locale.ROOT).contains(owner))) {
                    continue;
                }
                JsonObject o = t.deepCopy();
                o.addProperty("name", ownerName);
                o.addProperty("check_in", str(user(intOf(t, "owner", 0)), "CHECK_IN"));
                o.addProperty("tot_file", String.valueOf(store.find("files", f -> str(f, "type_pk").equals(str(t, "task_id"))).size()));
                o.addProperty("tot_note", String.valueOf(store.find("comments", c -> str(c, "type_pk").equals(str(t, "task_id"))).size()));
                o.addProperty("tot_task", "0");
                list.add(o);
            }
            r.add("Task", list);
        } else {
            JsonArray list = new JsonArray();
            boolean cases = show.equalsIgnoreCase("Cases") || show.equalsIgnoreCase("CASE");
            for (JsonObject rep : store.find("reports", x -> !"DRAFT".equals(str(x, "status")) && str(x, "type").equals(cases ? "102" : "101"))) {
                String ownerName = userName(intOf(rep, "owner_user_id", 0));
                if ((!status.isEmpty() && !str(rep, "status").equalsIgnoreCase(status) && !str(rep, "status_name").equalsIgnoreCase(status))
                        || (!owner.isEmpty() && !ownerName.toLowerCase(Locale.ROOT).contains(owner))) {
                    continue;
                }
                String id = str(rep, "report_id");
                JsonObject o = rep.deepCopy();
                o.addProperty("name", ownerName);
                o.addProperty("subject", str(rep, "summary"));
                o.addProperty("address", str(rep, "incident_location"));
                o.addProperty("task_id", "");
                o.addProperty("check_in", str(user(intOf(rep, "owner_user_id", 0)), "CHECK_IN"));
                o.addProperty("tot_file", String.valueOf(evidenceOf(id).size()));
                o.addProperty("tot_note", String.valueOf(notesOf(id).size()));
                o.addProperty("tot_task", String.valueOf(store.find("tasks", t -> str(t, "report_id").equals(id)).size()));
                // the people to call (its owners and the citizen who reported it) and the risks on it and its tasks
                java.util.Set<String> ownerIds = new java.util.LinkedHashSet<>();
                java.util.Set<String> taskIds = new java.util.HashSet<>();
                ownerIds.add(str(rep, "owner_user_id"));
                for (JsonObject t : store.find("tasks", t -> str(t, "report_id").equals(id))) {
                    ownerIds.add(str(t, "owner"));
                    taskIds.add(str(t, "task_id"));
                }
                JsonArray owners = new JsonArray();
                for (String u : ownerIds) {
                    addPerson(owners, u);
                }
                JsonArray contacts = new JsonArray();
                addPerson(contacts, str(rep, "user_id"));
                JsonArray risks = new JsonArray();
                for (JsonObject k : store.find("risks", k -> taskIds.contains(str(k, "type_pk")) || "101".equals(str(k, "type")) && id.equals(str(k, "type_pk")))) {
                    JsonObject risk = new JsonObject();
                    risk.addProperty("Group", str(k, "group"));
                    for (String f : new String[]{"code", "name", "st_score", "non_st_score", "color_code", "score_id"}) {
                        risk.addProperty(f, str(k, f));
                    }
                    risks.add(risk);
                }
                o.add("Owners", owners);
                o.add("Contacts", contacts);
                o.add("Risks", risks);
                list.add(o);
            }
            r.add(cases ? "Case" : "ServiceRequest", list);
        }
        r.addProperty("P_RESULT", 1);
        return r;
    }

    /** Adds a user as a person to call (user_id, name, photo), when there is one. */
    void addPerson(JsonArray people, String userId) {
        JsonObject u = userId.matches("\\d+") ? user(Integer.parseInt(userId)) : null;
        if (u != null) {
            JsonObject p = new JsonObject();
            p.addProperty("user_id", str(u, "P_USER_ID"));
            p.addProperty("name", userName(intOf(u, "P_USER_ID", 0)));
            p.addProperty("photo", str(u, "PHOTO"));
            people.add(p);
        }
    }

    /** Visiting order: nearest first from the worker's position. */
    JsonObject route(Request req) {
        List<JsonObject> stops = new java.util.ArrayList<>();
        // the app sends its AUTOROUTELIST object: {"AUTOROUTELIST": [{ID, LATITUDE, LONGITUDE, ..}]}
        for (JsonElement e : arr(obj(req.json, "P_LOC_DATA"), "AUTOROUTELIST")) {
            stops.add(e.getAsJsonObject());
        }
        double lat = dbl(req.json, "P_CUR_LAT");
        double lng = dbl(req.json, "P_CUR_LNG");
        JsonArray ordered = new JsonArray();
        while (!stops.isEmpty()) {
            JsonObject best = stops.get(0);
            for (JsonObject s2 : stops) {
                if (distanceKm(lat, lng, dbl(s2, "LATITUDE"), dbl(s2, "LONGITUDE")) < distanceKm(lat, lng, dbl(best, "LATITUDE"), dbl(best, "LONGITUDE"))) {
                    best = s2;
                }
            }
            stops.remove(best);
            ordered.add(best);
            lat = dbl(best, "LATITUDE");
            lng = dbl(best, "LONGITUDE");
        }
        JsonObject r = new JsonObject();
        r.add("AUTOROUTELIST", ordered);
        return r;
    }

    JsonObject updateWasteTasks(Request req) {
        JsonArray gone = new JsonArray();
        for (JsonElement e : arr(obj(req.json, "P_WASTE_TASK_DATA"), "WasteCollection")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject kept = store.byField("waste_status", "task_id", str(c, "task_id"));
            if (kept == null) {
                kept = store.insert("waste_status", null, new JsonObject());
            }
            for (java.util.Map.Entry<String, JsonElement> f : c.entrySet()) {
                kept.add(f.getKey(), f.getValue());
            }
            if (intOf(c, "status", 0) >= 4) {
                JsonObject t = new JsonObject();
                t.addProperty("task_id", intOf(c, "task_id", 0));
                gone.add(t);
            }
        }
        JsonObject r = new JsonObject();
        r.add("Report", new JsonArray());
        r.add("Task", gone);
        return r;
    }

    JsonObject userLocation(Request req) {
        JsonObject u = user(intOf(req.json, "P_USER_ID", 0));
        if (u == null) {
            return fail("Unknown user");
        }
        JsonObject r = new JsonObject();
        r.addProperty("P_RESULT", 1);
        r.add("USER", teamMember(u, dbl(req.json, "P_LAT"), dbl(req.json, "P_LNG")));
        return r;
    }

    JsonObject registerLocation(Request req) {
        JsonObject token = store.byField("tokens", "P_ZI_TOKEN_ID", str(req.json, "P_ZI_TOKEN_ID"));
        int userId = req.device != null && req.device.userId != 0 ? req.device.userId : token == null ? req.userId() : intOf(token, "P_USER_ID", 0);
        JsonArray fixes = arr(req.json, "P_LOC_DATA");
        for (JsonElement e : fixes) {
            JsonObject fix = e.getAsJsonObject().deepCopy();
            fix.addProperty("USER_ID", userId);
            store.insert("locations", null, fix);
        }
        JsonObject u = user(userId);
        if (u != null && !str(req.json, "P_LAST_LOC_LAT").isEmpty()) {
            u.addProperty("LATITUDE", str(req.json, "P_LAST_LOC_LAT"));
            u.addProperty("LONGITUDE", str(req.json, "P_LAST_LOC_LNG"));
            u.addProperty("LAST_UPDATED", str(req.json, "P_LAST_LOC_UPDATE").isEmpty() ? stamp() : str(req.json, "P_LAST_LOC_UPDATE"));
        }
        return ok(fixes.size() + " locations saved");
    }

    JsonObject barcode(Request req) {
        JsonObject item = store.byField("items", "BARCODE", str(req.json, "P_BARCODE"));
        if (item == null) {
            return fail("No item has the code " + str(req.json, "P_BARCODE"));
        }
        JsonObject r = new JsonObject();
        r.addProperty("P_RESULT", 1);
        r.addProperty("CODE", str(item, "CODE"));
        r.addProperty("VALUE", str(item, "VALUE"));
        return r;
    }

    // ------------------------------------------------------------------------ E. bookings and calls

    static final SimpleDateFormat DAY = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    static final SimpleDateFormat HOUR = new SimpleDateFormat("HH:mm", Locale.US);
    static final SimpleDateFormat ZONED = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss Z", Locale.US);

    /**
     * The free slots of a facility for the next weeks: its opening hours cut into SLOT_MINUTES
     * pieces, less the ones booked or withdrawn. Each slot keeps the id it got when first offered.
     */
    JsonArray slots(JsonObject facility, long from, long to, boolean includeTaken) {
        JsonArray list = new JsonArray();
        long fid = (long) dbl(facility, "FACILITY_ID");
        int minutes = Math.max(5, intOf(facility, "SLOT_MINUTES", 60));
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTimeInMillis(from);
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        String[] open = str(facility, "OPEN").split(":");
        String[] close = str(facility, "CLOSE").split(":");
        long now = System.currentTimeMillis();
        while (day.getTimeInMillis() <= to) {
            int dow = day.get(java.util.Calendar.DAY_OF_WEEK);
            if (dow != java.util.Calendar.SUNDAY) {
                long start = day.getTimeInMillis() + (Integer.parseInt(open[0]) * 60L + Integer.parseInt(open[1])) * 60000L;
                long end = day.getTimeInMillis() + (Integer.parseInt(close[0]) * 60L + Integer.parseInt(close[1])) * 60000L;
                for (long t = start; t + minutes * 60000L <= end; t += minutes * 60000L) {
                    if (t < now) {
                        continue;
                    }
                    long slotId = slotRow(fid, t);
                    long tt = t;
                    JsonObject booking = store.first("bookings", b -> (long) dbl(b, "slot_id") == slotId && !"CANCELLED".equals(str(b, "status_code")));
                    boolean withdrawn = store.first("withdrawn_slots", w -> (long) dbl(w, "SLOT_ID") == slotId) != null;
                    if ((booking != null || withdrawn) && !includeTaken) {
                        continue;
                    }
                    JsonObject slot = new JsonObject();
                    slot.addProperty("SLOT_ID", slotId);
                    synchronized (DAY) {
                        slot.addProperty("DATE", DAY.format(new Date(tt)));
                        slot.addProperty("TIME", HOUR.format(new Date(tt)));
                        slot.addProperty("START_DT", ZONED.format(new Date(tt)));
                        slot.addProperty("END_DT", ZONED.format(new Date(tt + minutes * 60000L)));
                    }
                    slot.addProperty("START_DATETIME", String.valueOf(tt));
                    slot.addProperty("END_DATETIME", String.valueOf(tt + minutes * 60000L));
                    slot.addProperty("FACILITY_NAME", str(facility, "FACILITY"));
                    slot.addProperty("AMOUNT", str(facility, "AMOUNT"));
                    slot.addProperty("CURRENCY", "GBP");
                    slot.addProperty("SYMBOL", "\u00a3");
                    // numeric status, as the slot manager reads it: 1 free (may be withdrawn), 2 booked, 0 withdrawn
                    slot.addProperty("STATUS", withdrawn ? "0" : booking == null ? "1" : "2");
                    slot.addProperty("STATUS_NAME", withdrawn ? "Withdrawn" : booking == null ? "Free" : "Booked");
                    JsonObject patient = booking == null ? null : user(intOf(booking, "user_id", 0));
                    slot.addProperty("USER_NAME", patient == null ? "" : userName(intOf(patient, "P_USER_ID", 0)));
                    slot.addProperty("GENDER", patient == null ? "" : str(patient, "GENDER"));
                    slot.addProperty("AGE", patient == null ? "" : str(patient, "AGE"));
                    list.add(slot);
                }
            }
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /** The id of the slot of facility fid starting at start (epoch ms); ids fit an int, as the app casts them. */
    long slotRow(long fid, long start) {
        synchronized (store) {
            JsonObject row = store.first("slots", x -> (long) dbl(x, "FACILITY_ID") == fid && (long) dbl(x, "START") == start);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("FACILITY_ID", fid);
                row.addProperty("START", start);
                store.insert("slots", "SLOT_ID", row);
            }
            return (long) dbl(row, "SLOT_ID");
        }
    }

    JsonObject facilitySlots(Request req) {
        JsonObject facility = store.byField("facilities", "FACILITY_ID", (long) dbl(req.json, "P_FACILITY_ID"));
        if (facility == null) {
            return fail("There is no such facility");
        }
        long now = System.currentTimeMillis();
        JsonObject r = new JsonObject();
        r.add("LIST", slots(facility, now, now + 14L * 24 * 3600 * 1000, false));
        return r;
    }

    JsonObject reserveSlots(Request req) {
        for (JsonElement e : arr(req.json, "P_PREV_SLOTS_DATA")) {
            long prev = (long) Double.parseDouble(Store.text(e));
            store.delete("bookings", b -> (long) dbl(b, "slot_id") == prev && intOf(b, "user_id", -1) == req.userId() && "RESERVED".equals(str(b, "status_code")));
        }
        int n = 0;
        for (JsonElement e : arr(req.json, "P_SLOTS_DATA")) {
            long slotId = (long) Double.parseDouble(Store.text(e));
            JsonObject slot = store.byField("slots", "SLOT_ID", slotId);
            JsonObject facility = slot == null ? null : store.byField("facilities", "FACILITY_ID", (long) dbl(slot, "FACILITY_ID"));
            if (facility == null) {
                return fail("The slot " + slotId + " does not exist");
            }
            if (store.first("bookings", b -> (long) dbl(b, "slot_id") == slotId && !"CANCELLED".equals(str(b, "status_code"))) != null) {
                return fail("Sorry, that slot has just been taken");
            }
            long start = (long) dbl(slot, "START");
            JsonObject b = new JsonObject();
            b.addProperty("slot_id", slotId);
            b.addProperty("facility_id", (long) dbl(facility, "FACILITY_ID"));
            b.addProperty("facility_name", str(facility, "FACILITY"));
            b.addProperty("user_id", String.valueOf(req.userId()));
            b.addProperty("user_name", userName(req.userId()));
            b.addProperty("admin_user_id", str(facility, "OWNER_ID"));
            b.addProperty("start_datetime", String.valueOf(start));
            b.addProperty("end_datetime", String.valueOf(start + intOf(facility, "SLOT_MINUTES", 60) * 60000L));
            b.addProperty("cost", dbl(facility, "AMOUNT"));
            b.addProperty("currency", "GBP");
            b.addProperty("status", 1);
            b.addProperty("status_code", "RESERVED");
            b.addProperty("status_name", "Reserved");
            b.addProperty("is_final", 0);
            b.addProperty("paid", 0);
            b.addProperty("report_id", 0);
            b.addProperty("call_option", str(facility, "OWNER_ID").isEmpty() ? "" : "VIDEO");
            b.addProperty("created_by", String.valueOf(req.userId()));
            b.addProperty("created_on", stamp());
            store.insert("bookings", "booking_id", b);
            b.addProperty("booking_ref_no", "BK-" + str(b, "booking_id"));
            b.addProperty("ref_id", "room-bk-" + str(b, "booking_id"));
            n++;
        }
        return ok(n == 1 ? "The slot is held for you" : n + " slots are held for you");
    }

    /** The clinician's own slots (facilities they own) between P_START_DT and P_END_DT. */
    JsonObject mySlots(Request req) {
        long from = Store.parseDate(str(req.json, "P_START_DT")).getTimeInMillis();
        long to = Store.parseDate(str(req.json, "P_END_DT")).getTimeInMillis() + 24L * 3600 * 1000 - 1;
        JsonArray list = new JsonArray();
        for (JsonObject f : store.find("facilities", f -> str(f, "OWNER_ID").equals(String.valueOf(req.userId())))) {
            list.addAll(slots(f, Math.max(from, System.currentTimeMillis()), to, true));
        }
        JsonObject r = new JsonObject();
        r.add("LIST", list);
        return r;
    }

    JsonObject cancelSlots(Request req) {
        int n = 0;
        for (JsonElement e : arr(req.json, "P_SLOTS_DATA")) {
            long slotId = (long) Double.parseDouble(Store.text(e));
            JsonObject w = new JsonObject();
            w.addProperty("SLOT_ID", slotId);
            w.addProperty("UPDATED_BY", str(req.json, "P_UPDATED_BY"));
            store.insert("withdrawn_slots", null, w);
            for (JsonObject b : store.find("bookings", b -> (long) dbl(b, "slot_id") == slotId && !"CANCELLED".equals(str(b, "status_code")))) {
                b.addProperty("status_code", "CANCELLED");
                b.addProperty("status", 3);
                b.addProperty("status_name", "Cancelled");
                b.addProperty("is_final", 1);
                notify(intOf(b, "user_id", 0), "Your booking " + str(b, "booking_ref_no") + " has been cancelled by the clinic");
            }
            n++;
        }
        return ok(n + " slots have been withdrawn");
    }

    /** The patient cancels their own booking (KTMyAppointments) with one of the BOOKING_CANCEL_REASON values. */
    JsonObject cancelBooking(Request req) {
        String bookingId = str(req.json, "P_BOOKING_ID");
        JsonObject b = store.first("bookings", x -> str(x, "booking_id").equals(bookingId) && intOf(x, "user_id", -1) == req.userId());
        if (b == null) {
            return fail("The booking " + bookingId + " was not found");
        }
        if ("CANCELLED".equals(str(b, "status_code"))) {
            return fail("The booking " + str(b, "booking_ref_no") + " is already cancelled");
        }
        b.addProperty("status_code", "CANCELLED");
        b.addProperty("status", 3);
        b.addProperty("status_name", "Cancelled");
        b.addProperty("is_final", 1);
        b.addProperty("cancel_reason", str(req.json, "P_CANCEL_REASON"));
        b.addProperty("updated_by", str(req.json, "P_UPDATED_BY"));
        b.addProperty("updated_on", stamp());
        return ok("Your booking " + str(b, "booking_ref_no") + " has been cancelled");
    }

    JsonObject userBookings(Request req) {
        String patient = str(req.json, "P_USER_ID");
        JsonArray list = new JsonArray();
        for (JsonObject b : store.find("bookings", b -> str(b, "user_id").equals(patient))) {
            JsonObject o = new JsonObject();
            o.addProperty("BOOKING_REF_NO", str(b, "booking_ref_no"));
            o.addProperty("FACILITY_NAME", str(b, "facility_name"));
            o.addProperty("START_DATETIME", str(b, "start_datetime"));
            o.addProperty("STATUS", str(b, "status_name"));
            o.addProperty("CREATION_DATE", str(b, "created_on"));
            JsonArray notes = new JsonArray();
            for (JsonObject c : store.find("comments", c -> str(c, "type_pk").equals(str(b, "booking_id")))) {
                JsonObject n = new JsonObject();
                n.addProperty("TITLE", str(c, "note_title"));
                n.addProperty("MATTER", str(c, "note_matter"));
                n.addProperty("CREATED_ON", str(c, "created_on"));
                n.addProperty("USER_NAME", str(c, "created_by"));
                notes.add(n);
            }
            o.add("NOTES", notes);
            JsonArray requests = new JsonArray();
            for (JsonObject q : store.find("requests", q -> str(q, "type_pk").equals(str(b, "booking_id")))) {
                JsonObject n = new JsonObject();
                n.addProperty("REQUEST_TYPE", str(q, "request_type"));
                n.addProperty("REQUEST_DATE", str(q, "created_on"));
                n.addProperty("REQUEST_FILE_URL", str(q, "request_file_url"));
                requests.add(n);
            }
            o.add("REQUESTS", requests);
            list.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("LIST", list);
        return r;
    }

    /** A call on a booking: CONNECT hands out a call token (the same one to both sides), DISCONNECT closes it. */
    JsonObject logCall(Request req) {
        String bookingId = str(req.json, "P_BOOKING_ID");
        String action = str(req.json, "P_ACTION");
        JsonObject call = store.first("calls", c -> str(c, "BOOKING_ID").equals(bookingId) && str(c, "ENDED_ON").isEmpty());
        if (call == null) {
            call = new JsonObject();
            call.addProperty("BOOKING_ID", bookingId);
            call.addProperty("TOKEN", "room-" + bookingId + "-" + ArchivePacker.hex(BackendServer.random(6)).toLowerCase(Locale.ROOT));
            call.addProperty("STARTED_ON", stamp());
            call.addProperty("ENDED_ON", "");
            store.insert("calls", "CALL_ID", call);
        }
        JsonObject log = new JsonObject();
        log.addProperty("CALL_ID", str(call, "CALL_ID"));
        log.addProperty("BOOKING_ID", bookingId);
        log.addProperty("ACTION", action);
        log.addProperty("AUDIT_UID", str(req.json, "P_AUDIT_UID"));
        log.addProperty("USER_ID", req.userId());
        log.addProperty("LOGGED_ON", stamp());
        store.insert("call_logs", null, log);
        JsonObject r = ok(action + " logged");
        r.addProperty("P_TOKEN", str(call, "TOKEN"));
        if ("DISCONNECT".equalsIgnoreCase(action)) {
            call.addProperty("ENDED_ON", stamp());
        }
        return r;
    }

    JsonObject initiateCall(Request req) {
        String bookingId = str(req.json, "P_BOOKING_ID");
        int target = intOf(req.json, "P_TARGET_USER_ID", 0);
        if (user(target) == null) {
            JsonObject b = store.byField("bookings", "booking_id", bookingId);
            target = b == null ? 0 : intOf(b, intOf(b, "user_id", 0) == req.userId() ? "admin_user_id" : "user_id", 0);
        }
        if (user(target) == null) {
            return fail("There is nobody to call on this booking");
        }
        JsonObject call = store.first("calls", c -> str(c, "BOOKING_ID").equals(bookingId) && str(c, "ENDED_ON").isEmpty());
        JsonObject invite = new JsonObject();
        invite.addProperty("BOOKING_ID", bookingId);
        invite.addProperty("FROM_USER_ID", req.userId());
        invite.addProperty("TO_USER_ID", target);
        invite.addProperty("TOKEN", call == null ? "" : str(call, "TOKEN"));
        invite.addProperty("SENT_ON", stamp());
        store.insert("call_invites", "INVITE_ID", invite);
        notify(target, userName(req.userId()) + " is calling you about booking " + bookingId);
        return ok("Calling " + userName(target));
    }

    // ---------------------------------------------------------------------------------- F. attendance

    /** The class roster, each student marked present unless the uploaded class photos were never sent. */
    JsonObject attendance(Request req) {
        String classId = str(req.json, "P_CLASS_ID");
        String teacher = String.valueOf(req.userId());
        JsonObject cls = classId.isEmpty() ? store.byField("classes", "TEACHER_ID", teacher) : store.byField("classes", "CLASS_ID", classId);
        if (cls == null && classId.isEmpty()) {
            cls = store.first("classes", c -> true);
        }
        if (cls == null) {
            return fail("There is no class " + classId);
        }
        List<String> photos = new java.util.ArrayList<>();
        for (String id : str(req.json, "P_FILE_ID").split(":")) {
            if (!id.isEmpty() && store.byField("files", "file_id", id) != null) {
                photos.add("${server.url}files/" + id);
            }
        }
        // each student: roll number (id), code and name (value) as shown, mark (description), a class photo (title)
        JsonArray users = new JsonArray();
        int n = 0;
        for (JsonElement e : arr(cls, "STUDENTS")) {
            JsonObject s2 = e.getAsJsonObject().deepCopy();
            s2.addProperty("id", ++n);
            s2.addProperty("description", photos.isEmpty() ? "AB" : "PR");
            if (!photos.isEmpty()) {
                s2.addProperty("title", photos.get((n - 1) % photos.size()));
            }
            users.add(s2);
        }
        JsonObject r = new JsonObject();
        r.addProperty("P_RESULT", 1);
        r.addProperty("CLASS", intOf(cls, "CLASS_ID", 0));
        r.add("users", users);
        return r;
    }

    JsonObject submitAttendance(Request req) {
        JsonObject row = new JsonObject();
        row.addProperty("CLASS_ID", str(req.json, "i"));
        row.addProperty("TOKEN", str(req.json, "a"));
        row.addProperty("COUNCIL_ID", str(req.json, "b"));
        row.add("MARKS", obj(req.json, "j").has("a") ? obj(req.json, "j").get("a") : new JsonArray());
        row.addProperty("SUBMITTED_ON", stamp());
        store.insert("attendance", "ATTENDANCE_ID", row);
        return ok("Attendance has been saved");
    }

    // ----------------------------------------------------------------------------------- G. addresses

    JsonObject addressSearch(Request req) {
        String q = str(req.json, "P_VALUE").toLowerCase(Locale.ROOT).trim();
        int max = intOf(req.json, "P_TOTAL_REC", 20);
        JsonArray list = new JsonArray();
        // the app sends the parts of an address (number, street, town, postcode) joined by spaces or commas
        List<String> parts = new java.util.ArrayList<>(Arrays.asList(q.split("[\\s,]+")));
        parts.remove("");
        for (JsonObject a : store.find("addresses", a -> Arrays.asList(str(a, "FULL_ADDRESS").toLowerCase(Locale.ROOT).split("[\\s,]+")).containsAll(parts)
                || str(a, "POSTCODE").toLowerCase(Locale.ROOT).replace(" ", "").contains(q.replace(" ", "")))) {
            if (list.size() < max) {
                list.add(a.deepCopy());
            }
        }
        JsonObject r = new JsonObject();
        r.add("ADDRESS", list);
        return r;
    }

    JsonObject addressDetails(Request req) {
        JsonObject a = store.byField("addresses", "UPRN", (long) dbl(req.json, "P_UPRN"));
        if (a == null) {
            return fail("No address has the UPRN " + str(req.json, "P_UPRN"));
        }
        JsonObject r = new JsonObject();
        r.add("ADDRESS_DETAILS", a.deepCopy());
        r.addProperty("SHOW_COUNCIL_LOC", 1);
        return r;
    }

    List<JsonObject> byDistance(double lat, double lng) {
        List<JsonObject> all = store.find("addresses", a -> true);
        all.sort((x, y) -> Double.compare(distanceKm(lat, lng, dbl(x, "LATITUDE"), dbl(x, "LONGITUDE")),
                distanceKm(lat, lng, dbl(y, "LATITUDE"), dbl(y, "LONGITUDE"))));
        return all;
    }

    JsonObject addressesNear(Request req) {
        int max = intOf(req.json, "P_TOTAL_REC", 20);
        JsonArray list = new JsonArray();
        for (JsonObject a : byDistance(dbl(req.json, "P_LATITUDE"), dbl(req.json, "P_LONGITUDE"))) {
            if (list.size() < max) {
                JsonObject o = a.deepCopy();
                o.addProperty("DISTANCE", String.format(Locale.US, "%.2f", distanceKm(dbl(req.json, "P_LATITUDE"), dbl(req.json, "P_LONGITUDE"), dbl(a, "LATITUDE"), dbl(a, "LONGITUDE"))));
                list.add(o);
            }
        }
        JsonObject r = new JsonObject();
        r.add("ADDRESS", list);
        return r;
    }

    JsonObject nearestAddress(Request req) {
        List<JsonObject> all = byDistance(dbl(req.json, "P_LATITUDE"), dbl(req.json, "P_LONGITUDE"));
        if (all.isEmpty()) {
            return fail("No address is known near here");
        }
        JsonObject r = addressesNear(req);
        r.add("ADDRESS_DETAILS", all.get(0).deepCopy());
        return r;
    }

    // --------------------------------------------------------------------- B2. the citizen's own items

    /** The citizen's reports and bookings as the My-reports sync zip (iMyReports/MR*.json). */
    Reply syncIncidents(Request req) {
        String me = String.valueOf(req.userId());
        // reports the citizen deletes from My reports (those the server marked delete_flag 1)
        for (JsonElement e : arr(obj(req.json, "P_SYNC_DATA"), "REJECT_REPORT_IDS")) {
            String id = Store.text(e);
            store.delete("reports", r -> str(r, "report_id").equals(id) && str(r, "user_id").equals(me) && "1".equals(str(r, "delete_flag")));
        }
        List<JsonObject> reports = store.find("reports", r -> str(r, "user_id").equals(me) && !"DRAFT".equals(str(r, "status")));
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (JsonObject r : reports) {
            ids.add(str(r, "report_id"));
        }
        List<JsonObject> bookings = store.find("bookings", b -> str(b, "user_id").equals(me) && !"RESERVED".equals(str(b, "status_code")));
        java.util.Set<String> bookingIds = new java.util.HashSet<>();
        for (JsonObject b : bookings) {
            bookingIds.add(str(b, "booking_id"));
        }
        List<JsonObject> requests = store.find("requests", q -> bookingIds.contains(str(q, "type_pk")));
        java.util.Set<String> requestIds = new java.util.HashSet<>();
        for (JsonObject q : requests) {
            requestIds.add(str(q, "request_id"));
        }
        java.util.Map<String, String> files = new java.util.LinkedHashMap<>();
        String dir = "iMyReports/";
        List<JsonObject> mr = new java.util.ArrayList<>();
        for (JsonObject r : reports) {
            JsonObject o = r.deepCopy();
            o.addProperty("allow_note_add", "1");
            // the citizen's copy carries its dates as yyyy-MM-dd HH:mm:ss (AppUtils.formatDateMonthName)
            for (String field : new String[]{"incident_submission_date", "report_sub_date", "incident_date", "created_on", "updated_on"}) {
                try {
                    o.addProperty(field, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).parse(str(r, field))));
                } catch (java.text.ParseException notAStamp) {
                    // kept as stored
                }
            }
            mr.add(o);
        }
        files.put(dir + "MRReport.json", wrap("MRReport", mr));
        files.put(dir + "MREvidence.json", wrap("MREvidence", store.find("files", f -> ids.contains(str(f, "report_id")))));
        files.put(dir + "MRNote.json", wrap("MRNote", store.find("notes", n -> ids.contains(str(n, "report_id")) && !"PRIVATE".equalsIgnoreCase(str(n, "note_visibility")) && !"INTERNAL".equalsIgnoreCase(str(n, "note_visibility")))));
        files.put(dir + "MRQueAns.json", wrap("MRQueAns", store.find("answers", a -> ids.contains(str(a, "report_id")))));
        List<JsonObject> mb = new java.util.ArrayList<>();
        for (JsonObject b : bookings) {
            mb.add(zonedTimes(b));
        }
        files.put(dir + "MRBooking.json", wrap("MRBooking", mb));
        files.put(dir + "MRRequest.json", wrap("MRRequest", requests));
        files.put(dir + "MRRequestDetail.json", wrap("MRRequestDetail", store.find("request_details", d -> requestIds.contains(str(d, "request_id")))));
        files.put(dir + "MRComment.json", wrap("MRComment", store.find("comments", c -> bookingIds.contains(str(c, "type_pk")))));
        JsonObject id = new JsonObject();
        id.addProperty("P_RET_SYNC_ID", String.valueOf(store.nextSyncId(req.userId())));
        return Reply.sync(id, files).note(reports.size() + " reports, " + bookings.size() + " bookings");
    }

    /** A copy of the booking whose times are dd-MM-yyyy HH:mm:ss Z (MyAppointmentDetails, AppUtils.formatDateMinutes). */
    static JsonObject zonedTimes(JsonObject booking) {
        JsonObject o = booking.deepCopy();
        for (String field : new String[]{"start_datetime", "end_datetime"}) {
            if (str(booking, field).matches("\\d{9,}")) {
                o.addProperty(field, new SimpleDateFormat("dd-MM-yyyy HH:mm:ss Z", Locale.US).format(new Date(Long.parseLong(str(booking, field)))));
            }
        }
        return o;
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
