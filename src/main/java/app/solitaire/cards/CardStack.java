/*
 * Lays out a hand of cards as SlotToggle views on a shared table group and animates a chosen card
 * off it. createCards builds one view per card in list order, so cards, cardViews and each card's
 * stack index line up by position, and highlightCard, moveCardToTable and layoutCards all rely on
 * that match. A card leaves through moveCard or playCard (found by rank and suit); both end in
 * moveCardToTable, which drops it from both lists, re-lays out the rest and then calls the
 * CardMoveListener. destroy detaches the views and clears the listener so no later move callback
 * reaches it.
 */
package app.solitaire.cards;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.cache.Assets;

import java.util.ArrayList;
import java.util.HashSet;

public class CardStack implements CardController {
    public static final String TAG = "c";
    public ArrayList<Card> cards;
    public com.badlogic.gdx.scenes.scene2d.Group table;
    public com.badlogic.gdx.scenes.scene2d.Actor pileActor;
    public com.badlogic.gdx.audio.Sound shuffleSound;

    public CardMoveListener moveListener;
    /**
     * X of the first card when the hand holds 13; createCards adds (13 - size) * 55.333332, so
     * each card fewer shifts the row right by half a step.
     */
    public int startX = 275;
    /**
     * Kept in the same order as cards: index i holds the view for cards.get(i) and for stack index
     * i.
     */
    public ArrayList<SlotToggle> cardViews = new ArrayList<>();

    public CardStack(com.badlogic.gdx.scenes.scene2d.Group table, com.badlogic.gdx.scenes.scene2d.Actor pile, ArrayList<Card> cards, HashSet<Character> playableCardsRank, CardMoveListener moveListener) {
        this.cards = cards;
        this.table = table;
        this.pileActor = pile;
        this.moveListener = moveListener;
        this.shuffleSound = Assets.sounds.get("cardShuffle");
        // Views must exist before setEnabledCards walks cardViews; passing false calls
        // setDisabled(false) on every view and ignores the given set.
        createCards();
        setEnabledCards(playableCardsRank, false);

        app.prefs.Log2.print(TAG, "constructor, cards: " + cards.toString());
    }

    @Override
    public void moveCard(Card card, SlotToggle cardView, boolean removeFromPile) {
        moveCardToTable(card, cardView, removeFromPile);
    }

    @Override
    public void highlightCard(Card card, SlotToggle cardView) {
        // Matching is by stack index, so a null card deselects every view and drops all of them to
        // Y 0, while the chosen view is raised to Y 20.
        for (int i = 0; i < this.cardViews.size(); i++) {
            SlotToggle cardToggle = this.cardViews.get(i);
            float moveY = 0.0f;
            if (card != null && i == card.getStackIndex()) {
                cardToggle.setSelected(true);
                moveY = 20.0f;
            } else {
                cardToggle.setSelected(false);
            }
            cardToggle.setY(moveY);
        }
    }

    public void destroy() {
        for (int i = 0; i < this.cardViews.size(); i++) {
            SlotToggle toggleCard = this.cardViews.get(i);
            this.table.removeActor(toggleCard);
        }
        // With the listener null, the end-of-flight runnable in moveCardToTable skips its callback
        // for any move still animating.
        this.moveListener = null;
    }

