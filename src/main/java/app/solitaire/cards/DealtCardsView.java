/*
 * Shows up to four dealt cards in fixed slots around a central point and clears them with a slide.
 * Each add method replaces whatever fills its slot and creates a ToggleBase; left, top and right
 * start at an outer point and animate inward while scaling to cardScale, with left and right also
 * turning 90 and -90 degrees, while the bottom card is placed instantly. slideOut moves the whole
 * group off in one direction, starts CardsSlideRunnable to fade and pull the slot cards toward the
 * middle, then after 0.4s restores the group's position and empties every slot. Sounds play only
 * while the GameTableScreen reports itself visible.
 */
package app.solitaire.cards;

import app.cache.Assets;
import game.table.ui.GameTableScreen;

import java.util.ArrayList;

public class DealtCardsView extends com.badlogic.gdx.scenes.scene2d.Group {
    public static final String TAG = "b";
    /**
     * Final scale of dealt cards and the factor in each slot's target offset.
     */
    public float cardScale = 0.65f;
    public ToggleBase card0;
    public ToggleBase card1;
    public ToggleBase card2;
    public ToggleBase card4;
    public com.badlogic.gdx.audio.Sound slideSound;
    /**
     * Only its visibility is read here, to decide whether sounds play.
     */
    public GameTableScreen settings;
    public com.badlogic.gdx.audio.Sound takeOutSound;

    public DealtCardsView(ArrayList<Card> cards, GameTableScreen game) {
        this.settings = game;
        this.slideSound = Assets.sounds.get("cardSlide5");
        this.takeOutSound = Assets.sounds.get("cardTakeOut");
        // The group starts 110 below its origin; slideOut restores exactly this offset after each
        // slide.
        setPosition(0.0f, -110.0f);
    }

