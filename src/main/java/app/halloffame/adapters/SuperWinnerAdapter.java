/*
 * Renders super-winner cards, each with the winner's name, a congratulation line, the reward, the
 * win date, the level and two Glide-loaded images. Two taps are routed back through
 * SupperWinnerFragment. The fragment supplies the image base URLs read on every bind,
 * userImagesUrl and promotionImagesUrl. It also supplies the child fragment manager that hosts the
 * share sheet, and fetchProfile for the profile tap. The winners list is held by reference and
 * read by position on both bind and click.
 */
package app.halloffame.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.responsebean.SuperWinnerDetailBean;
import com.brareno.Fragments.ShareSuperWinnerBottomFragment;
import com.brareno.HallOfFame.SupperWinnerFragment;
import com.brareno.R;

import app.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class SuperWinnerAdapter extends RecyclerView
        .Adapter<SuperWinnerAdapter.SuperWinnerViewHolder> {

    public Context context;
    public ArrayList<SuperWinnerDetailBean> winners;
    public SupperWinnerFragment fragment;

    public SuperWinnerAdapter(Context context,
                              ArrayList<SuperWinnerDetailBean> winners,
                              SupperWinnerFragment fragment,
                              String userImageBaseUrl,
                              String rewardImageBaseUrl) {
        this.context = context;
        this.winners = winners;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public SuperWinnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                    int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_supper_winner, null, false);
        return new SuperWinnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SuperWinnerViewHolder holder,
                                 int position) {


        // Looked up once per bind so all fields come from the same winner.
        SuperWinnerDetailBean element = winners.get(position);
        // "XX" in the string resource is replaced with the display name. When the name is null or
        // empty the text is cleared.
        if (!TextUtils.isEmpty(element.user_display_name)) {
            holder.congratulationText.setText(context.getResources()
                    .getString(R.string.congratulations_you_just_won).replace("XX", element.user_display_name));
        } else {
            holder.congratulationText.setText("");
        }
        // The name is shown as given even when empty, unlike the congratulation line, which is
        // cleared in that case.
        holder.userName.setText(element.user_display_name);
        holder.rewardName.setText(element.reward_name);
        // win_date is reformatted by AppUtils.formatIsoDate.
        holder.date.setText(AppUtils.formatIsoDate(element.win_date));
        // The level label, a space, then level_number. For example, level 5 reads as the level
        // string followed by 5.
        holder.level.setText(context.getResources().getString(R.string.level) + " " + element.level_number);

        // The profile picture URL is userImagesUrl joined directly to user_profile_image, with the
        // default user icon shown until it loads.
        Glide.with(context)
                .load(fragment.userImagesUrl + element.user_profile_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_default_user)
                .dontAnimate()
                .into(holder.userImage);

        // The reward image uses the promotion base URL but the same default user icon as its
        // placeholder.
        Glide.with(context)
                .load(fragment.promotionImagesUrl + element.reward_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_default_user)
                .dontAnimate()
                .into(holder.rewardImage);
    }

    @Override
    public int getItemCount() {
        return winners.size();
    }

    public class SuperWinnerViewHolder extends RecyclerView.ViewHolder {

        public TextView userName;
        public TextView rewardName;
        public TextView date;
        public TextView level;
        public TextView congratulationText;
        public ImageView userImage;
        public ImageView rewardImage;


        public SuperWinnerViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        public final void initView(View itemView) {
            userName = itemView.findViewById(R.id.tv_user_name);
            rewardName = itemView.findViewById(R.id.tv_winning);
            date = itemView.findViewById(R.id.tv_date);
            level = itemView.findViewById(R.id.tv_user_level);
            userImage = itemView.findViewById(R.id.iv_user);
            rewardImage = itemView.findViewById(R.id.iv_winning);
            congratulationText = itemView.findViewById(R.id.tv_congratulation);
            // The share sheet is shown in the fragment's child fragment manager. It is then given
            // the winner at the row's current adapter position and the promotion image base URL.
            // The position is read at click time, so it follows rows that have moved since
            // binding.
            itemView.findViewById(R.id.iv_share)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareSuperWinnerBottomFragment shareSuperWinnerBottomFragment = ShareSuperWinnerBottomFragment.newInstance();
                            shareSuperWinnerBottomFragment.show(fragment.getChildFragmentManager(), "Custom Bottom Sheet");
                            shareSuperWinnerBottomFragment.setData(winners.get(getAdapterPosition()), fragment.promotionImagesUrl);
                        }
                    });

            itemView.findViewById(R.id.rl_profile)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the winner's user value is passed; fetchProfile decides what to
                            // load with it.
                            fragment.fetchProfile(winners.get(getAdapterPosition()).user);
                        }
                    });

        }
    }
}
