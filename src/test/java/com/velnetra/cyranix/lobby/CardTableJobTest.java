package com.velnetra.cyranix.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.DeviceGdx;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnetra.cyranix.api.SocketManager;
import com.velnetra.cyranix.game.AndroidLauncher;
import com.velnetra.cyranix.lobby.view.LobbyActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.bidding.SeatView;
import app.cache.Assets;
import app.solitaire.cards.Card;
import app.solitaire.cards.DealtCardsView;
import app.solitaire.cards.SlotToggle;
import app.solitaire.cards.ToggleBase;
import app.ui.overlay.ScoreboardScreen;
import game.table.ui.GameTableScreen;

/**
 * The card table (the SDK's AndroidLauncher, its libGDX game run by DeviceGdx) from the lobby's
 * join: the seats with the players' names, the dealt hand, the user's bid on the bid panel, each
 * trick's card played in turn with the other seats' cards of the trick on the table, each seat's
 * tricks taken this round against its bid, the playable cards in full colour (a card of a suit the
 * table does not allow is grey and stays in the hand), the round scores on the scoreboard, the
 * game's result, which the user wins, and leaving back to the lobby, whose wallet holds the prize.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp", shadows = DeviceGdx.class)
public class CardTableJobTest {

    private AppDriver driver;
    private SocketManager sockets;
    private DeviceGdx.Device game;

    @Before
    public void start() throws Exception {
        driver = AppDriver.startServer().signedIn();
        sockets = driver.bindable(SocketManager.class);
    }

    @After
    public void stop() {
        if (game != null) {
            game.exit();
        }
        sockets.shutdown();
        driver.stop();
    }

    private void until(String what, Supplier<Boolean> shown) throws Exception {
        driver.waitFor(what, () -> game.get(shown));
    }

    @Test
    public void theTableDealsTakesTheBidPlaysTheRoundsAndShowsTheResult() throws Exception {
        LobbyActivity lobby = ArcadeLobbyPath.open(driver);
        double walletBefore = driver.server.state.getAsJsonObject("user").get("total_cash").getAsDouble();
        ArcadeLobbyPath.join(driver, lobby, "Bronze Table");
        driver.clickText("Pay to join");
        AndroidLauncher launcher = driver.waitFor(AndroidLauncher.class);
        game = DeviceGdx.running;
        until("the table", () -> !launcher.gameController.tableViews.isEmpty());
        GameTableScreen table = game.get(() -> (GameTableScreen) launcher.gameController.tableViews.values().iterator().next());
        ScoreboardScreen scoreboard = (ScoreboardScreen) table.scoreboard;
        JsonObject state = driver.server.state;
        JsonObject record = state.getAsJsonArray("cyranix_games").get(0).getAsJsonObject();

        // dealt: the four seats with the players' names, the user at the bottom seat, 13 cards in hand
        until("the hand dealt", () -> table.moveSelector != null && table.moveSelector.cardViews.size() == 13
                && table.clientSeatMap.size() == 4);
        List<String> names = new ArrayList<>();
        for (JsonElement player : state.getAsJsonArray("cyranix_players")) {
            names.add(player.getAsJsonObject().get("userName").getAsString());
        }
        // a seat shows a name longer than 10 letters by its first 10 and a dot
        String user = state.getAsJsonObject("user").get("username").getAsString();
        names.add(user.length() > 10 ? user.substring(0, 10) + "." : user);
        assertEquals(names, game.get(() -> List.of(table.playerSeats[0].nameLabel.getText().toString(),
                table.playerSeats[1].nameLabel.getText().toString(), table.playerSeats[2].nameLabel.getText().toString(),
                table.playerSeats[3].nameLabel.getText().toString())));
        assertNotNull(game.get(() -> table.moveSelector.cardViews.get(0).getDrawable()));

        // the user's bids and cards (the lowest card that takes the trick, else the lowest) win this
        // game against the other seats' play: the result pays the user's prize into the wallet
        int[] bids = {7, 3, 1};
        int rounds = record.get("rounds").getAsInt();
        boolean refusedCardTried = false;
        for (int round = 0; round < rounds; round++) {
            int thisRound = round;
            until("round " + (round + 1) + " dealt", () -> table.moveSelector.cardViews.size() == 13
                    && table.roundCounter != null && scoreboard.isVisible());
            // the scoreboard comes up with the deal; a tap puts it away
            game.tap(scoreboard.background);
            until("the bid panel", () -> table.bidPanel.isVisible());
            game.tap(game.get(() -> List.of(table.bidPanel.button1, table.bidPanel.button2, table.bidPanel.button3,
                    table.bidPanel.button4, table.bidPanel.button5, table.bidPanel.button6, table.bidPanel.button7).get(bids[thisRound] - 1)));
            until("the user's bid on the bottom seat", () -> table.playerSeats[3].bidLabel.getText().toString().equals("0/" + bids[thisRound]));
            if (round == 0) {
                sendAnEmojiToTheTopSeat(table);
            }

            for (int trick = 0; trick < 13; trick++) {
                until("the user's turn", () -> table.moveSelector.cardViews.stream().anyMatch(c -> c.isTouchable()));
                // the cards the other seats played to this trick lie on the table (the last trick's slid away)
                List<String> played = new ArrayList<>();
                synchronized (state) {
                    for (JsonElement move : record.getAsJsonObject("currentHand").getAsJsonArray("moves")) {
                        JsonObject card = move.getAsJsonObject().getAsJsonObject("card");
                        played.add("" + RANKS.charAt(card.get("rank").getAsInt() - 2) + SUITS.charAt(card.get("suit").getAsInt() - 1));
                    }
                }
                until("the trick's cards " + played + " on the table", () -> table.cardPanel.getActions().isEmpty()
                        && onTable(table.cardPanel).toString().equals(played.toString()));
                // each seat's tricks taken this round against its bid
                for (int seat = 0; seat < 4; seat++) {
                    int thisSeat = seat;
                    String id = game.get(() -> table.clientSeatMap.entrySet().stream().filter(e -> e.getValue() == thisSeat).findFirst().get().getKey());
                    String count;
                    synchronized (state) {
                        JsonObject common = record.getAsJsonObject("playerCommon").getAsJsonObject(id);
                        count = common.get("captured").getAsInt() + "/" + common.get("bid").getAsInt();
                    }
                    until("seat " + seat + " showing " + count, () -> table.playerSeats[thisSeat].bidLabel.getText().toString().equals(count));
                }
                // the cards the user may play in full colour, the refused ones grey
                List<SlotToggle> hand = game.get(() -> new ArrayList<>(table.moveSelector.cardViews));
                for (SlotToggle card : hand) {
                    assertEquals(card.slot.toString(), game.get(() -> card.isTouchable() ? Color.WHITE : Color.GRAY), game.get(() -> card.getColor()));
                }
                SlotToggle refused = game.get(() -> hand.stream().filter(c -> c.getTouchable() == Touchable.disabled).findFirst().orElse(null));
                if (refused != null && !refusedCardTried) {
                    game.tap(refused);
                    game.tap(refused);
                    assertEquals(hand, game.get(() -> new ArrayList<>(table.moveSelector.cardViews)));
                    refusedCardTried = true;
                }
                SlotToggle card = game.get(() -> choose(hand.stream().filter(c -> c.isTouchable()).collect(Collectors.toList()), onTable(table.cardPanel)));
                game.tap(card);
                game.tap(card);
                until("the card played", () -> !table.moveSelector.cardViews.contains(card));
            }

            // the round's scores, from the bids and tricks, on the scoreboard
            until("round " + (round + 1) + " scored", () -> scoreboard.isVisible() && !scoreboard.cells[thisRound][3].getText().toString().equals("——"));
            JsonObject scores = record.getAsJsonArray("scores").get(round).getAsJsonObject().getAsJsonObject("scores");
            for (String id : scores.keySet()) {
                int seat = table.clientSeatMap.get(id);
                assertEquals(String.valueOf(scores.get(id).getAsDouble()), game.get(() -> scoreboard.cells[thisRound][seat].getText().toString()));
            }
        }
        assertTrue("no card of a suit the table refuses was in hand on the user's turn", refusedCardTried);

        // the result: each seat's total and prize, a star for the winners
        until("the result", () -> !scoreboard.rowValues[3].getText().toString().equals("——"));
        JsonObject result = record.getAsJsonObject("result");
        for (String id : result.keySet()) {
            int seat = table.clientSeatMap.get(id);
            JsonObject line = result.getAsJsonObject(id);
            assertEquals(String.valueOf(line.get("score").getAsDouble()), game.get(() -> scoreboard.rowValues[seat].getText().toString()));
            assertEquals("₹ " + line.get("total").getAsDouble(), game.get(() -> scoreboard.rowMoneys[seat].getText().toString()));
            assertEquals(line.get("winner").getAsBoolean(), game.get(() -> scoreboard.stars[seat].isVisible()));
        }
        String self = state.getAsJsonObject("user").get("user_id").getAsString();
        assertTrue("the user won", result.getAsJsonObject(self).get("winner").getAsBoolean());
        double prize = result.getAsJsonObject(self).get("total").getAsDouble();
        assertEquals(record.getAsJsonArray("breakdown").get(0).getAsDouble(), prize, 0.001);
        int buyIn = state.getAsJsonArray("cyranix_lobbies").get(0).getAsJsonObject().get("buyInAmount").getAsInt();

        // leave the table: the scoreboard away, the leave button, "Leave table", back to the lobby
        game.tap(scoreboard.background);
        game.tap(table.leaveButton);
        until("the leave menu", () -> table.menuPanel.isVisible());
        game.tap(table.menuPanel.leaveLabel);
        LobbyActivity back = driver.waitFor(LobbyActivity.class);
        assertFalse(game.get(() -> launcher.gameController.tableViews.containsKey(record.get("gameID").getAsString())));
        // the prize in the wallet the lobby shows
        int wallet = (int) (walletBefore - buyIn + prize);
        assertEquals(walletBefore - buyIn + prize, state.getAsJsonObject("user").get("total_cash").getAsDouble(), 0.001);
        driver.waitFor("the wallet with the prize", () -> back.walletBalanceText.getText().toString().equals(" ₹" + wallet));
    }

    /**
     * A table left for the lobby by Back closes with the arcade when the user leaves it, on a
     * device that refuses a receiver that does not say whether other apps may send to it (Android
     * 14 and later, for this app's target; Robolectric checks that only when asked, here
     * while the table starts).
     */
    @Test
    public void leavingTheArcadeClosesTheTableToo() throws Exception {
        LobbyActivity lobby = ArcadeLobbyPath.open(driver);
        ArcadeLobbyPath.join(driver, lobby, "Bronze Table");
        AndroidLauncher launcher;
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        try {
            driver.clickText("Pay to join");
            launcher = driver.waitFor(AndroidLauncher.class);
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
        game = DeviceGdx.running;
        driver.back();
        driver.waitFor(LobbyActivity.class);
        driver.back();
        driver.clickText("Okay");
        driver.waitFor("the table closed", launcher::isDestroyed);
    }

    /**
     * While the top seat bids (its "Bid" label up over its avatar), a tap on its emoji icon opens the
     * emoji dial, each of its nine emojis open to a tap (none under the tab strip above the seat); a
     * tap on the third sends it on the game's socket, and the table shows it flying from the user's
     * seat to the top seat, where it stays a moment.
     */
    private void sendAnEmojiToTheTopSeat(GameTableScreen table) throws Exception {
        SeatView seat = table.playerSeats[1];
        until("the top seat bidding", () -> seat.biddingLabel.isVisible());
        game.tap(seat.emojiIcon);
        assertTrue("the emoji dial opened", game.get(() -> seat.bidDial.isVisible()));
        // each of the nine emojis takes a tap on its middle, none under the tab strip at the top
        for (Image item : seat.bidDial.items) {
            assertSame(item, game.get(() -> {
                Vector2 middle = item.localToStageCoordinates(new Vector2(35, 35));
                return item.getStage().hit(middle.x, middle.y, true);
            }));
        }
        game.tap(seat.bidDial.items[2]);
        Texture emoji = game.get(() -> Assets.Textures.get("emoji3"));
        until("the emoji flying", () -> Arrays.stream(table.getChildren().toArray(Actor.class)).anyMatch(a -> shows(a, emoji)));
        until("the emoji at the top seat", () -> seat.bidPanel.isVisible() && shows(seat.bidPanel.emojiImage, emoji));
        assertFalse(game.get(() -> seat.bidDial.isVisible()));
    }

    private static boolean shows(Actor image, Texture texture) {
        return image instanceof Image && ((Image) image).getDrawable() instanceof TextureRegionDrawable
                && ((TextureRegionDrawable) ((Image) image).getDrawable()).getRegion().getTexture() == texture;
    }

    private static final String RANKS = "23456789TJQKA";
    private static final String SUITS = "SHCD";

    /** The cards on the table in the order played: the left, top and right seats play after the user, the user's own card last. */
    private static List<Card> onTable(DealtCardsView table) {
        List<Card> cards = new ArrayList<>();
        for (ToggleBase slot : new ToggleBase[]{table.card0, table.card1, table.card2, table.card4}) {
            if (slot != null && slot.getParent() == table) {
                cards.add(slot.card);
            }
        }
        return cards;
    }

    /** A player's choice: of the cards it may play (spades, the trumps, above the other suits), the lowest that takes the trick, else the lowest. */
    private static SlotToggle choose(List<SlotToggle> playable, List<Card> trick) {
        playable.sort(Comparator.comparingInt((SlotToggle c) -> c.slot.getSuit() == 'S' ? 1 : 0).thenComparingInt(c -> RANKS.indexOf(c.slot.getRank())));
        Card best = trick.isEmpty() ? null : trick.get(0);
        for (Card card : trick) {
            best = beats(card, best) ? card : best;
        }
        for (SlotToggle card : playable) {
            if (best != null && beats(card.slot, best)) {
                return card;
            }
        }
        return playable.get(0);
    }

    private static boolean beats(Card card, Card best) {
        return card.getSuit() == best.getSuit() ? RANKS.indexOf(card.getRank()) > RANKS.indexOf(best.getRank()) : card.getSuit() == 'S';
    }
}
