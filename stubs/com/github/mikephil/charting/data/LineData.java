// Stand-in for MPAndroidChart's LineData: the data sets a chart shows.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets = new ArrayList<>();

    public LineData() {
    }

    public LineData(LineDataSet... sets) {
        if (sets != null) for (LineDataSet s : sets) if (s != null) dataSets.add(s);
    }

    public LineData(List<? extends LineDataSet> sets) {
        if (sets != null) for (LineDataSet s : sets) if (s != null) dataSets.add(s);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    /**
     * An index out of range throws here, whereas MPAndroidChart returns null.
     */
    public LineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }
}
