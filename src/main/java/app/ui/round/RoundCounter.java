package app.ui.round;

import com.badlogic.gdx.graphics.Texture;

import app.cache.Assets;
import i.d.a.o.b;
import i.d.a.s.a.e_2;
import i.d.a.s.a.i.f_2;
import i.d.a.s.a.i.i_2;

/**
 * Shows a side number and a round number over a textured background.
 */
public class RoundCounter extends e_2 {

    public f_2 background;
    public i_2 roundLabel;
    public i_2 hLabel;
    public i_2 sideLabel;
    public i_2 letterLabel;

    public RoundCounter(int side, int round) {
        // The labels must exist before the setters below, because both setters dereference them.
        buildLayout();
        // Replaces the placeholder texts "12" and "2" set in buildMainLabel and buildSideLabel.
        setRoundNumber(round);
        setSideNumber(side);

        a1(0.9f);

        X0(10f, 10f);
    }

    //Build the sceneActor layout
    public final void buildLayout() {
        buildBackground();
        buildLetterLabel();
        buildHLabel();
        buildSideLabel();
        buildMainLabel();
    }

    /**
     * Throws if the "round_counter" texture is not loaded and the lookup returns null.
     */
    public final void buildBackground() {

        Texture background_texture = Assets.Textures.get("round_counter");
        background_texture.A(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        background = new f_2(background_texture);
        background.c1(240f, 220f);
        background.X0(0f, 0f);

        k1(background);
    }

    public final void buildLetterLabel() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = b.e;

        letterLabel = new i_2("R", style);
        letterLabel.q1(1);
        letterLabel.x1(true);
        letterLabel.s1(2.0f);
        letterLabel.c1(60f, 60f);
        letterLabel.X0(30f, 150f);


    }

    public final void buildHLabel() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = b.e;

        hLabel = new i_2("H", style);
        hLabel.q1(1);
        hLabel.x1(true);
        hLabel.s1(2.0f);
        hLabel.c1(60f, 60f);
        hLabel.X0(130f, 150f);
    }

    public final void buildSideLabel() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = b.e;
        sideLabel = new i_2("2", style);
        sideLabel.q1(1);
        sideLabel.x1(true);
        sideLabel.s1(2.5f);
        sideLabel.c1(80f, 80f);
        sideLabel.X0(20f, 35f);
        k1(sideLabel);
    }

    public final void buildMainLabel() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = b.e;
        roundLabel = new i_2("12", style);
        roundLabel.q1(1);
        roundLabel.x1(true);
        roundLabel.s1(2.5f);
        roundLabel.c1(80f, 80f);
        roundLabel.X0(127f, 35f);
        k1(roundLabel);
    }

    /**
     * Only rounds 1 to 13 are shown as numbers. Anything else, including 0 and 14, shows "-".
     */
    public void setRoundNumber(int number) {
        if (number >= 1 && number <= 13) {
            // One digit moves right a little so it stays centred. For example, 7 goes at x 129 and
            // 12 goes at x 126.
            if (number / 10 == 0)
                roundLabel.X0(129f, 35f);
            else
                roundLabel.X0(126f, 35f);

            roundLabel.v1("" + number);
        } else {
            roundLabel.v1("-");
        }
    }

    /**
     * Only -1 shows "-". Every other value, including 0 and negatives, is printed as is.
     */
    public void setSideNumber(int number) {
        if (number == -1) {
            sideLabel.v1("-");
        } else {
            sideLabel.v1("" + number);
        }
    }


}
