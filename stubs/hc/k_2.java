// Stand-in for MPAndroidChart's LineData under its shortened name hc.k_2.
package hc;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class k_2 extends LineData {
    public k_2(LineDataSet... sets) {
        super(sets);
    }

    public k_2(List<? extends LineDataSet> sets) {
        super(sets);
    }
}
