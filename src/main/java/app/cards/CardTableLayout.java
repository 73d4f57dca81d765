package app.cards;

import app.assets.Assets;
import app.capture.ScreenCapture;

import i.d.a.q.c;
import i.d.a.s.a.h.a_2;
import i.h.c.a.b;

import java.util.ArrayList;

/**
 * Holds up to four played cards, one per table position. Dealing to a position replaces whatever
 * card is already there.
 */
public class CardTableLayout extends i.d.a.s.a.e_2 {

    public static final String TAG = "b";

    public BaseWidget   leftCard;
    public BaseWidget   topCard;
    public BaseWidget   rightCard;
    public BaseWidget   bottomCard;

    public ScreenCapture hand;
    public float cardScale = 0.60f;
    public float tableScale = 0.20f;
    public i.d.a.l.b slideSound;
    public i.d.a.l.b takeOutSound;

    public CardTableLayout(ArrayList<ToggleModel> tableCards, ScreenCapture hand) {

        this.hand = hand;

        slideSound = Assets.sounds.get("cardSlide5");
        takeOutSound = Assets.sounds.get("cardTakeOut");

        // The same value is set again when arrangeForSeat resets the layout.
        X0(0, -120);
    }

    public void dealLeftCard(final ToggleModel card, final float transitionSpeed) {
        b.a(TAG, "setCard0: rank: " + card.getRank() + ", suit: " + card.getSuit());

        if(leftCard != null) removeLeftCard();

        leftCard = new BaseWidget(card);
        leftCard.X0(220, 540);
        k1(leftCard);
        // With cardScale 0.6 the scaled card width is 221.33333 * 0.6 = 132.8, so the target x is
        // 1080 - 132.8 / 8 = 1063.4.
        leftCard.X(a_2.k(
                a_2.h(1080f - ((221.33333f * cardScale) / 8) , 540, transitionSpeed),
                a_2.q(cardScale, cardScale, transitionSpeed, c.e),
                a_2.n(90, transitionSpeed, c.g)
        ));

        if(hand.D0()) slideSound.c();
    }

    public void dealTopCard(final ToggleModel card, final float transitionSpeed) {
        b.a(TAG, "setCard1: rank: " + card.getRank() + ", suit: " + card.getSuit());

        if(topCard != null) removeTopCard();

        topCard = new BaseWidget(card);
        topCard.X0(980, 770);
        k1(topCard);
        // The target x is centred on 1080: 1080 - 132.8 / 2 = 1013.6.
        topCard.X(a_2.j(
                a_2.h(1080f - ((221.33333f * cardScale) / 2), 610, transitionSpeed),
                a_2.q(cardScale, cardScale, transitionSpeed, c.e)
        ));

        if(hand.D0()) slideSound.c();
    }

    public final void removeTopCard() {
        x1(topCard);
    }

    public void dealRightCard(final ToggleModel card, final float transitionSpeed) {
        b.a(TAG, "setCard2: rank: " + card.getRank() + ", suit: " + card.getSuit());

        if (rightCard != null) removeRightCard();

        rightCard = new BaseWidget(card);
        rightCard.X0(1710, 540);
        k1(rightCard);
        // With cardScale 0.6, x = 1080 - 44.27 + 168 / 2.75 ≈ 1096.8 and y = 540 + 168 / 1.33 ≈
        // 666.3.
        rightCard.X(a_2.k(
                a_2.h(1080f - ((221.33333f * cardScale) / 3f) + ((280 * cardScale) / 2.75f),
                        540 + ((280 * cardScale) / 1.33f), transitionSpeed),
                a_2.q(cardScale, cardScale, transitionSpeed, c.e),
                a_2.n(-90, transitionSpeed, c.g)
        ));

        if(hand.D0()) slideSound.c();
    }

    public final void removeRightCard() {
        x1(rightCard);
        rightCard = null;
    }

    public void dealBottomCard(ToggleModel card, float transitionSpeed) {
        b.a(TAG, "setCard4: rank: " + card.getRank() + ", suit: " + card.getSuit());

        if(bottomCard != null) removeBottomCard();

        // The model's coordinates are set first because the widget is placed from card.x and
        // card.y. It lands at x 1027.6848 + 66.4 = 1094.08.
        card.setX(1027.6848f);
        card.setY(586.6667f);

        bottomCard = new BaseWidget(card);
        bottomCard.V0(card.x + ((221.33333f * cardScale) / 2), card.y);
        bottomCard.a1(cardScale);
        bottomCard.Z0(180);
        k1(bottomCard);

        if(hand.D0()) slideSound.c();
    }


    public final void removeBottomCard() {
        x1(bottomCard);
        bottomCard = null;
    }

    public void clearCards() {
        b.a(TAG, "clearCards");

        if(leftCard != null)  removeLeftCard();
        if(topCard != null) removeTopCard();
        if(rightCard != null) removeRightCard();
        if(bottomCard != null)  removeBottomCard();
    }

    public final void removeLeftCard() {
        x1(leftCard);
        leftCard = null;
    }

    public void arrangeForSeat(int seat) {

        float offsetX = 0;
        float offsetY = 0;
        // Any seat outside 0 to 3 keeps this scale and a zero offset.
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

        // The runnables read leftCard and the other card fields, plus tableScale, when they run. A
        // later deal or seat change before then affects what they act on.
        X(a_2.r(
                a_2.j(
                        a_2.g(offsetX,offsetY , 0.4f, c.f),
                        a_2.o(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    // Each card shrinks to tableScale and moves toward the centre
                                    // by a fixed amount that depends on its position.
                                    if (leftCard != null)
                                        leftCard.X(a_2.j(
                                                a_2.e(tableScale),
                                                a_2.g(147.55556f, 0, 0.4f, c.e)));
                                    if (topCard != null)
                                        topCard.X(a_2.j(
                                                a_2.e(tableScale),
                                                a_2.g(0, -140, 0.4f, c.e)));
                                    if (rightCard != null)
                                        rightCard.X(a_2.j(
                                                a_2.e(tableScale),
                                                a_2.g(-147.55556f, 0, 0.4f, c.e)));
                                    if (bottomCard != null)
                                        bottomCard.X(a_2.j(
                                                a_2.e(tableScale),
                                                a_2.g(0, 140, 0.4f, c.e)));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        })
                ),
                a_2.o(
                        new Runnable() {
                            @Override
                            public void run() {

                                f1(true);
                                // Restores the constructor position and empties every position, so
                                // the next trick starts from a clean layout.
                                X0(0, -120);
                                removeLeftCard();
                                removeTopCard();
                                removeRightCard();
                                removeBottomCard();
                            }
                        }
                )
        ));

        if(hand.D0()) takeOutSound.c();
    }
}
