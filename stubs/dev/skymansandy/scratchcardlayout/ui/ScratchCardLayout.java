// Stand-in for ScratchCardLayout: a grey cover over its children that the finger scratches away; past a percentage the card is revealed.
package dev.skymansandy.scratchcardlayout.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import dev.skymansandy.scratchcardlayout.listener.ScratchListener;

public class ScratchCardLayout extends FrameLayout {
    /**
     * The cover is always plain light grey, and it is wiped in square cells of a 20 by 20 grid
     * rather than along the finger's path.
     */
    private static final int GRID = 20;

    private final boolean[][] scratched = new boolean[GRID][GRID];
    private final Paint coverPaint = new Paint();
    private boolean scratchEnabled = true;
    private int revealFullAtPercent = 100;
    private int brushSize = 40;
    private boolean started;
    private boolean revealed;
    private ScratchListener listener;

    public ScratchCardLayout(Context context) {
        this(context, null);
    }

    public ScratchCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverPaint.setColor(Color.LTGRAY);
        setWillNotDraw(false);
    }

    public boolean isScratchEnabled() {
        return scratchEnabled;
    }

    public void setScratchEnabled(boolean enabled) {
        this.scratchEnabled = enabled;
    }

    public void setRevealFullAtPercent(int percent) {
        this.revealFullAtPercent = percent;
    }

    public void setScratchWidth(int px) {
        this.brushSize = px;
    }

    public void setScratchListener(ScratchListener listener) {
        this.listener = listener;
    }

    public boolean isRevealed() {
        return revealed;
    }

    public int getScratchedPercent() {
        int n = 0;
        for (boolean[] row : scratched) for (boolean c : row) if (c) n++;
        return n * 100 / (GRID * GRID);
    }

    /** Removes the whole cover. */
    public void revealScratch() {
        if (revealed) return;
        revealed = true;
        for (boolean[] row : scratched) java.util.Arrays.fill(row, true);
        invalidate();
        if (listener != null) listener.onScratchComplete();
    }

    public void resetScratch() {
        for (boolean[] row : scratched) java.util.Arrays.fill(row, false);
        started = false;
        revealed = false;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scratchEnabled && !revealed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scratchEnabled || revealed || getWidth() == 0 || getHeight() == 0) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (!started) {
                    started = true;
                    if (listener != null) listener.onScratchStarted();
                }
                scratchAt(event.getX(), event.getY());
                int percent = getScratchedPercent();
                if (listener != null) listener.onScratchProgress(this, percent);
                if (percent >= revealFullAtPercent) revealScratch();
                return true;
            default:
                return true;
        }
    }

    private void scratchAt(float x, float y) {
        float cw = getWidth() / (float) GRID, ch = getHeight() / (float) GRID;
        int r = brushSize / 2;
        for (int i = 0; i < GRID; i++) {
            for (int j = 0; j < GRID; j++) {
                float cx = (i + 0.5f) * cw, cy = (j + 0.5f) * ch;
                if (Math.abs(cx - x) <= r + cw / 2 && Math.abs(cy - y) <= r + ch / 2) scratched[i][j] = true;
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (revealed) return;
        float cw = getWidth() / (float) GRID, ch = getHeight() / (float) GRID;
        for (int i = 0; i < GRID; i++) {
            for (int j = 0; j < GRID; j++) {
                if (!scratched[i][j]) canvas.drawRect(i * cw, j * ch, (i + 1) * cw, (j + 1) * ch, coverPaint);
            }
        }
    }
}
