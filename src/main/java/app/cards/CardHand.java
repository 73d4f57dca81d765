/*
 * Lays out a player's hand on a table group, animates the deal and moves played cards from the
 * hand to the table. cards and cardActors stay index-aligned: dealCards fills cardActors in the
 * order of cards, and a played card's index in cards is used to remove its widget. Card widgets
 * call back through CardEventListener. When a move finishes, the CardMoveListener is told, and
 * release detaches every widget.
 */
package app.cards;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.assets.Assets;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import app.prefs.Log2;

import java.util.ArrayList;
import java.util.HashSet;

public class CardHand implements CardEventListener {

    public static final String TAG = "c";

    public ArrayList<ToggleModel> cards;

    public int startX   = 275;
    public com.badlogic.gdx.scenes.scene2d.Group   table;
    public com.badlogic.gdx.scenes.scene2d.Actor     pile;
    public CardMoveListener listener;
    public com.badlogic.gdx.audio.Sound shuffleSound;
    public    ArrayList<ToggleButton>   cardActors = new ArrayList<>();


    public CardHand(com.badlogic.gdx.scenes.scene2d.Group table, com.badlogic.gdx.scenes.scene2d.Actor pile, ArrayList<ToggleModel> cards, HashSet<Character> playableHints, CardMoveListener listener)  {
        this.cards = cards;
        this.table = table;
        this.pile  = pile;
        this.listener = listener;

        shuffleSound = Assets.sounds.get("cardShuffle");

        dealCards();
        updateInteractivity(playableHints, false);

        Log2.print(TAG,"constructor, cards: "+cards.toString());
    }


    /**
     * Closes the gap left by a removed card: widgets before currentCard shift right by half a card
     * step and later ones shift left. Example: after index 4 of 13 is removed, indices 0-3 move
     * +55.33 and the former 5-12, now 4-11, move -55.33 and take their new stack indices.
     */
    public final void spreadCards(int currentCard) {

        for (int i=0; i< cardActors.size(); i++) {

            final ToggleButton actor = cardActors.get(i);

            actor.model.setStackIndex(i);
            actor.moveBy((i < currentCard)?55.333333f:-55.333333f, 0);
            actor.setTouchable(Touchable.disabled);
            actor.setChecked(false);
            actor.setY(0);
        }
    }

    public final void setCardInteractive(ToggleButton card, boolean interactive) {
        // The flag goes straight to setDisabled, so passing true disables the card.
        card.setDisabled(interactive);
    }

    // On the player's turn only the hinted cards are highlighted; without hints the cards are left as they are.
    public void updateInteractivity(HashSet<Character> playableIds, boolean playersTurn) {

        // Outside the player's turn every card gets setDisabled(false). On the turn, hinted cards
        // are enabled and the rest are disabled. An exception is printed and ends the loop.
        try{
            for(int i =0;i < cardActors.size(); i++) {

                ToggleButton card = cardActors.get(i);

                if (playersTurn) {
                    if (playableIds == null || playableIds.size() <= 0) {
                        continue;
                    }
                    if (playableIds.contains(card.model.id)) {
                        setCardHighlighted(card, playersTurn);
                        continue;
                    }
                }
                setCardInteractive(card, playersTurn);
            }

        } catch(Exception e){ e.printStackTrace(); }
    }

    public void  playCardByFace(char rank, char suit, final boolean turn) {

        ToggleButton card = null;
        ToggleModel model = null;
        int indexOf = -1;
        // Takes the first widget whose model matches both suit and rank; if none matches, nothing
        // moves.
        for (int i=0; i< cardActors.size(); i++) {
            ToggleButton widget = cardActors.get(i);
            ToggleModel temp = widget.getModel();
            if(temp.getSuit() == suit && temp.getRank() == rank) {
                card = widget;
                model = temp;
                indexOf = i;
                break;
            }
        }

        if(indexOf != -1 && model != null && card != null) {
            try {
                moveCardToTable(model, card, turn);
            } catch(Exception e){ }
        }
    }

