// Stand-in for MPAndroidChart's LineDataSet under its shortened name hc.l_2.
package hc;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class l_2 extends LineDataSet {
    public l_2(List<Entry> entries, String label) {
        super(entries, label);
    }
}
