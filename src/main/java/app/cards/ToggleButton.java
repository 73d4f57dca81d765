package app.cards;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class ToggleButton extends BaseWidget {
    public static final String TAG = "g";

    public ToggleModel model;
    public CardEventListener listener;

    public ToggleButton(ToggleModel model, CardEventListener listener) {
        super(model);
        this.model = model;
        this.listener = listener;

        this.V0(model.posX, model.posY);

        addTouchListener();
    }

    private void addTouchListener() {
        Z(new i.d.a.s.a.f_2() {
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void j(InputEvent event, float x, float y, int pointer) {
                i.h.c.a.b.a(TAG, "touchDragged, x: " + x + ", y: " + y + ", pointer: " + pointer);

                super.j(event, x, y, pointer);
            }

            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                i.h.c.a.b.a(TAG, "touchUp, x: " + x + ", y: " + y + ", pointer: " + pointer + ", posX: " + model.posX + ", posY: " + model.posY);

                // Releasing the touch toggles the checked state and notifies the listener
                if (model.isChecked()) {

                    // The state flips before the listener runs, so the listener sees the new
                    // value; unchecking reports a play with true, checking only a highlight.
                    ToggleButton.this.setChecked(false);

                    // With no listener, a release still toggles the state.
                    if (listener != null) {
                        listener.onCardPlayed(model, ToggleButton.this, true);
                    }
                } else {
                    ToggleButton.this.setChecked(true);

                    if (listener != null) {
                        listener.onCardHighlighted(model, ToggleButton.this);
                    }
                }

                // The parent runs after the listener, so its handling sees the already flipped
                // state.
                super.k(event, x, y, pointer, button);
            }
        });
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void setChecked(boolean checked) {
        model.setChecked(checked);
        super.setChecked(checked);
    }

    public ToggleModel getModel() {
        return model;
    }

    public void setDisabled(boolean disabled) {
        e1(Touchable.disabled);
        super.setActive(false, disabled);
    }

    @Override
    public void O0() {
        super.O0();
        i.h.c.a.b.a(TAG, "scaleChanged, x: " + w0() + ", y: " + y0() + ", height: " + l0() + ", width: " + v0());
    }

    public void setEnabled(boolean enabled) {
        e1(Touchable.enabled);
        super.setActive(true, enabled);
    }

    @Override
    public void X0(float x, float y) {
        i.h.c.a.b.a(TAG, "setPosition, x: " + x + ", y: " + y + ", index: " + model.getIndex());
        super.X0(x, y);
    }
}
