/*
 * Shows up to four cards played to the table, one slot per side, each held in its own field so
 * that a new deal replaces the card already there. The deal methods add a widget. For left, top
 * and right it is animated from a start point to a spot near the centre at cardScale, while the
 * bottom card is placed at once. arrangeForSeat slides the whole group by a seat-dependent offset,
 * fades and nudges the cards, then resets the group to its home position and removes all four.
 * Sounds play only while hand is visible.
 */
package app.cards;

import app.assets.Assets;
import app.capture.ScreenCapture;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import app.prefs.Log2;

import java.util.ArrayList;

public class CardTableLayout extends com.badlogic.gdx.scenes.scene2d.Group {

    public static final String TAG = "b";

    public BaseWidget   leftCard;
    public BaseWidget   topCard;
    public BaseWidget   rightCard;
    public BaseWidget   bottomCard;

    public ScreenCapture hand;
    public float cardScale = 0.60f;
    public float tableScale = 0.20f;
    public com.badlogic.gdx.audio.Sound slideSound;
    public com.badlogic.gdx.audio.Sound takeOutSound;

    public CardTableLayout(ArrayList<ToggleModel> tableCards, ScreenCapture hand) {

        this.hand = hand;

        slideSound = Assets.sounds.get("cardSlide5");
        takeOutSound = Assets.sounds.get("cardTakeOut");

        // This is the same home position that arrangeForSeat restores after its slide.
        setPosition(0, -120);
    }

    public void dealLeftCard(final ToggleModel card, final float transitionSpeed) {
        Log2.print(TAG, "setCard0: rank: " + card.getRank() + ", suit: " + card.getSuit());

        // Removing the previous card first keeps only one widget per slot in the group.
        if(leftCard != null) removeLeftCard();

        leftCard = new BaseWidget(card);
        leftCard.setPosition(220, 540);
        addActor(leftCard);
        // With cardScale 0.6 the card ends at x = 1080 - 132.8 / 8 = 1063.4 and y 540, turned 90
        // degrees.
        leftCard.addAction(Actions.parallel(
                Actions.moveTo(1080f - ((221.33333f * cardScale) / 8) , 540, transitionSpeed),
                Actions.scaleTo(cardScale, cardScale, transitionSpeed, Interpolation.fade),
                Actions.rotateBy(90, transitionSpeed, Interpolation.pow2In)
        ));

        if(hand.isVisible()) slideSound.play();
    }

    public void dealTopCard(final ToggleModel card, final float transitionSpeed) {
        Log2.print(TAG, "setCard1: rank: " + card.getRank() + ", suit: " + card.getSuit());

        if(topCard != null) removeTopCard();

        topCard = new BaseWidget(card);
        topCard.setPosition(980, 770);
        addActor(topCard);
        // The target is x = 1080 - 132.8 / 2 = 1013.6 at y 610 with cardScale 0.6; this card is
        // not rotated.
        topCard.addAction(Actions.parallel(
                Actions.moveTo(1080f - ((221.33333f * cardScale) / 2), 610, transitionSpeed),
                Actions.scaleTo(cardScale, cardScale, transitionSpeed, Interpolation.fade)
        ));

        if(hand.isVisible()) slideSound.play();
    }

    public final void removeTopCard() {
        removeActor(topCard);
        topCard = null;
    }

    public void dealRightCard(final ToggleModel card, final float transitionSpeed) {
        Log2.print(TAG, "setCard2: rank: " + card.getRank() + ", suit: " + card.getSuit());

        if (rightCard != null) removeRightCard();

        rightCard = new BaseWidget(card);
        rightCard.setPosition(1710, 540);
        addActor(rightCard);
        // With cardScale 0.6, x = 1080 - 44.27 + 168 / 2.75 = 1096.8 and y = 540 + 168 / 1.33 =
        // 666.3, turned -90 degrees.
        rightCard.addAction(Actions.parallel(
                Actions.moveTo(1080f - ((221.33333f * cardScale) / 3f) + ((280 * cardScale) / 2.75f),
                        540 + ((280 * cardScale) / 1.33f), transitionSpeed),
                Actions.scaleTo(cardScale, cardScale, transitionSpeed, Interpolation.fade),
                Actions.rotateBy(-90, transitionSpeed, Interpolation.pow2In)
        ));

        if(hand.isVisible()) slideSound.play();
    }

