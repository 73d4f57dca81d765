/*
 * Binds a toolbar variant that adds a wallet icon beside the back control and title. Each child is
 * resolved by ID within the view given to bind. An absent ID ends bind with a NullPointerException
 * naming the first one missing, and the view itself must be a RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.brareno.R;

public final class WalletToolbarBinding {
    @NonNull
    public final ImageView backButton;

    /**
     * Bound from iv_wallet. This is the one ID this binding requires that ToolbarBinding does not,
     * so a plain toolbar subtree fails here.
     */
    @NonNull
    public final ImageView walletIcon;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final AppCompatTextView titleText;

    public WalletToolbarBinding(@NonNull RelativeLayout rootView,
                                @NonNull ImageView backButton,
                                @NonNull ImageView walletIcon,
                                @NonNull LinearLayout llBack,
                                @NonNull RelativeLayout rootLayout,
                                @NonNull AppCompatTextView titleText) {
        this.backButton = backButton;
        this.walletIcon = walletIcon;
        this.llBack = llBack;
        this.titleText = titleText;
    }

    /**
     * Lookups run in the order back_botton, iv_wallet, ll_back, then the root cast, then tv_title.
     * The first failure decides which exception is thrown and which ID it names.
     */
    @NonNull
    public static WalletToolbarBinding bind(@NonNull View rootView) {
        int id = R.id.back_botton;
        ImageView backButton = rootView.findViewById(id);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_wallet;
        ImageView walletIcon = rootView.findViewById(id);
        if (walletIcon == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.ll_back;
        LinearLayout llBack = rootView.findViewById(id);
        if (llBack == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        RelativeLayout rootLayout = (RelativeLayout) rootView;

        id = R.id.tv_title;
        AppCompatTextView titleText = rootView.findViewById(id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        return new WalletToolbarBinding(rootLayout, backButton, walletIcon, llBack, rootLayout, titleText);
    }
}
