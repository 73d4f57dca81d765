package app.counter;

import com.badlogic.gdx.graphics.Texture;

import app.assets.Assets;
import i.d.a.o.b;
import i.d.a.s.a.e_2;
import i.d.a.s.a.i.f_2;
import i.d.a.s.a.i.i_2;

/**
 * Shows teamNumber in countLabel and roundNumber in digitLabel over a 240x220 background.
 */
public class RoundCounter extends e_2 {

    public i_2 countLabel, letterHLabel, digitLabel, letterRLabel;
    public f_2 background;

    public RoundCounter(final int roundNumber, final int teamNumber) {
        super();

        // The labels must exist before setCount and setValueText, which write to countLabel and
        // digitLabel without null checks.
        RoundCounter.this.createActors();
        RoundCounter.this.setCount(teamNumber);
        RoundCounter.this.setValueText(roundNumber);

        RoundCounter.this.a1(0.9f);
        RoundCounter.this.X0(10, 10);
    }


    public void setValueText(final int roundNumber) {
        // Only -1 becomes a dash. Any other value, including other negatives, is printed as is,
        // e.g. -5 shows "-5".
        if (roundNumber == -1) {
            RoundCounter.this.digitLabel.v1("-");
        } else {
            RoundCounter.this.digitLabel.v1("" + roundNumber);
        }
    }

    public final void createCountLabel() {

        final i_2.a_2 labelStyle = new i_2.a_2();
        labelStyle.a = Assets.fonts.a("Rajdhani-Bold");
        labelStyle.b = b.e;

        // The initial "12" is always replaced, because the constructor calls setCount right after
        // creation.
        RoundCounter.this.countLabel = new i_2("12", labelStyle);
        RoundCounter.this.countLabel.q1(1);
        RoundCounter.this.countLabel.x1(true);
        RoundCounter.this.countLabel.s1(2.5f);
        RoundCounter.this.countLabel.c1(80f, 80f);
        RoundCounter.this.countLabel.X0(127, 35);

        RoundCounter.this.k1(RoundCounter.this.countLabel);
    }


    // Created and positioned but not added to the group
    public final void createHLabel() {

        final i_2.a_2 labelStyle = new i_2.a_2();
        labelStyle.a = Assets.fonts.a("Rajdhani-Bold");
        labelStyle.b = b.e;

        RoundCounter.this.letterHLabel = new i_2("H", labelStyle);
        RoundCounter.this.letterHLabel.q1(1);
        RoundCounter.this.letterHLabel.x1(true);
        RoundCounter.this.letterHLabel.s1(2f);
        RoundCounter.this.letterHLabel.c1(60f, 60f);
        RoundCounter.this.letterHLabel.X0(130, 150);

    }

    public final void createDigitLabel() {
        final i_2.a_2 labelStyle = new i_2.a_2();
        labelStyle.a = Assets.fonts.a("Rajdhani-Bold");
        labelStyle.b = b.e;

        // The initial "2" is always replaced by setValueText in the constructor.
        RoundCounter.this.digitLabel = new i_2("2", labelStyle);
        RoundCounter.this.digitLabel.q1(1);
        RoundCounter.this.digitLabel.x1(true);
        RoundCounter.this.digitLabel.s1(2.5f);
        RoundCounter.this.digitLabel.c1(80f, 80f);
        RoundCounter.this.digitLabel.X0(20, 35);

        RoundCounter.this.k1(RoundCounter.this.digitLabel);
    }

    // Created and positioned but not added to the group
    public final void createRLabel() {
        final i_2.a_2 labelStyle = new i_2.a_2();
        labelStyle.a = Assets.fonts.a("Rajdhani-Bold");
        labelStyle.b = b.e;

        RoundCounter.this.letterRLabel = new i_2("R", labelStyle);
        RoundCounter.this.letterRLabel.q1(1);
        RoundCounter.this.letterRLabel.x1(true);
        RoundCounter.this.letterRLabel.s1(2f);
        RoundCounter.this.letterRLabel.c1(60f, 60f);
        RoundCounter.this.letterRLabel.X0(30, 150);

    }

    /**
     * The background is passed to k1 before the digit and count labels. The R and H labels are
     * only built, never passed to k1.
     */
    public final void createActors() {
        RoundCounter.this.createBackground();

        RoundCounter.this.createRLabel();
        RoundCounter.this.createHLabel();
        RoundCounter.this.createDigitLabel();
        RoundCounter.this.createCountLabel();
    }

    public final void createBackground() {

        final Texture texture = Assets.textures.a("round_counter");
        texture.A(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        RoundCounter.this.background = new f_2(texture);
        RoundCounter.this.background.c1(240f, 220f);
        RoundCounter.this.background.X0(0, 0);

        RoundCounter.this.k1(RoundCounter.this.background);

    }

    public void setCount(final int teamNumber) {
        // Only 1 to 13 are shown; 0, negatives and anything above 13 show "-". One-digit values (1
        // to 9) go to x 129, e.g. 7, while 10 to 13 go to x 126, e.g. 12.
        if (teamNumber >= 1 && teamNumber <= 13) {
            // single digits sit slightly further right
            if (teamNumber / 10 == 0) {
                RoundCounter.this.countLabel.X0(129, 35);
            } else {
                RoundCounter.this.countLabel.X0(126, 35);
            }
            RoundCounter.this.countLabel.v1("" + teamNumber);
        } else {
            RoundCounter.this.countLabel.v1("-");
        }
    }
}
