/*
 * Paints section headers onto a RecyclerView as an ItemDecoration. getItemOffsets reserves
 * headerOffset pixels above each row the callback marks as a section start. onDrawOver then draws
 * a single shared TextView into those gaps, drawing it again for each visible row whose header
 * text differs from the last one drawn or that starts a section. The TextView is created on the
 * first draw and measured to the list's width on every draw, so it follows width changes. With
 * sticky on, a header's position is clamped at the top edge, so the header of the topmost visible
 * row stays pinned there.
 */
package com.brareno.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Date headers over a list: a header of the given height is put above every row where the callback
 * says a section starts, and with sticky headers the current section's header stays at the top
 * while its rows scroll under it.
 */
public class RecyclerSectionItemDecoration extends RecyclerView.ItemDecoration {

    public final int headerOffset;
    public final boolean sticky;
    public final SectionCallback sectionCallback;
    public TextView headerView;

    public RecyclerSectionItemDecoration(int headerHeight, boolean sticky, @NonNull SectionCallback sectionCallback) {
        this.headerOffset = headerHeight;
        this.sticky = sticky;
        this.sectionCallback = sectionCallback;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Views that are being removed or animated out report NO_POSITION; they get no gap and no
        // callback query.
        if (position != RecyclerView.NO_POSITION && sectionCallback.isSection(position)) {
            outRect.top = headerOffset;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (headerView == null) {
            headerView = inflateHeaderView(parent);
        }
        // Measuring on every frame keeps the header matched to the list's current width and to
        // headerOffset, which drawHeader's offset arithmetic depends on.
        fixLayoutSize(headerView, parent);
        // Starting from an empty string means the first visible row with a non-empty title always
        // draws a header, and that header becomes the sticky one. A row with a null or empty title
        // that is not a section start draws nothing.
        CharSequence previousHeader = "";
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            CharSequence title = sectionCallback.getSectionHeader(position);
            if (title == null) {
                title = "";
            }
            // One TextView serves every header. Its text is set and then drawn at once, so each
            // draw captures the text for that row only.
            headerView.setText(title);
            // Example: rows 0–2 read "Today" and row 3 starts "Yesterday", with rows 1–3 visible.
            // Row 1 draws "Today" because it differs from the empty start, row 2 is skipped as a
            // repeat, and row 3 draws into its reserved gap.
            if (!previousHeader.toString().equals(title.toString()) || sectionCallback.isSection(position)) {
                drawHeader(c, child, headerView);
                previousHeader = title;
            }
        }
    }

    private void drawHeader(Canvas c, View child, View header) {
        c.save();
        if (sticky) {
            // Example: with a 40px header, a top row scrolled to top -30 gives max(0, -70) = 0, so
            // its header is pinned at the list top. A section row at top 100 gets its header at
            // 60, filling exactly the gap that getItemOffsets reserved.
            c.translate(0, Math.max(0, child.getTop() - header.getHeight()));
        } else {
            c.translate(0, child.getTop() - header.getHeight());
        }
        header.draw(c);
        c.restore();
    }

    private TextView inflateHeaderView(RecyclerView parent) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerOffset));
        view.setGravity(Gravity.CENTER_VERTICAL);
        // Converts 16dp of side padding into pixels for the current screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, parent.getResources().getDisplayMetrics());
        view.setPadding(padding, 0, padding, 0);
        view.setBackgroundColor(Color.parseColor("#F2F2F2"));
        view.setTextColor(Color.parseColor("#555555"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return view;
    }

    /**
     * Measures and lays out the header to the list's width and the header height.
     */
    private void fixLayoutSize(View view, ViewGroup parent) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(headerOffset, View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Tells where a section starts and what its header reads.
     */
    public interface SectionCallback {
        boolean isSection(int position);

        CharSequence getSectionHeader(int position);
    }
}
