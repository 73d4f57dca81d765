package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stands in for the app's server, which is not part of this project. One server (okhttp's
 * MockWebServer with a dispatcher) on 127.0.0.1 answers every request, whatever the host the app named: the path and the "option" value
 * (query, JSON body or form field) pick a route of data/routes.json (see README.md beside it), whose
 * response is a JSON template filled from a small in-memory state seeded from data/state.json.
 * Routes may change the state (save a record, charge the user's balance, merge a profile edit, remove a
 * record), so what the app posts is listed afterwards. A request no route knows gets
 * {"code":200,"status":"200","response":{}} and is logged to stderr. A websocket upgrade (the card
 * game's /lobby, /match and /game/{id}) is answered by GameSockets from the same routes and state.
 * The app is pointed here by the system property brareno.server (app.network.LocalServer).
 */
public final class StandInServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Pattern FORM_PART = Pattern.compile("name=\"([^\"]+)\"(?:; filename=\"([^\"]*)\")?\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n([^\\r\\n]*)");

    private final MockWebServer http = new MockWebServer();
    private final File data;
    private final JsonArray routes = new JsonArray();
    /** The routes of routes-generated.json (the beans' shapes, not the state): each answer from one is told on stderr. */
    private final Set<JsonElement> generated = Collections.newSetFromMap(new IdentityHashMap<>());
    /** The server's whole state: user (with the wallet sums), matches, leagues, teams, joined, withdrawals ... */
    public final JsonObject state;

    private StandInServer(File data, int port) throws IOException {
        this.data = data;
        state = read(new File(data, "state.json")).getAsJsonObject();
        // each area of the app may keep its own seed data (state-<area>.json: lists are added to the
        // state's lists, other values set) and routes (routes-<area>.json, before routes.json on a tie)
        for (File file : partFiles(data, "state-")) {
            for (Map.Entry<String, JsonElement> e : read(file).getAsJsonObject().entrySet()) {
                merge(state, e.getKey(), e.getValue());
            }
        }
        // the signed-in user is one of the users (the same object, so what the routes change stays with that user)
        JsonElement user = state.get("user");
        if (user != null && user.isJsonObject() && find(list("users"), "user_id", text(user.getAsJsonObject().get("user_id"))) == null) {
            list("users").add(user);
        }
        List<File> routeFiles = new ArrayList<>(partFiles(data, "routes-"));
        routeFiles.add(new File(data, "routes.json"));
        routeFiles.add(new File(data, "routes-generated.json"));
        for (File file : routeFiles) {
            if (file.isFile()) {
                JsonArray read = read(file).getAsJsonArray();
                routes.addAll(read);
                if (file.getName().equals("routes-generated.json")) {
                    read.forEach(generated::add);
                }
            }
        }
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                held.await(3, TimeUnit.SECONDS);
                return "websocket".equalsIgnoreCase(request.getHeader("Upgrade"))
                        ? GameSockets.upgrade(StandInServer.this, request.getRequestUrl().encodedPath()) : handle(request);
            }
        });
        http.start(InetAddress.getLoopbackAddress(), port);
    }

    /** While held, answers wait (at most 3 s), as a network's answers take a while: see {@link #hold()}. */
    private volatile CountDownLatch held = new CountDownLatch(0);

    /** Holds the answers until {@link #release()}: a test's stand-in for the time a network takes to answer. */
    public void hold() {
        held = new CountDownLatch(1);
    }

    public void release() {
        held.countDown();
    }

    /** Starts on the given port (0 = a free one) with the data folder found by {@link #dataDir()}. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(dataDir(), port);
    }

    /** The base address to put in the brareno.server property, e.g. http://127.0.0.1:41234. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getPort();
    }

    public void stop() {
        try {
            http.shutdown();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the stand-in alone: java server.StandInServer [port]. */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + server.baseUrl());
    }

    /** data/ beside this file: -Dbrareno.server.data, else stubs/server/data from the working dir or a parent. */
    static File dataDir() {
        String set = System.getProperty("brareno.server.data");
        if (set != null) {
            return new File(set);
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File data = new File(dir, "stubs/server/data");
            if (data.isDirectory()) {
                return data;
            }
        }
        throw new IllegalStateException("stubs/server/data not found; set -Dbrareno.server.data");
    }

    /** Adds a part's value to the state: lists are appended, objects merged key by key, other values set. */
    private static void merge(JsonObject into, String key, JsonElement value) {
        JsonElement have = into.get(key);
        if (have != null && have.isJsonArray() && value.isJsonArray()) {
            have.getAsJsonArray().addAll(value.getAsJsonArray());
        } else if (have != null && have.isJsonObject() && value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
                merge(have.getAsJsonObject(), e.getKey(), e.getValue());
            }
        } else {
            into.add(key, value);
        }
    }

    /** data/<prefix><area>.json in name order, routes-generated.json aside. */
    private static List<File> partFiles(File data, String prefix) {
        File[] files = data.listFiles((dir, name) -> name.startsWith(prefix) && name.endsWith(".json")
                && !name.equals("routes-generated.json"));
        List<File> sorted = new ArrayList<>(files == null ? List.of() : Arrays.asList(files));
        Collections.sort(sorted);
        return sorted;
    }

    private static JsonElement read(File file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    private MockResponse handle(RecordedRequest request) {
        String out;
        try {
            HttpUrl url = request.getRequestUrl();
            // a file_path of the state that names this server ("${server}/arcade/"): its files, in data/
            File file = new File(data, url.encodedPath());
            for (Map.Entry<String, JsonElement> named : state.getAsJsonObject("file_path").entrySet()) {
                if (text(named.getValue()).startsWith("${server}/") && url.encodedPath().startsWith(text(named.getValue()).substring(9)) && file.isFile()) {
                    return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(Files.readAllBytes(file.toPath())));
                }
            }
            String body = request.getBody().readUtf8();
            JsonObject params = params(url.encodedQuery(), body, request.getHeader("Content-Type"));
            String token = request.getHeader("Authorization");
            JsonObject answer;
            synchronized (state) {
                answer = answer(url.encodedPath(), params, token);
            }
            // "$redirect" (a gateway's page) sends the browser on to that address
            if (answer.has("$redirect")) {
                return new MockResponse().setResponseCode(302).setHeader("Location", text(answer.get("$redirect")));
            }
            // "$file": a file of data/ (a download's placeholder) is sent as it is
            if (answer.has("$file")) {
                return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(new okio.Buffer().write(Files.readAllBytes(new File(data, text(answer.get("$file"))).toPath())));
            }
            out = GSON.toJson(answer);
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            out = "{\"code\":500,\"status\":\"500\",\"message\":\"stand-in error\"}";
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(out);
    }

    /** Query parameters, then the fields of a JSON, url-encoded or multipart body. */
    static JsonObject params(String query, String body, String contentType) {
        JsonObject params = new JsonObject();
        form(query, params);
        String trimmed = body.trim();
        if (trimmed.startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(trimmed).getAsJsonObject().entrySet()) {
                    params.add(e.getKey(), e.getValue());
                }
            } catch (RuntimeException ignored) {
                // not JSON after all
            }
        } else if (contentType != null && contentType.startsWith("multipart/")) {
            Matcher m = FORM_PART.matcher(body);
            while (m.find()) {
                // a file part stands for the file it uploads: its name, as the server keeps it
                params.addProperty(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
            }
        } else if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            form(trimmed, params);
        }
        return params;
    }

    private static void form(String encoded, JsonObject params) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Picks the route, applies its change to the state and fills its response. */
    JsonObject answer(String path, JsonObject params, String token) {
        String option = text(params.get("option"));
        if (token != null && token.equals(text(state.get("expired_token")))) {
            return envelope(object("code", 800, "message", "Session expired"));
        }
        JsonObject route = route(path, option, params);
        if (route == null) {
            System.err.println("stand-in server: no route for " + path + " option=" + option);
            return envelope(object("response", new JsonObject()));
        }
        if (generated.contains(route)) {
            System.err.println("stand-in server: generated answer for " + path + " option=" + option);
        }
        // "/cricket/leagues/{match_key}": the path's segments in braces are request values too
        captures(text(route.get("path")), path).entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
        JsonObject scope = new JsonObject();
        scope.add("param", params);
        scope.add("state", state);
        scope.addProperty("server", baseUrl());
        // params: {"match_key": "$state.leagues[league_code].match_key"} adds request values found from the sent ones
        JsonObject added = route.getAsJsonObject("params");
        for (Map.Entry<String, JsonElement> e : added == null ? new JsonObject().entrySet() : added.entrySet()) {
            params.add(e.getKey(), fill(e.getValue(), scope));
        }
        // check: {"param": "otp", "equals": "$state.otp", "else": {...}} answers "else" on a mismatch; "atMost":
        // "$state.ps_players[ps_player_id].available_${param.available}_qty" answers it when the request's number is
        // above that value
        JsonObject check = route.getAsJsonObject("check");
        JsonElement most = check == null || !check.has("atMost") ? null : fill(check.get("atMost"), scope);
        if (check != null && (most != null ? number(params.get(text(check.get("param")))) > number(most)
                : !text(params.get(text(check.get("param")))).equals(text(fill(check.get("equals"), scope))))) {
            return envelope(fill(check.get("else"), scope).getAsJsonObject());
        }
        // require: {"list": "teams", "by": "match_key", "else": {...}} answers "else" when no record of
        // the list has the request's value of that field (e.g. 403: no team for the match yet)
        JsonObject require = route.getAsJsonObject("require");
        if (require != null) {
            // "by": "match_key&fantasy_type" wants a record with the request's values of both
            JsonArray found = list(text(require.get("list")));
            for (String by : text(require.get("by")).split("&")) {
                JsonArray kept = new JsonArray();
                found.forEach(e -> {
                    if (e.isJsonObject() && text(e.getAsJsonObject().get(by)).equals(text(params.get(by)))) {
                        kept.add(e);
                    }
                });
                found = kept;
            }
            if (found.size() == 0) {
                return envelope(fill(require.get("else"), scope).getAsJsonObject());
            }
        }
        // charge: {"amount": "$state.leagues[league_id].joining_amount", "balance": "user.total_cash",
        // "also": ["user.unused_amount"], "else": {...}} takes the amount from the balance (and the other
        // sums) or answers "else"
        JsonObject charge = route.getAsJsonObject("charge");
        if (charge != null) {
            double amount = product(charge.get("amount"), scope);
            // "refund": true gives the amount back to the sums instead of taking it
            if (charge.has("refund")) {
                amount = -amount;
            }
            // "balance": ["user.unused_amount", "user.credits"] is what can be spent, the sum of those figures
            JsonArray balances = charge.get("balance").isJsonArray() ? charge.getAsJsonArray("balance") : new JsonArray();
            if (balances.size() == 0) {
                balances.add(charge.get("balance"));
            }
            double balance = 0;
            for (JsonElement sum : balances) {
                balance += number(at(text(sum)));
            }
            // "bonus": {"sum": "user.bonus_cash", "percents": "$state.leagues[league_id].jumper", "after":
            // "$state.leagues[league_id].user_teams#", "count": "$param.teams#", "percent": "...bonus_percent"} takes
            // from that sum the share the join screen shows: each team's percent of its fee (the percents' next ones
            // after the teams already in; the flat percent when they run short of those), at most what the sum holds
            double bonus = 0;
            JsonObject share = charge.getAsJsonObject("bonus");
            if (share != null) {
                String[] percents = text(fill(share.get("percents"), scope)).split("\\s*,\\s*");
                int after = (int) number(fill(share.get("after"), scope));
                int count = (int) number(fill(share.get("count"), scope));
                for (int i = 0; i < count; i++) {
                    JsonElement percent = percents.length <= after || percents[0].isEmpty() ? fill(share.get("percent"), scope)
                            : new JsonPrimitive(after + i < percents.length ? percents[after + i] : "0");
                    bonus += amount / count * number(percent) / 100;
                }
                bonus = Math.round(Math.min(bonus, number(at(text(share.get("sum"))))) * 100) / 100.0;
            }
            if (amount - bonus > balance) {
                scope.addProperty("required", String.valueOf((long) Math.ceil(amount - bonus - balance)));
                return envelope(fill(charge.get("else"), scope).getAsJsonObject());
            }
            // "keep": true only checks that the balance is enough (a preview before the join)
            JsonArray sums = charge.has("also") ? charge.getAsJsonArray("also").deepCopy() : new JsonArray();
            sums.addAll(balances);
            double rest = amount - bonus;
            if (share != null) {
                sums.add(share.get("sum"));
            }
            for (JsonElement sum : charge.has("keep") ? new JsonArray() : sums) {
                String[] keys = text(sum).split("\\.");
                JsonObject parent = (JsonObject) at(text(sum).substring(0, Math.max(0, text(sum).lastIndexOf('.'))));
                double had = number(parent.get(keys[keys.length - 1]));
                // each "also" sum loses the amount; the balance's figures give it once, the first what it holds, the next the rest
                // (less the bonus share, which the bonus sum gives)
                double taken = balances.contains(sum) && balances.size() > 1 ? Math.min(had, rest)
                        : balances.contains(sum) ? amount - bonus : share != null && sum.equals(share.get("sum")) ? bonus : amount;
                rest -= balances.contains(sum) ? taken : 0;
                double left = Math.round(Math.max(0, had - taken) * 100) / 100.0;
                parent.addProperty(keys[keys.length - 1], left == Math.rint(left) ? String.valueOf((long) left) : String.valueOf(left));
            }
        }
        // add: {"poll_markets[marketId].contest": "$param.option.bidCount"} adds the value (a list: the
        // product of its values) to a number of the state; "list[field]" is the record the request names
        JsonObject add = route.getAsJsonObject("add");
        if (add != null) {
            for (Map.Entry<String, JsonElement> entry : add.entrySet()) {
                // a place may name request values: "ps_players[ps_player_id].user_invested_amt_${param.side}"
                Map.Entry<String, JsonElement> e = Map.entry(entry.getKey().contains("${")
                        ? text(fill(new JsonPrimitive(entry.getKey()), scope)) : entry.getKey(), entry.getValue());
                int dot = e.getKey().lastIndexOf('.');
                double[] left = {Double.NaN};
                for (JsonObject parent : places(e.getKey().substring(0, Math.max(0, dot)), params)) {
                    String name = e.getKey().substring(dot + 1);
                    // "$record.currentBidCount" in the value: that field of the record added to
                    scope.add("record", parent);
                    double sum = number(parent.get(name)) + product(e.getValue(), scope, left);
                    parent.addProperty(name, sum == Math.rint(sum) ? (Number) (long) sum : (Number) sum);
                }
            }
        }
        scope.remove("record");
        // save: {"into": "teams", "id": "team_number", "fields": {...}} adds or replaces a record built from the request
        // a list of saves runs each, the last listed first, so that "$record" is the first one's record
        JsonArray saves = route.has("save") && route.get("save").isJsonArray() ? route.getAsJsonArray("save") : new JsonArray();
        if (route.has("save") && route.get("save").isJsonObject()) {
            saves.add(route.get("save"));
        }
        // "each": "team_number" saves one record a value of that comma list (its field's value, else the request's):
        // a league joined with teams "1,2" at once holds an entry a team; the values run in their order
        JsonArray each = new JsonArray();
        for (JsonElement s : saves) {
            JsonElement field = s.getAsJsonObject().get("each");
            JsonObject fields = s.getAsJsonObject().has("fields") ? s.getAsJsonObject().getAsJsonObject("fields") : new JsonObject();
            // a JSON list (the "phone" of each contact sent: "$param.phonebook#phone") gives its values
            JsonElement listed = field == null || !field.isJsonPrimitive() ? null : fields.has(text(field)) ? fill(fields.get(text(field)), scope) : params.get(text(field));
            List<String> values = field == null || !field.isJsonPrimitive() ? List.of() : new ArrayList<>(Arrays.asList(
                    listed != null && listed.isJsonArray() ? GSON.fromJson(listed, String[].class) : text(listed).split("\\s*,\\s*")));
            Collections.reverse(values);  // the saves run last first
            for (String one : values) {
                JsonObject copy = s.getAsJsonObject().deepCopy();
                copy.remove("each");
                copy.add("fields", fields.deepCopy());
                copy.getAsJsonObject("fields").addProperty(text(field), one);
                each.add(copy);
            }
            if (values.isEmpty()) {
                each.add(s);
            }
        }
        saves = each;
        for (int saveIndex = saves.size() - 1; saveIndex >= 0; saveIndex--) {
            JsonObject save = saves.get(saveIndex).getAsJsonObject();
            JsonObject record = params.deepCopy();
            record.remove("option");
            JsonArray into = list(text(save.get("into")));
            String id = text(save.get("id"));
            // within: "match_key&fantasy_type" makes the id count among the records with the request's values of those
            String[] within = save.has("within") ? text(save.get("within")).split("&") : new String[0];
            JsonObject saved = record;
            JsonArray same = new JsonArray();
            into.forEach(e -> {
                if (Arrays.stream(within).allMatch(w -> text(e.getAsJsonObject().get(w)).equals(text(saved.get(w))))) {
                    same.add(e);
                }
            });
            if (text(record.get(id)).isEmpty()) {
                long next = 1;  // one above the highest id, so a removed record's id is not reused
                for (JsonElement e : same) {
                    next = Math.max(next, (long) number(e.getAsJsonObject().get(id)) + 1);
                }
                record.addProperty(id, String.valueOf(next));
            }
            // fields may name the record's own values ("$record.team_number")
            scope.add("record", record);
            if (save.has("fields")) {
                for (Map.Entry<String, JsonElement> e : fill(save.get("fields"), scope).getAsJsonObject().entrySet()) {
                    record.add(e.getKey(), e.getValue());
                }
            }
            // base: "leagues" starts the record from the state's record with the same id
            JsonObject base = save.has("base") ? find(list(text(save.get("base"))), id, text(record.get(id))) : null;
            if (base != null) {
                JsonObject merged = base.deepCopy();
                record.entrySet().forEach(f -> merged.add(f.getKey(), f.getValue()));
                record = merged;
            }
            // expand: {"players": {"from": "players", "by": "player_key", "also": "playersList"}} turns "p1,p2"
            // into those state records (under both names)
            if (save.has("expand")) {
                for (Map.Entry<String, JsonElement> e : save.getAsJsonObject("expand").entrySet()) {
                    JsonObject how = e.getValue().getAsJsonObject();
                    String by = text(how.get("by"));
                    JsonArray expanded = new JsonArray();
                    for (String key : text(record.get(e.getKey())).split("\\s*,\\s*")) {
                        // without "from" the list holds the keys themselves
                        JsonElement found = how.has("from") ? object(by, key) : new JsonPrimitive(key);
                        for (JsonElement candidate : how.has("from") ? list(text(how.get("from"))) : new JsonArray()) {
                            if (text(candidate.getAsJsonObject().get(by)).equals(key)) {
                                found = candidate.deepCopy();
                            }
                        }
                        // mark: {"player_role": {"captain": "captain"}} sets player_role to "captain" on the
                        // record whose key is the request's "captain"
                        for (Map.Entry<String, JsonElement> mark : how.has("mark") ? how.getAsJsonObject("mark").entrySet() : new JsonObject().entrySet()) {
                            for (Map.Entry<String, JsonElement> by_param : mark.getValue().getAsJsonObject().entrySet()) {
                                if (found.isJsonObject() && key.equals(text(params.get(by_param.getKey())))) {
                                    found.getAsJsonObject().add(mark.getKey(), by_param.getValue());
                                }
                            }
                        }
                        if (!key.isEmpty()) {
                            expanded.add(found);
                        }
                    }
                    // roles: {"field": "player_role", "params": ["captain", "vice_captain"]} names in that field the
                    // request values the record's key equals ("captain", "captain_wizard"; "" for none)
                    if (how.has("roles")) {
                        JsonObject roles = how.getAsJsonObject("roles");
                        for (JsonElement one : expanded) {
                            List<String> named = new ArrayList<>();
                            for (JsonElement param : roles.getAsJsonArray("params")) {
                                if (text(params.get(param.getAsString())).equals(text(one.getAsJsonObject().get(by)))) {
                                    named.add(param.getAsString());
                                }
                            }
                            one.getAsJsonObject().addProperty(text(roles.get("field")), String.join("_", named));
                        }
                    }
                    // "as": "map" keeps them in an object by key ({"p1": {...}, ...})
                    JsonElement kept = expanded;
                    if ("map".equals(text(how.get("as")))) {
                        JsonObject map = new JsonObject();
                        expanded.forEach(p -> map.add(text(p.getAsJsonObject().get(by)), p));
                        kept = map;
                    }
                    record.add(e.getKey(), kept);
                    if (how.has("also")) {
                        record.add(text(how.get("also")), kept);
                    }
                }
            }
            // "each": {"contest_players.self": "team_number"}: a row of that list whose field is a comma list becomes
            // a row a value (a league joined with teams "1,2" at once lists a row a team)
            for (Map.Entry<String, JsonElement> e : save.has("each") && save.get("each").isJsonObject() ? save.getAsJsonObject("each").entrySet() : Set.<Map.Entry<String, JsonElement>>of()) {
                JsonElement rows = at(record, e.getKey());
                for (int i = rows != null && rows.isJsonArray() ? rows.getAsJsonArray().size() : 0; i > 0; i--) {
                    JsonObject row = rows.getAsJsonArray().remove(0).getAsJsonObject();
                    for (String one : text(row.get(text(e.getValue()))).split("\\s*,\\s*")) {
                        JsonObject copy = row.deepCopy();
                        copy.addProperty(text(e.getValue()), one);
                        rows.getAsJsonArray().add(copy);
                    }
                }
            }
            JsonObject replaced = find(same, id, text(record.get(id)));
            // "once": true keeps a record the list already has (a known number signs in, a new one signs up)
            if (replaced != null && save.has("once")) {
                scope.add("record", replaced);
                continue;
            }
            if (replaced != null) {
                // "append": ["team_number", "contest_players.self"]: those places keep the replaced record's value
                // and gain the new one (lists joined, texts a comma list): a league joined with a second team
                for (JsonElement place : save.has("append") ? save.getAsJsonArray("append") : new JsonArray()) {
                    int dot = text(place).lastIndexOf('.');
                    String parent = text(place).substring(0, Math.max(0, dot)), key = text(place).substring(dot + 1);
                    JsonElement was = at(replaced, parent), now = at(record, parent);
                    JsonElement old = was != null && was.isJsonObject() ? was.getAsJsonObject().get(key) : null;
                    JsonElement sent = now != null && now.isJsonObject() ? now.getAsJsonObject().get(key) : null;
                    if (old == null || old.isJsonNull() || sent == null || text(old).isEmpty()) {
                        continue;
                    }
                    JsonArray joined = old.isJsonArray() ? old.getAsJsonArray().deepCopy() : null;
                    if (joined != null && sent.isJsonArray()) {
                        joined.addAll(sent.getAsJsonArray());
                    } else if (joined != null) {
                        joined.add(sent);
                    }
                    now.getAsJsonObject().add(key, joined != null ? joined : new JsonPrimitive(text(old) + "," + text(sent)));
                }
                into.remove(replaced);
            }
            into.add(record);
            scope.add("record", record);
        }
        // credit: {"user.total_cash": "$record.total_amount", ...} adds each amount to the sum at that place
        JsonObject credit = route.getAsJsonObject("credit");
        if (credit != null) {
            for (Map.Entry<String, JsonElement> e : credit.entrySet()) {
                int dot = e.getKey().lastIndexOf('.');
                JsonObject parent = (JsonObject) at(e.getKey().substring(0, Math.max(0, dot)));
                String key = e.getKey().substring(dot + 1);
                double sum = number(parent.get(key)) + number(fill(e.getValue(), scope));
                parent.addProperty(key, sum == Math.rint(sum) ? String.valueOf((long) sum) : String.valueOf(sum));
            }
        }
        // remove: {"from": "withdrawals", "id": "withdraw_id"} drops the record the request names
        JsonObject drop = route.getAsJsonObject("remove");
        if (drop != null) {
            String id = text(drop.get("id"));
            remove(list(text(drop.get("from"))), id, text(params.get(id)));
        }
        // replace: {"value": "$param.old_team", "with": "$param.new_team", "in": ["joined[league_id].user_teams",
        // "entries?league_id&user_id.team_number"]}: at each place ("list[field]" the record the request names,
        // "list?a&b" each record whose a and b are the request's) that value, the whole value, one of its comma list
        // or an element of its list, becomes the other (a joined team swapped for another)
        JsonObject replace = route.getAsJsonObject("replace");
        if (replace != null) {
            String from = text(fill(replace.get("value"), scope)), to = text(fill(replace.get("with"), scope));
            for (JsonElement place : replace.getAsJsonArray("in")) {
                int dot = text(place).lastIndexOf('.');
                String key = text(place).substring(dot + 1);
                for (JsonObject parent : places(text(place).substring(0, Math.max(0, dot)), params)) {
                    JsonElement was = parent.get(key);
                    if (was != null && was.isJsonArray()) {
                        for (int i = 0; i < was.getAsJsonArray().size(); i++) {
                            if (text(was.getAsJsonArray().get(i)).equals(from)) {
                                was.getAsJsonArray().set(i, new JsonPrimitive(to));
                            }
                        }
                    } else if (was != null && was.isJsonPrimitive()) {
                        List<String> values = new ArrayList<>(Arrays.asList(text(was).split("\\s*,\\s*")));
                        values.replaceAll(v -> v.equals(from) ? to : v);
                        parent.addProperty(key, String.join(",", values));
                    }
                }
            }
        }
        // signin: "users" makes the record of that list with the request's user_id the signed-in user; a request
        // that sent none signs in the record it saved (a sign-up goes on as the new user)
        if (route.has("signin")) {
            String signInId = text(params.get("user_id")).isEmpty() && scope.has("record") ? text(scope.getAsJsonObject("record").get("user_id")) : text(params.get("user_id"));
            JsonObject signedIn = find(list(text(route.get("signin"))), "user_id", signInId);
            if (signedIn != null) {
                state.add("user", signedIn);
            }
        }
        // set: {"user.pending_withdraw": "$record"} puts filled templates (or null) at those places of the state
        JsonObject set = route.getAsJsonObject("set");
        if (set != null) {
            for (Map.Entry<String, JsonElement> e : set.entrySet()) {
                int dot = e.getKey().lastIndexOf('.');
                ((JsonObject) at(e.getKey().substring(0, Math.max(0, dot)))).add(e.getKey().substring(dot + 1),
                        e.getValue().isJsonNull() ? JsonNull.INSTANCE : fill(e.getValue(), scope));
            }
        }
        // merge: "user" copies the request's fields over that state object (a profile edit);
        // "only": [...] limits it to the fields such an edit changes
        if (route.has("merge")) {
            JsonObject target = state.getAsJsonObject(text(route.get("merge")));
            JsonArray only = route.getAsJsonArray("only");
            for (Map.Entry<String, JsonElement> e : params.entrySet()) {
                if (!e.getKey().equals("option") && !e.getKey().equals("user_id")
                        && (only == null || only.contains(new JsonPrimitive(e.getKey())))) {
                    target.add(e.getKey(), e.getValue());
                }
            }
        }
        JsonElement response = route.has("response") ? fill(route.get("response"), scope) : new JsonObject();
        return envelope(response.isJsonObject() ? response.getAsJsonObject() : object("response", response));
    }

    /**
     * The route whose path is the longest prefix of the request's, an option match first, the first listed on a tie;
     * a route's "when": {"arcade_type": "9"} wants those request values (a missing one counts as "") and counts as an option.
     */
    private JsonObject route(String path, String option, JsonObject params) {
        JsonObject best = null;
        int bestScore = -1;
        for (JsonElement element : routes) {
            JsonObject route = element.getAsJsonObject();
            String prefix = text(route.get("path"));
            boolean pathMatches = prefix.contains("{") ? captures(prefix, path) != null
                    : path.equals(prefix) || path.startsWith(prefix.endsWith("/") ? prefix : prefix + "/")
                    || prefix.endsWith("/") && path.equals(prefix.substring(0, prefix.length() - 1));
            String wanted = route.has("option") ? text(route.get("option")) : null;
            JsonObject when = route.getAsJsonObject("when");
            boolean whenMatches = when == null || when.entrySet().stream().allMatch(e -> text(e.getValue()).equals(text(params.get(e.getKey()))));
            if (!pathMatches || wanted != null && !wanted.equals(option) || !whenMatches) {
                continue;
            }
            int score = (wanted != null || when != null ? 10000 : 0) + prefix.replaceAll("/+$", "").replaceAll("\\{\\w+}", "").length();
            if (score > bestScore) {
                best = route;
                bestScore = score;
            }
        }
        return best;
    }

    /** The values of a route path's "{name}" segments in the request path (a prefix of it), or null when it does not match. */
    private static JsonObject captures(String routePath, String path) {
        JsonObject values = new JsonObject();
        if (!routePath.contains("{")) {
            return values;
        }
        String[] want = routePath.replaceAll("/+$", "").split("/");
        String[] have = path.split("/");
        for (int i = 0; i < want.length; i++) {
            if (i >= have.length) {
                return null;
            }
            if (want[i].startsWith("{") && want[i].endsWith("}")) {
                values.addProperty(want[i].substring(1, want[i].length() - 1), URLDecoder.decode(have[i], StandardCharsets.UTF_8));
            } else if (!want[i].equals(have[i])) {
                return null;
            }
        }
        return values;
    }

    /** Adds code 200, status "200" and the server time where the answer has none. */
    private static JsonObject envelope(JsonObject answer) {
        if (!answer.has("code")) {
            answer.addProperty("code", 200);
        }
        if (!answer.has("status")) {
            answer.addProperty("status", String.valueOf(answer.get("code").getAsString()));
        }
        if (!answer.has("message")) {
            answer.addProperty("message", "OK");
        }
        if (!answer.has("server_timestamp")) {
            answer.addProperty("server_timestamp", System.currentTimeMillis() / 1000);
        }
        return answer;
    }

    /**
     * Fills a template: "$now" and "$now+N" become epoch seconds, "$state.a.b", "$param.x",
     * "$record.x" and "$required" the value at that place (a copy; "$state.list?field" keeps the
     * records whose field equals the request's, "?a&b" both, "?a!" those whose a differs, "?a=v" those whose a is v, "?a:v" the request's a or else v, "?a>n" those whose a is a number above n (or above their field n), "?a^v" those whose a starts with v, "?page/20" the records of the request's page, 20 a page, "?field~other" those whose field is among
     * the state's list other's values of it; "$state.list[field]" is the first of them; a request
     * value that is absent is null; a trailing "#" counts the records, "#field" lists that field of each (a field
     * of records gives each record), "+field" adds that field up over them), anything else stays.
     */
    private static JsonElement fill(JsonElement template, JsonObject scope) {
        if (template == null) {
            return new JsonObject();
        }
        if (template.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (template.isJsonObject() && template.getAsJsonObject().has("$each")) {
            // {"$each": "$state.teams?match_key#players", "player_score": "$record.scores"}: each record found, with
            // the other fields set from it ($record): a team's players with their points as counted for that team
            JsonArray each = new JsonArray();
            JsonElement found = fill(template.getAsJsonObject().get("$each"), scope);
            // one record found (not a list) gives that record with the fields set; none (null) gives null
            boolean one = found.isJsonObject();
            JsonArray records = found.isJsonArray() ? found.getAsJsonArray() : new JsonArray();
            if (one) {
                records.add(found);
            }
            for (JsonElement e : records) {
                JsonObject inner = new JsonObject();
                scope.entrySet().forEach(s -> inner.add(s.getKey(), s.getValue()));
                inner.add("record", e);
                JsonObject item = e.getAsJsonObject().deepCopy();
                template.getAsJsonObject().entrySet().stream().filter(f -> !f.getKey().equals("$each"))
                        .forEach(f -> item.add(f.getKey(), fill(f.getValue(), inner)));
                each.add(item);
            }
            return one ? each.get(0) : found.isJsonNull() ? JsonNull.INSTANCE : each;
        }
        if (template.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : template.getAsJsonObject().entrySet()) {
                copy.add(e.getKey(), fill(e.getValue(), scope));
            }
            return copy;
        }
        if (template.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement e : template.getAsJsonArray()) {
                copy.add(fill(e, scope));
            }
            return copy;
        }
        String value = template.getAsJsonPrimitive().isString() ? template.getAsString() : "";
        if (value.contains("${")) {
            // "FT${record.league_id}": the text with each ${path} replaced by the value at that place; a place that
            // names request values ("$state.ps_players[ps_player_id].available_${param.side}_qty") is then read
            Matcher m = Pattern.compile("\\$\\{([^}]+)}").matcher(value);
            StringBuffer out = new StringBuffer();
            while (m.find()) {
                m.appendReplacement(out, Matcher.quoteReplacement(text(fill(new JsonPrimitive("$" + m.group(1)), scope))));
            }
            JsonPrimitive filled = new JsonPrimitive(m.appendTail(out).toString());
            return value.startsWith("$") && !value.startsWith("${") ? fill(filled, scope) : filled;
        }
        if (value.startsWith("=")) {
            // "=$param.max_joiners*$param.joining_amount*(100-$state.configs.configs.private_league_rake)/100": the sum
            // worked out from the values at those places (+ - * / and brackets), to two decimals, as text
            Matcher place = Pattern.compile("\\$[\\w.\\[\\]?&]+").matcher(value.substring(1));
            StringBuffer numbers = new StringBuffer();
            while (place.find()) {
                place.appendReplacement(numbers, java.math.BigDecimal.valueOf(number(fill(new JsonPrimitive(place.group()), scope))).toPlainString());
            }
            double result = Math.round(new Arithmetic(place.appendTail(numbers).toString()).sum() * 100) / 100.0;
            return new JsonPrimitive(java.math.BigDecimal.valueOf(result).stripTrailingZeros().toPlainString());
        }
        if (value.startsWith("$now")) {
            // "$now+N|pattern" is that time as a date in the pattern (e.g. yyyy-MM-dd HH:mm:ss)
            String[] timeAndPattern = value.split("\\|", 2);
            long offset = timeAndPattern[0].length() > 4 ? Long.parseLong(timeAndPattern[0].substring(value.startsWith("$now+") ? 5 : 4)) : 0;
            long now = System.currentTimeMillis() / 1000 + offset;
            return timeAndPattern.length > 1 ? new JsonPrimitive(new SimpleDateFormat(timeAndPattern[1]).format(new Date(now * 1000)))
                    : new JsonPrimitive(now);
        }
        if (value.startsWith("$") && value.matches("\\$[^|]+\\|[^$]+")) {
            // "$record.start_date_india|yyyy-MM-dd'T'HH:mm:ss.SSS'Z'": a date of the state (yyyy-MM-dd HH:mm:ss or
            // yyyy-MM-dd'T'HH:mm:ss.SSS'Z') in that pattern; anything else stays
            String[] placeAndPattern = value.split("\\|", 2);
            String date = text(fill(new JsonPrimitive(placeAndPattern[0]), scope));
            for (String form : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"}) {
                try {
                    return new JsonPrimitive(new SimpleDateFormat(placeAndPattern[1]).format(new SimpleDateFormat(form).parse(date)));
                } catch (java.text.ParseException e) {
                    // not in this form
                }
            }
            return new JsonPrimitive(date);
        }
        if (value.startsWith("$") && value.matches(".*[-/]\\$.*") && !value.matches(".*([-/][^$]|\\|).*")) {
            // "$state.a?b+x-$state.c+y/$param.n" (each - or / before a "$"): the values taken left to right (less, times,
            // divided by), as text
            String[] terms = value.split("(?=[-/*]\\$)");
            double result = number(fill(new JsonPrimitive(terms[0]), scope));
            for (int i = 1; i < terms.length; i++) {
                double term = number(fill(new JsonPrimitive(terms[i].substring(1)), scope));
                result = terms[i].charAt(0) == '-' ? result - term : terms[i].charAt(0) == '*' ? result * term : term == 0 ? 0 : result / term;
            }
            result = Math.round(result * 100) / 100.0;
            return new JsonPrimitive(result == Math.rint(result) ? String.valueOf((long) result) : String.valueOf(result));
        }
        if (value.startsWith("$param") && value.contains("/")) {
            // "$param.winning_amount/$param.size/0.9": the first value divided by the others, rounded (an entry fee)
            String[] parts = value.split("/");
            double quotient = number(fill(new JsonPrimitive(parts[0]), scope));
            for (int i = 1; i < parts.length; i++) {
                quotient /= number(parts[i].startsWith("$") ? fill(new JsonPrimitive(parts[i]), scope) : new JsonPrimitive(parts[i]));
            }
            return new JsonPrimitive(String.valueOf(Math.round(quotient)));
        }
        if (value.startsWith("$") && value.contains("*$")) {
            // "$state.leagues[league_id].joining_amount*$state.leagues[league_id].user_teams#": the values multiplied
            // (a league's fee times the teams it holds), as text
            JsonArray factors = new JsonArray();
            Arrays.stream(value.split("\\*(?=\\$)")).forEach(factors::add);
            double times = product(factors, scope);
            return new JsonPrimitive(times == Math.rint(times) ? String.valueOf((long) times) : String.valueOf(times));
        }
        if (value.startsWith("$") && value.contains("|$")) {
            // "$state.matches.cricket[match_key]|$state.matches.kabaddi[match_key]": the first that is found
            JsonElement first = JsonNull.INSTANCE;
            for (String alternative : value.split("\\|(?=\\$)")) {
                first = fill(new JsonPrimitive(alternative), scope);
                if (!first.isJsonNull() && !text(first).isEmpty()) {
                    break;
                }
            }
            return first;
        }
        if (value.startsWith("$") && value.matches("[^#]+#-\\d+")) {
            // "$param.teams#-1": the count less that many (the teams a ticket leaves to pay)
            double count = number(fill(new JsonPrimitive(value.substring(0, value.lastIndexOf('-'))), scope));
            return new JsonPrimitive(String.valueOf((long) Math.max(0, count - Long.parseLong(value.substring(value.lastIndexOf('-') + 1)))));
        }
        if (value.startsWith("$") && value.matches("[^+]+\\+\\w+(\\*\\w+)*")) {
            // "$state.teams?match_key=3004#players+scores": the sum of that field over the records found, as text;
            // "+currentBidCount*bidAmount" the sum of those fields' products
            JsonElement found = fill(new JsonPrimitive(value.substring(0, value.indexOf('+'))), scope);
            double sum = 0;
            for (JsonElement e : found.isJsonArray() ? found.getAsJsonArray() : new JsonArray()) {
                double each = 1;
                for (String field : value.substring(value.indexOf('+') + 1).split("\\*")) {
                    each *= e.isJsonObject() ? number(e.getAsJsonObject().get(field)) : 0;
                }
                sum += each;
            }
            return new JsonPrimitive(sum == Math.rint(sum) ? String.valueOf((long) sum) : String.valueOf(sum));
        }
        if (value.startsWith("$") && value.endsWith("#")) {
            // "$state.teams?match_key#": how many records, as text; "$param.teams#" how many values its comma list holds
            JsonElement counted = fill(new JsonPrimitive(value.substring(0, value.length() - 1)), scope);
            return new JsonPrimitive(String.valueOf(counted.isJsonArray() ? counted.getAsJsonArray().size()
                    : value.startsWith("$param") && !text(counted).isEmpty() ? text(counted).split(",").length : 0));
        }
        if (value.startsWith("$") && value.indexOf('#') > 0 && !value.endsWith("#")) {
            // "$state.teams?match_key#team_number": the team_number of each record kept; a field that holds
            // records ("#players": a list, or an object by key) gives each of them
            JsonElement kept = fill(new JsonPrimitive(value.substring(0, value.indexOf('#'))), scope);
            JsonArray values = new JsonArray();
            for (JsonElement e : kept.isJsonArray() ? kept.getAsJsonArray() : new JsonArray()) {
                JsonElement field = e.isJsonObject() ? e.getAsJsonObject().get(value.substring(value.indexOf('#') + 1)) : e;
                if (field != null && field.isJsonArray()) {
                    values.addAll(field.getAsJsonArray());
                } else if (field != null && field.isJsonObject()) {
                    field.getAsJsonObject().entrySet().forEach(record -> values.add(record.getValue()));
                } else {
                    values.add(field);
                }
            }
            return values;
        }
        if (value.startsWith("$") && value.length() > 1) {
            // "$state.teams?match_key" keeps the records whose match_key is the request's, if it sent one
            String[] pathAndFilter = value.substring(1).split("\\?");
            JsonElement at = scope;
            boolean record = false;
            for (String key : pathAndFilter[0].split("\\.")) {
                // "leagues[league_id]": the record of the list whose league_id is the request's
                int bracket = key.indexOf('[');
                String field = bracket < 0 ? null : key.substring(bracket + 1, key.length() - 1);
                record = field != null;
                at = at != null && at.isJsonObject() ? at.getAsJsonObject().get(bracket < 0 ? key : key.substring(0, bracket)) : null;
                if (field != null) {
                    // "matches.football[match_key=2005]": the record whose field has that value (put in by ${record.x})
                    String[] named = field.split("=", 2);
                    at = at != null && at.isJsonArray() ? find(at.getAsJsonArray(), named[0], named.length > 1 ? named[1] : text(scope.getAsJsonObject("param").get(field))) : null;
                }
            }
            // "?field" keeps the records whose field equals the request's (when it sent one), "?field!" those whose
            // field differs from it; "?field=value" those with that value; "?field@list" (or "~list") those whose
            // value some record of the state's list has in the same field; "?field:value" the request's, or that value
            // (maybe empty: records without the field) when it sent none; filters may follow one another
            // ("?match_key&fantasy_type", "?a?b")
            for (int f = 1; f < pathAndFilter.length; f++) {
                for (String one : pathAndFilter[f].split("&")) {
                    if (one.contains("/")) {
                        // "?page/20": the records of the page the request names (page 1 the first 20), all when it names none
                        JsonElement page = scope.getAsJsonObject("param").get(one.substring(0, one.indexOf('/')));
                        int size = Integer.parseInt(one.substring(one.indexOf('/') + 1));
                        if (at != null && at.isJsonArray() && page != null) {
                            JsonArray kept = new JsonArray();
                            for (int i = Math.max(0, ((int) number(page) - 1) * size); i < Math.min(at.getAsJsonArray().size(), (int) number(page) * size); i++) {
                                kept.add(at.getAsJsonArray().get(i));
                            }
                            at = kept;
                        }
                        continue;
                    }
                    boolean differs = one.endsWith("!");
                    // "?field*": the record's comma list shares a value with the request's ("?team_number*!": none of
                    // the teams a league holds, "1,2")
                    String bare = differs ? one.substring(0, one.length() - 1) : one;
                    boolean anyOf = bare.endsWith("*");
                    String[] filter = (anyOf ? bare.substring(0, bare.length() - 1) : bare).split("(?=[=@~:>^])", 2);
                    List<String> wanted = new ArrayList<>();
                    JsonElement sent = scope.getAsJsonObject("param").get(filter[0]);
                    if (filter.length > 1 && filter[1].startsWith(":")) {
                        wanted.add(sent != null ? text(sent) : filter[1].substring(1));
                    } else if (filter.length > 1 && !filter[1].matches("[=>^].*")) {
                        // "?player_key@param.opponent_players": a list of the request's values (one a route's params found)
                        JsonElement other = filter[1].startsWith("@param.") ? at(scope, filter[1].substring(1)) : scope.getAsJsonObject("state").get(filter[1].substring(1));
                        for (JsonElement e : other != null && other.isJsonArray() ? other.getAsJsonArray() : new JsonArray()) {
                            wanted.add(e.isJsonObject() ? fields(e.getAsJsonObject(), filter[0]) : "");
                        }
                    } else {
                        wanted.add(filter.length > 1 ? filter[1].substring(1) : text(sent));
                    }
                    if (at != null && at.isJsonArray() && (filter.length > 1 || anyOf || !wanted.get(0).isEmpty())) {
                        // "?field>0": those whose field is a number above that one ("?field>other": above the record's other field)
                        boolean above = filter.length > 1 && filter[1].startsWith(">");
                        // "?transaction_date^2025-01": those whose field starts with that text (a month's dates)
                        boolean starts = filter.length > 1 && filter[1].startsWith("^");
                        JsonArray kept = new JsonArray();
                        for (JsonElement e : at.getAsJsonArray()) {
                            List<String> has = anyOf ? Arrays.asList(text(e.isJsonObject() ? e.getAsJsonObject().get(filter[0]) : e).split("\\s*,\\s*")) : List.of();
                            if (e.isJsonObject() && (above ? number(e.getAsJsonObject().get(filter[0])) > (wanted.get(0).matches("-?[\\d.]+") ? Double.parseDouble(wanted.get(0)) : number(e.getAsJsonObject().get(wanted.get(0))))
                                    : starts ? text(e.getAsJsonObject().get(filter[0])).startsWith(wanted.get(0))
                                    : anyOf ? Arrays.stream(wanted.get(0).split("\\s*,\\s*")).anyMatch(has::contains)
                                    : wanted.contains(fields(e.getAsJsonObject(), filter[0]))) != differs) {
                                kept.add(e);
                            }
                        }
                        at = kept;
                    }
                }
            }
            // a value the request left out is null (a number field cannot read ""), and so is a record the state does not
            // hold ("$state.arcade_ranks[rank_key]": the app reads an object there); a missing text of the state stays ""
            return at == null ? value.startsWith("$param") || value.startsWith("$state") && record && pathAndFilter.length == 1 ? JsonNull.INSTANCE : new JsonPrimitive("")
                    : value.startsWith("$state") ? fill(at, scope) : at.deepCopy();
        }
        return template.deepCopy();
    }

    /** A sum of numbers with + - * / and brackets (floor(...) its whole part), left to right, * and / first (the "=" templates). */
    private static final class Arithmetic {
        private final String text;
        private int at;

        Arithmetic(String text) {
            this.text = text.replace(" ", "");
        }

        double sum() {
            double value = product();
            while (at < text.length() && (text.charAt(at) == '+' || text.charAt(at) == '-')) {
                value = text.charAt(at++) == '+' ? value + product() : value - product();
            }
            return value;
        }

        private double product() {
            double value = factor();
            while (at < text.length() && (text.charAt(at) == '*' || text.charAt(at) == '/')) {
                value = text.charAt(at++) == '*' ? value * factor() : value / factor();
            }
            return value;
        }

        private double factor() {
            if (text.charAt(at) == '-') {
                at++;
                return -factor();
            }
            if (text.charAt(at) == '(' || text.startsWith("floor(", at)) {
                boolean floor = text.charAt(at) == 'f';
                at += floor ? 6 : 1;
                double value = sum();
                at++;  // the closing bracket
                return floor ? Math.floor(value) : value;
            }
            int start = at;
            while (at < text.length() && (Character.isDigit(text.charAt(at)) || text.charAt(at) == '.')) {
                at++;
            }
            return Double.parseDouble(text.substring(start, at));
        }
    }

    /** The value of a template, or the product of the values of a list of templates (price times count). */
    private static double product(JsonElement template, JsonObject scope) {
        return product(template, scope, new double[] {Double.NaN});
    }

    /** A factor {"of": "$record.x", "upTo": "$param.quantity"} is that value, at most what the records before left of upTo. */
    private static double product(JsonElement template, JsonObject scope, double[] left) {
        double product = 1;
        for (JsonElement factor : template.isJsonArray() ? template.getAsJsonArray() : List.of(template)) {
            if (factor.isJsonObject() && factor.getAsJsonObject().has("upTo")) {
                left[0] = Double.isNaN(left[0]) ? number(fill(factor.getAsJsonObject().get("upTo"), scope)) : left[0];
                double taken = Math.max(0, Math.min(left[0], number(fill(factor.getAsJsonObject().get("of"), scope))));
                left[0] -= taken;
                product *= taken;
                continue;
            }
            product *= number(fill(factor, scope));
        }
        return product;
    }

    /**
     * The objects at a dotted place of the state ("" = the state itself): "leagues[league_id]" the records of the list
     * whose league_id is the request's, "entries?league_id&user_id" those whose league_id and user_id are the request's.
     */
    private List<JsonObject> places(String path, JsonObject params) {
        List<JsonObject> at = List.of(state);
        for (String key : path.isEmpty() ? new String[0] : path.split("\\.")) {
            String[] name = key.split("[\\[?]", 2);
            List<JsonObject> next = new ArrayList<>();
            for (JsonObject e : at) {
                JsonElement child = e.get(name[0]);
                for (JsonElement r : name.length > 1 && child != null && child.isJsonArray() ? child.getAsJsonArray() : child == null ? List.<JsonElement>of() : List.of(child)) {
                    if (r.isJsonObject() && (name.length == 1 || Arrays.stream(name[1].replace("]", "").split("&"))
                            .allMatch(f -> text(r.getAsJsonObject().get(f)).equals(text(params.get(f)))))) {
                        next.add(r.getAsJsonObject());
                    }
                }
            }
            at = next;
        }
        return at;
    }

    /** The state's element at a dotted path ("" = the state itself), or null. */
    private JsonElement at(String path) {
        return at(state, path);
    }

    /** The element at a dotted path from that one ("" = that one itself), or null. */
    private static JsonElement at(JsonElement from, String path) {
        JsonElement at = from;
        for (String key : path.isEmpty() ? new String[0] : path.split("\\.")) {
            at = at != null && at.isJsonObject() ? at.getAsJsonObject().get(key) : null;
        }
        return at;
    }

    private JsonArray list(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    /** The first record of the list whose field has that value, or null. */
    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (e.isJsonObject() && text(e.getAsJsonObject().get(field)).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void remove(JsonArray list, String id, String value) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).isJsonObject() && text(list.get(i).getAsJsonObject().get(id)).equals(value)) {
                list.remove(i);
            }
        }
    }

    private static JsonObject object(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            object.add((String) keysAndValues[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return object;
    }

    /** The record's value of a field, or of each field of "a,b" together ("?player_key,player_role@list": the same pair). */
    private static String fields(JsonObject record, String names) {
        return Arrays.stream(names.split(",")).map(name -> text(record.get(name))).collect(java.util.stream.Collectors.joining("\n"));
    }

    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? "" : element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    private static double number(JsonElement element) {
        try {
            return Double.parseDouble(text(element));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
