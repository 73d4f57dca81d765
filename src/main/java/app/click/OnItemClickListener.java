/*
 * Callback for a tapped list row, giving its adapter, view and position.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemClickListener {
    void onItemClick(RecyclerView.Adapter adapter, View view, int position);
}
