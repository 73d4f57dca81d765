/*
 * Builds a scene2d badge showing a round number and a step number over a textured background,
 * using black Rajdhani-Bold labels at fixed pixel offsets. The constructor lays out the four
 * labels and then writes the supplied values through setRound and setStep. It then scales the
 * whole group to 0.9 and places it at (10, 10). Later calls to those two setters update the text
 * in place.
 */
package app.ui.round;

import com.badlogic.gdx.graphics.Texture;

import app.cache.Assets;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class RoundCounter extends Group {

    public Image background;
    public Label roundLabel;
    public Label hLabel;
    public Label sideLabel;
    public Label letterLabel;

    public RoundCounter(int side, int round) {
        // Layout must come first, because setRound and setStep write into labels that buildLayout
        // creates.
        buildLayout();
        setRound(round);
        setStep(side);

        setScale(0.9f);

        setPosition(10f, 10f);
    }

    //Build the sceneActor layout
    public final void buildLayout() {
        // Children draw in insertion order, so adding the background first keeps it beneath every
        // label.
        buildBackground();
        buildLetterLabel();
        buildHLabel();
        buildSideLabel();
        buildMainLabel();
    }

    public final void buildBackground() {

        Texture background_texture = Assets.Textures.get("round_counter");
        // Linear filtering smooths the texture when it is stretched to 240x220 and scaled by the
        // group's 0.9.
        background_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        background = new Image(background_texture);
        background.setSize(240f, 220f);
        background.setPosition(0f, 0f);

        addActor(background);
    }

    public final void buildLetterLabel() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = Color.BLACK;

        letterLabel = new Label("R", style);
        // Alignment 1 is libGDX's Align.center.
        letterLabel.setAlignment(1);
        letterLabel.setWrap(true);
        letterLabel.setFontScale(2.0f);
        letterLabel.setSize(60f, 60f);
        letterLabel.setPosition(30f, 150f);
        addActor(letterLabel);


    }

    public final void buildHLabel() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = Color.BLACK;

        hLabel = new Label("H", style);
        hLabel.setAlignment(1);
        hLabel.setWrap(true);
        hLabel.setFontScale(2.0f);
        hLabel.setSize(60f, 60f);
        hLabel.setPosition(130f, 150f);
        addActor(hLabel);
    }

    public final void buildSideLabel() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = Color.BLACK;
        // The constructor's setStep call replaces this initial text.
        sideLabel = new Label("2", style);
        sideLabel.setAlignment(1);
        sideLabel.setWrap(true);
        sideLabel.setFontScale(2.5f);
        sideLabel.setSize(80f, 80f);
        sideLabel.setPosition(20f, 35f);
        addActor(sideLabel);
    }

    public final void buildMainLabel() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = Color.BLACK;
        roundLabel = new Label("12", style);
        roundLabel.setAlignment(1);
        roundLabel.setWrap(true);
        roundLabel.setFontScale(2.5f);
        roundLabel.setSize(80f, 80f);
        roundLabel.setPosition(127f, 35f);
        addActor(roundLabel);
    }

    public void setRound(int number) {
        // Only 1 to 13 are shown. Anything else prints a dash and leaves the label where it last
        // was, which is x=127 right after building.
        if (number >= 1 && number <= 13) {
            // Single digits sit at x=129 and two digits at x=126 to keep the number centred; for
            // example, 7 goes to 129 and 12 goes to 126.
            if (number / 10 == 0)
                roundLabel.setPosition(129f, 35f);
            else
                roundLabel.setPosition(126f, 35f);

            roundLabel.setText("" + number);
        } else {
            roundLabel.setText("-");
        }
    }

    public void setStep(int number) {
        // -1 prints a dash; every other int, including other negatives and large values, is
        // printed as given.
        if (number == -1) {
            sideLabel.setText("-");
        } else {
            sideLabel.setText("" + number);
        }
    }


}
