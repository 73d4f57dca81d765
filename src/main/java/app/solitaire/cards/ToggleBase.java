package app.solitaire.cards;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.cache.Assets;

/**
 * A card drawn on the table: the texture named by its rank and suit ("AS", "TD" ...), placed at the
 * card's x and y. A selected card stands raised; an inactive card is greyed.
 */
public class ToggleBase extends Image {

    public static final float CARD_WIDTH = 166f;
    public static final float CARD_HEIGHT = 230f;
    public static final float RAISE = 40f;

    public Card card;
    public boolean raised;

    public ToggleBase(Card card) {
        this.card = card;
        Texture texture = Assets.Textures.get(card.toString());
        if (texture != null) {
            setDrawable(new TextureRegionDrawable(texture));
        }
        setSize(CARD_WIDTH, CARD_HEIGHT);
        // Actor's own setPosition: a subclass's override (SlotToggle's) reads fields its constructor has not set yet
        super.setPosition(card.x, card.y);
    }

    public void setSelected(boolean selected) {
        if (selected != raised) {
            moveBy(0f, selected ? RAISE : -RAISE);
            raised = selected;
        }
    }

    /**
     * Cards are drawn in full colour but those refused at the user's turn (CardStack.setEnabledCards
     * with clickCard true: disabled is that flag), which are greyed.
     */
    public void setActive(boolean active, boolean disabled) {
        setColor(active || !disabled ? Color.WHITE : Color.GRAY);
    }

    @Override
    public void scaleChanged() {
        super.scaleChanged();
    }
}
