/*
 * A scene2d widget that flips a ToggleModel's checked state on each touch release and reports the
 * change to an optional CardEventListener. touchDown claims the touch so the later touchUp
 * arrives; touchUp reads the model's state, flips it through setChecked, and calls onCardPlayed
 * when unchecking or onCardHighlighted when checking. setEnabled and setDisabled switch
 * touchability and pass their flag on to setActive, while drags, moves and scale changes are
 * logged under TAG.
 */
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

        this.setOrigin(model.posX, model.posY);

        addTouchListener();
    }

    private void addTouchListener() {
        addListener(new com.badlogic.gdx.scenes.scene2d.InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, so scene2d sends touchDragged and touchUp to
                // this listener; returning false would mean no touchUp and no toggle.
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                app.prefs.Log2.print(TAG, "touchDragged, x: " + x + ", y: " + y + ", pointer: " + pointer);

                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                app.prefs.Log2.print(TAG, "touchUp, x: " + x + ", y: " + y + ", pointer: " + pointer + ", posX: " + model.posX + ", posY: " + model.posY);

                // Releasing the touch toggles the checked state and notifies the listener
                if (model.isChecked()) {

                    // A release on a checked card unchecks it and reports it as played; a null
                    // listener skips the callback.
                    ToggleButton.this.setChecked(false);

                    if (listener != null) {
                        listener.onCardPlayed(model, ToggleButton.this, true);
                    }
                } else {
                    ToggleButton.this.setChecked(true);

                    if (listener != null) {
                        listener.onCardHighlighted(model, ToggleButton.this);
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
    public void setChecked(boolean checked) {
        // The model is written as well as the base widget because touchUp decides the next state
        // from model.isChecked().
        model.setChecked(checked);
        super.setChecked(checked);
    }

    public ToggleModel getModel() {
        return model;
    }

    public void setDisabled(boolean disabled) {
        // Touch is turned off whatever the argument is; the argument only reaches setActive.
        setTouchable(Touchable.disabled);
        super.setActive(false, disabled);
    }

    @Override
    public void scaleChanged() {
        super.scaleChanged();
        app.prefs.Log2.print(TAG, "scaleChanged, x: " + getX() + ", y: " + getY() + ", height: " + getHeight() + ", width: " + getWidth());
    }

    public void setEnabled(boolean enabled) {
        // Touch is turned on whatever the argument is, mirroring setDisabled.
        setTouchable(Touchable.enabled);
        super.setActive(true, enabled);
    }

    @Override
    public void setPosition(float x, float y) {
        app.prefs.Log2.print(TAG, "setPosition, x: " + x + ", y: " + y + ", index: " + model.getIndex());
        super.setPosition(x, y);
    }
}
