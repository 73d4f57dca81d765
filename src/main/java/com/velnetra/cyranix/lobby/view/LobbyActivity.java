/*
 * Runs the lobby screen: it lists cash rooms, shows the wallet balance and opens the game screen
 * for a table. Server messages reach onMessage from the bound SocketManager service. The handle
 * methods parse them and pass them to updaters that run on the UI thread, change the shared
 * lobbies list and lobbiesById map, and resubmit both to RoomListAdapter. Balance fetches and
 * buy-in checks go through GameApi and come back on the BalanceCallback methods, which open either
 * the join dialog or the balance-error dialog. setupActivity builds the views and adapters before
 * binding the service, because the updaters use lobbyAdapter without a null check.
 */
package com.velnetra.cyranix.lobby.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetra.cyranix.api.SocketManager;
import com.velnetra.cyranix.app.CloudFeather;
import com.velnetra.cyranix.app.ISDKListener;
import com.velnetra.cyranix.app.SDKConfig;
import com.velnetra.cyranix.app.SDKEvent;
import com.velnetra.cyranix.game.AndroidLauncher;

import app.lobby.DrawableIds;
import app.lobby.LayoutIds;
import app.lobby.ViewIds;
import game.model.ActiveGameModel;
import game.model.Balance;
import game.model.BetBreakdown;
import game.model.CashRoomModel;
import game.model.GameSummary;
import app.cyranix.net.GameApi;
import app.callbacks.MessageListener;
import app.lobby.rooms.GameListAdapter;
import app.lobby.rooms.RoomListAdapter;
import app.prefs.BlinkObserver;
import app.prefs.Log2;
import app.prefs.Validators;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays three callback roles: onMessage receives socket traffic, onBalance, onError, onVerified
 * and onVerifyError answer GameApi requests, and update is driven by the BlinkObserver singleton.
 * Several of these can be called off the UI thread, so every method that touches views either
 * posts through runOnUiThread or is only reached from a click.
 */
public class LobbyActivity extends AppCompatActivity implements MessageListener, GameApi.BalanceCallback, Observer {

    /**
     * ENUMERATIONS
     */
    public enum SortMode {
        /**
         * Each column has an up and a down variant. Clicking a column whose up variant is active
         * switches it to down. Clicking from any other state, including the same column's down
         * variant, selects that column's up variant.
         */
        ENTRY_U,
        ENTRY_D,
        PRIZE_U,
        PRIZE_D,
        PLAYER_U,
        PLAYER_D,
    }

    public final String tag = LobbyActivity.class.getSimpleName();

    /**
     * Always the same list object: replaceLobbies clears and refills it instead of reassigning it,
     * so the reference handed to RoomListAdapter's constructor stays current. It is only changed
     * inside runOnUiThread blocks, and the CashRoomModel items are mutated in place by the
     * row-state updaters.
     */
    public ArrayList<CashRoomModel> lobbies = new ArrayList<>();

    /**
     * Rebuilt together with lobbies, keyed by getLobbyId. It is read by startGameActivitySingle
     * and by handleActiveGames, which runs on the thread that delivers onMessage, while
     * replaceLobbies rewrites it on the UI thread. When two lobbies share an id, the list keeps
     * both and the map keeps the later one.
     */
    public ConcurrentHashMap<String, CashRoomModel> lobbiesById = new ConcurrentHashMap<>();

    public ConstraintLayout leaveTableTooltip;

    public ImageView helpImage;
    public ImageView walletImage;
    public ImageView headerCloseImage;

    public ImageView sortEntryArrow;
    public ImageView sortPrizeArrow;
    public ImageView sortPlayerArrow;

    public ConstraintLayout sortEntryLayout;
    public ConstraintLayout sortPrizeLayout;
    public ConstraintLayout sortPlayerLayout;

    public TextView sortEntryText;
    public TextView sortPrizeText;
    public TextView sortPlayerText;

    public View helpHeaderView;
    public ImageView helpCloseImage;
    public TextView helpTitleText;
    public WebView helpWebView;

    public TextView walletBalanceText;
    public TextView leaveTableOkayText;
    public TextView leaveTableCancelText;

    public RecyclerView lobbyRecycler;

    public SocketManager socketManager;

    /**
     * Created in setupLobbyList during initViews. The message-driven updaters call it without a
     * null check, so they depend on initViews having run before any socket message can arrive.
     */
    public RoomListAdapter lobbyAdapter;

    /**
     * Starts at ENTRY_U, is reset to it by setupSortControls, and is passed to the adapter at
     * construction and on every updateSortColors.
     */
    public SortMode sortMode = SortMode.ENTRY_U;

    /**
     * Makes updateActiveGames auto-launch the multi-table game only for the first activeGames
     * message this instance handles. The flag is set even when that launch opened nothing.
     */
    public boolean gamesSynced = false;

    /**
     * Holds only the first instance created. Later instances leave it unchanged, and onDestroy
     * clears it for that instance.
     */
    public static Activity currentInstance;

    /**
     * Connects the bound service to this screen. On connect it stores the service and starts the
     * TCP client and then the UDP client, both with this activity as listener. On disconnect it
     * clears socketManager, so room taps, the pay button and the add-money button stop doing
     * anything until a new connection arrives.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                Log2.print(tag, "mService bounded");
                // The cast only succeeds when the binder comes from SocketManager; any other
                // binder throws and the catch prints the exception, leaving socketManager null.
                socketManager = ((SocketManager.LocalBinder) service).getService();
                initLobbySocket();
                initMamaSocket();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log2.print(tag, "mService unbounded");
            socketManager = null;
        }
    };

    public ConstraintLayout walletBreakdownLayout;

    public TextView walletBreakdownBalanceText;

    public TextView walletBreakdownDepositText;

    public TextView walletBreakdownWinningsText;

    public TextView walletBreakdownCloseText;

    /**
     * Latest Balance from onBalance. It is null until the first fetch completes, and it is passed
     * along with lobbies on every setEntities call, so early adapter updates receive null.
     */
    public Balance walletInfo;

    public ConstraintLayout joinTableLayout;

    public TextView joinTableClose;

    public TextView joinEntryFeeText;

    public TextView joinBalanceUsedText;

    public TextView joinDepositText;

    public TextView joinPromoUsedText;

    public TextView joinPromoPercentText;

    public TextView joinPayButton;

    public ConstraintLayout balanceErrorLayout;

