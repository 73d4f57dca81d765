/*
 * Runs the cash lobby screen. It binds to the SocketManager service, receives JSON socket messages
 * in onMessage, and keeps three things in step with them: the lobby list, a lobby-by-id map and a
 * strip of active games. Most handlers parse the payload on the thread that delivered it, then
 * pass the result to a runOnUiThread block that changes lobby entries in place and refreshes the
 * adapters. Wallet balance and buy-in checks come back through GameApi callbacks, and their
 * results fill the wallet label or the join-table panel. Game updates start AndroidLauncher: for
 * one table after a one-second delay, or, on the first active-games update, for every table being
 * played.
 */
package com.velnetra.mendikot.lobby.view;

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
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetra.mendikot.api.SocketManager;
import com.velnetra.mendikot.app.CFGMendikot;
import com.velnetra.mendikot.app.ISDKListener;
import com.velnetra.mendikot.app.SDKConfig;
import com.velnetra.mendikot.app.SDKEvent;
import com.velnetra.mendikot.game.AndroidLauncher;

import app.sdk.core.Drawables;
import app.sdk.core.Layouts;
import app.res.ids.ViewIds;
import app.prefs.BlinkObserver;
import app.util2.Logger;
import app.prefs.Validators;
import app.network2.GameApi;
import app.callbacks.MessageListener;
import game.model2.ActiveGameModel;
import game.model2.BetRequest;
import game.model2.GameInfo;
import game.model2.ValueSet;
import game.model2.Weights;
import game.ui.CashLobbyAdapter;
import game.ui.GameListAdapter;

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
 * Serves as three listeners at once. Socket messages arrive through onMessage, balance and buy-in
 * results through the GameApi.WalletCallback methods, and blink changes through update. Handlers
 * that change views from socket or GameApi results wrap the change in runOnUiThread, so they work
 * whichever thread calls them.
 */
public class LobbyActivity extends AppCompatActivity implements MessageListener, GameApi.WalletCallback, Observer {
    public final String TAG = LobbyActivity.class.getSimpleName();

    public static Activity currentActivity;
    /**
     * Set only in onServiceConnected, and cleared on service disconnect and in onDestroy. Binding
     * is asynchronous, so this is null for a while after initLobby. Every handler that sends a
     * join or reacts to the add-money click checks it for null first.
     */
    public SocketManager socketManager;

    /**
     * Rebuilt together with lobbyById by setLobbies from each lobbies message, in server order. It
     * is the list passed to the lobby adapter. The other handlers change flags on its entries in
     * place and then call updateEntries, so the list must only be touched on the UI thread.
     */
    public ArrayList<BetRequest> lobbies = new ArrayList<>();
    /**
     * Lets a lobby be found by its lobby id string, for the active-games tag in handleActiveGames
     * and the game-screen extras in startGameActivitySingle. handleActiveGames reads it on the
     * message thread while setLobbies writes it on the UI thread, which a ConcurrentHashMap
     * allows.
     */
    public ConcurrentHashMap<String, BetRequest> lobbyById = new ConcurrentHashMap<>();

    public ConstraintLayout activeGamesLayout;
    public RecyclerView activeGamesRecycler;
    public GameListAdapter activeGamesAdapter;

    public RecyclerView lobbyRecycler;
    public CashLobbyAdapter lobbyAdapter;

    public ConstraintLayout sortEntryLayout, sortPrizeLayout, sortPlayerLayout;
    public ImageView sortEntryArrow, sortPrizeArrow, sortPlayerArrow;
    public TextView sortEntryText, sortPrizeText, sortPlayerText;

    public ConstraintLayout leaveTableTooltip;
    public ImageView headerCloseIcon;

    public TextView leaveTableOkay, leaveTableCancel;

    public ImageView walletIcon;
    public TextView walletBalanceText;
    /**
     * Last balance given to updateWalletBalance. It is still null when setupLobbyList builds the
     * adapter, because setupViews runs before the first balance request. The adapter therefore
     * first receives null and gets the real value on its next updateEntries call. The wallet icon
     * click also checks it for null.
     */
    public Weights walletBalance;
    public ConstraintLayout walletBreakdownLayout;
    public TextView walletBreakdownTitle, walletBreakdownWinnings, walletBreakdownDeposit, walletBreakdownClose;

    public ConstraintLayout joinTableLayout;
    public TextView joinTableClose, joinTableEntryFee, joinTableBalanceUsed, joinTableDepositCash, joinTablePromoUsed, joinTablePromoPercent, joinTablePayToJoin;

    public ConstraintLayout balanceErrorLayout;
    public TextView balanceErrorClose, balanceErrorEntryFee, balanceErrorBalanceUsed, balanceErrorDepositCash, balanceErrorPromoUsed, balanceErrorPromoPercent, addMoneyText;

    public WebView helpWebView;
    public ImageView helpIcon, helpHeaderClose;
    public TextView helpHeaderTitle;
    public View helpHeaderView;

    /**
     * Sort column and direction for the lobby list, with a _U and a _D value per column. The
     * selected value is passed to the lobby adapter through its constructor and setCallback, and
     * updateSortColors chooses the header styling from it.
     */
    public enum SORT_ORDER {
        ENTRY_U, ENTRY_D, PRIZE_U, PRIZE_D, PLAYER_U, PLAYER_D
    }

    /**
     * setupSortButtons resets this to ENTRY_U. Clicking a column other than the active one always
     * selects that column's _U value first.
     */
    public SORT_ORDER sortOrder = SORT_ORDER.ENTRY_U;