    public void setEnabledCards(HashSet<Character> validCards, boolean clickCard) {
        // Any exception is printed and ends the loop, so views after the failing one keep their
        // previous state.
        try {
            for (int i = 0; i < this.cardViews.size(); i++) {
                SlotToggle cardView = this.cardViews.get(i);
                // With clickCard true, views whose card suit is in validCards get setEnabled(true)
                // and the rest setDisabled(true); a null or empty set changes nothing. With false,
                // every view gets setDisabled(false).
                if (clickCard) {
                    if (validCards != null && validCards.size() > 0) {
                        if (validCards.contains(cardView.slot.suit)) {
                            setCardMatchable(cardView, clickCard);
                        } else {
                            setCardEnabled(cardView, clickCard);
                        }
                    }
                } else {
                    setCardEnabled(cardView, clickCard);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playCard(char rank, char suit, boolean removeFromPile) {
        int cardIndex = -1;
        SlotToggle selectedCardView = null;
        Card selectedCard = null;
        int i = 0;
        // Linear scan for the first view whose card has both the suit and the rank; if none
        // matches, cardIndex stays -1 and nothing moves.
        while (true) {
            if (i >= this.cardViews.size()) {
                break;
            }
            SlotToggle cardView = this.cardViews.get(i);
            Card notSelectedCard = cardView.getSlot();
            if (notSelectedCard.getSuit() != suit || notSelectedCard.getRank() != rank) {
                i++;
            } else {
                selectedCard = notSelectedCard;
                selectedCardView = cardView;
                cardIndex = i;
                break;
            }
        }
        if (cardIndex != -1 && selectedCard != null && selectedCardView != null) {
            // Exceptions from starting the animation are swallowed without logging.
            try {
                moveCardToTable(selectedCard, selectedCardView, removeFromPile);
            } catch (Exception e) {
            }
        }
    }

    public final void createCards() {
        for (int i = 0; i < this.cards.size(); i++) {
            Card card = this.cards.get(i);
            // Centres the row: with 13 cards x = 275 + 110.666664 * i; with 5 cards the offset 8 *
            // 55.333332 ≈ 442.67 puts index 0 at about 717.67.
            card.setX(this.startX + ((13 - this.cards.size()) * 55.333332f) + (110.666664f * i));
            card.setY(0.0f - 50.0f);
            // Stack index equals list position here; highlightCard and moveCardToTable depend on
            // it.
            card.setStackIndex(i);
            SlotToggle cardView = new SlotToggle(card, this);
            this.cardViews.add(i, cardView);
            // Each view grows from 0.75 to full scale over 0.15s, staggered by 0.05s per index, so
            // the 13th card starts at 0.6s.
            cardView.setScale(0.75f);
            cardView.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(i * 0.05f, com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1.0f, 1.0f, 0.15f, com.badlogic.gdx.math.Interpolation.fade)));
            // Inserted ahead of pileActor in the table's children, so the cards draw beneath it.
            this.table.addActorBefore(this.pileActor, cardView);
            // The shuffle sound is inside the loop, playing once per card, and only for a 13-card
            // hand on a visible table.
            if (this.cards.size() == 13 && this.table.isVisible()) {
                this.shuffleSound.play();
            }
        }
    }

    private static final float CARD_SCR_X = 1027.6848f;
    private static final float CARD_SCR_Y = 566.6667f;

    // Flies the card to the table, then drops it from the hand and notifies the listener.
    public final void moveCardToTable(final Card card, final SlotToggle cardToggle, final boolean playable) {
        // Cancels pending actions, such as the staggered scale-in, so the flight starts from the
        // view's current state.
        cardToggle.clearActions();
        float remainingCardsWidthScreen = (13 - this.cards.size()) * 55.333332f;
        // Target X is the fixed point minus the card's slot offset: with 10 cards and stack index
        // 2, offset = 2 * 110.666664 + 3 * 55.333332 ≈ 387.33, so finalX = 1027.6848 - 387.33 -
        // 161 ≈ 479.35.
        float card3XToService = (card.getStackIndex() * 110.666664f) + remainingCardsWidthScreen;

        final float finalXPosition = CARD_SCR_X - card3XToService - 161;
        final float finalYPosition = CARD_SCR_Y;

        // Position in cards is taken before the animation and reused as the cardViews index, which
        // assumes both lists are still aligned.
        final int index = this.cards.indexOf(card);

        float x = cardToggle.getX();
        float y = cardToggle.getY();

        app.prefs.Log2.print(TAG, "moveCardtoTable, stackIndex: " + card.getStackIndex() + ", Card3X: " + finalXPosition + ", Card3Y: " + finalYPosition + ", x: " + x + ", y: " + y);

        // The first runnable sits inside the parallel and fires on its first frame, so the card
        // leaves both lists and the others re-lay out while it is still flying; only the second
        // runnable waits for the 0.2s move, half turn and shrink to finish.
        cardToggle.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(finalXPosition, finalYPosition, 0.2f), com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy(180.0f, 0.2f, com.badlogic.gdx.math.Interpolation.fade), com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(0.75f, 0.75f, 0.2f), com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new Runnable() {
            @Override
            public void run() {
                cardToggle.setTouchable(Touchable.disabled);
                CardStack.this.cards.remove(card);
                // Laying out from the removed index renumbers the stack indices of the cards that
                // followed it.
                CardStack.this.cardViews.remove(index);
                CardStack.layoutCardsOf(CardStack.this, index);
            }
        })), com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new Runnable() {
            @Override
            public void run() {
                CardStack.this.table.removeActor(cardToggle);
                // The listener is read when the flight ends, so calling destroy mid-flight
                // suppresses the callback; playable is passed on unchanged as removeFromPile.
                if (CardStack.getMoveListener(CardStack.this) != null) {
                    CardStack.getMoveListener(CardStack.this).onCardMove(card, cardToggle, playable);
                }
            }
        })));
    }

    public final void setCardEnabled(SlotToggle cardToggle, boolean clickCard) {
        // clickCard true disables the view and false enables it.
        cardToggle.setDisabled(clickCard);
    }

    public final void setCardMatchable(SlotToggle cardToggle, boolean clickCard) {
        cardToggle.setEnabled(clickCard);
    }

    // Re-indexes the remaining cards and shifts them around the removed card's slot.
    public final void layoutCards(int removedCardIndex) {
        for (int i = 0; i < this.cardViews.size(); i++) {
            SlotToggle cardView = this.cardViews.get(i);
            Card card = cardView.slot;
            card.setStackIndex(i);
            // Views before the gap move right and those after it move left by 55.333332, closing
            // the 110.666664 gap from both sides: removing index 2 of five shifts old 0 and 1
            // right and old 3 and 4 (now 2 and 3) left.
            float up = i < removedCardIndex ? 55.333332f : -55.333332f;
            cardView.moveBy(up, 0.0f);
            // Every remaining view is made untouchable, deselected and put back at Y 0, undoing
            // any highlight from highlightCard.
            cardView.setTouchable(Touchable.disabled);
            cardView.setSelected(false);
            cardView.setY(0.0f);
        }
    }

    /**
     * Static accessors used by the anonymous runnables in moveCardToTable.
     */
    public static void layoutCardsOf(CardStack c, int removedCardIndex) {
        c.layoutCards(removedCardIndex);
    }

    public static CardMoveListener getMoveListener(CardStack c) {
        return c.moveListener;
    }
}