    public TextView balanceErrorClose;

    public TextView balanceEntryFeeText;

    public TextView balanceUsedText;

    public TextView balanceDepositText;

    public TextView balancePromoUsedText;

    public TextView balancePromoPercentText;

    public TextView addMoneyText;

    public ConstraintLayout activeGamesLayout;

    public RecyclerView activeGamesRecycler;

    public GameListAdapter activeGamesAdapter;

    /**
     * Finishes this activity and removes its task when a "finish" broadcast arrives. exitLobby
     * sends that broadcast, so this instance also receives its own exit signal. The receiver is
     * registered in setupActivity and unregistered in onDestroy.
     */
    public BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log2.print(tag, "mGameBroadcastReceiver: " + this);
            if (intent.getAction().equals("finish")) {
                finishAndRemoveTask();
            }
        }
    };

    /**
     * OVERRIDDEN METHODS
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first instance claims the static slot; a second instance created while the
        // first is alive leaves it unchanged.
        if (currentInstance == null) {
            currentInstance = this;
        }
        Log2.print(tag, "onCreate: " + this);
        // The layout must be set before setupActivity, because every find call in the init methods
        // looks up views in it.
        setContentView(LayoutIds.activity_lobby2);
        Window window = getWindow();
        // Keeps the display awake for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setupActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, for example coming back from the game screen, so
        // the bar-hiding flags are reapplied and the balance is fetched again.
        hideSystemUi();
        refreshBalance();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus loss, for example when a dialog or the notification shade appears, can bring the
        // system bars back, so the immersive flags are reapplied each time focus returns.
        if (hasFocus) {
            hideSystemUi();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly, because super is not called. If the help
        // panel is open it is closed; otherwise the leave-table prompt is shown, the same as
        // tapping the header close icon.
        if (helpWebView.getVisibility() == View.VISIBLE) {
            helpHeaderView.setVisibility(View.GONE);
            helpCloseImage.setVisibility(View.GONE);
            helpTitleText.setVisibility(View.GONE);
            helpWebView.setVisibility(View.GONE);
            // Loading about:blank triggers the WebViewClient from setupHelpViews, whose
            // onPageFinished calls goBack when that URL finishes.
            helpWebView.loadUrl("about:blank");
        } else {
            leaveTableTooltip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log2.print(tag, "onDestroy: " + this);
        // Clears the static slot only when this instance owns it, so destroying a second instance
        // does not drop the first one's reference.
        if (currentInstance == this) {
            currentInstance = null;
        }
        if (socketManager != null) {
            // Shuts the service's sockets down before unbinding. Because the service was also
            // started, unbinding alone would not stop it.
            socketManager.shutdown();
            socketManager = null;
        }
        unbindService(serviceConnection);
        // Detaches from BlinkObserver so the singleton stops calling update on the destroyed
        // activity.
        BlinkObserver.getInstance().deleteObserver(this);
        // Tells the host SDK listener about EXIT_LOBBY when a config and a listener exist. The
        // empty catch swallows any exception from that notification and from unregisterReceiver.
        try {
            CloudFeather sdk = CloudFeather.get();
            SDKConfig config = sdk.getSDKConfig();
            if (config != null) {
                ISDKListener listener = config.getSDKListener();
                if (listener != null) {
                    listener.onEvent(SDKEvent.EXIT_LOBBY, null);
                }
            }
            unregisterReceiver(finishReceiver);
        } catch (Exception e) {
        }
    }


    @Override
    public void onBalance(Balance balance) {
        // Stores the balance and refreshes the header text; the lobby list only sees the new
        // walletInfo on its next setEntities call.
        updateWalletBalance(balance);
    }

    @Override
    public void onError(String error) {
        Log2.print(tag, "onFetchBalanceError: " + error);
    }

    @Override
    public void onVerified(CashRoomModel lobby, BetBreakdown breakdown) {
        // Decides which dialog opens after a buy-in check. An insufficient breakdown shows the
        // add-money dialog, and any other result shows the pay-to-join dialog. Both methods post
        // to the UI thread themselves, so this callback may run on any thread.
        if (breakdown.isInsufficient()) {
            showBalanceError(breakdown);
        } else {
            showJoinTable(lobby, breakdown);
        }
    }

    @Override
    public void onVerifyError(CashRoomModel lobby, String error) {
        Log2.print(tag, "onVerifyBalanceError: " + error);
        // Posted with runOnUiThread so the toast can be shown whichever thread reports the error.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(LobbyActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * OVERRIDDEN METHODS
     */

    @Override
    public void update(Observable o, Object arg) {
        // Pushes the current blinking ids to the active-games strip. It reads the static
        // blinkingKeys rather than the arg passed with the notification. The null check covers
        // notifications that arrive before setupActiveGamesList, and the catch prints the
        // ClassCastException thrown if any other Observable calls in.
        try {
            if (activeGamesAdapter != null) {
                BlinkObserver blinkObserver = (BlinkObserver) o;
                activeGamesAdapter.replaceBlinkingIds(BlinkObserver.blinkingKeys);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order matters. Views and both adapters are built first, then the balance fetch starts.
     * The service is started and bound next, and its connection callback opens the sockets whose
     * messages need the adapters. The BlinkObserver registration and the finish receiver come
     * last.
     */
    public final void setupActivity() {
        initViews();
        refreshBalance();
        startLobbyService();
        registerObserver();
        // From API 33 a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(finishReceiver, new IntentFilter("finish"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishReceiver, new IntentFilter("finish"));
        }
    }

    /**
     * Rounds half up at the given decimal place by scaling, rounding to a whole number and scaling
     * back. Example with places 1: 12.345 becomes 123.45, which rounds to 123, and 123 / 10.0
     * gives 12.3. The multiplier is truncated to int before use; the only callers here pass 1.
     */
    public final double roundToPlaces(double value, int places) {
        double multiplier = (int) Math.pow(10, places);
        return Math.round(value * multiplier) / multiplier;
    }

    /**
     * Called only from onServiceConnected after socketManager is set. Its own try keeps a TCP
     * start failure from also preventing the UDP start that follows.
     */
    public final void initLobbySocket() {
        try {
            Log2.print(tag, "initLobbySocket");
            socketManager.initTcpClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after initLobbySocket and registers this activity as the UDP message listener; failures
     * are printed and otherwise ignored.
     */
    public final void initMamaSocket() {
        try {
            Log2.print(tag, "initMamaSocket");
            socketManager.initUdpClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setupSortControls runs before setupLobbyList, so its first updateSortColors call only paints
     * the controls: lobbyAdapter is still null at that point, so setEntities is skipped. The
     * adapter then takes its initial sortMode from its constructor.
     */
    public final void initViews() {
        lobbyRecycler = findViewById(ViewIds.listLobby);
        setupActiveGamesList();
        bindLeaveTableViews();
        setupHelpViews();
        setupWalletViews();
        bindJoinTableViews();
        setupBalanceErrorViews();
        setupSortControls();
        setupLobbyList();
    }

    public final void setupSortControls() {
        sortEntryLayout = findViewById(ViewIds.sortEntry);
        sortPrizeLayout = findViewById(ViewIds.sortPrize);
        sortPlayerLayout = findViewById(ViewIds.sortPlayer);
        sortEntryArrow = findViewById(ViewIds.imageSortEntry);
        sortPrizeArrow = findViewById(ViewIds.imageSortPrize);
        sortPlayerArrow = findViewById(ViewIds.imageSortPlayer);
        sortEntryText = findViewById(ViewIds.textSortEntry);
        sortPrizeText = findViewById(ViewIds.textSortPrize);
        sortPlayerText = findViewById(ViewIds.textSortPlayer);
        // Every setup starts with ascending entry fee, whatever mode was active before.
        sortMode = SortMode.ENTRY_U;
        updateSortColors();
        // Example cycle: ENTRY_U, then a prize click gives PRIZE_U, a second prize click gives
        // PRIZE_D, and a third returns to PRIZE_U.
        sortEntryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortMode == SortMode.ENTRY_U) {
                    sortMode = SortMode.ENTRY_D;
                } else {
                    sortMode = SortMode.ENTRY_U;
                }
                updateSortColors();
            }
        });
        sortPrizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortMode == SortMode.PRIZE_U) {
                    sortMode = SortMode.PRIZE_D;
                } else {
                    sortMode = SortMode.PRIZE_U;
                }
                updateSortColors();
            }
        });
        sortPlayerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortMode == SortMode.PLAYER_U) {
                    sortMode = SortMode.PLAYER_D;
                } else {
                    sortMode = SortMode.PLAYER_U;
                }
                updateSortColors();
            }
        });
    }

    /**
     * Repaints all three sort controls for the current mode. The active column gets the selected
     * background, an up or down arrow and the highlight text colour. The other two get the neutral
     * background, the neutral arrow and the muted colour. When the adapter exists, it receives the
     * new mode and the current lobbies and wallet so it can redraw with them.
     */
    public final void updateSortColors() {
        switch (sortMode) {
            case ENTRY_U:
                sortEntryLayout.setBackground(getResources().getDrawable(DrawableIds.sort_y_bg));
                sortPrizeLayout.setBackground(getResources().getDrawable(DrawableIds.sort_n_bg));
                sortPlayerLayout.setBackground(getResources().getDrawable(DrawableIds.sort_n_bg));
                sortEntryArrow.setBackground(getResources().getDrawable(DrawableIds.arrow_u));
                sortPrizeArrow.setBackground(getResources().getDrawable(DrawableIds.arrow_n));
                sortPlayerArrow.setBackground(getResources().getDrawable(DrawableIds.arrow_n));
                sortEntryText.setTextColor(Color.parseColor("#2f71ff"));
                sortPrizeText.setTextColor(Color.parseColor("#9e9e9e"));
                sortPlayerText.setTextColor(Color.parseColor("#9e9e9e"));
                break;
            case PRIZE_U:
                sortEntryLayout.setBackground(getResources().getDrawable(DrawableIds.sort_n_bg));
                sortPrizeLayout.setBackground(getResources().getDrawable(DrawableIds.sort_y_bg));
                sortPlayerLayout.setBackground(getResources().getDrawable(DrawableIds.sort_n_bg));
                sortEntryArrow.setBackground(getResources().getDrawable(DrawableIds.arrow_n));
                sortPrizeArrow.setBackground(getResources().getDrawable(DrawableIds.arrow_u));
                sortPlayerArrow.setBackground(getResources().getDrawable(DrawableIds.arrow_n));
                sortEntryText.setTextColor(Color.parseColor("#9e9e9e"));
                sortPrizeText.setTextColor(Color.parseColor("#2f71ff"));
                sortPlayerText.setTextColor(Color.parseColor("#9e9e9e"));
                break;
            case PLAYER_U:
                sortEntryLayout.setBackground(getResources().getDrawable(DrawableIds.sort_n_bg));
                sortPrizeLayout.setBackground(getResources().getDrawable(DrawableIds.sort_n_bg));
                sortPlayerLayout.setBackground(getResources().getDrawable(DrawableIds.sort_y_bg));
                sortEntryArrow.setBackground(getResources().getDrawable(DrawableIds.arrow_n));
                sortPrizeArrow.setBackground(getResources().getDrawable(DrawableIds.arrow_n));
                sortPlayerArrow.setBackground(getResources().getDrawable(DrawableIds.arrow_u));
                sortEntryText.setTextColor(Color.parseColor("#9e9e9e"));
                sortPrizeText.setTextColor(Color.parseColor("#9e9e9e"));
                sortPlayerText.setTextColor(Color.parseColor("#2f71ff"));
                break;
            case ENTRY_D:
                sortEntryLayout.setBackground(getResources().getDrawable(DrawableIds.sort_y_bg));
                sortPrizeLayout.setBackground(getResources().getDrawable(DrawableIds.sort_n_bg));
                sortPlayerLayout.setBackground(getResources().getDrawable(DrawableIds.sort_n_bg));
                sortEntryArrow.setBackground(getResources().getDrawable(DrawableIds.arrow_d));
                sortPrizeArrow.setBackground(getResources().getDrawable(DrawableIds.arrow_n));
                sortPlayerArrow.setBackground(getResources().getDrawable(DrawableIds.arrow_n));
                sortEntryText.setTextColor(Color.parseColor("#2f71ff"));
                sortPrizeText.setTextColor(Color.parseColor("#9e9e9e"));
                sortPlayerText.setTextColor(Color.parseColor("#9e9e9e"));
                break;
            case PRIZE_D:
                sortEntryLayout.setBackground(getResources().getDrawable(DrawableIds.sort_n_bg));
                sortPrizeLayout.setBackground(getResources().getDrawable(DrawableIds.sort_y_bg));
                sortPlayerLayout.setBackground(getResources().getDrawable(DrawableIds.sort_n_bg));
                sortEntryArrow.setBackground(getResources().getDrawable(DrawableIds.arrow_n));
                sortPrizeArrow.setBackground(getResources().getDrawable(DrawableIds.arrow_d));
                sortPlayerArrow.setBackground(getResources().getDrawable(DrawableIds.arrow_n));
                sortEntryText.setTextColor(Color.parseColor("#9e9e9e"));
                sortPrizeText.setTextColor(Color.parseColor("#2f71ff"));
                sortPlayerText.setTextColor(Color.parseColor("#9e9e9e"));
                break;
            case PLAYER_D:
                sortEntryLayout.setBackground(getResources().getDrawable(DrawableIds.sort_n_bg));
                sortPrizeLayout.setBackground(getResources().getDrawable(DrawableIds.sort_n_bg));
                sortPlayerLayout.setBackground(getResources().getDrawable(DrawableIds.sort_y_bg));
                sortEntryArrow.setBackground(getResources().getDrawable(DrawableIds.arrow_n));
                sortPrizeArrow.setBackground(getResources().getDrawable(DrawableIds.arrow_n));
                sortPlayerArrow.setBackground(getResources().getDrawable(DrawableIds.arrow_d));
                sortEntryText.setTextColor(Color.parseColor("#9e9e9e"));
                sortPrizeText.setTextColor(Color.parseColor("#9e9e9e"));
                sortPlayerText.setTextColor(Color.parseColor("#2f71ff"));
                break;
        }
        // Skipped during the first setupSortControls call, because the adapter is only built
        // afterwards in setupLobbyList.
        if (lobbyAdapter != null) {
            lobbyAdapter.setLobbyCallback(sortMode);
            lobbyAdapter.setEntities(lobbies, walletInfo);
        }
    }

    public final void setupLobbyList() {
        // Gets the shared lobbies list, which is still empty here, the current walletInfo, which
        // may still be null, and the initial sortMode.
        lobbyAdapter = new RoomListAdapter(lobbies, walletInfo, sortMode, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        lobbyRecycler.setLayoutManager(linearLayoutManager);
        lobbyRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        lobbyRecycler.setAdapter(lobbyAdapter);
        lobbyAdapter.setRoomActionListener(new RoomListAdapter.RoomActionListener() {
            @Override
            public void onSelectionChanged(View view, int position, HashMap<Integer, CashRoomModel> selectedLobby) {
            }

            // Two paths exist for a tapped room. An active lobby is requested at once by sending
            // its lobby id over UDP, and nothing is sent while the service is disconnected. Any
            // other lobby first goes through GameApi.verifyBuyin, whose result comes back on
            // onVerified or onVerifyError.
            @Override
            public void onRoomClick(View view, int position, CashRoomModel lobby) {
                Log2.print(tag, "lobbyItem click, pos: " + position);
                try {
                    if (lobby.isActive()) {
                        if (socketManager != null) {
                            socketManager.sendUdpMessage(lobby.getLobbyId());
                        }
                    } else {
                        GameApi.verifyBuyin(lobby, LobbyActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void registerObserver() {
        BlinkObserver.getInstance().addObserver(this);
    }

    public final void startLobbyService() {
        // Starting the service as well as binding to it keeps it running independently of the
        // binding, which is why onDestroy calls shutdown explicitly.
        startService(new Intent(this, SocketManager.class));
        bindSocketService();
    }

    public final void setupHelpViews() {
        helpImage = findViewById(ViewIds.imageHelp);
        helpWebView = findViewById(ViewIds.webview);
        // When a page finishes loading as about:blank, the view steps back in its history, so the
        // blank page used to clear the panel is not left as the current entry.
        helpWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (url.contentEquals("about:blank")) {
                    helpWebView.goBack();
                }
            }
        });
        // The panel is only built on demand; each tap re-reads the help URL from the SDK config.
        helpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupHelpPanel();
            }
        });
    }

    /**
     * Shows the help panel only when the SDK config exists, has a help URL map and holds a
     * non-blank string under "english". In any other case nothing becomes visible and nothing is
     * logged. A non-String value under that key throws a ClassCastException, which the catch
     * prints. JavaScript is enabled before the page loads, and the close listener is set again on
     * every opening.
     */
    public final void setupHelpPanel() {
        helpHeaderView = findViewById(ViewIds.viewHelpHeader);
        helpCloseImage = findViewById(ViewIds.imageHelpHeaderClose);
        helpTitleText = findViewById(ViewIds.textHelpHeaderTitle);
        try {
            CloudFeather sdk = CloudFeather.get();
            SDKConfig config = sdk.getSDKConfig();
            if (config != null) {
                if (config.getHelpUrl() != null) {
                    String url = (String) config.getHelpUrl().get("english");
                    boolean urlNotBlank = Validators.isNotBlank(url);
                    if (urlNotBlank) {
                        helpWebView.getSettings().setJavaScriptEnabled(true);
                        helpWebView.setVisibility(View.VISIBLE);
                        helpHeaderView.setVisibility(View.VISIBLE);
                        helpCloseImage.setVisibility(View.VISIBLE);
                        helpTitleText.setVisibility(View.VISIBLE);
                        helpCloseImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                helpHeaderView.setVisibility(View.GONE);
                                helpCloseImage.setVisibility(View.GONE);
                                helpTitleText.setVisibility(View.GONE);
                                helpWebView.setVisibility(View.GONE);
                                // Closing hides every part of the panel and loads about:blank,
                                // which also sends it through the goBack handling set in
                                // setupHelpViews.
                                helpWebView.loadUrl("about:blank");
                            }
                        });
                        helpWebView.loadUrl(url);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires two separate wallet actions. The wallet icon opens the local breakdown panel, and
     * tapping the balance text reports WALLET_ICON_CLICK to the host SDK listener.
     */
    public final void setupWalletViews() {
        walletImage = findViewById(ViewIds.imageWallet);
        walletBalanceText = findViewById(ViewIds.textWalletBalance);
        walletBreakdownLayout = findViewById(ViewIds.layoutVendorWalletBreakDown);
        walletBreakdownBalanceText = findViewById(ViewIds.textTitleVendorWalletValue);
        walletBreakdownDepositText = findViewById(ViewIds.textValueVendorWalletDeposit);
        walletBreakdownWinningsText = findViewById(ViewIds.textValueVendorWalletWinnings);
        walletBreakdownCloseText = findViewById(ViewIds.textCloseVendorWalletBreakDown);
        walletImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel opens even while walletInfo is null; in that case its texts keep
                // whatever they last showed.
                walletBreakdownLayout.setVisibility(View.VISIBLE);
                if (walletInfo != null) {
                    // The breakdown maps getTotal to the balance line, getUsed to the winnings
                    // line and getDeposit to the deposit line.
                    walletBreakdownBalanceText.setText("₹" + walletInfo.getTotal());
                    walletBreakdownWinningsText.setText("₹" + walletInfo.getUsed());
                    walletBreakdownDepositText.setText("₹" + walletInfo.getDeposit());
                }
            }
        });
        walletBalanceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CloudFeather sdk = CloudFeather.get();
                    SDKConfig config = sdk.getSDKConfig();
                    if (config != null) {
                        ISDKListener listener = config.getSDKListener();
                        if (listener != null) {
                            listener.onEvent(SDKEvent.WALLET_ICON_CLICK, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        walletBreakdownCloseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                walletBreakdownLayout.setVisibility(View.GONE);
            }
        });
    }

    public final void bindLeaveTableViews() {
        ConstraintLayout mainLayout = findViewById(ViewIds.layoutMain);
        leaveTableTooltip = findViewById(ViewIds.layoutToolTipLeaveTable);
        leaveTableOkayText = findViewById(ViewIds.textToolTipLeaveTableOkay);
        // Confirming the leave prompt exits the whole lobby task through exitLobby; cancelling
        // only hides the prompt.
        leaveTableOkayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitLobby();
            }
        });
        leaveTableCancelText = findViewById(ViewIds.textToolTipLeaveTableCancel);
        leaveTableCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveTableTooltip.setVisibility(View.GONE);
            }
        });
        headerCloseImage = findViewById(ViewIds.imageHeaderClose);
        headerCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveTableTooltip.setVisibility(View.VISIBLE);
            }
        });
    }

    public final void bindSocketService() {
        // Binds only while no service is connected. BIND_AUTO_CREATE creates the service if it is
        // not already running.
        if (socketManager == null) {
            bindService(new Intent(this, SocketManager.class), serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public final void refreshBalance() {
        try {
            // Asynchronous: the result comes back on onBalance or onError, not as a return value.
            GameApi.fetchBalance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces every lobby with fresh models from a lobbies message, keeping the server's order in
     * the list. Per-row flags set earlier by the joining, finding-match and active-games updaters
     * live on the old objects, so they are not carried over. Runs on the UI thread so the list and
     * the adapter change together.
     */
    public final void replaceLobbies(ArrayList<CashRoomModel> allLobby) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lobbies.clear();
                lobbiesById.clear();
                for (int i = 0; i < allLobby.size(); i++) {
                    CashRoomModel cashRoomModel = allLobby.get(i);
                    lobbies.add(cashRoomModel);
                    lobbiesById.put(cashRoomModel.getLobbyId(), cashRoomModel);
                }
                lobbyAdapter.setEntities(lobbies, walletInfo);
            }
        });
    }

    /**
     * Every lobby gets a count, not only those listed. Example: for the map {"a": 3} and lobbies
     * "a" and "b", "a" is set to 3 and "b" to 0.
     */
    public final void updateActiveUsers(HashMap<String, Integer> lobbyIdAndActiveUsers) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (lobbies != null) {
                    for (int i = 0; i < lobbies.size(); i++) {
                        // loop to update active users
                        CashRoomModel lobby = lobbies.get(i);
                        Integer activeUsers = lobbyIdAndActiveUsers.get(lobby.getLobbyId());
                        if (activeUsers != null) {
                            lobby.setActiveUsers(lobbyIdAndActiveUsers.get(lobby.getLobbyId()));
                        } else {
                            lobby.setActiveUsers(0);
                        }
                    }
                    lobbyAdapter.setEntities(lobbies, walletInfo);
                }
            }
        });
    }

    /**
     * Marks the matching row as joining and clears its summary and finding state. One second later
     * it opens that table's game screen. The Handler is created inside the UI-thread block, so the
     * delayed launch also runs on the main thread. If lobbiesById has no entry for the id,
     * startGameActivitySingle opens nothing.
     */
    public final void markTableJoining(String lobbyId, String gameId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (lobbies != null) {
                    for (int i = 0; i < lobbies.size(); i++) {
                        CashRoomModel lobby = lobbies.get(i);
                        if (lobby.getLobbyId().contentEquals(lobbyId)) {
                            lobby.setGameSummary(null);
                            lobby.setFindingMatch(false);
                            lobby.setJoining(true);
                        }
                    }
                    lobbyAdapter.setEntities(lobbies, walletInfo);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startGameActivitySingle(lobbyId, gameId);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Used when a match is cancelled: the row returns to the finding-match state, with its summary
     * cleared and joining turned off.
     */
    public final void resetTableState(String lobbyId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (lobbies != null) {
                    for (int i = 0; i < lobbies.size(); i++) {
                        CashRoomModel lobby = lobbies.get(i);
                        if (lobby.getLobbyId().contentEquals(lobbyId)) {
                            lobby.setGameSummary(null);
                            lobby.setJoining(false);
                            lobby.setFindingMatch(true);
                        }
                    }
                    lobbyAdapter.setEntities(lobbies, walletInfo);
                }
            }
        });
    }

    /**
     * Attaches a match summary to the lobby whose id equals the summary's name; handleFindingMatch
     * stores the lobby id there. A null summary leaves every row unchanged.
     */
    public final void applyMatchStart(GameSummary gameSummary) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (lobbies != null && gameSummary != null) {
                    for (int i = 0; i < lobbies.size(); i++) {
                        CashRoomModel lobby = lobbies.get(i);
                        if (lobby.getLobbyId().contentEquals(gameSummary.getName())) {
                            lobby.setGameSummary(gameSummary);
                            lobby.setFindingMatch(false);
                            lobby.setJoining(false);
                        }
                    }
                    lobbyAdapter.setEntities(lobbies, walletInfo);
                }
            }
        });
    }

    public final void hideSystemUi() {
        // Sticky immersive mode lets a swipe show the bars briefly; they hide again on their own
        // without clearing these flags.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public final void exitLobby() {
        try {
            // The broadcast also reaches this instance's own finishReceiver. finishAndRemoveTask
            // then finishes the activity and removes its task from the recents list.
            sendBroadcast(new Intent("finish"));
            finishAndRemoveTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateWalletBalance(Balance balance) {
        // Assigned on the calling thread before the UI post. Example: a total of 125.75 is shown
        // as " ₹125", because the cast to int drops the fraction.
        walletInfo = balance;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                walletBalanceText.setText(" ₹" + ((int) balance.getTotal()));
            }
        });
    }

    /**
     * Shows or hides the horizontal active-games strip. It flags every lobby as playing, with its
     * game id, or as not playing with an empty id, and collects the playing lobbies. Only on the
     * first call for this instance does it hand them to startGameActivity. If no lobbies message
     * has arrived yet, that collected list is empty, so nothing launches while gamesSynced still
     * becomes true.
     */
    public final void updateActiveGames(ArrayList<ActiveGameModel> activeGames, HashMap<String, ActiveGameModel> mapActiveGames) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activeGames.size() > 0) {
                    activeGamesLayout.setVisibility(View.VISIBLE);
                    activeGamesAdapter.setEntities(activeGames);
                } else {
                    activeGamesLayout.setVisibility(View.GONE);
                    activeGamesAdapter.clearEntities();
                }
                ArrayList<CashRoomModel> lobbyList = new ArrayList<>();
                if (lobbies != null) {
                    for (int i = 0; i < lobbies.size(); i++) {
                        CashRoomModel lobbyItem = lobbies.get(i);
                        if (mapActiveGames.containsKey(lobbyItem.getLobbyId())) {
                            lobbyItem.setPlaying(true);
                            lobbyItem.setGameId(mapActiveGames.get(lobbyItem.getLobbyId()).getGameId());
                            lobbyList.add(lobbyItem);
                        } else {
                            lobbyItem.setPlaying(false);
                            lobbyItem.setGameId("");
                        }
                    }
                    lobbyAdapter.setEntities(lobbies, walletInfo);
                }
                if (!gamesSynced) {
                    startGameActivity(lobbyList, mapActiveGames);
                    gamesSynced = true;
                }
            }
        });
    }

    /**
     * Fills the pay-to-join dialog. Both the entry fee and the amount used show the lobby's
     * buy-in, cash shows deposit plus winnings, and promo shows the bonus. Example: bonus 5 on an
     * entry fee of 50 gives 5 * 100 / 50 = 10.0 percent. The pay listener is replaced each time.
     * When pressed with the service connected, it hides the dialog and sends the lobby id over
     * UDP, the same request used for active lobbies.
     */
    public final void showJoinTable(CashRoomModel lobby, BetBreakdown breakdown) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                joinTableLayout.setVisibility(View.VISIBLE);
                joinEntryFeeText.setText("₹" + lobby.getBuyInAmount());
                joinBalanceUsedText.setText("₹" + lobby.getBuyInAmount());
                double depositReal = breakdown.getDeposit() + breakdown.getWinnings();
                joinDepositText.setText("₹" + depositReal);
                joinPromoUsedText.setText("₹" + breakdown.getBonus());
                double percentPromoAvailable = breakdown.getBonus() * 100 / breakdown.getEntryFee();
                joinPromoPercentText.setText("You can use " + roundToPlaces(percentPromoAvailable, 1) + "% of promo to join this table");
                joinPayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (socketManager != null) {
                            joinTableLayout.setVisibility(View.GONE);
                            socketManager.sendUdpMessage(lobby.getLobbyId());
                        }
                    }
                });
            }
        });
    }

    /**
     * Fills the add-money dialog; it is used both after a failed buy-in check and for the server's
     * insufficient-balance error. Example: entry fee 100 with 60 usable gives "Add ₹ 40.0", the
     * decimal coming from double concatenation. The add-money action runs only while the service
     * is connected. It hides the dialog, resets the label and passes the breakdown to the host SDK
     * listener as INSUFFICIENT_BALANCE.
     */
    public final void showBalanceError(BetBreakdown breakdown) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                balanceErrorLayout.setVisibility(View.VISIBLE);
                balanceEntryFeeText.setText("₹" + breakdown.getEntryFee());
                balanceUsedText.setText("₹" + breakdown.getBalanceUsed());
                double depositReal = breakdown.getDeposit() + breakdown.getWinnings();
                balanceDepositText.setText("₹" + depositReal);
                balancePromoUsedText.setText("₹" + breakdown.getBonus());
                double percentPromoAvailable = breakdown.getBonus() * 100 / breakdown.getEntryFee();
                balancePromoPercentText.setText("You can use " + roundToPlaces(percentPromoAvailable, 1) + "% of promo to join this table");
                double neededAmount = breakdown.getEntryFee() - breakdown.getBalanceUsed();
                addMoneyText.setText("Add ₹ " + neededAmount);
                addMoneyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (socketManager != null) {
                            balanceErrorLayout.setVisibility(View.GONE);
                            addMoneyText.setText("Add ₹--- ");
                            try {
                                CloudFeather sdk = CloudFeather.get();
                                SDKConfig config = sdk.getSDKConfig();
                                if (config != null) {
                                    ISDKListener listener = config.getSDKListener();
                                    if (listener != null) {
                                        listener.onEvent(SDKEvent.INSUFFICIENT_BALANCE, buildBalanceBundle(breakdown));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * The listener receives a single "data" string, which is whatever BetBreakdown.toString
     * returns.
     */
    public final Bundle buildBalanceBundle(BetBreakdown breakdown) {
        Bundle breakdownData = new Bundle();
        breakdownData.putString("data", breakdown.toString());
        return breakdownData;
    }

    public final void setupBalanceErrorViews() {
        balanceErrorLayout = findViewById(ViewIds.layoutBalanceError);
        // These views share ids with a "1" suffix to keep them apart from the similar fields in
        // the join dialog.
        balanceErrorClose = findViewById(ViewIds.viewCross1);
        balanceEntryFeeText = findViewById(ViewIds.textEntryFeeValue1);
        balanceUsedText = findViewById(ViewIds.textBalanceUsedValue1);
        balanceDepositText = findViewById(ViewIds.textDepositCashValue1);
        balancePromoUsedText = findViewById(ViewIds.textPromoUsedValue1);
        balancePromoPercentText = findViewById(ViewIds.textPromoUsedPercent1);
        addMoneyText = findViewById(ViewIds.textAddMoney);
        balanceErrorClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balanceErrorLayout.setVisibility(View.GONE);
            }
        });
    }

    public final void setupActiveGamesList() {
        activeGamesLayout = findViewById(ViewIds.layoutActiveGames);
        activeGamesRecycler = findViewById(ViewIds.recyclerActiveGames);
        // Starts with no entries; updateActiveGames fills or clears it later. Tapping an item
        // opens that single table with its own lobby and game ids.
        activeGamesAdapter = new GameListAdapter(null, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        activeGamesRecycler.setLayoutManager(linearLayoutManager);
        activeGamesRecycler.setAdapter(activeGamesAdapter);
        activeGamesAdapter.setListener(new GameListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ActiveGameModel activeGame) {
                startGameActivitySingle(activeGame.getLobbyId(), activeGame.getGameId());
            }
        });
    }

    public final void bindJoinTableViews() {
        joinTableLayout = findViewById(ViewIds.layoutJoinTable);
        joinTableClose = findViewById(ViewIds.viewCross);
        joinEntryFeeText = findViewById(ViewIds.textEntryFeeValue);
        joinBalanceUsedText = findViewById(ViewIds.textBalanceUsedValue);
        joinDepositText = findViewById(ViewIds.textDepositCashValue);
        joinPromoUsedText = findViewById(ViewIds.textPromoUsedValue);
        joinPromoPercentText = findViewById(ViewIds.textPromoUsedPercent);
        joinPayButton = findViewById(ViewIds.textPaytoJoin);
        joinTableClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinTableLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * ACTIONS
     */

    public final void startGameActivity(ArrayList<CashRoomModel> cashRoomModels, HashMap<String, ActiveGameModel> mapActiveGames) {
        // Opens the game screen in multi-table mode with every lobby that has a running game.
        // CashRoomModel must be Parcelable to travel in the extra. An empty list opens nothing.
        Log2.print(tag, "startGameActivity, lobbyList.size: " + cashRoomModels.size() + ", mapActiveGames: " + mapActiveGames.size());
        if (cashRoomModels.size() > 0) {
            Intent intent = new Intent(this, AndroidLauncher.class);
            intent.putExtra("openTableMode", "openTableModeMulti");
            intent.putParcelableArrayListExtra("intentCashLobbyList", cashRoomModels);
            startActivity(intent);
        }
    }

    public final void startGameActivitySingle(String lobbyId, String gameId) {
        // Nothing opens unless lobbyId is present in lobbiesById.
        CashRoomModel lobby = lobbiesById.get(lobbyId);
        Log2.print(tag, "startGameActivitySingle, lobby: " + lobby);
        if (lobby == null) {
            return;
        }
        Intent intent = new Intent(this, AndroidLauncher.class);
        intent.putExtra("ACTIVITY_EXTRA_GAME_ID", gameId);
        intent.putExtra("ACTIVITY_EXTRA_LOBBY_NAME", lobby.getLobbyName());
        intent.putExtra("ACTIVITY_EXTRA_ENTRY_FEE", lobby.getBuyInAmount());
        intent.putExtra("ACTIVITY_EXTRA_MAX_PLAYERS", lobby.getMaxPlayers());
        intent.putExtra("ACTIVITY_EXTRA_WINNERS", lobby.getWinners());
        intent.putExtra("ACTIVITY_EXTRA_ROUNDS", lobby.getRounds());
        intent.putExtra("ACTIVITY_EXTRA_TURN_TIME", lobby.getTurnTimeout());
        intent.putExtra("ACTIVITY_EXTRA_PRIZE_POOL", lobby.getPrizePool());
        intent.putExtra("ACTIVITY_EXTRA_RAKE", lobby.getCommission());
        intent.putExtra("ACTIVITY_EXTRA_SPEED", lobby.getSpeed());
        double prize1 = 0;
        double prize2 = -1;
        // Only breakdowns of length one or two fill the prize extras. Examples: [100.0, 50.0]
        // gives 100 and 50; [100.0] gives 100 and -1; an empty breakdown, or one with three or
        // more entries, gives 0 and -1.
        if (lobby.getBreakdown().length == 2) {
            prize1 = lobby.getBreakdown()[0];
            prize2 = lobby.getBreakdown()[1];
        } else if (lobby.getBreakdown().length == 1) {
            prize1 = lobby.getBreakdown()[0];
        }
        intent.putExtra("ACTIVITY_EXTRA_PRIZE_1", prize1);
        intent.putExtra("ACTIVITY_EXTRA_PRIZE_2", prize2);
        intent.putExtra("openTableMode", "openTableModeSingle");
        startActivity(intent);
    }

    /**
     * EVENT HANDLERS
     */

    @Override
    public void onMessage(String message) {
        // Parses every message as JSON and dispatches on its "command" field; paired commands
        // share a handler. Unknown commands are ignored. A missing command, invalid JSON or a
        // handler's JSONException is printed and the message dropped.
        try {
            Log2.print(tag, "onMessageReceived: " + message);
            JSONObject jsonData = new JSONObject(message);
            String cmd = jsonData.getString("command");
            switch (cmd) {
                case "findingMatch":
                case "startingMatch":
                    handleFindingMatch(jsonData);
                    break;
                case "cancelMatch":
                    handleCancelMatch(jsonData);
                    break;
                case "lobbies":
                    handleLobbies(jsonData);
                    break;
                case "gameCreated":
                case "gameActive":
                    handleGameActive(jsonData);
                    break;
                case "error":
                    handleError(jsonData);
                    break;
                case "activeUsers":
                    handleActiveUsers(jsonData);
                    break;
                case "activeGames":
                    handleActiveGames(jsonData);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The "data" field holds JSON encoded as a string, so it is read as text and parsed a second
     * time. userIDs is optional and becomes an empty list when absent, but lobbyID is required.
     */
    public final void handleFindingMatch(JSONObject message) throws JSONException {
        String data = message.getString("data");
        JSONObject dataJson = new JSONObject(data);
        String lobbyId = dataJson.getString("lobbyID");
        JSONArray jArr = dataJson.optJSONArray("userIDs");
        GameSummary gameSummary = new GameSummary();
        gameSummary.setName(lobbyId);
        ArrayList<String> ids = new ArrayList<>();
        if (jArr != null) {
            for (int i = 0; i < jArr.length(); i++) {
                ids.add(jArr.getString(i));
            }
        }
        gameSummary.setIds(ids);
        applyMatchStart(gameSummary);
    }

    /**
     * Puts the row back into finding-match state and refetches the balance, so the wallet text is
     * updated after the cancellation.
     */
    public final void handleCancelMatch(JSONObject message) throws JSONException {
        String data = message.getString("data");
        JSONObject dataJson = new JSONObject(data);
        String lobbyId = dataJson.getString("lobbyID");
        resetTableState(lobbyId);
        refreshBalance();
    }

    /**
     * Builds the full lobby list from a JSON array encoded as a string. Every field is required,
     * so one missing or mistyped field in any lobby drops the whole update and leaves the previous
     * list on screen. org.json keeps decimals as Double, which are read with getDouble; other
     * numbers are read with getInt. Example: [100, 50.5] becomes {100.0, 50.5}.
     */
    public final void handleLobbies(JSONObject message) {
        try {
            String data = message.getString("data");
            JSONArray lobbiesJson = new JSONArray(data);
            ArrayList<CashRoomModel> allLobby = new ArrayList<>();
            for (int i = 0; i < lobbiesJson.length(); i++) {
                CashRoomModel cashRoomLobbyModel = new CashRoomModel();
                JSONObject jsonObject = lobbiesJson.getJSONObject(i);
                cashRoomLobbyModel.setId(jsonObject.getInt("id"));
                cashRoomLobbyModel.setLobbyId(jsonObject.getString("lobbyID"));
                cashRoomLobbyModel.setLobbyName(jsonObject.getString("lobbyName"));
                cashRoomLobbyModel.setBuyInAmount(jsonObject.getInt("buyInAmount"));
                cashRoomLobbyModel.setMaxPlayers(jsonObject.getInt("maxPlayers"));
                cashRoomLobbyModel.setWinners(jsonObject.getInt("winners"));
                cashRoomLobbyModel.setRounds(jsonObject.getInt("rounds"));
                cashRoomLobbyModel.setPrizePool(jsonObject.getInt("prizePool"));
                cashRoomLobbyModel.setActive(jsonObject.getBoolean("active"));
                cashRoomLobbyModel.setPlaying(jsonObject.getBoolean("isPlaying"));
                cashRoomLobbyModel.setTurnTimeout(jsonObject.getInt("turnTimeout"));
                cashRoomLobbyModel.setSpeed(jsonObject.getString("speed"));
                cashRoomLobbyModel.setCommission(jsonObject.getDouble("commission"));
                JSONArray breakdownArr = jsonObject.getJSONArray("breakdown");
                double[] breakdown = new double[breakdownArr.length()];
                for (int j = 0; j < breakdownArr.length(); j++) {
                    Object valueObj = breakdownArr.get(j);
                    if (valueObj instanceof Double) {
                        breakdown[j] = breakdownArr.getDouble(j);
                    } else {
                        breakdown[j] = breakdownArr.getInt(j);
                    }
                }
                cashRoomLobbyModel.setBreakdown(breakdown);
                allLobby.add(cashRoomLobbyModel);
            }
            replaceLobbies(allLobby);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both ids are required. The row switches to joining, and its game screen opens one second
     * later.
     */
    public final void handleGameActive(JSONObject message) throws JSONException {
        String data = message.getString("data");
        JSONObject dataJson = new JSONObject(data);
        String gameId = dataJson.getString("gameID");
        String lobbyId = dataJson.getString("lobbyID");
        markTableJoining(lobbyId, gameId);
    }

    /**
     * The users object is optional. Without it no counts change; with it, lobbies missing from the
     * object are set to 0 by updateActiveUsers. Each value must be readable as an int.
     */
    public final void handleActiveUsers(JSONObject message) throws JSONException {
        String data = message.getString("data");
        JSONObject dataJson = new JSONObject(data);
        JSONObject users = dataJson.optJSONObject("users");
        if (users != null) {
            HashMap<String, Integer> count = new HashMap<>();
            Iterator<String> iterator = users.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                int value = users.getInt(key);
                count.put(key,value);
            }
            updateActiveUsers(count);
        }
    }

    /**
     * Only the "insufficient balance" status is acted on, using the nested "data" object inside
     * the decoded payload; every other status is ignored.
     */
    public final void handleError(JSONObject message) throws JSONException {
        String data = message.getString("data");
        JSONObject dataJson = new JSONObject(data);
        String status = dataJson.getString("status");
        if (status.contentEquals("insufficient balance")) {
            JSONObject dataJson2 = dataJson.getJSONObject("data");
            handleInsufficientBalance(dataJson2);
        }
    }

    /**
     * Server fields map onto the breakdown as follows: amount becomes the entry fee and total
     * becomes the balance used. The dialog is shown directly, without checking isInsufficient.
     */
    public final void handleInsufficientBalance(JSONObject data) throws JSONException {
        BetBreakdown breakDown = new BetBreakdown();
        breakDown.setEntryFee(data.getDouble("amount"));
        breakDown.setBonus(data.getDouble("bonus"));
        breakDown.setWinnings(data.getDouble("winnings"));
        breakDown.setDeposit(data.getDouble("deposit"));
        breakDown.setBalanceUsed(data.getDouble("total"));
        showBalanceError(breakDown);
    }

    /**
     * The "games" object maps lobby ids to game ids. Blank keys are skipped. An entry gets a label
     * only if its lobby is already in lobbiesById, so games reported before the first lobbies
     * message have none. Both the list and the map are handed to updateActiveGames, which posts to
     * the UI thread.
     */
    public final void handleActiveGames(JSONObject message) throws JSONException {
        String data = message.getString("data");
        JSONObject dataJson = new JSONObject(data);
        JSONObject gamesJson = dataJson.getJSONObject("games");
        ArrayList<ActiveGameModel> games = new ArrayList<>();
        HashMap<String, ActiveGameModel> mapActiveGames = new HashMap<>();
        Iterator<String> iterator = gamesJson.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (Validators.isNotBlank(key)) {
                String value = gamesJson.getString(key);
                ActiveGameModel activeGameModel = new ActiveGameModel(key, value);
                if (lobbiesById != null) {
                    CashRoomModel lobby = lobbiesById.get(key);
                    if (lobby != null) {
                        activeGameModel.setLabel(lobby.getLobbyName());
                    }
                }
                games.add(activeGameModel);
                mapActiveGames.put(key, activeGameModel);
            }
        }
        updateActiveGames(games, mapActiveGames);
    }
}