    // The multi-table game screen is opened only for the first active games update
    public boolean lobbyListSent = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance is stored only while the static field is empty, and onDestroy clears it
        // again for that instance.
        if (currentActivity == null) currentActivity = LobbyActivity.this;
        Logger.log(TAG, "onCreate: " + this);
        setContentView(Layouts.cfg_dp_activity_lobby2);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // setContentView must come first, because setupViews, called from initLobby, looks up
        // every view by id in this layout and attaches listeners to them.
        initLobby();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(TAG, "onDestroy: " + this);
        if (currentActivity == this) currentActivity = null;
        // The sockets are disconnected before unbinding. socketManager is then nulled so late
        // click handlers skip socket calls, and the binding made in initLobby is released.
        if (socketManager != null) {
            socketManager.disconnect();
            socketManager = null;
        }
        unbindService(serviceConnection);
        // Removes the registration made in observeWallet. Without it, the shared BlinkObserver
        // instance would keep notifying this destroyed activity.
        BlinkObserver.getInstance().deleteObserver(this);
        try {
            // Reports EXIT_LOBBY to the host only when both an SDK config and a listener are set.
            // The finish receiver is then unregistered. Any exception in this block is caught and
            // ignored.
            SDKConfig sdkConfig = CFGMendikot.get().getSDKConfig();
            if (sdkConfig != null) {
                ISDKListener sdkListener = sdkConfig.getSDKListener();
                if (sdkListener != null) {
                    sdkListener.onEvent(SDKEvent.EXIT_LOBBY, null);
                }
            }
            unregisterReceiver(gameReceiver);
        } catch (Exception exc) {
        }
    }

    /**
     * Runs on every return to the screen, including after the game screen started from here
     * closes. The balance is requested again and immersive mode reapplied. On first creation this
     * follows initLobby, so the balance is requested twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        hideSystemUi();
        subscribeLobbies();
    }

    /**
     * Reapplies the hidden-bars flags each time the window regains focus, not only in onResume.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) hideSystemUi();
    }

    /**
     * Order matters here. The views and adapters come first, because the balance callback and the
     * socket handlers write to them. Next come the balance request, then starting and binding the
     * socket service, whose connection later opens both sockets. The blink observer and the finish
     * receiver are registered last.
     */
    public final void initLobby() {
        setupViews();
        subscribeLobbies();
        startSocketService();
        observeWallet();
        // Any "finish" broadcast of this app, including the one finishTask sends, closes this
        // activity and its task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Context.RECEIVER_NOT_EXPORTED only exists from API 33 (TIRAMISU). Older versions use
            // the two-argument overload.
            registerReceiver(gameReceiver, new IntentFilter("finish"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(gameReceiver, new IntentFilter("finish"));
        }
    }

    /**
     * Receives the bound SocketManager. A failed cast of the binder skips both socket connections.
     * Failures inside connectLobby or connectMama are caught in initLobbySocket and initMamaSocket
     * themselves, so one socket failing still lets the other connect.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder iBinder) {
            try {
                Logger.log(TAG, "mService bounded");
                socketManager = ((SocketManager.LocalBinder) iBinder).getService();
                initLobbySocket();
                initMamaSocket();
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }

        // Android calls this when the service's connection is lost unexpectedly, not after
        // unbindService. Nulling the field makes the join and add-money handlers do nothing until
        // onServiceConnected runs again.
        @Override
        public void onServiceDisconnected(ComponentName className) {
            Logger.log(TAG, "mService unbounded");
            socketManager = null;
        }
    };

    /**
     * Reacts only to the finish action it was registered for. finishAndRemoveTask ends this
     * activity and also removes its task from the recent tasks list.
     */
    public BroadcastReceiver gameReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.log(TAG, "mGameBroadcastReceiver: " + this);
            if (intent.getAction().equals("finish")) {
                finishAndRemoveTask();
            }
        }
    };

    /**
     * The matching deleteObserver call is in onDestroy.
     */
    public final void observeWallet() {
        BlinkObserver.getInstance().addObserver(this);
    }

    /**
     * Ignores both arguments and passes the static BlinkObserver.blinkingNames to the active games
     * adapter. Notifications that arrive before setupActiveGames has built the adapter are skipped
     * by the null check.
     */
    @Override
    public void update(Observable observable, Object o) {
        try {
            if (activeGamesAdapter != null) {
                BlinkObserver blinkObserver = (BlinkObserver) observable;
                activeGamesAdapter.updateBlinkingIds(BlinkObserver.blinkingNames);
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Sends the finish broadcast first, so every receiver listening for it in this app, including
     * the one registered in initLobby, closes too. Then it ends this task directly rather than
     * waiting for its own receiver.
     */
    public final void finishTask() {
        try {
            sendBroadcast(new Intent("finish"));
            finishAndRemoveTask();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    // Sticky immersive fullscreen with hidden navigation bar
    public final void hideSystemUi() {
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * Only requests the wallet balance, passing this activity as the callback, so the result comes
     * back through onBalance or onError. handleCancelMatch also calls it after a cancelled match.
     */
    public final void subscribeLobbies() {
        try {
            GameApi.fetchBalance(this);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    public final void initLobbySocket() {
        try {
            Logger.log(TAG, "initLobbySocket");
            // Passes this activity as the listener for the lobby socket. This is how lobby, game
            // and balance-error messages reach onMessage.
            socketManager.connectLobby(this);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    public final void initMamaSocket() {
        try {
            Logger.log(TAG, "initMamaSocket");
            socketManager.connectMama(this);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * A started service keeps running after the last client unbinds. Starting before binding
     * therefore means the unbindService in onDestroy alone does not stop SocketManager; only the
     * disconnect call there closes its sockets.
     */
    public final void startSocketService() {
        Intent socketService = new Intent(this, SocketManager.class);
        startService(socketService);
        bindSocketService();
    }

    /**
     * Binds only when no service reference is held yet. bindService returns at once, and the
     * reference arrives later in onServiceConnected.
     */
    public final void bindSocketService() {
        if (socketManager == null) {
            Intent intent = new Intent(this, SocketManager.class);
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * The header, panel and sort controls are set up before setupLobbyList, so sortOrder already
     * holds ENTRY_U when the adapter is built. setupLobbyList also needs lobbyRecycler, which is
     * looked up at the top.
     */
    public final void setupViews() {
        lobbyRecycler = (RecyclerView) findViewById(ViewIds.listLobby);
        setupActiveGames();
        setupLeaveTableTooltip();
        setupHelp();
        setupWallet();
        setupJoinTable();
        setupBalanceError();
        setupSortButtons();
        setupLobbyList();
    }

    public final void setupWallet() {
        walletIcon = (ImageView) findViewById(ViewIds.imageWallet);
        walletBalanceText = (TextView) findViewById(ViewIds.textWalletBalance);
        walletBreakdownLayout = (ConstraintLayout) findViewById(ViewIds.layoutVendorWalletBreakDown);
        walletBreakdownTitle = (TextView) findViewById(ViewIds.textTitleVendorWalletValue);
        walletBreakdownDeposit = (TextView) findViewById(ViewIds.textValueVendorWalletDeposit);
        walletBreakdownWinnings = (TextView) findViewById(ViewIds.textValueVendorWalletWinnings);
        walletBreakdownClose = (TextView) findViewById(ViewIds.textCloseVendorWalletBreakDown);
        walletIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                walletBreakdownLayout.setVisibility(View.VISIBLE);
                // The panel opens even before the first balance arrives, and then keeps its layout
                // text. Once walletBalance is set, the title shows sum(), winnings shows
                // getSecond() and deposit shows getFirst().
                if (walletBalance != null) {
                    walletBreakdownTitle.setText("₹" + walletBalance.sum());
                    walletBreakdownWinnings.setText("₹" + walletBalance.getSecond());
                    walletBreakdownDeposit.setText("₹" + walletBalance.getFirst());
                }
            }
        });
        walletBalanceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A click on the balance text does nothing in this screen itself. It only
                    // reports WALLET_ICON_CLICK to the host, and if no SDK config or listener is
                    // set, nothing happens.
                    SDKConfig sdkConfig = CFGMendikot.get().getSDKConfig();
                    if (sdkConfig != null) {
                        ISDKListener sdkListener = sdkConfig.getSDKListener();
                        if (sdkListener != null) {
                            sdkListener.onEvent(SDKEvent.WALLET_ICON_CLICK, null);
                        }
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        });
        walletBreakdownClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                walletBreakdownLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The header close icon and the back key both only show the leave-table prompt. Okay closes
     * the whole task through finishTask, and Cancel just hides the prompt again.
     */
    public final void setupLeaveTableTooltip() {
        ConstraintLayout mainLayout = (ConstraintLayout) findViewById(ViewIds.layoutMain);
        leaveTableTooltip = (ConstraintLayout) findViewById(ViewIds.layoutToolTipLeaveTable);
        leaveTableOkay = (TextView) findViewById(ViewIds.textToolTipLeaveTableOkay);
        leaveTableOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishTask();
            }
        });
        leaveTableCancel = (TextView) findViewById(ViewIds.textToolTipLeaveTableCancel);
        leaveTableCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveTableTooltip.setVisibility(View.GONE);
            }
        });
        headerCloseIcon = (ImageView) findViewById(ViewIds.imageHeaderClose);
        headerCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveTableTooltip.setVisibility(View.VISIBLE);
            }
        });
    }

    public final void setupJoinTable() {
        joinTableLayout = (ConstraintLayout) findViewById(ViewIds.layoutJoinTable);
        joinTableClose = (TextView) findViewById(ViewIds.viewCross);
        joinTableEntryFee = (TextView) findViewById(ViewIds.textEntryFeeValue);
        joinTableBalanceUsed = (TextView) findViewById(ViewIds.textBalanceUsedValue);
        joinTableDepositCash = (TextView) findViewById(ViewIds.textDepositCashValue);
        joinTablePromoUsed = (TextView) findViewById(ViewIds.textPromoUsedValue);
        joinTablePromoPercent = (TextView) findViewById(ViewIds.textPromoUsedPercent);
        joinTablePayToJoin = (TextView) findViewById(ViewIds.textPaytoJoin);
        // Only the close button is wired here. The pay-to-join listener is replaced each time
        // showJoinTableDialog fills the panel, so it always joins the lobby shown last.
        joinTableClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinTableLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * As with the join panel, only the close button is wired here. The add-money listener is set
     * anew by showInsufficientBalance with the values it displays.
     */
    public final void setupBalanceError() {
        balanceErrorLayout = (ConstraintLayout) findViewById(ViewIds.layoutBalanceError);
        balanceErrorClose = (TextView) findViewById(ViewIds.viewCross1);
        balanceErrorEntryFee = (TextView) findViewById(ViewIds.textEntryFeeValue1);
        balanceErrorBalanceUsed = (TextView) findViewById(ViewIds.textBalanceUsedValue1);
        balanceErrorDepositCash = (TextView) findViewById(ViewIds.textDepositCashValue1);
        balanceErrorPromoUsed = (TextView) findViewById(ViewIds.textPromoUsedValue1);
        balanceErrorPromoPercent = (TextView) findViewById(ViewIds.textPromoUsedPercent1);
        addMoneyText = (TextView) findViewById(ViewIds.textAddMoney);
        balanceErrorClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balanceErrorLayout.setVisibility(View.GONE);
            }
        });
    }

    public final void setupSortButtons() {
        sortEntryLayout = (ConstraintLayout) findViewById(ViewIds.sortEntry);
        sortPrizeLayout = (ConstraintLayout) findViewById(ViewIds.sortPrize);
        sortPlayerLayout = (ConstraintLayout) findViewById(ViewIds.sortPlayer);
        sortEntryArrow = (ImageView) findViewById(ViewIds.imageSortEntry);
        sortPrizeArrow = (ImageView) findViewById(ViewIds.imageSortPrize);
        sortPlayerArrow = (ImageView) findViewById(ViewIds.imageSortPlayer);
        sortEntryText = (TextView) findViewById(ViewIds.textSortEntry);
        sortPrizeText = (TextView) findViewById(ViewIds.textSortPrize);
        sortPlayerText = (TextView) findViewById(ViewIds.textSortPlayer);
        sortOrder = SORT_ORDER.ENTRY_U;
        updateSortColors();
        sortEntryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the active column flips its direction; clicking any other column starts
                // it at _U. For example, from PRIZE_D one click on the entry header gives ENTRY_U
                // and a second click gives ENTRY_D. The same pattern holds for all three headers.
                if (sortOrder == SORT_ORDER.ENTRY_U) {
                    sortOrder = SORT_ORDER.ENTRY_D;
                } else sortOrder = SORT_ORDER.ENTRY_U;
                updateSortColors();
            }
        });
        sortPrizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortOrder == SORT_ORDER.PRIZE_U) {
                    sortOrder = SORT_ORDER.PRIZE_D;
                } else sortOrder = SORT_ORDER.PRIZE_U;
                updateSortColors();
            }
        });
        sortPlayerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortOrder == SORT_ORDER.PLAYER_U) {
                    sortOrder = SORT_ORDER.PLAYER_D;
                } else sortOrder = SORT_ORDER.PLAYER_U;
                updateSortColors();
            }
        });
    }

    /**
     * The adapter receives the shared lobbies list, the current walletBalance and sortOrder, and
     * this activity. Later changes reach it only through updateEntries and setCallback, so code
     * that changes those fields must call them.
     */
    public final void setupLobbyList() {
        lobbyAdapter = new CashLobbyAdapter(lobbies, walletBalance, sortOrder, this);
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
        lobbyAdapter.setListener(new CashLobbyAdapter.RoomClickListener() {
            @Override
            public void onItemsClick(View view, int position, HashMap<Integer, BetRequest> activeGamesMap) {
            }

            @Override
            public void onItemClick(View view, int position, BetRequest lobbyItem) {
                Logger.log(TAG, "lobbyItem click, pos: " + position);
                // An active lobby is joined straight over the socket, and if no service is bound
                // the click does nothing. Any other lobby first goes through GameApi.verifyBuyin.
                // Its onVerified callback opens the join panel, whose pay button then sends the
                // same joinTable request.
                try {
                    if (lobbyItem.isActive()) {
                        if (socketManager != null) {
                            socketManager.joinTable(lobbyItem.getLobbyId());
                        }
                    } else {
                        GameApi.verifyBuyin(lobbyItem, LobbyActivity.this);
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        });
    }

    public final void setupActiveGames() {
        activeGamesLayout = (ConstraintLayout) findViewById(ViewIds.layoutActiveGames);
        activeGamesRecycler = (RecyclerView) findViewById(ViewIds.recyclerActiveGames);
        // The adapter is filled later by updateActiveGames, and each item click opens the
        // single-table game screen through startGameActivitySingle.
        activeGamesAdapter = new GameListAdapter(null, LobbyActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        activeGamesRecycler.setLayoutManager(linearLayoutManager);
        activeGamesRecycler.setAdapter(activeGamesAdapter);
        activeGamesAdapter.setListener(new GameListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ActiveGameModel clickedItem) {
                // Opens the single-table game screen for that lobby and game, if the lobby is in
                // lobbyById.
                startGameActivitySingle(clickedItem.getLobbyId(), clickedItem.getGameId());
            }
        });
    }

    public final void setupHelp() {
        helpIcon = (ImageView) findViewById(ViewIds.imageHelp);
        helpWebView = (WebView) findViewById(ViewIds.webview);
        helpWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The blank page only clears the view, so step back from it
                if (url.contentEquals("about:blank")) {
                    helpWebView.goBack();
                }
            }
        });
        helpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupHelpView();
            }
        });
    }

    /**
     * Back never finishes the activity through the default handling, because super is not called.
     * With help visible it closes help exactly as the help close button does; otherwise it shows
     * the leave-table prompt.
     */
    @Override
    public void onBackPressed() {
        if (helpWebView.getVisibility() == View.VISIBLE) {
            helpHeaderView.setVisibility(View.GONE);
            helpHeaderClose.setVisibility(View.GONE);
            helpHeaderTitle.setVisibility(View.GONE);
            helpWebView.setVisibility(View.GONE);
            helpWebView.loadUrl("about:blank");
        } else {
            leaveTableTooltip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the help header views on every help click. Help is shown only if the SDK config has
     * a non-blank "english" entry in its help URL map; otherwise nothing changes, and exceptions
     * are caught and ignored. Closing loads about:blank, and the client set in setupHelp then
     * steps back from that page.
     */
    public final void setupHelpView() {
        helpHeaderView = findViewById(ViewIds.viewHelpHeader);
        helpHeaderClose = (ImageView) findViewById(ViewIds.imageHelpHeaderClose);
        helpHeaderTitle = (TextView) findViewById(ViewIds.textHelpHeaderTitle);
        try {
            SDKConfig sdkConfig = CFGMendikot.get().getSDKConfig();
            if (sdkConfig != null && sdkConfig.getHelpUrl() != null) {
                String url = (String) sdkConfig.getHelpUrl().get("english");
                if (Validators.isNotBlank(url)) {
                    helpWebView.getSettings().setJavaScriptEnabled(true);
                    helpWebView.setVisibility(View.VISIBLE);
                    helpHeaderView.setVisibility(View.VISIBLE);
                    helpHeaderClose.setVisibility(View.VISIBLE);
                    helpHeaderTitle.setVisibility(View.VISIBLE);
                    helpHeaderClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            helpHeaderView.setVisibility(View.GONE);
                            helpHeaderClose.setVisibility(View.GONE);
                            helpHeaderTitle.setVisibility(View.GONE);
                            helpWebView.setVisibility(View.GONE);
                            helpWebView.loadUrl("about:blank");
                        }
                    });
                    helpWebView.loadUrl(url);
                }
            }
        } catch (Exception exc) {
        }
    }

    /**
     * Every case highlights exactly one header. The selected column gets the sort_y background, an
     * arrow_u or arrow_d arrow matching its _U or _D value, and blue text. The other two columns
     * get sort_n, arrow_n and grey text.
     */
    public final void updateSortColors() {
        switch (sortOrder) {
            case ENTRY_U:
                sortEntryLayout.setBackground(getResources().getDrawable(Drawables.cfg_dp_sort_y_bg));
                sortPrizeLayout.setBackground(getResources().getDrawable(Drawables.cfg_dp_sort_n_bg));
                sortPlayerLayout.setBackground(getResources().getDrawable(Drawables.cfg_dp_sort_n_bg));
                sortEntryArrow.setBackground(getResources().getDrawable(Drawables.cfg_dp_arrow_u));
                sortPrizeArrow.setBackground(getResources().getDrawable(Drawables.cfg_dp_arrow_n));
                sortPlayerArrow.setBackground(getResources().getDrawable(Drawables.cfg_dp_arrow_n));
                sortEntryText.setTextColor(Color.parseColor("#2f71ff"));
                sortPrizeText.setTextColor(Color.parseColor("#9e9e9e"));
                sortPlayerText.setTextColor(Color.parseColor("#9e9e9e"));
                break;
            case ENTRY_D:
                sortEntryLayout.setBackground(getResources().getDrawable(Drawables.cfg_dp_sort_y_bg));
                sortPrizeLayout.setBackground(getResources().getDrawable(Drawables.cfg_dp_sort_n_bg));
                sortPlayerLayout.setBackground(getResources().getDrawable(Drawables.cfg_dp_sort_n_bg));
                sortEntryArrow.setBackground(getResources().getDrawable(Drawables.cfg_dp_arrow_d));
                sortPrizeArrow.setBackground(getResources().getDrawable(Drawables.cfg_dp_arrow_n));
                sortPlayerArrow.setBackground(getResources().getDrawable(Drawables.cfg_dp_arrow_n));
                sortEntryText.setTextColor(Color.parseColor("#2f71ff"));
                sortPrizeText.setTextColor(Color.parseColor("#9e9e9e"));
                sortPlayerText.setTextColor(Color.parseColor("#9e9e9e"));
                break;
            case PRIZE_U:
                sortEntryLayout.setBackground(getResources().getDrawable(Drawables.cfg_dp_sort_n_bg));
                sortPrizeLayout.setBackground(getResources().getDrawable(Drawables.cfg_dp_sort_y_bg));
                sortPlayerLayout.setBackground(getResources().getDrawable(Drawables.cfg_dp_sort_n_bg));
                sortEntryArrow.setBackground(getResources().getDrawable(Drawables.cfg_dp_arrow_n));
                sortPrizeArrow.setBackground(getResources().getDrawable(Drawables.cfg_dp_arrow_u));
                sortPlayerArrow.setBackground(getResources().getDrawable(Drawables.cfg_dp_arrow_n));
                sortEntryText.setTextColor(Color.parseColor("#9e9e9e"));
                sortPrizeText.setTextColor(Color.parseColor("#2f71ff"));
                sortPlayerText.setTextColor(Color.parseColor("#9e9e9e"));
                break;
            case PRIZE_D:
                sortEntryLayout.setBackground(getResources().getDrawable(Drawables.cfg_dp_sort_n_bg));
                sortPrizeLayout.setBackground(getResources().getDrawable(Drawables.cfg_dp_sort_y_bg));
                sortPlayerLayout.setBackground(getResources().getDrawable(Drawables.cfg_dp_sort_n_bg));
                sortEntryArrow.setBackground(getResources().getDrawable(Drawables.cfg_dp_arrow_n));
                sortPrizeArrow.setBackground(getResources().getDrawable(Drawables.cfg_dp_arrow_d));
                sortPlayerArrow.setBackground(getResources().getDrawable(Drawables.cfg_dp_arrow_n));
                sortEntryText.setTextColor(Color.parseColor("#9e9e9e"));
                sortPrizeText.setTextColor(Color.parseColor("#2f71ff"));
                sortPlayerText.setTextColor(Color.parseColor("#9e9e9e"));
                break;
            case PLAYER_U:
                sortEntryLayout.setBackground(getResources().getDrawable(Drawables.cfg_dp_sort_n_bg));
                sortPrizeLayout.setBackground(getResources().getDrawable(Drawables.cfg_dp_sort_n_bg));
                sortPlayerLayout.setBackground(getResources().getDrawable(Drawables.cfg_dp_sort_y_bg));
                sortEntryArrow.setBackground(getResources().getDrawable(Drawables.cfg_dp_arrow_n));
                sortPrizeArrow.setBackground(getResources().getDrawable(Drawables.cfg_dp_arrow_n));
                sortPlayerArrow.setBackground(getResources().getDrawable(Drawables.cfg_dp_arrow_u));
                sortEntryText.setTextColor(Color.parseColor("#9e9e9e"));
                sortPrizeText.setTextColor(Color.parseColor("#9e9e9e"));
                sortPlayerText.setTextColor(Color.parseColor("#2f71ff"));
                break;
            case PLAYER_D:
                sortEntryLayout.setBackground(getResources().getDrawable(Drawables.cfg_dp_sort_n_bg));
                sortPrizeLayout.setBackground(getResources().getDrawable(Drawables.cfg_dp_sort_n_bg));
                sortPlayerLayout.setBackground(getResources().getDrawable(Drawables.cfg_dp_sort_y_bg));
                sortEntryArrow.setBackground(getResources().getDrawable(Drawables.cfg_dp_arrow_n));
                sortPrizeArrow.setBackground(getResources().getDrawable(Drawables.cfg_dp_arrow_n));
                sortPlayerArrow.setBackground(getResources().getDrawable(Drawables.cfg_dp_arrow_d));
                sortEntryText.setTextColor(Color.parseColor("#9e9e9e"));
                sortPrizeText.setTextColor(Color.parseColor("#9e9e9e"));
                sortPlayerText.setTextColor(Color.parseColor("#2f71ff"));
                break;
        }
        // Skipped during setupSortButtons, because setupLobbyList creates the adapter afterwards.
        // On header clicks it passes the new order to the adapter and refreshes it with the
        // current list and balance.
        if (lobbyAdapter != null) {
            lobbyAdapter.setCallback(sortOrder);
            lobbyAdapter.updateEntries(lobbies, walletBalance);
        }
    }

    /**
     * Scales by 10 to the power of places, rounds to the nearest long, then scales back. For
     * roundDecimal(37.456, 1), pow is 10.0, 374.56 rounds to 375, and 375 / 10.0 gives 37.5. The
     * int cast keeps exact powers only for places from 0 to 9.
     */
    public final double roundDecimal(double num, int places) {
        double pow = (int) Math.pow(10, places);
        return Math.round(num * pow) / pow;
    }

    /**
     * The field is set at once on the calling thread, while the label changes on the UI thread.
     * The label shows sum() truncated to an int, so a sum of 149.75 shows as " ₹149". The lobby
     * adapter only sees the new balance on its next updateEntries call.
     */
    public final void updateWalletBalance(Weights balance) {
        walletBalance = balance;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                walletBalanceText.setText(" ₹" + (int) balance.sum());
            }
        });
    }

    @Override
    public void onBalance(Weights weights) {
        updateWalletBalance(weights);
    }

    /**
     * A failed balance request is only logged, so the wallet label keeps its previous text.
     */
    @Override
    public void onError(final String error) {
        Logger.log(TAG, "onFetchBalanceError: " + error);
    }

    @Override
    public void onVerified(BetRequest betRequest, ValueSet valueSet) {
        showJoinTableDialog(betRequest, valueSet);
    }

    /**
     * A failed buy-in check is only logged, so no join panel opens for that lobby.
     */
    @Override
    public void onVerifyBalanceError(BetRequest betRequest, final String error) {
        Logger.log(TAG, "onVerifyBalanceError: " + error);
    }

    /**
     * Each message is a JSON object whose command field picks the handler. gameActive and
     * gameCreated share one path, as do startingMatch and findingMatch, and any other command is
     * ignored. A parse failure or any exception from a handler is printed and dropped, so later
     * messages are still handled.
     */
    @Override
    public void onMessage(final String msg) {
        try {
            Logger.log(TAG, "onMessageReceived: " + msg);

            JSONObject response = new JSONObject(msg);
            String command = response.getString("command");
            switch (command) {
                case "lobbies":
                    handleLobbies(response);
                    break;
                case "gameActive":
                case "gameCreated":
                    onGameActive(response);
                    break;
                case "startingMatch":
                case "findingMatch":
                    handleFindingMatch(response);
                    break;
                case "activeGames":
                    handleActiveGames(response);
                    break;
                case "activeUsers":
                    handleActiveUsers(response);
                    break;
                case "cancelMatch":
                    handleCancelMatch(response);
                    break;
                case "error":
                    handleError(response);
                    break;
                default:
                    break;
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * The data field is read as a string and parsed again into an array. Every listed key is
     * required, so one lobby that lacks a field throws, the exception is printed and dropped, and
     * the previous list stays.
     */
    public final void handleLobbies(JSONObject response) {
        try {
            String data = response.getString("data");
            JSONArray array = new JSONArray(data);
            ArrayList<BetRequest> lobbyList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                BetRequest lobby = new BetRequest();
                JSONObject entity = array.getJSONObject(i);
                lobby.setId(entity.getInt("id"));
                lobby.setLobbyId(entity.getString("lobbyID"));
                lobby.setLobbyName(entity.getString("lobbyName"));
                lobby.setBuyInAmount(entity.getInt("buyInAmount"));
                lobby.setMaxPlayers(entity.getInt("maxPlayers"));
                lobby.setWinners(entity.getInt("winners"));
                lobby.setRounds(entity.getInt("rounds"));
                lobby.setPrizePool(entity.getInt("prizePool"));
                lobby.setActive(entity.getBoolean("active"));
                lobby.setPlaying(entity.getBoolean("isPlaying"));
                lobby.setTurnTimeout(entity.getInt("turnTimeout"));
                lobby.setSpeed(entity.getString("speed"));
                lobby.setCommission(entity.getDouble("commission"));
                JSONArray breakDown = entity.getJSONArray("breakdown");
                double[] doubles = new double[breakDown.length()];
                for (int j = 0; j < breakDown.length(); j++) {
                    // Whole numbers in the breakdown come back as Integer rather than Double, so
                    // they go through getInt. For example, [50, 12.5] gives 50.0 and 12.5.
                    if (breakDown.get(j) instanceof Double) {
                        doubles[j] = breakDown.getDouble(j);
                    } else {
                        doubles[j] = breakDown.getInt(j);
                    }
                }
                lobby.setBreakdown(doubles);
                lobbyList.add(lobby);
            }
            setLobbies(lobbyList);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Replaces the contents of both collections on the UI thread, where the adapter reads the
     * list. A later lobby with the same lobbyId replaces the earlier one in the map, but both stay
     * in the list. Flags set by earlier messages, such as active users or finding, are not carried
     * over to the new objects.
     */
    public final void setLobbies(final ArrayList<BetRequest> lobbyList) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lobbies.clear();
                lobbyById.clear();
                for (int i = 0; i < lobbyList.size(); i++) {
                    BetRequest entity = lobbyList.get(i);
                    lobbies.add(entity);
                    lobbyById.put(entity.getLobbyId(), entity);
                }
                lobbyAdapter.updateEntries(lobbies, walletBalance);
            }
        });
    }

    /**
     * Both gameActive and gameCreated mark the lobby as finding. Through markLobbyFinding they
     * then open the single-table screen for this game id one second later.
     */
    public final void onGameActive(JSONObject response) throws JSONException {
        String data = response.getString("data");
        JSONObject game = new JSONObject(data);
        String gameId = game.getString("gameID");
        String lobbyId = game.getString("lobbyID");
        markLobbyFinding(lobbyId, gameId);
    }

    /**
     * Builds a GameInfo whose name is the lobby id and whose items are the user ids. When userIDs
     * is missing or not an array, the items are an empty list.
     */
    public final void handleFindingMatch(JSONObject response) throws JSONException {
        String data = response.getString("data");
        JSONObject game = new JSONObject(data);
        String lobbyId = game.getString("lobbyID");
        JSONArray userIds = game.optJSONArray("userIDs");
        GameInfo gameInfo = new GameInfo();
        gameInfo.setName(lobbyId);
        ArrayList<String> list = new ArrayList<>();
        if (userIds != null) {
            for (int i = 0; i < userIds.length(); i++) {
                list.add(userIds.getString(i));
            }
        }
        gameInfo.setItems(list);
        applyStartedMatch(gameInfo);
    }

    /**
     * Attaches the info to every lobby whose id equals the name and clears both its finding and
     * cancelled flags, undoing what markLobbyFinding or markLobbyCancelled set. Lobbies with other
     * ids are left unchanged.
     */
    public final void applyStartedMatch(final GameInfo gameInfo) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (lobbies != null) {
                    if (gameInfo != null) {
                        for (int i = 0; i < lobbies.size(); i++) {
                            BetRequest bet = lobbies.get(i);
                            if (bet.getLobbyId().contentEquals(gameInfo.getName())) {
                                bet.setGameInfo(gameInfo);
                                bet.setCancelled(false);
                                bet.setFinding(false);
                            }
                        }
                        lobbyAdapter.updateEntries(lobbies, walletBalance);
                    }
                }
            }
        });

    }

    /**
     * The games object is keyed by lobby id, and each value is passed with its key to the
     * ActiveGameModel constructor. Blank keys are skipped. A model gets the lobby's name as its
     * tag only when the lobby is already in lobbyById.
     */
    public final void handleActiveGames(JSONObject response) throws JSONException {
        String data = response.getString("data");
        JSONObject object = new JSONObject(data);
        JSONObject games = object.getJSONObject("games");

        final ArrayList<ActiveGameModel> gameList = new ArrayList<>();
        final HashMap<String, ActiveGameModel> gameMap = new HashMap<>();

        Iterator<String> keys = games.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (Validators.isNotBlank(key)) {
                ActiveGameModel model = new ActiveGameModel(key, games.getString(key));
                if (lobbyById != null) {
                    BetRequest betRequest = lobbyById.get(key);
                    if (betRequest != null) model.setTag(betRequest.getLobbyName());
                }
                gameList.add(model);
                gameMap.put(key, model);
            }
        }
        updateActiveGames(gameList, gameMap);
    }

    /**
     * A missing users object leaves every count as it was. A present one rewrites every lobby, and
     * lobbies absent from it drop to 0. For example, {"L1": 3} sets L1 to 3 and every other lobby
     * to 0.
     */
    public final void handleActiveUsers(JSONObject response) throws JSONException {
        String users = response.getString("data");
        JSONObject object = new JSONObject(users);
        JSONObject activeUsers = object.optJSONObject("users");
        if (activeUsers != null) {
            HashMap<String, Integer> userMap = new HashMap<>();
            Iterator<String> keys = activeUsers.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                userMap.put(key, activeUsers.getInt(key));
            }
            updateActiveUsers(userMap);
        }
    }

    public final void updateActiveUsers(final HashMap<String, Integer> users) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (lobbies != null) {
                    for (int i = 0; i < lobbies.size(); i++) {
                        BetRequest bet = lobbies.get(i);
                        if (users.get(bet.getLobbyId()) != null) {
                            int activeUsers = users.get(bet.getLobbyId());
                            bet.setActiveUsers(activeUsers);
                        } else {
                            bet.setActiveUsers(0);
                        }
                    }
                    lobbyAdapter.updateEntries(lobbies, walletBalance);
                }
            }
        });
    }

    /**
     * Marks the lobby as cancelled on the UI thread and requests the wallet balance again.
     */
    public final void handleCancelMatch(JSONObject response) throws JSONException {
        String data = response.getString("data");
        JSONObject game = new JSONObject(data);
        String lobbyId = game.getString("lobbyID");
        markLobbyCancelled(lobbyId);
        subscribeLobbies();
    }

    /**
     * Clears the game info and the finding flag on every lobby with this id and sets cancelled.
     * This is the opposite of applyStartedMatch.
     */
    public final void markLobbyCancelled(final String lobbyId) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (lobbies != null) {
                    for (int i = 0; i < lobbies.size(); i++) {
                        BetRequest bet = lobbies.get(i);
                        if (bet.getLobbyId().contentEquals(lobbyId)) {
                            bet.setGameInfo(null);
                            bet.setFinding(false);
                            bet.setCancelled(true);
                        }
                    }
                    lobbyAdapter.updateEntries(lobbies, walletBalance);
                }
            }
        });
    }

    /**
     * The error payload nests a second data object. Only the "insufficient balance" status is
     * handled; any other status is ignored.
     */
    public final void handleError(JSONObject response) throws JSONException {
        String data = response.getString("data");
        JSONObject error = new JSONObject(data);
        String status = error.getString("status");
        if (status.contentEquals("insufficient balance")) {
            handleInsufficientBalance(error.getJSONObject("data"));
        }
    }

    /**
     * Fills the ValueSet slots that showInsufficientBalance reads: first is amount, second total,
     * third deposit, fourth winnings and fifth bonus.
     */
    public final void handleInsufficientBalance(JSONObject data) throws JSONException {
        ValueSet valueSet = new ValueSet();
        valueSet.setFirst(data.getDouble("amount"));
        valueSet.setFifth(data.getDouble("bonus"));
        valueSet.setFourth(data.getDouble("winnings"));
        valueSet.setThird(data.getDouble("deposit"));
        valueSet.setSecond(data.getDouble("total"));
        showInsufficientBalance(valueSet);
    }

    public final void showInsufficientBalance(final ValueSet values) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                balanceErrorLayout.setVisibility(View.VISIBLE);
                balanceErrorEntryFee.setText("₹" + values.getFirst());
                balanceErrorBalanceUsed.setText("₹" + values.getSecond());
                balanceErrorDepositCash.setText("₹" + (values.getThird() + values.getFourth()));
                balanceErrorPromoUsed.setText("₹" + values.getFifth());
                // This is the promo amount as a percentage of the entry fee, rounded to one decimal
                // place. For example, 15 / 40 = 0.375 gives 37.5. Because this is double division, an
                // entry fee of 0 gives Infinity or NaN rather than an exception.
                double percentUsed = values.getFifth() / values.getFirst() * 100;
                balanceErrorPromoPercent.setText("You can use " + roundDecimal(percentUsed, 1) + "% of promo to join this table");
                // The amount to add is the amount minus the total. For example, an amount of 40
                // and a total of 25.5 give "Add ₹ 14.5". The deposit cash shown above is deposit
                // plus winnings.
                double amountToAdd = values.getFirst() - values.getSecond();
                addMoneyText.setText("Add ₹ " + amountToAdd);
                // Acts only when a socket service is bound. It then hides the panel, resets the
                // label, and sends INSUFFICIENT_BALANCE to the host listener with these values.
                addMoneyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (socketManager != null) {
                            balanceErrorLayout.setVisibility(View.GONE);
                            addMoneyText.setText("Add ₹--- ");
                            try {
                                SDKConfig sdkConfig = CFGMendikot.get().getSDKConfig();
                                if (sdkConfig != null) {
                                    ISDKListener sdkListener = sdkConfig.getSDKListener();
                                    if (sdkListener != null) {
                                        sdkListener.onEvent(SDKEvent.INSUFFICIENT_BALANCE, toBundle(values));
                                    }
                                }
                            } catch (Exception exc) {
                                exc.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Carries the whole ValueSet as one string under "data", in whatever form ValueSet.toString
     * produces.
     */
    public final Bundle toBundle(ValueSet values) {
        Bundle balanceInfo = new Bundle();
        balanceInfo.putString("data", values.toString());
        return balanceInfo;
    }

    /**
     * Entry fee and balance used both show the lobby's buy-in. The ValueSet from verifyBuyin fills
     * deposit cash (third plus fourth), promo used (fifth) and the promo percentage (fifth over
     * first). The pay listener is replaced on each call; it joins only when a socket is bound,
     * hiding the panel first.
     */
    public final void showJoinTableDialog(final BetRequest lobby, final ValueSet values) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                joinTableLayout.setVisibility(View.VISIBLE);
                joinTableEntryFee.setText("₹" + lobby.getBuyInAmount());
                joinTableBalanceUsed.setText("₹" + lobby.getBuyInAmount());
                joinTableDepositCash.setText("₹" + (values.getThird() + values.getFourth()));
                joinTablePromoUsed.setText("₹" + values.getFifth());
                double percentUsed = values.getFifth() / values.getFirst() * 100;
                joinTablePromoPercent.setText("You can use " + roundDecimal(percentUsed, 1) + "% of promo to join this table");
                joinTablePayToJoin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (socketManager != null) {
                            joinTableLayout.setVisibility(View.GONE);
                            socketManager.joinTable(lobby.getLobbyId());
                        }
                    }
                });
            }
        });
    }

    public final void markLobbyFinding(final String lobbyId, final String gameId) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (lobbies != null) {
                    for (int i = 0; i < lobbies.size(); i++) {
                        BetRequest bet = lobbies.get(i);
                        if (bet.getLobbyId().contentEquals(lobbyId)) {
                            bet.setGameInfo(null);
                            bet.setCancelled(false);
                            bet.setFinding(true);
                        }
                    }
                    lobbyAdapter.updateEntries(lobbies, walletBalance);
                }
                // The Handler is created inside the UI-thread Runnable, so the delayed call also
                // runs on the main thread. If the lobby is not in lobbyById by then,
                // startGameActivitySingle opens nothing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startGameActivitySingle(lobbyId, gameId);
                    }
                }, 1000);
            }
        });
    }

    public final void startGameActivitySingle(String lobbyId, String gameId) {
        // Nothing opens unless the lobby is in lobbyById, which only setLobbies fills from the
        // last "lobbies" message. Every extra below is read from it.
        BetRequest lobby = lobbyById.get(lobbyId);

        Logger.log(TAG, "startGameActivitySingle, lobby: " + lobby);
        if (lobby == null) return;
        Intent intent = new Intent(LobbyActivity.this, AndroidLauncher.class);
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
        // The prize extras follow the breakdown length. Two entries give both prizes, one entry
        // gives prize 1 and leaves prize 2 at -1.0, and any other length, including zero, sends
        // 0.0 and -1.0.
        double prize1 = 0.0, prize2 = -1.0;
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

    public final void updateActiveGames(final ArrayList<ActiveGameModel> activeGamesList, final HashMap<String, ActiveGameModel> activeGamesMap) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The strip is shown only while at least one game exists. An empty update hides it
                // and clears the adapter.
                if (activeGamesList.size() > 0) {
                    activeGamesLayout.setVisibility(View.VISIBLE);
                    activeGamesAdapter.updateEntities(activeGamesList);
                } else {
                    activeGamesLayout.setVisibility(View.GONE);
                    activeGamesAdapter.clear2();
                }
                // Collects the lobbies that have an active game and stores each one's game id.
                // Every other lobby is set to not playing with an empty game id, so an empty
                // update clears all of them.
                ArrayList<BetRequest> list = new ArrayList<>();
                if (lobbies != null) {
                    for (int i = 0; i < lobbies.size(); i++) {
                        BetRequest lobby = lobbies.get(i);
                        if (activeGamesMap.containsKey(lobby.getLobbyId())) {
                            lobby.setPlaying(true);
                            lobby.setGameId(activeGamesMap.get(lobby.getLobbyId()).getGameId());
                            list.add(lobby);
                        } else {
                            lobby.setPlaying(false);
                            lobby.setGameId("");
                        }
                    }
                    lobbyAdapter.updateEntries(lobbies, walletBalance);
                }
                // The flag is set on the first update even when no lobby matched. An empty first
                // update therefore means the multi-table screen is not opened by any later update.
                if (!lobbyListSent) {
                    startGameActivity(list, activeGamesMap);
                    lobbyListSent = true;
                }
            }
        });
    }

    /**
     * Opens the multi-table game screen with the playing lobbies as a parcelable list, which
     * requires BetRequest to be Parcelable. An empty list opens nothing, and mapActiveGames is
     * only logged.
     */
    public final void startGameActivity(ArrayList<BetRequest> lobbyList, HashMap<String, ActiveGameModel> mapActiveGames) {
        Logger.log(TAG, "startGameActivity, lobbyList.size: " + lobbyList.size() + ", mapActiveGames: " + mapActiveGames.size());
        if (lobbyList.size() > 0) {
            Intent intent = new Intent(LobbyActivity.this, AndroidLauncher.class);
            intent.putExtra("openTableMode", "openTableModeMulti");
            intent.putParcelableArrayListExtra("intentCashLobbyList", lobbyList);
            startActivity(intent);
        }
    }
}
