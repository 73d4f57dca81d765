/*
 * Binds the how-to-play screen's views, which include a list area, an empty-state text and an
 * embedded toolbar. inflate builds the tree from activity_howtoplay and passes its root to bind.
 * bind resolves each view by ID, throws a NullPointerException naming the first absent ID, and
 * wraps the results in one holder of final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;

public final class HowToPlayBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final LinearLayout llContentData;

    /**
     * The binding only locates this list; it sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView noDataText;

    public HowToPlayBinding(@NonNull RelativeLayout rootView,
                            @NonNull ImageView ivImage,
                            @NonNull LinearLayout llContentData,
                            @NonNull RecyclerView recyclerView,
                            @NonNull ToolbarBinding toolbar,
                            @NonNull AppCompatTextView noDataText) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.llContentData = llContentData;
        this.recyclerView = recyclerView;
        this.noDataText = noDataText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent and no attachment.
     */
    @NonNull
    public static HowToPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Giving parent lets the inflater derive the root's layout parameters while attach stays
     * false; the view is then added manually only when attachToParent is true, which needs a
     * non-null parent.
     */
    @NonNull
    public static HowToPlayBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_howtoplay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HowToPlayBinding bind(@NonNull View rootView) {
        int id = R.id.iv_image;
        ImageView ivImage = rootView.findViewById(id);
        if (ivImage == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.ll_content_data;
        LinearLayout llContentData = rootView.findViewById(id);
        if (llContentData == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.recyclerview;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // This screen finds its toolbar under R.id.toolbar rather than R.id.tool. The subtree must
        // still contain back_botton, ll_back and tv_title for ToolbarBinding.bind to succeed.
        id = R.id.toolbar;
        View toolbarView = rootView.findViewById(id);
        if (toolbarView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

        id = R.id.tv_no_data;
        AppCompatTextView noDataText = rootView.findViewById(id);
        if (noDataText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The root cast requires the layout's top view to be a RelativeLayout. Otherwise
        // ClassCastException is thrown after all the lookups have already passed.
        return new HowToPlayBinding((RelativeLayout) rootView, ivImage, llContentData, recyclerView, toolbar,
                noDataText);
    }
}
