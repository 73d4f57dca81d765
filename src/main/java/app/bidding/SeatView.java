/*
 * Draws one seat at the bidding table as a libGDX scene2d Group and runs its turn timer. The
 * constructor builds every child actor from Assets, laid out relative to the Seat's x and y. The
 * public methods then switch the glows, the bidding label and the progress ring between a turn
 * countdown (startTimer), a bid prompt or shown bid (showBidTurn, showBid), and idle (clearTurn,
 * resetBidding). All timing runs as scene2d actions on biddingLabel, so clearing that label's
 * actions cancels any pending countdown or hide. Turn events and bids chosen on the dial go out
 * through the TurnListener.
 */
package app.bidding;

import app.shader.ShaderTextureActor;
import app.cache.Assets;
import app.game.widgets.BidDial;
import app.bidding.EmojiBubble;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.prefs.Log2;

public class SeatView extends Group {

    // Remaining turn time in tenths of a second
    public int turnSeconds = 15;

    /**
     * Shared with the caller: several methods write the turn count and bid value back into it. Its
     * x, y and position fix the layout once, when the views are built.
     */
    public Seat seat;
    public Image cardImage;
    public Image emojiIcon;
    public Label nameLabel;
    public Label bidLabel;
    /**
     * Progress ring drawn under the bidding label. It is in the group only while a countdown runs:
     * startTimer inserts it and clearTurn removes it.
     */
    public ShaderTextureActor cardBack;
    public Label biddingLabel;
    public Image glowSmall;
    public Image glowBig;
    public Texture glowSmallTexture;
    public Texture glowBigTexture;
    /**
     * Stays null for the bottom seat (position 3), which gets no dial and no emoji icon.
     */
    public BidDial bidDial;
    public com.badlogic.gdx.audio.Sound turnSound;
    public com.badlogic.gdx.audio.Sound alarmSound;
    public TurnListener listener;

    public EmojiBubble bidPanel;

    /**
     * listener may be null, and every callback site checks for that. The seat's position, x and y
     * must already be set, because buildViews reads them only here.
     */
    public SeatView(Seat seat, TurnListener listener) {
        this.seat = seat;
        this.listener = listener;
        buildViews();
    }

    public void updateBidPanel(int bid, float neededPer) {
        bidPanel.update(bid, neededPer);
    }

    /**
     * timeout is in seconds and turnDelay is the wait in seconds before the countdown appears. A
     * negative timeout just clears the seat. The dial is hidden first so an open dial does not
     * outlast the turn change.
     */
    public void startTimer(int timeout, int turnDelay) {

        if (bidDial != null) {
            bidDial.setVisible(false);
        }

        if (timeout < 0) {
            clearTurn();
            return;
        }

        // Converted to ticks before the action is built, because Actions.repeat below takes this
        // value as a fixed count. Timeout 15 gives 150 ticks of 0.09 s, about 13.5 s of countdown
        // after the delay.
        turnSeconds = timeout * 10;

        Log2.print("turnTimer", "timeout: " + timeout + ", delay: " + turnDelay + ", t: " + turnSeconds);

        // After the delay: highlight the seat, count down in 0.09s steps, then clear the turn
        biddingLabel.clearActions();
        biddingLabel.addAction(Actions.delay(turnDelay, Actions.sequence(Actions.run(new Runnable() {
            @Override
            public void run() {
                // Puts the ring into the group directly beneath the label, so the number draws
                // over it.
                addActorBefore(biddingLabel, cardBack);
                // The listener hears onTurnTimeout when the countdown starts, not when it runs
                // out. The end is reported through clearTurn's onTurnCleared.
                if (listener != null)
                    listener.onTurnTimeout(seat);
                // The sound and a 500 ms vibration are only for the bottom seat.
                if (isBottomSeat()) {
                    turnSound.play();
                    Gdx.input.vibrate(500);
                }
                glowBig.setVisible(true);
                glowSmall.setVisible(false);
                biddingLabel.setVisible(true);
                biddingLabel.getStyle().fontColor = Color.valueOf("ff3232");
                biddingLabel.setColor(255, 255, 255, 1f);
                biddingLabel.setSize(100, 100);
                biddingLabel.setPosition(seat.x + 50, seat.y + 50);
                biddingLabel.setFontScale(2.5f);
            }
        }), Actions.repeat(turnSeconds, Actions.delay(0.09f, Actions.run(new Runnable() {
            @Override
            public void run() {
                // Only every tenth tick changes the text. With timeout 15 the label reads 15 at
                // tick 150, 14 at 140, and so on down to 1 at 10.
                if (turnSeconds % 10 == 0) {
                    int sec = turnSeconds / 10;
                    biddingLabel.setText("" + sec);
                    Log2.print("turnTimerIn", "timeout: " + timeout + ", delay: " + turnDelay + ", t: " + turnSeconds);

                    // When the label reaches 5 (tick 50), the bottom seat also gets the alarm and
                    // a vibration.
                    if (sec == 5 && isBottomSeat()) {
                        alarmSound.play();
                        Gdx.input.vibrate(500);
                    }
                }
                --turnSeconds;

                // Remaining fraction for the ring. With timeout 15, the first tick gives 149 * 0.1
                // / 15 ≈ 0.993 and the last gives 0.
                float val = turnSeconds * 0.1f / timeout;
                cardBack.setProgress(val);
            }
        }))), Actions.run(new Runnable() {
            @Override
            public void run() {
                // Reached only if the countdown runs to the end without its actions being cleared.
                clearTurn();
            }
        }))));
    }

