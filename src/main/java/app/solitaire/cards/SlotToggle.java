/*
 * A scene2d toggle actor tied to one Card that alternates between selecting and moving on each
 * tap. The first tap selects the card and asks the controller to highlight it; the next tap clears
 * the selection and asks the controller to move it. Selection is stored both on the card and in
 * the toggle base, and the card's flag decides which branch a tap takes. Enabling and disabling
 * switch touch handling together with the base's active state.
 */
package app.solitaire.cards;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class SlotToggle extends ToggleBase {
    /**
     * Tag passed to every Log2 print in this class.
     */
    public static final String TAG = "g";
    public Card slot;
    public CardController listener;

    public SlotToggle(Card slot, CardController listener) {
        super(slot);
        this.slot = slot;
        this.listener = listener;
        setOrigin(slot.x, slot.y);
        initInputListener();
    }

    private void initInputListener() {
        addListener(new com.badlogic.gdx.scenes.scene2d.InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, so scene2d delivers touchDragged and touchUp
                // for this pointer to this listener.
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                app.prefs.Log2.print(SlotToggle.getTag(), "touchDragged, x: " + x + ", y: " + y + ", pointer: " + pointer);
                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                app.prefs.Log2.print(SlotToggle.getTag(), "touchUp, x: " + x + ", y: " + y + ", pointer: " +
                        pointer + ", " + "posX: " + slot.x + ", posY: " + slot.y);
                // A selected slot is deselected and reported as a move; otherwise it becomes selected
                if (slot.isSelected()) {
                    setSelected(false);
                    if (listener != null) {
                        // The toggle itself is passed along so the controller can act on the actor
                        // as well as the card.
                        listener.moveCard(slot, SlotToggle.this, true);
                    }
                } else {
                    setSelected(true);
                    if (listener != null) {
                        listener.highlightCard(slot, SlotToggle.this);
                    }
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void setSelected(boolean selected) {
        // The card is updated first because touchUp reads the card's flag, not the base's, to pick
        // its branch.
        slot.setSelected(selected);
        super.setSelected(selected);
    }

    public Card getSlot() {
        return slot;
    }

    public void setDisabled(boolean disabled) {
        // With touch disabled, no further taps reach touchUp, so selection cannot change until
        // setEnabled runs.
        setTouchable(Touchable.disabled);
        super.setActive(false, disabled);
    }

    @Override
    public void scaleChanged() {
        super.scaleChanged();
        app.prefs.Log2.print(TAG, "scaleChanged, x: " + getX() + ", y: " + getY() + ", height: " + getHeight() + ", width: " + getWidth());
    }

    public void setEnabled(boolean disabled) {
        setTouchable(Touchable.enabled);
        super.setActive(true, disabled);
    }

    @Override
    public void setPosition(float x, float y) {
        app.prefs.Log2.print(TAG, "setPosition, x: " + x + ", y: " + y + ", index: " + slot.getStackIndex());
        super.setPosition(x, y);
    }
}
