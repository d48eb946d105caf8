// Stand-in for the app's backend servers (portal and CRM web APIs), which cannot be had here: see README.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import javax.imageio.ImageIO;

import stubs.server.StubServers.Req;
import stubs.server.StubServers.Resp;

/**
 * Stands in for the app's backend: the portal API ({host}/MobileServices/api/accounts|mob/...) and
 * the CRM API ({host}/MobileWebApi/api/...) on eservices.dmca.ae, mobileint.dmca.ae and the
 * placeholder hosts, as the app's callers use them (Helpers/network/ServicesHelper, the
 * ServiceHandler callers in splash, web view, VerificationHelper, news and feedback) and answering
 * in the shapes the DataModels parsers read. Paths match without regard to case. Everything it
 * stores (accounts, tokens, codes, favourites, feedback, devices) lives in memory while it runs;
 * the catalogue, contacts, lists, news and seeded accounts come from data/backend/*.json.
 *
 * Seeded accounts (data/backend/users.json), so that logins work without registering:
 *   individual demo / Demo@1234 (demo@example.com, 0501234567, verified; two craft licences, one
 *   crew licence, one permit without images); individual demo2 / Demo@1234 (same e-mail and
 *   mobile, so a forgotten user name gives a list); corporate democorp / Demo@1234 (verified).
 * Codes and new passwords are not sent anywhere: the "SMS" and the "e-mail" are lines on
 * System.out with the prefix [stub-backend].
 */
final class Backend {
    static final String P = "[stub-backend]";
    /** Base of the URLs the stand-in names in its answers: a host of stubs/hosts whose name the app does not rewrite. */
    static final String FILES = "https://eservices.portal.example/stub/";
    static final String ALL_CATEGORIES = "00000000-0000-0000-0000-000000000000";
    static final long TOKEN_TTL = 86_400L, CODE_TTL = 5 * 60_000L;

    private final UaePass uaePass;
    private final JsonObject catalogue = StubServers.data("/backend/catalogue.json");
    private final JsonObject contact = StubServers.data("/backend/contact.json");
    private final JsonObject lists = StubServers.data("/backend/lists.json");
    private final JsonObject news = StubServers.data("/backend/news.json");
    private final JsonObject licences;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> feedback = new HashMap<>();
    private final Map<String, String> devices = new HashMap<>();
    private int nextFavoriteId = 1, nextCase = 1;

    private record Session(String userId, long expires) {
    }

    private record Code(String value, long expires) {
    }

    private record Favorite(int id, String itemId, int type) {
    }

    private static final class User {
        String id = UUID.randomUUID().toString(), crmId = UUID.randomUUID().toString();
        String userName, password, email, mobile, firstName, lastName, fullName, birthDate, uaePassSub;
        String joinDate = LocalDateTime.now().withNano(0).toString();
        int type;
        boolean phoneVerified, emailVerified;
        Code sms, mail;
        JsonObject company;
        final List<Favorite> favorites = new ArrayList<>();
    }