    public void closeBidPanel() {
        bidPanel.close();
        removeActor(bidPanel);
    }

    /**
     * Adds one to the seat's turn count and redraws "count/bid": count 1 with bid 4 becomes 2/4.
     */
    public void incrementCount() {
        int count = seat.getTurnCount();
        int madeBid = seat.getBidValue();
        count++;
        seat.setTurnCount(count);
        bidLabel.setText(count + "/" + (madeBid));
    }

    /**
     * Zeroes the count but keeps the stored bid value, even though the label reads 0/0.
     */
    public void resetCountLabel() {
        seat.setTurnCount(0);
        bidLabel.setText("0/" + 0);
    }

    /**
     * Shows the waiting prompt with the small glow. clearTurn runs first, so any countdown stops
     * and onTurnCleared fires.
     */
    public void showBidTurn() {
        clearTurn();
        glowBig.setVisible(false);
        glowSmall.setVisible(true);
        biddingLabel.setVisible(true);
        biddingLabel.setFontScale(1.5f);
        biddingLabel.getStyle().fontColor = Color.BLUE;
        biddingLabel.setColor(255, 255, 255, 1f);
        biddingLabel.setSize(130, 140);
        biddingLabel.setPosition(seat.x + 35, seat.y + 30);
        biddingLabel.setText("Bid\n...");
    }

    /**
     * The bottom seat gets turn sounds and vibration, but no emoji icon or bid dial.
     */
    public final boolean isBottomSeat() {
        return seat.position == 3;
    }

    /**
     * Order matters because scene2d draws children in the order they are added. The glows sit
     * behind the card image, and the bid panel and dial lie on top of everything.
     */
    public final void buildViews() {
        buildGlowSmall();
        buildGlowBig();
        buildCardImage();
        buildEmojiIcon();
        buildBiddingLabel();
        buildNameLabel();
        buildBidLabel();
        loadSounds();
        buildBidPanel();
        buildBidDial();
    }

    /**
     * Uses fixed stage coordinates per position, not seat.x and y. A position outside 0 to 3
     * leaves the panel at the actor's default spot.
     */
    public final void buildBidPanel() {
        bidPanel = new EmojiBubble();
        switch (seat.position) {
            case 0:
                bidPanel.setPosition(420, 620.3759f);
                break;
            case 1:
                bidPanel.setPosition(1190, 1072 - 222.0f);
                break;
            case 2:
                bidPanel.setPosition(1560, 620.3759f);
                break;
            case 3:
                bidPanel.setPosition(1730, 223.33333f);
                break;
        }
        bidPanel.setSize(160, 160);
        bidPanel.setVisible(false);
        addActor(bidPanel);
    }