    public final void removeRightCard() {
        removeActor(rightCard);
        rightCard = null;
    }

    public void dealBottomCard(ToggleModel card, float transitionSpeed) {
        Log2.print(TAG, "setCard4: rank: " + card.getRank() + ", suit: " + card.getSuit());

        if(bottomCard != null) removeBottomCard();

        // The model's position is set before the widget is created. This card gets no animation
        // and is scaled and turned 180 degrees at once.
        card.setX(1027.6848f);
        card.setY(586.6667f);

        bottomCard = new BaseWidget(card);
        // The origin sits half the scaled card width, 132.8 / 2 = 66.4, beyond the model's x.
        bottomCard.setOrigin(card.x + ((221.33333f * cardScale) / 2), card.y);
        bottomCard.setScale(cardScale);
        bottomCard.setRotation(180);
        addActor(bottomCard);

        if(hand.isVisible()) slideSound.play();
    }


    public final void removeBottomCard() {
        removeActor(bottomCard);
        bottomCard = null;
    }

    /**
     * Each slot is checked so only cards actually present are removed.
     */
    public void clearCards() {
        Log2.print(TAG, "clearCards");

        if(leftCard != null)  removeLeftCard();
        if(topCard != null) removeTopCard();
        if(rightCard != null) removeRightCard();
        if(bottomCard != null)  removeBottomCard();
    }

    public final void removeLeftCard() {
        removeActor(leftCard);
        leftCard = null;
    }

    /**
     * Seats outside 0 to 3 keep a zero offset and tableScale 0.1333, so the group stays put while
     * the cards still fade.
     */
    public void arrangeForSeat(int seat) {

        float offsetX = 0;
        float offsetY = 0;
        tableScale = 0.13333334f;

        switch (seat) {

            case 0:
                offsetX = -1280;
                tableScale = 0.26666668f;
                break;
            case 1:
                offsetX = 0;
                offsetY = 540;
                tableScale = 0.20f;
                break;
            case 2:
                offsetX = 1280;
                offsetY = 0;
                tableScale = 0.26666668f;
                break;
            case 3:
                offsetX = 1280;
                offsetY = -540;
                tableScale = 0.26666668f;
                break;
        }

        // tableScale is reused as the fade duration. At seat 0 the cards fade in 0.267 s while the
        // group moves for 0.4 s, so the fades end before the reset step runs.
        addAction(Actions.sequence(
                Actions.parallel(
                        Actions.moveBy(offsetX,offsetY , 0.4f, Interpolation.pow2),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    // Each card slides for 0.4 s toward the middle: left moves
                                    // right by 147.56, right moves left by the same, top moves
                                    // down by 140 and bottom moves up by 140.
                                    if (leftCard != null)
                                        leftCard.addAction(Actions.parallel(
                                                Actions.fadeOut(tableScale),
                                                Actions.moveBy(147.55556f, 0, 0.4f, Interpolation.fade)));
                                    if (topCard != null)
                                        topCard.addAction(Actions.parallel(
                                                Actions.fadeOut(tableScale),
                                                Actions.moveBy(0, -140, 0.4f, Interpolation.fade)));
                                    if (rightCard != null)
                                        rightCard.addAction(Actions.parallel(
                                                Actions.fadeOut(tableScale),
                                                Actions.moveBy(-147.55556f, 0, 0.4f, Interpolation.fade)));
                                    if (bottomCard != null)
                                        bottomCard.addAction(Actions.parallel(
                                                Actions.fadeOut(tableScale),
                                                Actions.moveBy(0, 140, 0.4f, Interpolation.fade)));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        })
                ),
                Actions.run(
                        new Runnable() {
                            @Override
                            public void run() {

                                // Runs after the 0.4 s slide: the group comes back visible at its
                                // home position (0, -120), and every slot is emptied.
                                setVisible(true);
                                setPosition(0, -120);
                                removeLeftCard();
                                removeTopCard();
                                removeRightCard();
                                removeBottomCard();
                            }
                        }
                )
        ));

        // The take-out sound plays when the slide starts, not when it ends.
        if(hand.isVisible()) takeOutSound.play();
    }
}
