/*
 * Every request reads its base address from static URL fields, so setMode must run before
 * GameSocket or LobbySocket are built: they read their socket URL only in their constructors. Each
 * call builds a request with the stored token, enqueues it on the shared client and reads the body
 * once. A non-2xx answer goes through errorOf. A success is unwrapped by dataOf, and missing
 * numbers become defaults. Any parse exception is routed to the matching error method of the same
 * callback, so each request ends in exactly one callback method. Receivers run off the main thread
 * and must post their own UI work.
 */
package app.cyranix.net;

import com.velnetra.cyranix.app.SDKMode;

import app.network.LocalServer;
import app.prefs.Log2;
import app.prefs.MainPrefs;
import game.model.Balance;
import game.model.BetBreakdown;
import game.model.CashRoomModel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The card-game server's HTTP calls (wallet balance, buy-in check, demo sign-in) and the socket
 * addresses, chosen by the SDKMode that CloudFeather.init passes to setMode. Every request carries
 * the auth token from MainPrefs; answers arrive on OkHttp's thread.
 */
public class GameApi {

    public static final String TAG = "GameApi";

    /**
     * Defaults in effect until setMode runs; the fields are static and mutable, so everything
     * built afterwards follows the last mode set.
     */
    public static String apiUrl = "https://api.cyranix.example/";
    public static String lobbyWsUrl = "wss://lobby.cyranix.example/lobby";
    public static String matchWsUrl = "wss://lobby.cyranix.example/match";
    public static String gameWsUrl = "wss://game.cyranix.example/game/";

    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * One client for all calls; the LocalServer interceptor is read per request, so a later server
     * setting still applies.
     */
    public static OkHttpClient client = LocalServer.attach(new OkHttpClient.Builder()).build();

    /**
     * fetchBalance answers through onBalance or onError, and verifyBuyin through onVerified or
     * onVerifyError, so one implementer can serve both calls.
     */
    public interface BalanceCallback {
        void onBalance(Balance balance);

        void onError(String error);

        void onVerified(CashRoomModel lobby, BetBreakdown breakdown);

        void onVerifyError(CashRoomModel lobby, String error);
    }

    public interface AuthCallback {
        void onSuccess(String token);

        void onFailure(String errorMessage);
    }

    public static void setMode(SDKMode mode) {
        String host;
        // STAGE and LOCAL get their own hosts; any other mode falls to the default host.
        switch (mode) {
            case STAGE:
                host = "stage.cyranix.example";
                break;
            case LOCAL:
                host = "local.cyranix.example";
                break;
            default:
                host = "cyranix.example";
                break;
        }
        apiUrl = "https://api." + host + "/";
        lobbyWsUrl = "wss://lobby." + host + "/lobby";
        matchWsUrl = "wss://lobby." + host + "/match";
        gameWsUrl = "wss://game." + host + "/game/";
    }

