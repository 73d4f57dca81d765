/*
 * Binds the fragment_skill_poll_container layout, which pairs a TabLayout with a ViewPager2.
 * inflate creates the layout detached, optionally adds it to a parent and calls bind. bind finds
 * the tab layout and then the pager by id, and throws a NullPointerException naming whichever is
 * missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.brareno.R;
import com.google.android.material.tabs.TabLayout;

public final class SkillPollContainerBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TabLayout tlSkillPoll;

  @NonNull
  public final ViewPager2 vpSkillPoll;

  public SkillPollContainerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TabLayout tlSkillPoll, @NonNull ViewPager2 vpSkillPoll) {
    this.rootView = rootView;
    this.tlSkillPoll = tlSkillPoll;
    this.vpSkillPoll = vpSkillPoll;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SkillPollContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_skill_poll_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkillPollContainerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; a missing one exits the block with its id.
    int id;
    missingId: {
      id = R.id.tl_skill_poll;
      TabLayout tlSkillPoll = rootView.findViewById(id);
      if (tlSkillPoll == null) {
        break missingId;
      }

      id = R.id.vp_skill_poll;
      ViewPager2 vpSkillPoll = rootView.findViewById(id);
      if (vpSkillPoll == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat.
      return new SkillPollContainerBinding((LinearLayoutCompat) rootView, tlSkillPoll,
          vpSkillPoll);
    }
    // id is whichever of the two lookups returned null, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