    Backend(UaePass uaePass) {
        this.uaePass = uaePass;
        JsonObject seed = StubServers.data("/backend/users.json");
        licences = seed.getAsJsonObject("licences");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.userName = str(o, "UserName");
            u.password = str(o, "Password");
            u.type = o.get("Type").getAsInt();
            u.email = str(o, "Email");
            u.mobile = str(o, "Mobile");
            u.firstName = str(o, "FirstName");
            u.lastName = str(o, "LastName");
            u.fullName = o.has("FullName") ? str(o, "FullName") : u.firstName + " " + u.lastName;
            u.birthDate = str(o, "BirthDate");
            u.phoneVerified = u.emailVerified = true;
            users.put(u.id, u);
        }
    }

    synchronized Resp handle(Req r) {
        String[] s;
        // -Dstub.backend.down=true (tests set it too): the backend is out of service
        if (Boolean.getBoolean("stub.backend.down")) return Resp.json(503, m("Message", "The service is unavailable."));
        if ((s = after(r, "/stub/img/")) != null) return new Resp(200, "image/png", png(s[0], 128));
        if ((s = after(r, "/stub/files/")) != null) return file(Req.dec(s[0]));
        if (r.lpath.equals("/stub/devices")) return Resp.json(devices); // the devices registered for push, for tests
        if (r.lpath.matches(".*/(downloadreceipt|downloadanchorageclearance|downloadinvoice|inspectionchecklist)")) {
            // a portal document of the signed-in user, named after the call and its id
            User u = user(r);
            return u == null ? unauthorized() : file(r.path.substring(r.path.lastIndexOf('/') + 1) + "-" + r.q("id") + "-" + u.userName + ".pdf");
        }
        if ((s = after(r, "/mobileservices/api/accounts/")) != null) return accounts(r, s[0].toLowerCase(Locale.ROOT));
        if ((s = after(r, "/mobileservices/api/mob/")) != null) return mob(r, s);
        if ((s = after(r, "/mobilewebapi/api/")) != null) return crm(r, s);
        return notFound();
    }

    /** The path segments after prefix (case kept), or null when the path has another prefix. */
    private static String[] after(Req r, String prefix) {
        return r.lpath.startsWith(prefix) ? r.path.substring(prefix.length()).split("/") : null;
    }

    // ---------------------------------------------------------------- accounts

    private Resp accounts(Req r, String call) {
        JsonObject b = r.json();
        switch (call) {
            case "login": {
                User u = byName(str(b, "UserName"));
                int type = integer(b, "CustomerType");
                if (u == null || u.password == null || !u.password.equals(str(b, "Password")) || u.type != type)
                    return Resp.json(m("status", 1, "message", "The user name, password or account type is incorrect.",
                            "Type", (long) type, "expires_in", 0L));
                return Resp.json(signIn(u));
            }
            case "loginuaepass": {
                JsonObject profile = uaePass.profile(r.q("accesstoken"));
                if (profile == null)
                    return Resp.json(m("status", 1, "message", "The UAE Pass sign-in is not valid any more. Please sign in again.",
                            "Type", 1L, "expires_in", 0L));
                String sub = str(profile, "sub");
                User u = users.values().stream().filter(x -> sub.equals(x.uaePassSub)).findFirst().orElse(null);
                if (u == null) {
                    u = new User();
                    u.uaePassSub = sub;
                    u.userName = str(profile, "email");
                    u.email = str(profile, "email");
                    u.mobile = str(profile, "mobile");
                    u.firstName = str(profile, "firstnameEN");
                    u.lastName = str(profile, "lastnameEN");
                    u.fullName = str(profile, "fullnameEN");
                    u.type = 1;
                    u.phoneVerified = u.emailVerified = true;
                    users.put(u.id, u);
                    StubServers.log(P, "account " + u.userName + " created from the UAE Pass profile " + sub);
                }
                return Resp.json(signIn(u));
            }
            case "individualregister":
                return register(b, 1);
            case "corporateregister":
                return register(b, 2);
            case "validateotpandsendemail":
                return checkCode(b, true);
            case "validateemailotp":
                return checkCode(b, false);
            case "forgotpassword": {
                User u = byName(str(b, "UserName"));
                if (u == null || !same(u.email, str(b, "Email")))
                    return fail(-1, "No account matches this user name and e-mail address.");
                u.password = "Pw" + code() + "!";
                boolean sms = integer(b, "NotificationMethod") == 1;
                send(u, sms, "your new password is " + u.password + " (change it after you log in)");
                return ok(sms ? "A new password has been sent to your mobile number." : "A new password has been sent to your e-mail address.");
            }
            case "forgotusernamewithlist": {
                int type = integer(b, "CustomerType");
                List<User> found = matching(type, str(b, "Email"), str(b, "Mobile"));
                if (found.isEmpty()) return fail(-1, "No account matches the details you entered.");
                if (found.size() > 1 && type == 1) {
                    List<Map<String, Object>> names = new ArrayList<>();
                    for (User u : found) names.add(m("Value", u.userName, "Label", u.userName));
                    return Resp.json(envelope(0, 100, "More than one user name matches. Please choose yours.", "userNamesList", names));
                }
                boolean sms = integer(b, "NotificationMethod") == 1;
                List<String> names = found.stream().map(u -> u.userName).toList();
                send(found.get(0), sms, "your user name" + (names.size() > 1 ? "s are " : " is ") + String.join(", ", names));
                return ok(sms ? "Your user name has been sent to your mobile number." : "Your user name has been sent to your e-mail address.");
            }
            case "selectedusername": {
                List<User> found = matching(1, str(b, "Email"), str(b, "Mobile"));
                int index = integer(b, "SelectedUserNameIndex");
                if (index < 0 || index >= found.size()) return fail(-1, "Please choose a user name from the list.");
                boolean sms = integer(b, "NotificationMethod") == 1;
                send(found.get(index), sms, "your user name is " + found.get(index).userName);
                return ok(sms ? "Your user name has been sent to your mobile number." : "Your user name has been sent to your e-mail address.");
            }
        }
        User u = user(r);
        if (u == null) return call.matches("logout|changepassword|newotp|resendemail|resendemailotp") ? unauthorized() : notFound();
        switch (call) {
            case "logout":
                sessions.remove(r.bearer());
                return ok("You have been logged out.");
            case "changepassword": {
                String next = str(b, "NewPassword"), confirm = str(b, "ConfirmPassword");
                if (!Objects.equals(u.password, str(b, "OldPassword"))) return fail(-1, "The current password is incorrect.");
                if (blank(next)) return fail(-1, "The new password is required.");
                if (confirm != null && !confirm.equals(next)) return fail(-1, "The new password and its confirmation do not match.");
                u.password = next;
                return ok("Your password has been changed.");
            }
            case "newotp":
                return resend(u, true);
            case "resendemail":
            case "resendemailotp":
                return resend(u, false);
        }
        return notFound();
    }

    private Map<String, Object> signIn(User u) {
        String token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(random.nextLong());
        sessions.put(token, new Session(u.id, System.currentTimeMillis() + TOKEN_TTL * 1000));
        int need = !u.phoneVerified ? 1 : !u.emailVerified ? 2 : 0;
        String message = need == 1 ? "Your mobile number is not verified yet. Please enter the code we sent by SMS."
                : need == 2 ? "Your e-mail address is not verified yet. Please enter the code we sent by e-mail."
                : "Welcome " + u.fullName + ".";
        return m("status", 0, "message", message, "Type", (long) u.type, "Id", u.id, "UserName", u.userName,
                "FirstName", u.firstName, "LastName", u.lastName, "FullName", u.fullName,
                "UserImageBase64String", Base64.getEncoder().encodeToString(png(u.userName, 64)), "Email", u.email,
                "BirthDate", u.birthDate, "CRMid", u.crmId, "JoinDate", u.joinDate, "MobileNumber", u.mobile,
                "access_token", token, "token_type", "bearer", "expires_in", TOKEN_TTL, "needVerfication", need);
    }

    /** The user of the request's Bearer token, or null when there is none or it has ended. */
    private User user(Req r) {
        Session s = sessions.get(String.valueOf(r.bearer()));
        if (s == null || s.expires < System.currentTimeMillis()) return null;
        return users.get(s.userId);
    }

    private Resp register(JsonObject b, int type) {
        String name = str(b, "UserName"), password = str(b, "Password"), confirm = str(b, "ConfirmPassword"),
                email = str(b, "Email"), mobile = str(b, "Mobile");
        if (blank(mobile)) mobile = str(b, "PhoneNumber");
        if (blank(name)) return fail(-1, "The user name is required.");
        if (blank(password)) return fail(-1, "The password is required.");
        if (confirm != null && !confirm.equals(password)) return fail(-1, "The password and its confirmation do not match.");
        if (blank(email)) return fail(-1, "The email is required.");
        if (blank(mobile)) return fail(-1, "The mobile number is required.");
        if (type == 2 && (blank(str(b, "CompanyName")) || blank(str(b, "CompanyTradeLicenseNumber"))))
            return fail(-1, "The company name and trade licence number are required.");
        if (byName(name) != null) return fail(-1, "The user name " + name + " is already taken.");
        User u = new User();
        u.userName = name.trim();
        u.password = password;
        u.email = email.trim();
        u.mobile = mobile.trim();
        u.type = type;
        u.birthDate = str(b, "BirthDate");
        u.firstName = u.fullName = type == 2 ? str(b, "CompanyName") : u.userName;
        if (type == 2) {
            u.company = b.deepCopy();
            for (String k : new String[]{"Password", "ConfirmPassword"}) u.company.remove(k);
            if (b.has("FileLicCopy")) u.company.addProperty("FileLicCopy", str(b, "FileLicCopy").length() + " characters");
        }
        users.put(u.id, u);
        StubServers.log(P, "account " + u.userName + " registered, type " + type + (u.company == null ? "" : ", company " + u.company));
        // Individuals confirm the mobile (SMS code) and then the e-mail; the app asks companies for
        // the e-mail only (LoginHelper handles needVerfication 2 alone for type 2).
        u.phoneVerified = type == 2;
        newCode(u, type == 1);
        return ok(type == 1 ? "Your account has been created. Please enter the verification code we sent to your mobile number."
                : "Your company account has been created. Please verify your e-mail address with the code we sent to it.");
    }

    private Resp checkCode(JsonObject b, boolean sms) {
        User u = byName(str(b, "UserName"));
        if (u == null) u = users.values().stream().filter(x -> sameMobile(x.mobile, str(b, "PhoneNumber"))).findFirst().orElse(null);
        if (u == null) return fail(-1, "No account matches this user name.");
        Code c = sms ? u.sms : u.mail;
        if (c == null && (sms ? u.phoneVerified : u.emailVerified))
            return ok(sms ? "Your mobile number is already verified." : "Your e-mail address is already verified.");
        if (c == null || c.expires < System.currentTimeMillis())
            return fail(-2, "The verification has expired. Please ask for a new one.");
        if (!c.value.equals(String.valueOf(str(b, "Code")).trim()))
            return fail(-1, "Invalid Code. Please check it and try again.");
        if (sms) {
            u.phoneVerified = true;
            u.sms = null;
            if (u.emailVerified) return ok("Your mobile number has been verified.");
            newCode(u, false);
            return ok("Your mobile number has been verified. Please enter the code we sent to your e-mail address.");
        }
        u.emailVerified = true;
        u.mail = null;
        return ok("Your e-mail address has been verified.");
    }

    private Resp resend(User u, boolean sms) {
        if (sms ? u.phoneVerified : u.emailVerified)
            return fail(-5, sms ? "Your mobile number is already verified." : "Your e-mail address is already verified.");
        newCode(u, sms);
        return ok(sms ? "A new verification code has been sent to your mobile number." : "A new verification code has been sent to your e-mail address.");
    }

    private void newCode(User u, boolean sms) {
        long ttl = Long.getLong("stub.codeTtl", CODE_TTL); // a test may shorten it to see a code expire
        Code c = new Code(code(), System.currentTimeMillis() + ttl);
        if (sms) u.sms = c;
        else u.mail = c;
        send(u, sms, "your verification code is " + c.value + " (valid for " + ttl / 60_000 + " minutes)");
    }

    private String code() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    /** The stand-in's SMS and e-mail: a line in the log. */
    private static void send(User u, boolean sms, String text) {
        StubServers.log(P, (sms ? "SMS to " + u.mobile : "e-mail to " + u.email) + " (" + u.userName + "): " + text);
    }

    private User byName(String name) {
        if (blank(name)) return null;
        return users.values().stream().filter(u -> u.userName.equalsIgnoreCase(name.trim())).findFirst().orElse(null);
    }

    /** Users of the type whose e-mail and mobile match those given (a blank one is not compared). */
    private List<User> matching(int type, String email, String mobile) {
        if (blank(email) && blank(mobile)) return List.of();
        return users.values().stream().filter(u -> u.type == type && (blank(email) || same(u.email, email))
                && (blank(mobile) || sameMobile(u.mobile, mobile))).toList();
    }

    // ---------------------------------------------------------------- portal "mob" calls

    private Resp mob(Req r, String[] s) {
        String call = s[0].toLowerCase(Locale.ROOT), lang = lang(r, null);
        User u = user(r);
        switch (call) {
            case "getservices": {
                JsonObject b = r.json();
                String category = str(b, "categoryID"), keyword = str(b, "keyword");
                int persona = integer(b, "personaQuery"), online = integer(b, "soaQuery");
                List<Map<String, Object>> found = new ArrayList<>();
                for (JsonElement e : catalogue.getAsJsonArray("services")) {
                    JsonObject sv = e.getAsJsonObject();
                    int p = sv.get("persona").getAsInt();
                    if ((blank(category) || category.equals(ALL_CATEGORIES) || category.equalsIgnoreCase(str(sv, "category")))
                            && (persona == 0 || p == 0 || p == persona) && (online == 0 || sv.get("online").getAsInt() == online)
                            && (blank(keyword) || str(sv.getAsJsonObject(lang), "ServiceName").toLowerCase().contains(keyword.trim().toLowerCase())))
                        found.add(service(sv, lang, u));
                }
                // sortingType 0 keeps the data file's (relevance) order; 1 sorts by name.
                if (integer(b, "sortingType") == 1) {
                    Collator collator = Collator.getInstance(lang.equals("1025") ? new Locale("ar") : Locale.ENGLISH);
                    found.sort(Comparator.comparing(x -> (String) x.get("ServiceName"), collator));
                }
                return Resp.json(envelope(0, 0, "", "Services", found));
            }
            case "getservicedetails": {
                JsonObject sv = find(catalogue.getAsJsonArray("services"), r.q("serviceID"));
                return sv == null ? fail(-1, "The service was not found.") : Resp.json(envelope(0, 0, "", "Service", service(sv, lang, u)));
            }
            case "contactlocations": {
                List<Map<String, Object>> locations = new ArrayList<>();
                for (JsonElement e : contact.getAsJsonArray("locations")) locations.add(location(e.getAsJsonObject(), lang, u));
                return Resp.json(m("Contact", contact.getAsJsonObject("contact").get(lang), "Locations", locations));
            }
        }
        if (u == null) return call.matches("addtofavorites|removefavorite|getfavoriteslist|getcraftlicenses|getcrewlicenses|getpermits") ? unauthorized() : notFound();
        switch (call) {
            case "addtofavorites":
            case "removefavorite": {
                JsonObject b = r.json();
                String itemId = str(b, "itemId");
                int type = integer(b, "type");
                if (type != 1 && type != 2) return fail(-1, "Unknown favourite type.");
                if (favoriteDetails(type, itemId, lang, u) == null) return fail(-1, "The item was not found.");
                boolean had = u.favorites.removeIf(f -> f.type == type && f.itemId.equalsIgnoreCase(itemId));
                if (call.equals("removefavorite")) return ok(had ? "Removed from your favourites." : "It was not in your favourites.");
                u.favorites.add(new Favorite(nextFavoriteId++, itemId, type));
                return ok("Added to your favourites.");
            }
            case "getfavoriteslist": {
                int type = s.length > 1 ? parseInt(s[1]) : 0;
                List<Map<String, Object>> list = new ArrayList<>();
                for (Favorite f : u.favorites)
                    if (f.type == type)
                        list.add(m("ID", f.id, "ItemID", f.itemId, "UserID", u.id, "FavoriteDetails", favoriteDetails(type, f.itemId, lang, u), "Type", type));
                return Resp.json(envelope(0, 0, "", "Favorite", list));
            }
            case "getcraftlicenses":
            case "getcrewlicenses":
            case "getpermits": {
                String kind = call.equals("getcraftlicenses") ? "craft" : call.equals("getcrewlicenses") ? "crew" : "permits";
                JsonObject mine = licences.getAsJsonObject(u.userName);
                List<Map<String, Object>> list = new ArrayList<>();
                boolean anyImages = false;
                if (mine != null && mine.has(kind)) for (JsonElement e : mine.getAsJsonArray(kind)) {
                    JsonObject l = e.getAsJsonObject();
                    boolean images = l.get("images").getAsBoolean();
                    anyImages |= images;
                    String img = FILES + "img/licence-" + str(l, "id").toLowerCase() + "-";
                    list.add(m("id", str(l, "id"), "name", str(l, "name"), "expiryDate", str(l, "expiryDate"),
                            "urLs", images ? List.of(img + "front.png", img + "back.png") : List.of()));
                }
                // Status 10: the documents have no images (PresenterLicenseListing.shouldHideImage).
                return Resp.json(envelope(!list.isEmpty() && !anyImages ? 10 : 0, 0, "", "licenses", list));
            }
        }
        return notFound();
    }

    private Map<String, Object> service(JsonObject sv, String lang, User u) {
        JsonObject labels = catalogue.getAsJsonObject("labels").getAsJsonObject(lang);
        JsonObject category = find(catalogue.getAsJsonArray("categories"), str(sv, "category"));
        int persona = sv.get("persona").getAsInt(), online = sv.get("online").getAsInt();
        String personaName = labels.getAsJsonArray("persona").get(persona).getAsString();
        Map<String, Object> m = m("ServiceId", str(sv, "id"), "ServiceCategoryId", str(sv, "category"),
                "ServiceCategoryName", str(category, lang), "Persona", persona, "PersonaDisplayName", personaName,
                "ServiceTargetCustomers", personaName, "ServiceOnlineAvailability", online,
                "ServiceOnlineAvailabilityName", labels.getAsJsonArray("online").get(online).getAsString(),
                "UAEPassAvailable", sv.get("uaePass").getAsBoolean(), "NormalUserAvailable", true,
                "URI", "https://eservices.portal.example/" + (lang.equals("1025") ? "ar" : "en") + "/services/" + str(sv, "slug"));
        for (JsonObject fields : new JsonObject[]{catalogue.getAsJsonObject("defaults").getAsJsonObject(lang), sv.getAsJsonObject(lang)})
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) m.put(e.getKey(), e.getValue().getAsString());
        m.put("IsFavorite", isFavorite(u, 2, str(sv, "id")));
        return m;
    }

    private Map<String, Object> location(JsonObject l, String lang, User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : l.entrySet())
            if (e.getValue().isJsonPrimitive()) m.put(e.getKey(), e.getValue().getAsString());
        for (Map.Entry<String, JsonElement> e : l.getAsJsonObject(lang).entrySet()) m.put(e.getKey(), e.getValue().getAsString());
        m.put("GoogleMapLink", "https://maps.google.com/?q=" + str(l, "Latitude") + "," + str(l, "Longitude"));
        m.put("isFavorite", isFavorite(u, 1, str(l, "id")));
        return m;
    }

    private Object favoriteDetails(int type, String itemId, String lang, User u) {
        JsonObject item = find(type == 1 ? contact.getAsJsonArray("locations") : catalogue.getAsJsonArray("services"), itemId);
        return item == null ? null : type == 1 ? location(item, lang, u) : service(item, lang, u);
    }

    private static boolean isFavorite(User u, int type, String itemId) {
        return u != null && u.favorites.stream().anyMatch(f -> f.type == type && f.itemId.equalsIgnoreCase(itemId));
    }

    // ---------------------------------------------------------------- CRM "MobileWebApi" calls

    private Resp crm(Req r, String[] s) {
        String call = String.join("/", s).toLowerCase(Locale.ROOT);
        if (call.startsWith("service/getservicedepartments/")) {
            String lang = lang(r, s[2]);
            List<Map<String, Object>> items = new ArrayList<>();
            JsonArray categories = catalogue.getAsJsonArray("categories");
            for (int i = 0; i < categories.size(); i++) {
                JsonObject c = categories.get(i).getAsJsonObject();
                items.add(m("DepartmentId", str(c, "id"), "DepartmentName", str(c, lang), "MobileIconURL", FILES + "img/category-" + (i + 1) + ".png"));
            }
            return Resp.json(m("status", 0, "message", "", "InternalMessage", "", "Items", items));
        }
        if (call.equals("service/getdropdownlists")) {
            String lang = lang(r, null), entity = String.valueOf(r.q("EntityName"));
            String list = entity.equals("account") ? String.valueOf(r.q("OptionSetName")) : entity;
            if (!lists.has(list) || !lists.get(list).isJsonArray())
                return Resp.json(m("Status", 1, "Message", "Unknown list " + list + ".", "InternalMessage", ""));
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonElement e : lists.getAsJsonArray(list))
                items.add(m("Label", str(e.getAsJsonObject(), lang), "Value", str(e.getAsJsonObject(), "Value")));
            return Resp.json(m("Status", 0, "Message", "", "InternalMessage", "", "ItemsList", items));
        }
        if (call.startsWith("news/getnews/") && s.length >= 5) return news(parseInt(s[2]), parseInt(s[3]), lang(r, s[4]));
        if (call.equals("feedback/submitfeedback")) {
            JsonObject b = r.json();
            int type = integer(b, "CaseType");
            if (blank(str(b, "Description"))) return Resp.json(m("Status", 1, "InternalMessage", "", "Message", "Please write your feedback."));
            if (type != 1 && type != 2) return Resp.json(m("Status", 1, "InternalMessage", "", "Message", "Unknown feedback type."));
            String id = String.format("CAS-%05d", nextCase++), customer = String.valueOf(r.q("customerId"));
            feedback.computeIfAbsent(customer, k -> new ArrayList<>()).add(0, m("Id", id,
                    "CreatedOn", new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(new Date()),
                    "FeedbackMessage", str(b, "CaseTitle"), "FeedbackDescription", str(b, "Description"), "FeedbackTypeId", type,
                    "Replies", List.of()));
            StubServers.log(P, "feedback " + id + " from customer '" + customer + "': " + str(b, "Description"));
            return Resp.json(m("Status", 0, "InternalMessage", "", "Message", "Your reference number is " + id + "."));
        }
        if (call.equals("feedback/getpreviousfeedback")) {
            String lang = lang(r, null);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> f : feedback.getOrDefault(String.valueOf(r.q("customerId")), List.of())) {
                Map<String, Object> item = new LinkedHashMap<>(f);
                item.put("FeedbackTypeString", lists.getAsJsonObject("feedbackTypes").getAsJsonArray(lang).get((Integer) f.get("FeedbackTypeId")).getAsString());
                list.add(item);
            }
            return Resp.json(m("Status", 0, "InternalMessage", "", "Message", "", "Feedbacks", list));
        }
        if (call.startsWith("notification/registerunregisterdevicetoken/") && s.length >= 8) {
            // .../{register true|false}/{OneSignal id}/{platform}/{device token}/{flag}/{language}
            String key = s[3] + "/" + s[5];
            if (Boolean.parseBoolean(s[2])) devices.put(key, s[4] + " flag " + s[6] + " language " + s[7]);
            else devices.remove(key);
            StubServers.log(P, "device " + key + (Boolean.parseBoolean(s[2]) ? " registered" : " unregistered") + "; " + devices.size() + " registered");
            return Resp.json(m("Status", 0, "Message", Boolean.parseBoolean(s[2]) ? "Device registered." : "Device unregistered."));
        }
        return notFound();
    }

    /** Page offset (0, 1, 2 ... as EndlessScrollRecyclListener counts) of count articles, newest first (-Dstub.news.count: how many it holds). */
    private Resp news(int page, int count, String lang) {
        JsonArray templates = news.getAsJsonObject("templates").getAsJsonArray(lang);
        int total = Integer.getInteger("stub.news.count", news.get("count").getAsInt()), days = news.get("daysApart").getAsInt();
        count = Math.max(1, Math.min(count, 50));
        LocalDateTime latest = LocalDateTime.parse(str(news, "latest"));
        List<Map<String, Object>> articles = new ArrayList<>();
        for (int i = Math.max(0, page) * count; i < Math.min(total, (Math.max(0, page) + 1) * count); i++) {
            JsonObject t = templates.get(i % templates.size()).getAsJsonObject();
            String date = latest.minusDays((long) i * days).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
            articles.add(m("Id", String.format("news-%03d", total - i), "Number", String.valueOf(total - i),
                    "Title_Title", str(t, "title"), "Brief", str(t, "brief"), "Description_Description", str(t, "text"),
                    "Date", date, "CreatedOn", date, "ImageUrl", FILES + "img/news-" + (i % templates.size() + 1) + ".png"));
        }
        return Resp.json(m("Status", 0, "Message", "", "InternalMessage", "", "Articles", articles));
    }

    // ---------------------------------------------------------------- files and images

    /** A small generated file: a one-page PDF naming the file, or its name as text for other types. */
    private static Resp file(String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        if (!name.toLowerCase().endsWith(".pdf"))
            return new Resp(200, type == null ? "application/octet-stream" : type, ("Stand-in file " + name + "\n").getBytes(StandardCharsets.UTF_8));
        String text = "BT /F1 18 Tf 72 770 Td (Stand-in document: " + name.replaceAll("[^A-Za-z0-9 ._-]", "") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return new Resp(200, "application/pdf", pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    /** A solid square PNG whose colour follows from the name. */
    static byte[] png(String name, int size) {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.55f, 0.8f);
        for (int y = 0; y < size; y++) for (int x = 0; x < size; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    /** 1025 (Arabic) when the URL segment, the language query or Accept-Language says so; else 1033. */
    private static String lang(Req r, String explicit) {
        String v = explicit != null ? explicit : r.q("language") != null ? r.q("language") : r.q("lang") != null ? r.q("lang") : r.header("Accept-Language");
        return v != null && (v.startsWith("1025") || v.toLowerCase().startsWith("ar")) ? "1025" : "1033";
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement e : items) if (e.getAsJsonObject().get("id").getAsString().equalsIgnoreCase(String.valueOf(id))) return e.getAsJsonObject();
        return null;
    }

    /** The BasicResponse / ApiResponse envelope, with more key-value pairs after it. */
    private static Map<String, Object> envelope(int status, int errorCode, String message, Object... more) {
        Map<String, Object> m = m("Status", status, "ErrorCode", errorCode, "Message", message);
        m.putAll(m(more));
        return m;
    }

    private static Resp ok(String message) {
        return Resp.json(envelope(0, 0, message));
    }

    private static Resp fail(int errorCode, String message) {
        return Resp.json(envelope(1, errorCode, message));
    }

    private static Resp unauthorized() {
        return Resp.json(401, m("Message", "Authorization has been denied for this request."));
    }

    private static Resp notFound() {
        return Resp.json(404, m("Message", "No such call on the stand-in backend."));
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int integer(JsonObject o, String key) {
        return parseInt(str(o, key));
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(String.valueOf(s).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean same(String a, String b) {
        return a != null && b != null && a.trim().equalsIgnoreCase(b.trim());
    }

    private static boolean sameMobile(String a, String b) {
        return a != null && b != null && !a.replaceAll("\\D", "").isEmpty() && a.replaceAll("\\D", "").equals(b.replaceAll("\\D", ""));
    }
}