    public final void buildEmojiIcon() {
        if (seat.position < 3) {
            final Texture emojiUpTexture = Assets.Textures.get("emoji_icon_up");
            final Texture emojiDownTexture = Assets.Textures.get("emoji_icon_down");
            emojiIcon = new Image(emojiUpTexture);
            emojiIcon.setPosition(seat.x + 400 / 3.5f, seat.y + 400 / 3.5f);
            emojiIcon.setSize(97.744354f, 97.744354f);
            // Shows the pressed texture on touch down and restores it on release. Returning true
            // is what makes scene2d deliver the touchUp that opens the bid dial.
            emojiIcon.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    emojiIcon.setDrawable(new TextureRegionDrawable(emojiDownTexture));
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    emojiIcon.setDrawable(new TextureRegionDrawable(emojiUpTexture));
                    bidDial.setVisible(true);
                }
            });
            addActor(emojiIcon);
        }
    }

    public final void buildBidDial() {
        if (seat.position < 3) {
            // Picking a value hides the dial and reports this seat's position and the value
            // through onBid.
            bidDial = new BidDial(seat, new BidDial.BidDialListener() {
                @Override
                public void onBidSelected(int value) {
                    bidDial.setVisible(false);
                    if (listener != null)
                        listener.onBid(seat.position, value);
                }
            });
            bidDial.setSize(310f, 310f);
            bidDial.setPosition(seat.x - 55f, seat.y - 60f);
            bidDial.setVisible(false);
            // Any release on the dial hides it. touchDown must return true for that touchUp to
            // arrive.
            bidDial.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    bidDial.setVisible(false);
                }
            });
            addActor(bidDial);
        }
    }

    public final void buildGlowSmall() {
        glowSmallTexture = Assets.Textures.get("glow8");
        glowSmallTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        glowSmall = new Image(glowSmallTexture);
        // 180 / 0.6 = 300 units square, offset so it surrounds the 200-unit card image.
        glowSmall.setSize(180.0f / 0.6f, 180.0f / 0.6f);
        glowSmall.setPosition(seat.x - 57f, seat.y - 50f);
        glowSmall.setVisible(false);
        addActor(glowSmall);
    }

    public final void buildGlowBig() {
        glowBigTexture = Assets.Textures.get("glow7");
        glowBigTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        glowBig = new Image(glowBigTexture);
        glowBig.setSize(390f, 390f);
        glowBig.setPosition(seat.x - 100f, seat.y - 99f);
        glowBig.setVisible(false);
        addActor(glowBig);
    }

    public final void buildCardImage() {
        String cardKey;
        // Texture per position: 3 gives pp4, 0 gives pp1, 1 gives pp2, and any other position
        // gives pp3.
        if (isBottomSeat()) {
            cardKey = "pp4";
        } else if (seat.position == 0) {
            cardKey = "pp1";
        } else if (seat.position == 1) {
            cardKey = "pp2";
        } else {
            cardKey = "pp3";
        }
        Texture cardTexture = Assets.Textures.get(cardKey);
        cardTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        cardImage = new Image(cardTexture);
        cardImage.setSize(200f, 200f);
        cardImage.setPosition(seat.x, seat.y);
        Texture backTexture = Assets.Textures.get("open_card_background");
        backTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Created here but added to the group only by startTimer.
        cardBack = new ShaderTextureActor(backTexture);
        cardBack.setPosition(seat.x - 30f, seat.y - 30f);
        addActor(cardImage);
    }

    public final void buildBidLabel() {
        Texture bidTexture = Assets.Textures.get("label_bid");
        bidTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        new TextureRegion(bidTexture);
        bidLabel = new Label("0/0", style);
        // Alignment 1 is Align.center in libGDX.
        bidLabel.setAlignment(1);
        bidLabel.setWrap(true);
        bidLabel.setSize(80f, 50f);
        bidLabel.setPosition(seat.x + 55f, seat.y - 60f);
        addActor(bidLabel);
    }

    public final void buildBiddingLabel() {
        Texture nideTexture = Assets.Textures.get("label_bidding");
        nideTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = Color.BLUE;
        TextureRegion region = new TextureRegion(nideTexture);
        style.background = new TextureRegionDrawable(region);
        biddingLabel = new Label("Bid\n...", style);
        biddingLabel.setAlignment(1);
        biddingLabel.setWrap(true);
        biddingLabel.setFontScale(1.5f);
        biddingLabel.setSize(110f + 20, 130f + 10);
        biddingLabel.setPosition(seat.x + 35f, seat.y + 30f);
        biddingLabel.setColor(255, 255, 255, 0.8f);
        biddingLabel.setVisible(false);
        // it lies over the emoji icon's lower left while it shows a bid: a tap there is the icon's
        biddingLabel.setTouchable(Touchable.disabled);
        addActor(biddingLabel);
    }

    public final void buildNameLabel() {
        Texture nameTexture = Assets.Textures.get("label_name");
        nameTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        TextureRegion region = new TextureRegion(nameTexture);
        Drawable drawable = new TextureRegionDrawable(region);
        style.background = drawable;
        // Adds 5 units of left padding inside the name background.
        drawable.setLeftWidth(drawable.getLeftWidth() + 5.0f);
        nameLabel = new Label(" Player ", style);
        // Alignment 2 is Align.top in libGDX.
        nameLabel.setAlignment(2);
        nameLabel.setWrap(true);
        nameLabel.setSize(150f + 50, 100f);
        nameLabel.setPosition(seat.x - 0f, seat.y - 60f);
        nameLabel.setFontScale(1);
        addActor(nameLabel);
    }

    /**
     * Shared reset used by startTimer, showBidTurn and showBid. It calls onTurnCleared each time,
     * restores the default turnSeconds of 15, cancels queued label actions and takes the ring out
     * of the group.
     */
    public void clearTurn() {
        Log2.print("turnTimer", "clearTurn");
        if (listener != null)
            listener.onTurnCleared(seat);
        turnSeconds = 15;
        biddingLabel.clearActions();
        biddingLabel.setText("");
        biddingLabel.setVisible(false);
        glowBig.setVisible(false);
        glowSmall.setVisible(false);
        removeActor(cardBack);
    }

    public final void loadSounds() {
        turnSound = Assets.sounds.get("sound_myturn");
        alarmSound = Assets.sounds.get("alarm");
    }

    /**
     * Stores the bid, shows "Bid" and the value with the small glow for one second, and resets the
     * count label to 0/value.
     */
    public void showBid(int value) {
        clearTurn();

        seat.setBidValue(value);

        glowBig.setVisible(false);
        glowSmall.setVisible(true);
        biddingLabel.setVisible(true);
        biddingLabel.getStyle().fontColor = Color.BLUE;
        biddingLabel.setFontScale(1.5f);
        biddingLabel.setColor(255, 255, 255, 1f);

        biddingLabel.setText("Bid\n" + value);
        biddingLabel.setSize(130, 140);
        biddingLabel.setPosition(seat.x + 35, seat.y + 30);

        bidLabel.setText("0/" + value);

        // Replaces any queued action so that the only one left hides the label one second from
        // now.
        biddingLabel.clearActions();
        biddingLabel.addAction(Actions.delay(1f, Actions.run(new Runnable() {
            @Override
            public void run() {
                biddingLabel.setText("");
                biddingLabel.setVisible(false);
                glowBig.setVisible(false);
                glowSmall.setVisible(false);
            }
        })));
    }

    /**
     * Stores both values on the seat, then cuts the label text to 10 characters plus a dot. A
     * 12-character value shows its first 10 and "."; null or blank text is passed on unchanged.
     */
    public void setPlayer(String pic, String name) {
        seat.setName(name);
        seat.setAvatar(pic);
        if (pic != null) {
            if (!pic.trim().isEmpty()) {
                if (pic.length() > 10) {
                    pic = pic.substring(0, 10) + ".";
                }
            }
        }
        nameLabel.setText(pic);
    }

    /**
     * Overwrites both counters from outside, e.g. bid 5 with 2 made shows 2/5.
     */
    public void updateBid(int bid, int made) {
        seat.setTurnCount(made);
        seat.setBidValue(bid);
        bidLabel.setText(made + "/" + (bid));
    }

    /**
     * Hides the label and glows like clearTurn, but sends no listener callback, keeps turnSeconds
     * and leaves the ring where it is.
     */
    public void resetBidding() {
        biddingLabel.clearActions();
        biddingLabel.setText("");
        biddingLabel.setVisible(false);
        glowBig.setVisible(false);
        glowSmall.setVisible(false);
    }
}
