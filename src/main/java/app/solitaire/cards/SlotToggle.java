package app.solitaire.cards;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class SlotToggle extends ToggleBase {
    public static final String TAG = "g";
    public Card slot;
    public CardController listener;

    public SlotToggle(Card slot, CardController listener) {
        super(slot);
        this.slot = slot;
        this.listener = listener;
        V0(slot.posX, slot.posY);
        initInputListener();
    }

    private void initInputListener() {
        Z(new i.d.a.s.a.f_2() {
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void j(InputEvent event, float x, float y, int pointer) {
                i.h.d.b.a(SlotToggle.getTag(), "touchDragged, x: " + x + ", y: " + y + ", pointer: " + pointer);
                super.j(event, x, y, pointer);
            }

            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                i.h.d.b.a(SlotToggle.getTag(), "touchUp, x: " + x + ", y: " + y + ", pointer: " +
                        pointer + ", " + "posX: " + slot.posX + ", posY: " + slot.posY);
                // A selected slot is deselected and reported as a move; otherwise it becomes selected
                if (slot.isSelected()) {
                    // Selection changes before the listener is called, so the listener already
                    // sees the new state.
                    setSelected(false);
                    // With no listener the tap still flips selection but nothing is reported.
                    if (listener != null) {
                        listener.moveCard(slot, SlotToggle.this, true);
                    }
                } else {
                    setSelected(true);
                    if (listener != null) {
                        listener.highlightCard(slot, SlotToggle.this);
                    }
                }
                super.k(event, x, y, pointer, button);
            }
        });
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void setSelected(boolean selected) {
        // The card's own flag is written first because the touch handler reads slot.isSelected(),
        // not this toggle, to choose between select and move.
        slot.setSelected(selected);
        super.setSelected(selected);
    }

    public Card getSlot() {
        return slot;
    }

    /**
     * Touch is always turned off here whatever the argument; the flag is only passed on to
     * setActive.
     */
    public void setDisabled(boolean disabled) {
        setTouchable(Touchable.disabled);
        super.setActive(false, disabled);
    }

    @Override
    public void scaleChanged() {
        super.scaleChanged();
        i.h.d.b.a(TAG, "scaleChanged, x: " + w0() + ", y: " + y0() + ", height: " + l0() + ", width: " + v0());
    }

    /**
     * Touch is always turned on; the parameter named disabled is only passed on.
     */
    public void setEnabled(boolean disabled) {
        setTouchable(Touchable.enabled);
        super.setActive(true, disabled);
    }

    @Override
    public void setPosition(float x, float y) {
        i.h.d.b.a(TAG, "setPosition, x: " + x + ", y: " + y + ", index: " + slot.getIndex());
        super.setPosition(x, y);
    }
}