    public final void setCardHighlighted(ToggleButton card, boolean highlight) {
        card.setEnabled(highlight);
    }

    public final void dealCards() {
        for (int i=0; i< cards.size(); i++) {

            final ToggleModel card = cards.get(i);
            // Centres the hand by shifting its start half a step for each card under 13. A 13-card
            // hand starts at 275 and a 10-card hand at 275 + 3 x 55.33 = 441, with each following
            // card 110.67 further right.
            final float startXX = startX+((13 - cards.size()) * 55.333333f);
            card.setX(startXX+(2*55.333333f*i));
            card.setY(-50);
            card.setStackIndex(i);

            final ToggleButton actor = new ToggleButton(card, this);

            cardActors.add(i, actor);

            actor.setScale(0.75f);

            // Cards start at 0.75 scale and grow to full size one after another, 0.05 s apart.
            actor.addAction(Actions.delay(i * 0.05f, Actions.scaleTo(1,1, 0.15f, Interpolation.fade)));
            table.addActorBefore(pile, actor);
            if(cards.size() == 13 && table.isVisible()) {
                shuffleSound.play();
            }

        }
    }

    public final void moveCardToTable(final ToggleModel card, final ToggleButton button, final boolean isTurn) {

        button.clearActions();

        // Computed before the card leaves cards, so the size still counts it. Example: with 13
        // cards and stack index 0, Card3X = 1027.68 - 0 - 161 = 866.68.
        final float Card3X = 1027.6848f - ((13 - cards.size()) * 55.333333f + card.getStackIndex() * 110.666664f) - 161.0f;
        final float Card3Y = 566.6667f;

        // This index is also used on cardActors, which relies on both lists sharing one order.
        final int cardIndex = cards.indexOf(card);
        float x = button.getX();
        float y = button.getY();
        Log2.print(TAG, "moveCardtoTable, stackIndex: "+ card.getStackIndex()+", Card3X: "+Card3X+", Card3Y: "+Card3Y + ", x: "+x+", y: "+y);

        // The run inside parallel fires on the first frame, so the card leaves both lists and the
        // hand re-spreads at once. The widget leaves the table and the listener is told only after
        // the 0.2 s move.
        button.addAction(Actions.sequence(
            Actions.parallel(
                Actions.moveTo(Card3X, Card3Y,0.2f),
                Actions.rotateBy(180,0.2f,Interpolation.fade),
                Actions.scaleTo(0.75f,0.75f, 0.2f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        button.setTouchable(Touchable.disabled);
                        try {
                            cards.remove(card);
                            cardActors.remove(cardIndex);

                        }catch(Exception e){
                            e.printStackTrace();
                        }

                        spreadCards(cardIndex);
                    }
                })
            ),Actions.run(new Runnable() {
                @Override
                public void run() {
                    table.removeActor(button);

                    if(listener != null)
                        listener.onCardMoved(card, button, isTurn);
                }
            })
        ));
    }

    @Override
    public void onCardHighlighted(ToggleModel selectedModel, ToggleButton selectedButton) {
        for(int i =0;i < cardActors.size(); i++) {

            ToggleButton card = cardActors.get(i);
            float yTune = 0.0f;
            // A card is matched by stack index, so spreadCards must keep those indices current.
            // The selected card is raised 20 units, and a null model lowers every card.
            if (selectedModel != null && i == selectedModel.getStackIndex()) {
                card.setChecked(true);
                yTune = 20.f;
            } else {
                card.setChecked(false);
            }

            card.setY(yTune);
        }
    }

    @Override
    public void onCardPlayed(ToggleModel card, ToggleButton button, boolean isTurn) {
        moveCardToTable(card, button, isTurn);
    }


    public void release() {
        for (int i=0; i< cardActors.size(); i++) {
            final ToggleButton actor = cardActors.get(i);
            table.removeActor(actor);
        }

        // Clearing the listener keeps move animations that are still running from reporting, since
        // their last step checks it for null.
        listener = null;
    }
}