    public static void fetchBalance(final BalanceCallback callback) {
        Request request = new Request.Builder().url(apiUrl + "wallet/balance")
                .header("token", MainPrefs.getInstance().getAuthToken()).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body, so it is read once before branching. A missing body
                // becomes "", which makes dataOf throw and ends in onError.
                String body = response.body() != null ? response.body().string() : "";
                try {
                    if (!response.isSuccessful()) {
                        callback.onError(errorOf(body, response.code()));
                        return;
                    }
                    JSONObject data = dataOf(body);
                    Balance balance = new Balance();
                    // Fields missing from the answer count as 0 rather than failing.
                    balance.setDeposit(data.optDouble("deposit", 0));
                    balance.setUsed(data.optDouble("winnings", 0));
                    balance.setAvailable(data.optDouble("bonus", 0));
                    callback.onBalance(balance);
                } catch (Exception e) {
                    Log2.print(TAG, "fetchBalance: " + e);
                    callback.onError(String.valueOf(e.getMessage()));
                }
            }
        });
    }

    /**
     * Asks the server what joining the lobby would take from each part of the wallet; the answer's
     * "insufficient" flag decides whether the join or the add-money panel is shown.
     */
    public static void verifyBuyin(final CashRoomModel lobby, final BalanceCallback callback) {
        JSONObject json = new JSONObject();
        // A failing put is ignored, and the request is still sent with whatever fields were set.
        try {
            json.put("lobbyID", lobby.getLobbyId());
            json.put("amount", lobby.getBuyInAmount());
        } catch (Exception ignored) {
        }
        Request request = new Request.Builder().url(apiUrl + "lobby/verifyBuyin")
                .header("token", MainPrefs.getInstance().getAuthToken())
                .post(RequestBody.create(json.toString(), JSON)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onVerifyError(lobby, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                try {
                    if (!response.isSuccessful()) {
                        callback.onVerifyError(lobby, errorOf(body, response.code()));
                        return;
                    }
                    JSONObject data = dataOf(body);
                    BetBreakdown breakdown = new BetBreakdown();
                    // Without an "amount" in the answer, the entry fee falls back to the lobby's
                    // own buy-in.
                    breakdown.setEntryFee(data.optDouble("amount", lobby.getBuyInAmount()));
                    breakdown.setBonus(data.optDouble("bonus", 0));
                    breakdown.setWinnings(data.optDouble("winnings", 0));
                    breakdown.setDeposit(data.optDouble("deposit", 0));
                    breakdown.setBalanceUsed(data.optDouble("total", 0));
                    breakdown.balanceAvailable = data.optDouble("available", 0);
                    // When the server omits the flag, it is derived: total 40 against fee 50 gives
                    // true, and total 50 against fee 50 gives false.
                    breakdown.insufficient = data.optBoolean("insufficient",
                            breakdown.getBalanceUsed() < breakdown.getEntryFee());
                    callback.onVerified(lobby, breakdown);
                } catch (Exception e) {
                    Log2.print(TAG, "verifyBuyin: " + e);
                    callback.onVerifyError(lobby, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    /**
     * Demo sign-in as one of the listed users of one of the listed companies; the token is stored
     * in MainPrefs before onSuccess.
     */
    public static void authenticate(int vendorIndex, int userIndex, final AuthCallback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("vendor", vendorIndex);
            json.put("user", userIndex);
        } catch (Exception ignored) {
        }
        // No token header, since this call is what obtains one.
        Request request = new Request.Builder().url(apiUrl + "auth/login")
                .post(RequestBody.create(json.toString(), JSON)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                try {
                    if (!response.isSuccessful()) {
                        callback.onFailure(errorOf(body, response.code()));
                        return;
                    }
                    JSONObject data = dataOf(body);
                    // getString throws when "token" is missing, which ends in onFailure with
                    // nothing stored.
                    String token = data.getString("token");
                    MainPrefs.getInstance().putAuthToken(token);
                    if (data.has("userID")) {
                        MainPrefs.getInstance().putUserId(data.getString("userID"));
                    }
                    // The token and optional userID are written and applied before onSuccess, so
                    // requests built next read the new token from MainPrefs.
                    MainPrefs.getInstance().apply();
                    callback.onSuccess(token);
                } catch (Exception e) {
                    callback.onFailure(String.valueOf(e.getMessage()));
                }
            }
        });
    }

    /** The "data" object of an answer, or the answer itself when it has none. */
    public static JSONObject dataOf(String body) throws Exception {
        // {"data":{"deposit":5}} yields the inner object and {"deposit":5} yields the whole. A
        // "data" that is not an object is ignored the same way. A non-JSON body throws.
        JSONObject json = new JSONObject(body);
        JSONObject data = json.optJSONObject("data");
        return data != null ? data : json;
    }

    /**
     * Prefers the answer's "message". A body that is not JSON, such as an HTML error page on a
     * 502, gives "Error 502".
     */
    public static String errorOf(String body, int code) {
        try {
            return new JSONObject(body).optString("message", "Error " + code);
        } catch (Exception e) {
            return "Error " + code;
        }
    }
}
