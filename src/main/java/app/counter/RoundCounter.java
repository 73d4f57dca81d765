/*
 * Draws a scene2d group with a round number and a count on a textured background. The constructor
 * first runs createActors, because setCount and setValueText both use labels that only
 * createActors creates. Only the background, the digit label and the count label are added as
 * children. The whole group is scaled to 0.9 and placed at (10, 10) in its parent.
 */
package app.counter;

import com.badlogic.gdx.graphics.Texture;

import app.assets.Assets;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class RoundCounter extends Group {

    /**
     * Set only by the create methods, so each is null until createActors has run.
     */
    public Label countLabel, letterHLabel, digitLabel, letterRLabel;
    public Image background;

    public RoundCounter(final int roundNumber, final int teamNumber) {
        super();

        RoundCounter.this.createActors();
        RoundCounter.this.setCount(teamNumber);
        RoundCounter.this.setValueText(roundNumber);

        // The scale applies to every child, so the 240 by 220 background is drawn at 216 by 198.
        RoundCounter.this.setScale(0.9f);
        RoundCounter.this.setPosition(10, 10);
    }


    /**
     * Shows "-" only for -1. Any other value, including another negative such as -5, is shown as
     * its decimal text.
     */
    public void setValueText(final int roundNumber) {
        if (roundNumber == -1) {
            RoundCounter.this.digitLabel.setText("-");
        } else {
            RoundCounter.this.digitLabel.setText("" + roundNumber);
        }
    }

    public final void createCountLabel() {

        final Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = Assets.fonts.a("Rajdhani-Bold");
        labelStyle.fontColor = Color.BLACK;

        RoundCounter.this.countLabel = new Label("12", labelStyle);
        // Alignment 1 is libGDX's Align.center, so the text is centred in the 80 by 80 box. The
        // constructor's call to setCount replaces the initial "12".
        RoundCounter.this.countLabel.setAlignment(1);
        RoundCounter.this.countLabel.setWrap(true);
        RoundCounter.this.countLabel.setFontScale(2.5f);
        RoundCounter.this.countLabel.setSize(80f, 80f);
        // Default x for the count. setCount overrides it for values 1 to 13, and out-of-range
        // values keep the current position.
        RoundCounter.this.countLabel.setPosition(127, 35);

        RoundCounter.this.addActor(RoundCounter.this.countLabel);
    }


    // Created and positioned but not added to the group
    public final void createHLabel() {

        final Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = Assets.fonts.a("Rajdhani-Bold");
        labelStyle.fontColor = Color.BLACK;

        RoundCounter.this.letterHLabel = new Label("H", labelStyle);
        RoundCounter.this.letterHLabel.setAlignment(1);
        RoundCounter.this.letterHLabel.setWrap(true);
        RoundCounter.this.letterHLabel.setFontScale(2f);
        RoundCounter.this.letterHLabel.setSize(60f, 60f);
        RoundCounter.this.letterHLabel.setPosition(130, 150);

    }

    public final void createDigitLabel() {
        final Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = Assets.fonts.a("Rajdhani-Bold");
        labelStyle.fontColor = Color.BLACK;

        // The constructor's call to setValueText replaces the initial "2".
        RoundCounter.this.digitLabel = new Label("2", labelStyle);
        RoundCounter.this.digitLabel.setAlignment(1);
        RoundCounter.this.digitLabel.setWrap(true);
        RoundCounter.this.digitLabel.setFontScale(2.5f);
        RoundCounter.this.digitLabel.setSize(80f, 80f);
        RoundCounter.this.digitLabel.setPosition(20, 35);

        RoundCounter.this.addActor(RoundCounter.this.digitLabel);
    }

    // Created and positioned but not added to the group
    public final void createRLabel() {
        final Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = Assets.fonts.a("Rajdhani-Bold");
        labelStyle.fontColor = Color.BLACK;

        RoundCounter.this.letterRLabel = new Label("R", labelStyle);
        RoundCounter.this.letterRLabel.setAlignment(1);
        RoundCounter.this.letterRLabel.setWrap(true);
        RoundCounter.this.letterRLabel.setFontScale(2f);
        RoundCounter.this.letterRLabel.setSize(60f, 60f);
        RoundCounter.this.letterRLabel.setPosition(30, 150);

    }

    public final void createActors() {
        // The background is added first, so scene2d draws it beneath every label added after it.
        RoundCounter.this.createBackground();

        RoundCounter.this.createRLabel();
        RoundCounter.this.createHLabel();
        RoundCounter.this.createDigitLabel();
        RoundCounter.this.createCountLabel();
    }

    public final void createBackground() {

        final Texture texture = Assets.textures.a("round_counter");
        // Linear filtering smooths the texture when the group's 0.9 scale shrinks it.
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        RoundCounter.this.background = new Image(texture);
        RoundCounter.this.background.setSize(240f, 220f);
        RoundCounter.this.background.setPosition(0, 0);

        RoundCounter.this.addActor(RoundCounter.this.background);

    }

    /**
     * Accepts 1 to 13. teamNumber / 10 is 0 for 1 to 9, so 7 is shown as "7" at x 129, while 12 is
     * shown as "12" at x 126. Values outside the range, such as 0 or 14, show "-" and leave the
     * label where it was.
     */
    public void setCount(final int teamNumber) {
        if (teamNumber >= 1 && teamNumber <= 13) {
            // single digits sit slightly further right
            if (teamNumber / 10 == 0) {
                RoundCounter.this.countLabel.setPosition(129, 35);
            } else {
                RoundCounter.this.countLabel.setPosition(126, 35);
            }
            RoundCounter.this.countLabel.setText("" + teamNumber);
        } else {
            RoundCounter.this.countLabel.setText("-");
        }
    }
}
