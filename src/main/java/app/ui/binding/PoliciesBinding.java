/*
 * Binds the activity_brareno_policies layout. inflate creates the layout detached, optionally adds
 * it to a parent, and then calls bind. bind looks up the reward card, nine LinearLayout rows and
 * the included toolbar by id in a fixed order. It wraps the toolbar in a ToolbarBinding and hands
 * everything to the constructor, which stores all of them. The first id that is not found stops
 * the lookups with a NullPointerException naming that resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.brareno.R;

public final class PoliciesBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardReward;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llBbArcade;

  @NonNull
  public final LinearLayout llContactUs;

  @NonNull
  public final LinearLayout llFaq;

  @NonNull
  public final LinearLayout llPPolicy;

  @NonNull
  public final LinearLayout llReferalPolicies;

  @NonNull
  public final LinearLayout llTAndC;

  @NonNull
  public final LinearLayout llWithdraw;

  @NonNull
  public final LinearLayout llRewardInfo;

  /**
   * Binding for the included toolbar, created in bind from the view with id tool.
   */
  @NonNull
  public final ToolbarBinding tool;

  /**
   * llRewardInfo comes before llTAndC in this parameter list, though its field is declared after
   * llWithdraw; bind passes the views in parameter order, so only the list order matters.
   */
  public PoliciesBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardReward,
      @NonNull LinearLayout llAboutUs, @NonNull LinearLayout llBbArcade,
      @NonNull LinearLayout llContactUs, @NonNull LinearLayout llFaq,
      @NonNull LinearLayout llPPolicy, @NonNull LinearLayout llReferalPolicies,
      @NonNull LinearLayout llRewardInfo, @NonNull LinearLayout llTAndC,
      @NonNull LinearLayout llWithdraw, @NonNull ToolbarBinding tool) {
    this.rootView = rootView;
    this.cardReward = cardReward;
    this.llAboutUs = llAboutUs;
    this.llBbArcade = llBbArcade;
    this.llContactUs = llContactUs;
    this.llFaq = llFaq;
    this.llPPolicy = llPPolicy;
    this.llReferalPolicies = llReferalPolicies;
    this.llTAndC = llTAndC;
    this.llRewardInfo = llRewardInfo;
    this.llWithdraw = llWithdraw;
    this.tool = tool;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoliciesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoliciesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attaching is done below when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_brareno_policies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoliciesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; a missing one exits the block with its id.
    int id;
    missingId: {
      id = R.id.card_reward;
      CardView cardReward = rootView.findViewById(id);
      if (cardReward == null) {
        break missingId;
      }

      id = R.id.ll_about_us;
      LinearLayout llAboutUs = rootView.findViewById(id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.ll_bb_arcade;
      LinearLayout llBbArcade = rootView.findViewById(id);
      if (llBbArcade == null) {
        break missingId;
      }

      id = R.id.ll_contact_us;
      LinearLayout llContactUs = rootView.findViewById(id);
      if (llContactUs == null) {
        break missingId;
      }

      id = R.id.ll_faq;
      LinearLayout llFaq = rootView.findViewById(id);
      if (llFaq == null) {
        break missingId;
      }

      id = R.id.ll_p_policy;
      LinearLayout llPPolicy = rootView.findViewById(id);
      if (llPPolicy == null) {
        break missingId;
      }

      id = R.id.ll_referal_policies;
      LinearLayout llReferalPolicies = rootView.findViewById(id);
      if (llReferalPolicies == null) {
        break missingId;
      }

      id = R.id.ll_reward_info;
      LinearLayout llRewardInfo = rootView.findViewById(id);
      if (llRewardInfo == null) {
        break missingId;
      }

      id = R.id.ll_t_and_c;
      LinearLayout llTAndC = rootView.findViewById(id);
      if (llTAndC == null) {
        break missingId;
      }

      id = R.id.ll_withdraw;
      LinearLayout llWithdraw = rootView.findViewById(id);
      if (llWithdraw == null) {
        break missingId;
      }

      id = R.id.tool;
      View tool = rootView.findViewById(id);
      if (tool == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs only after the null check, so an absent toolbar is reported with
      // the id tool rather than failing inside ToolbarBinding.
      ToolbarBinding binding_tool = ToolbarBinding.bind(tool);

      // The cast requires the layout's root to be a RelativeLayout, otherwise ClassCastException.
      return new PoliciesBinding((RelativeLayout) rootView, cardReward, llAboutUs, llBbArcade,
          llContactUs, llFaq, llPPolicy, llReferalPolicies, llRewardInfo, llTAndC, llWithdraw,
          binding_tool);
    }
    // id is the id whose lookup returned null; its resource name makes the message point at the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