    public void addLeftCard(Card card, float duration) {
        app.prefs.Log2.print(TAG, "setCard0: rank: " + card.getRank() + ", suit: " + card.getSuit());
        // A new card replaces any previous left card, removing the old view at once.
        if (this.card0 != null) {
            clearCard0();
        }
        ToggleBase toggleBase = new ToggleBase(card);
        this.card0 = toggleBase;
        toggleBase.setPosition(220.0f, 470.0f);
        addActor(this.card0);
        // Target is 1080 - 0.65 * 221.33333 / 8 ≈ 1062.02 on X and 540 on Y; the quarter turn
        // eases with pow2In, so most of it happens late in the move.
        this.card0.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(1080.0f - ((this.cardScale * 221.33333f) / 8.0f), 540.0f, duration), com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(this.cardScale, this.cardScale, duration, com.badlogic.gdx.math.Interpolation.fade), com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy(90.0f, duration, com.badlogic.gdx.math.Interpolation.pow2In)));
        if (this.settings.isVisible()) {
            this.slideSound.play();
        }
    }

    public void addTopCard(Card card, float duration) {
        app.prefs.Log2.print(TAG, "setCard1: rank: " + card.getRank() + ", suit: " + card.getSuit());
        if (this.card1 != null) {
            clearCard1();
        }
        ToggleBase toggleBase = new ToggleBase(card);
        this.card1 = toggleBase;
        toggleBase.setPosition(980.0f, 760.0f);
        addActor(this.card1);
        // At the default scale the target is about (1008.07, 610): 1080 minus half of 0.65 *
        // 221.33333; this slot does not rotate.
        this.card1.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(1080.0f - ((this.cardScale * 221.33333f) / 2.0f), 610.0f, duration), com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(this.cardScale, this.cardScale, duration, com.badlogic.gdx.math.Interpolation.fade)));
        if (this.settings.isVisible()) {
            this.slideSound.play();
        }
    }

    public void addRightCard(Card card, float duration) {
        app.prefs.Log2.print(TAG, "setCard2: rank: " + card.getRank() + ", suit: " + card.getSuit());
        if (this.card2 != null) {
            clearCard2();
        }
        ToggleBase toggleBase = new ToggleBase(card);
        this.card2 = toggleBase;
        toggleBase.setPosition(1710.0f, 470.0f);
        addActor(this.card2);
        // At scale 0.65 scaledOffset is 182, so the target is 1080 - 47.96 + 66.18 ≈ 1098.23 on X
        // and 182 / 1.33 + 540 ≈ 676.84 on Y, reached while turning -90 degrees.
        ToggleBase card2Toggle = this.card2;
        float scale = this.cardScale;
        float scaledOffset = scale * 280.0f;
        card2Toggle.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo((1080.0f - ((221.33333f * scale) / 3.0f)) + (scaledOffset / 2.75f), (scaledOffset / 1.33f) + 540.0f, duration), com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(scale, scale, duration, com.badlogic.gdx.math.Interpolation.fade), com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy(-90.0f, duration, com.badlogic.gdx.math.Interpolation.pow2In)));
        if (this.settings.isVisible()) {
            this.slideSound.play();
        }
    }

    public void addBottomCard(Card card, float duration) {
        app.prefs.Log2.print(TAG, "setCard4: rank: " + card.getRank() + ", suit: " + card.getSuit());
        if (this.card4 != null) {
            clearCard4();
        }
        // The bottom card is positioned through the Card itself and shown at once at final scale
        // and rotation, with no animation.
        card.setX(1027.6848f);
        card.setY(586.6667f);
        ToggleBase toggleBase = new ToggleBase(card);
        this.card4 = toggleBase;
        float cardX = card.x;
        float scale = this.cardScale;
        // The pivot is shifted by half of 221.33333 * scale, about 71.93 at 0.65, so the
        // 180-degree turn and the scale apply around that point.
        toggleBase.setOrigin(cardX + ((221.33333f * scale) / 2.0f), card.y);
        this.card4.setScale(scale);
        this.card4.setRotation(180.0f);
        addActor(this.card4);
        if (this.settings.isVisible()) {
            this.slideSound.play();
        }
    }

    /**
     * Only filled slots are cleared; afterwards all four fields are null.
     */
    public void clearCards() {
        app.prefs.Log2.print(TAG, "clearCards");
        if (this.card0 != null) {
            clearCard0();
        }
        if (this.card1 != null) {
            clearCard1();
        }
        if (this.card2 != null) {
            clearCard2();
        }
        if (this.card4 != null) {
            clearCard4();
        }
    }

    /**
     * Nulling the field lets the next add skip its clear and lets CardsSlideRunnable skip this
     * slot.
     */
    public final void clearCard0() {
        removeActor(this.card0);
        this.card0 = null;
    }

    public final void clearCard1() {
        removeActor(this.card1);
        this.card1 = null;
    }

    public final void clearCard2() {
        removeActor(this.card2);
        this.card2 = null;
    }

    public final void clearCard4() {
        removeActor(this.card4);
        this.card4 = null;
    }

    // After a short delay, moves each dealt card that is still shown toward the middle.
    public class CardsSlideRunnable implements Runnable {
        public CardsSlideRunnable() {
        }

        @Override
        public void run() {
            // Each filled slot fades over moveScale seconds, the value slideOut just set, while
            // moving for 0.4s toward the middle: left +147.56 on X, top -140 on Y, right -147.56
            // on X, bottom +140 on Y.
            try {
                if (DealtCardsView.this.card0 != null) {
                    DealtCardsView.this.card0.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(DealtCardsView.this.moveScale), com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(147.55556f, 0.0f, 0.4f, com.badlogic.gdx.math.Interpolation.fade)));
                }
                if (DealtCardsView.this.card1 != null) {
                    DealtCardsView.this.card1.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(DealtCardsView.this.moveScale), com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(0.0f, -140.0f, 0.4f, com.badlogic.gdx.math.Interpolation.fade)));
                }
                if (DealtCardsView.this.card2 != null) {
                    DealtCardsView.this.card2.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(DealtCardsView.this.moveScale), com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(-147.55556f, 0.0f, 0.4f, com.badlogic.gdx.math.Interpolation.fade)));
                }
                if (DealtCardsView.this.card4 != null) {
                    DealtCardsView.this.card4.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(DealtCardsView.this.moveScale), com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(0.0f, 140.0f, 0.4f, com.badlogic.gdx.math.Interpolation.fade)));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Static wrappers the slideOut cleanup runnable uses to clear each slot.
     */
    public static void resetCard0(DealtCardsView view) {
        view.clearCard0();
    }

    public static void resetCard1(DealtCardsView view) {
        view.clearCard1();
    }

    public static void resetCard2(DealtCardsView view) {
        view.clearCard2();
    }

    public static void resetCard4(DealtCardsView view) {
        view.clearCard4();
    }

    /**
     * Fade time read by CardsSlideRunnable; slideOut overwrites it before each slide and it keeps
     * that value until the next call.
     */
    public float moveScale = 0.2f;

    // Moves the whole view toward the given position, then resets it and removes the dealt cards.
    public void slideOut(int position) {
        // Position picks direction and fade time: 0 gives (-1280, 0) with 0.26666668; 1 gives (0,
        // 540) with 0.2; 2 gives (1280, 0) with 0.26666668; 3 keeps X at 1280 and sets Y to -540
        // with 0.26666668; any other value gives no movement and 0.13333334.
        this.moveScale = 0.13333334f;
        float slideX = 1280.0f;
        float slideY = 0.0f;
        if (position == 0) {
            slideX = -1280.0f;
            this.moveScale = 0.26666668f;
        } else if (position == 1) {
            this.moveScale = 0.2f;
            slideX = 0.0f;
            slideY = 540.0f;
        } else if (position == 2) {
            this.moveScale = 0.26666668f;
        } else if (position == 3) {
            slideY = -540.0f;
            this.moveScale = 0.26666668f;
        } else {
            slideX = 0.0f;
        }
        // The runnable inside the parallel fires at the start, so the slot cards fade and converge
        // during the 0.4s group move; the cleanup runnable runs only once that move ends.
        addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(slideX, slideY, 0.4f, com.badlogic.gdx.math.Interpolation.pow2), com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new CardsSlideRunnable())), com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new Runnable() {
            @Override
            public void run() {
                // Restoring visibility and the -110 offset readies the group for the next deal,
                // and emptying all slots means a later clearCards finds nothing to remove.
                DealtCardsView.this.setVisible(true);
                DealtCardsView.this.setPosition(0.0f, -110.0f);
                DealtCardsView.resetCard0(DealtCardsView.this);
                DealtCardsView.resetCard1(DealtCardsView.this);
                DealtCardsView.resetCard2(DealtCardsView.this);
                DealtCardsView.resetCard4(DealtCardsView.this);
            }
        })));
        // The take-out sound plays as the slide starts, not when it ends.
        if (this.settings.isVisible()) {
            this.takeOutSound.play();
        }
    }
}
