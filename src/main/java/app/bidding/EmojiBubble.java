/*
 * A scene2d group that shows one emoji image filling its bounds. update picks the texture, resets
 * the image and runs a grow, hold and fade sequence that hides the group at the end. close stops
 * that sequence early. The image is created on the first update and reused after that.
 */
package app.bidding;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.cache.Assets;

/**
 * The emoji a seat receives, shown over the seat (SeatView.updateBidPanel): emoji index 0..8 uses the
 * textures "emoji1".."emoji9", grows to the given scale and fades out after two seconds.
 */
public class EmojiBubble extends Group {

    public Image emojiImage;

    public void update(int emojiIndex, float scale) {
        // Indexes outside 0..8 fall back to the first emoji: 4 gives "emoji5", while -1 or 9 give
        // "emoji1".
        int n = emojiIndex >= 0 && emojiIndex <= 8 ? emojiIndex + 1 : 1;
        Texture texture = Assets.Textures.get("emoji" + n);
        if (emojiImage == null) {
            emojiImage = new Image();
            addActor(emojiImage);
        }
        // With no texture for that name, the previous drawable stays.
        if (texture != null) {
            emojiImage.setDrawable(new TextureRegionDrawable(texture));
        }
        emojiImage.setSize(getWidth(), getHeight());
        emojiImage.setOrigin(getWidth() / 2f, getHeight() / 2f);
        // Scale and alpha are reset and old actions cleared before the new sequence starts. A new
        // emoji that arrives during a fade therefore starts fully visible at scale 1, and the
        // whole run lasts 0.3 + 2 + 0.3 = 2.6 seconds.
        emojiImage.setScale(1f);
        emojiImage.getColor().a = 1f;
        clearActions();
        setVisible(true);
        emojiImage.clearActions();
        emojiImage.addAction(Actions.sequence(Actions.scaleTo(scale, scale, 0.3f),
                Actions.delay(2f), Actions.fadeOut(0.3f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setVisible(false);
                    }
                })));
    }

    public void close() {
        if (emojiImage != null) {
            emojiImage.clearActions();
        }
        setVisible(false);
    }
}
