package game.table.ui;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;

import app.bidding.Seat;
import app.solitaire.cards.Card;

/**
 * The socket client, the Android host, the multi-table screen and one table name the same game
 * events and requests differently; the interfaces pass each name on to the one the next side
 * implements. A proxy records which abstract method a call ends in.
 */
public class GameEventNamesTest {

    private final List<String> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.isDefault()) {
                    return InvocationHandler.invokeDefault(proxy, method, args);
                }
                calls.add(method.getName() + (args == null ? "" : " " + args[0]));
                return null;
            }
        };
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    @Test
    public void socketEventsReachTheHostNames() {
        GameListener listener = recorder(GameListener.class);
        listener.onDisconnected("G1");
        listener.onConnected("G1");
        listener.onConnectionError("G1");
        listener.onRoundStart("G1", new ArrayList<Card>(), "u1", new ConcurrentHashMap<String, Seat>(), new String[0], 1, 0);
        listener.onMove("G1", new Card(), "u1", "u2", 15, new HashSet<Character>(), 0, false);
        listener.onBid("G1", 3, "u1", "u2", 15, false, 0);
        listener.onScores("G1", new HashMap[0], true);
        listener.onRoundEnd("G1", new HashMap[0]);
        listener.onGameEnd("G1");
        assertEquals(List.of("onConnectionLost G1", "onGameReconnected G1", "onReconnectionStarted G1", "onPlayerJoined G1",
                "onRoundStarted G1", "onTrickUpdated G1", "onScoresUpdated G1", "onPointsUpdated G1"), calls);
    }

    @Test
    public void tableRequestsReachTheScreenAndThenTheHost() {
        TablesListener screen = recorder(TablesListener.class);
        screen.refresh("G1");
        screen.sendBid("G1", 4);
        screen.playCard("G1", new Card());
        screen.sendToPlayer("G1", "u1", "u2", 3);
        screen.leaveTable("G1");
        AppCallbacks host = recorder(AppCallbacks.class);
        host.onCreated();
        host.refreshTable("G1");
        host.onScore("G1", 4);
        host.onTableUpdate("G1", new Card());
        host.onChatMessage("G1");
        assertEquals(List.of("sendMessage G1", "onScore G1", "onTableUpdate G1", "onPlayerAction G1", "onChatMessage G1",
                "onLoadTableRequested", "onGameStopped G1", "onSeatChanged G1", "onCardPlayed G1", "onGameFinished G1"), calls);
    }
}
