package app.game.widgets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.bidding.Seat;
import app.cache.Assets;

/**
 * The emoji picker opened from a seat's emoji icon (SeatView): nine emojis ("emoji1".."emoji9") on a
 * ring; a tap reports the emoji's index (0..8) to the listener, which sends it to that seat.
 */
public class BidDial extends Group {

    public interface BidDialListener {
        void onBidSelected(int value);
    }

    public static final int COUNT = 9;

    public Seat seat;
    public BidDialListener listener;
    public Image[] items = new Image[COUNT];

    public BidDial(Seat seat, BidDialListener listener) {
        this.seat = seat;
        this.listener = listener;
        for (int i = 0; i < COUNT; i++) {
            final int index = i;
            Texture texture = Assets.Textures.get("emoji" + (i + 1));
            Image item = texture != null ? new Image(texture) : new Image();
            item.setSize(70f, 70f);
            double angle = 2 * Math.PI * i / COUNT;
            // the ring (radius 95 round 155,130) keeps to the dial's lower 260: for the top seat its upper 50 lies under the tab strip
            item.setPosition(120f + (float) (95 * Math.cos(angle)), 95f + (float) (95 * Math.sin(angle)));
            item.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    event.stop();
                    if (BidDial.this.listener != null) {
                        BidDial.this.listener.onBidSelected(index);
                    }
                }
            });
            items[i] = item;
            addActor(item);
        }
    }
}
