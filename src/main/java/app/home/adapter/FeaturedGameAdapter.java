/*
 * Shows featured banners as a horizontal row of images and turns a tap on a banner into
 * navigation. onCreateViewHolder inflates each row. onBindViewHolder loads the banner image with
 * Glide and sets the row's margins from its position. Each holder's click listener reads the
 * tapped banner's redirect_type and starts the matching screen, opens a dialog, or calls a
 * MainActivity method. The holders and their listeners read the adapter's banners and context
 * fields at the moment of use, so a tap always acts on whatever entry is at that index when the
 * tap happens.
 */
package app.home.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.ActivePromotionActivity;
import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.HowToPlayActivity;
import com.brareno.Activities.LeaderBoardActivity;
import com.brareno.Activities.LeaguesListActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.SportPollsActivity;
import com.brareno.Activities.TutorialsActivity;
import com.brareno.Activities.WebViewActivity;
import com.brareno.BrareNoQuiz.QuizMatchActivity;
import com.brareno.bean.responsebean.BannerDetailBean;
import com.brareno.Football.FootballActivities.FootballLeaguesActivity;
import com.brareno.HallOfFame.HallOfFameActivity;
import com.brareno.Home.HomeFragment;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiLeaguesActivity;
import com.brareno.PartnershipProgram.Activities.PPWithFragmentActivity;
import com.brareno.R;
import com.brareno.RewardsProgram.AllActivities.RewardsStoresActivity;
import com.brareno.SeasonPasses.Activities.PassStoreActivity;
import com.brareno.SportsType.Activities.SportsLeaguesActivity;

import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class FeaturedGameAdapter extends RecyclerView.Adapter<FeaturedGameAdapter.FeaturedViewHolder> {

    /**
     * Starts every activity, inflates rows and is handed to Glide; some redirect branches also
     * cast it to MainActivity.
     */
    public Context context;
    /**
     * Read on every bind, on every count and again inside each tap, so changes to it need the
     * usual RecyclerView notify calls to keep the shown rows and the tapped entries in step.
     */
    public ArrayList<BannerDetailBean> banners;
    /**
     * Must be non-null, with filePath set, before the first bind, because onBindViewHolder reads
     * filePath.promotion_images through it.
     */
    public HomeFragment homeFragment;

    public FeaturedGameAdapter(Context context, ArrayList<BannerDetailBean> banners, HomeFragment homeFragment) {
        this.context = context;
        this.banners = banners;
        this.homeFragment = homeFragment;
    }

    @Override
    public FeaturedGameAdapter.FeaturedViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself, while the
        // parent is still used to build the row's layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_featured_game, viewGroup, false);
        return new FeaturedViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FeaturedGameAdapter.FeaturedViewHolder holder, int i) {
        // The image address is homeFragment.filePath.promotion_images followed by the banner's image value, so
        // that value must be a path relative to that base.
        Glide.with(context).load(homeFragment.filePath.promotion_images + banners.get(i).image).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_feature_placeholder).dontAnimate().into(holder.image);

        // Margins are raw pixels, not dp. The first row gets 30 on the left, the last gets 16 left
        // and 30 right, and all others get 16 left, giving 30-pixel outer edges and 16-pixel gaps.
        // With a single banner, i is 0, so only the first branch runs and no right margin is set.
        // New params are set on every bind because holders are recycled, and a holder that once
        // showed the last row must lose its right margin.
        if (i == 0) {
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.setMargins(30, 0, 0, 0);
            holder.topLayout.setLayoutParams(mLayoutParams);
        } else if (i == banners.size() - 1) {
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.setMargins(16, 0, 30, 0);
            holder.topLayout.setLayoutParams(mLayoutParams);
        } else {
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.setMargins(16, 0, 0, 0);
            holder.topLayout.setLayoutParams(mLayoutParams);
        }
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    /**
     * Declared as an inner, non-static class so the click listener can reach the adapter's banners
     * and context.
     */
    public class FeaturedViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public LinearLayoutCompat topLayout;

        public FeaturedViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        public final void initView(View itemView) {
            topLayout = itemView.findViewById(R.id.ll_top);
            image = itemView.findViewById(R.id.iv_featured);
            // Only the image takes taps, so a tap on the margin area around it does nothing.
            image.setOnClickListener(new View.OnClickListener()
            {
                @Override
                        public void onClick(View view) {
                    // getAdapterPosition gives the holder's current index, which can differ from
                    // the index it was bound at after inserts or removals. It returns NO_POSITION
                    // while the holder is being removed or a data change is waiting for layout,
                    // and the tap is then dropped.
                    int defaultTabPosition = getAdapterPosition();
                    if (defaultTabPosition == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // Tracking runs before any redirect, so every tap with a valid position is
                    // recorded, even when redirect_type matches no branch below and nothing opens.
                    CleverTapEvents.trackBannerClicked("Featured",banners.get(defaultTabPosition).title,defaultTabPosition);
                    // 1 For contest
                    if (banners.get(defaultTabPosition).redirect_type != null && banners.get(defaultTabPosition).redirect_type.equals("1")) {
                        // Appending "" turns redirect_sport_type into a string; if it is a null
                        // reference it becomes "null", which matches no branch. Sport types 1, 2
                        // and 3 each open their own league screen, while 5 and 6 share
                        // SportsLeaguesActivity and tell it apart through the sport_type extra.
                        // Any other value opens nothing.
                        String sportType = banners.get(defaultTabPosition).redirect_sport_type + "";
                        if (sportType.equals("1")) {
                            Intent intent = new Intent(context, LeaguesListActivity.class);
                            intent.putExtra("MATCH_KEY", banners.get(defaultTabPosition).match_key);
                            intent.putExtra("SEASON_KEY", "");
                            intent.putExtra("FROM", "HOME");
                            context.startActivity(intent);
                        }
                        else if (sportType.equals("2")) {
                            Intent intent = new Intent(context, KabaddiLeaguesActivity.class);
                            intent.putExtra("MATCH_KEY", banners.get(defaultTabPosition).match_key);
                            intent.putExtra("SEASON_KEY", "");
                            intent.putExtra("FROM", "HOME");
                            context.startActivity(intent);
                        }

                        else if (sportType.equals("3")) {
                            Intent intent = new Intent(context, FootballLeaguesActivity.class);
                            intent.putExtra("MATCH_KEY", banners.get(defaultTabPosition).match_key);
                            intent.putExtra("SEASON_KEY", "");
                            intent.putExtra("FROM", "HOME");
                            context.startActivity(intent);
                        } else if (sportType.equals("6")) {
                            Intent intent = new Intent(context, SportsLeaguesActivity.class);
                            intent.putExtra("MATCH_KEY", banners.get(defaultTabPosition).match_key);
                            intent.putExtra("SEASON_KEY", "");
                            intent.putExtra("FROM", "HOME");
                            intent.putExtra("sport_type", "6");
                            context.startActivity(intent);
                        }
                        else if (sportType.equals("5")) {
                            Intent intent = new Intent(context, SportsLeaguesActivity.class);
                            intent.putExtra("MATCH_KEY", banners.get(defaultTabPosition).match_key);
                            intent.putExtra("SEASON_KEY", "");
                            intent.putExtra("FROM", "HOME");
                            intent.putExtra("sport_type", "5");
                            context.startActivity(intent);
                        }
                    }

                    // LEADERBOARD
                    else if (banners.get(getAdapterPosition()).redirect_type != null && banners.get(defaultTabPosition).redirect_type.equals("2")) {
                        Intent intent = new Intent(context, LeaderBoardActivity.class);
                        context.startActivity(intent);
                    }
                    // Redirect External url
                    else if (banners.get(defaultTabPosition).redirect_type != null && banners.get(defaultTabPosition).redirect_type.equals("3")) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        // website_url is passed as it is, with no null or format check here.
                        intent.putExtra("webview_url", banners.get(defaultTabPosition).website_url);
                        context.startActivity(intent);
                    }

                    // Redirect to video url
                    else if (banners.get(defaultTabPosition).redirect_type != null && banners.get(defaultTabPosition).redirect_type.equals("4")) {
                        DialogHelper dialogHelper = new DialogHelper();
                        // This branch requires context to be a MainActivity, because it casts
                        // without checking. The fragment manager comes from that activity, so the
                        // video dialog is shown on it.
                        dialogHelper.showYoutubeFragment(context, ((MainActivity) context).getSupportFragmentManager(), banners.get(defaultTabPosition).video_url);
                    }

                    // Active Promotion List
                    else if (banners.get(defaultTabPosition).redirect_type != null && banners.get(defaultTabPosition).redirect_type.equals("6")) {
                        Intent intent = new Intent(context, ActivePromotionActivity.class);
                        intent.putExtra("FROM_ACTIVITY", "OTHERS");
                        context.startActivity(intent);
                    }

                    // ADD CASH
                    else if (banners.get(defaultTabPosition).redirect_type != null && banners.get(defaultTabPosition).redirect_type.equals("7")) {
                        Intent intent = new Intent(context, AddCashActivity.class);
                        intent.putExtra("FROM_GA", "home_banner");
                        // AMOUNT is put as an int, so the receiving screen has to read it with an
                        // int getter to get the 0.
                        intent.putExtra("AMOUNT", 0);
                        context.startActivity(intent);
                    }

                    // HOW TO PLAY
                    else if (banners.get(defaultTabPosition).redirect_type != null && banners.get(defaultTabPosition).redirect_type.equals("8")) {
                        // website_url serves as a how-to-play type here. A null value or "0" opens
                        // HowToPlayActivity; any other value, for example "2", is passed to
                        // TutorialsActivity as how_to_play_type.
                        if (banners.get(defaultTabPosition).website_url == null || banners.get(defaultTabPosition).website_url.equals("0")) {
                            Intent intent = new Intent(context, HowToPlayActivity.class);
                            context.startActivity(intent);
                        } else {
                            if (banners.get(defaultTabPosition).website_url != null) {
                                Intent intent = new Intent(context, TutorialsActivity.class);
                                intent.putExtra("how_to_play_type", banners.get(defaultTabPosition).website_url);
                                context.startActivity(intent);
                            }
                        }
                    }

                    // Partnership program
                    else if (banners.get(defaultTabPosition).redirect_type != null && banners.get(defaultTabPosition).redirect_type.equals("9")) {
                        Intent intent = new Intent(context, PPWithFragmentActivity.class);
                        context.startActivity(intent);
                    }

                    // Contest list opened on tab 1
                    else if (banners.get(defaultTabPosition).redirect_type != null && banners.get(defaultTabPosition).redirect_type.equals("10")) {
                        // Types 10 and 11 open the same contest list as sport type 1, with an
                        // extra int tab_selected of 1 or 2. No sport type is checked on this path,
                        // so these always open LeaguesListActivity.
                        Intent intent = new Intent(context, LeaguesListActivity.class);
                        intent.putExtra("MATCH_KEY", banners.get(defaultTabPosition).match_key);
                        intent.putExtra("SEASON_KEY", "");
                        intent.putExtra("tab_selected", 1);
                        intent.putExtra("FROM", "HOME");
                        context.startActivity(intent);
                    }

                    // Contest list opened on tab 2
                    else if (banners.get(defaultTabPosition).redirect_type != null && banners.get(defaultTabPosition).redirect_type.equals("11")) {
                        Intent intent = new Intent(context, LeaguesListActivity.class);
                        intent.putExtra("MATCH_KEY", banners.get(defaultTabPosition).match_key);
                        intent.putExtra("SEASON_KEY", "");
                        intent.putExtra("tab_selected", 2);
                        intent.putExtra("FROM", "HOME");
                        context.startActivity(intent);
                    }

                    // Reward Store Screen
                    else if (banners.get(defaultTabPosition).redirect_type != null && banners.get(defaultTabPosition).redirect_type.equals("12")) {
                        Intent intent = new Intent(context, RewardsStoresActivity.class);
                        context.startActivity(intent);
                    }

                    // Season Pass Screen
                    else if (banners.get(defaultTabPosition).redirect_type != null && banners.get(defaultTabPosition).redirect_type.equals("13")) {
                        Intent intent = new Intent(context, PassStoreActivity.class);
                        context.startActivity(intent);
                    }



                    else if (banners.get(defaultTabPosition).redirect_type != null && banners.get(defaultTabPosition).redirect_type.equals("15")) {
                        // The quiz interaction is tracked before the quiz screen starts, in
                        // addition to the banner click tracked above.
                        CleverTapEvents.trackArcadeInteraction("Quiz");
                        Intent intent = new Intent(context, QuizMatchActivity.class);
                        context.startActivity(intent);
                    }
                    else if (banners.get(defaultTabPosition).redirect_type != null && banners.get(defaultTabPosition).redirect_type.equals("17")) {
                        // This hands website_url to whatever app handles the address. If there is
                        // no url, or no app handles it, the tap does nothing.
                        if (banners.get(defaultTabPosition).website_url != null) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            // Uri.parse does not validate the address. A value no app can handle
                            // only fails at startActivity, and the catch below absorbs that.
                            i.setData(Uri.parse(banners.get(defaultTabPosition).website_url));
                            try {
                                context.startActivity(i);
                            } catch (ActivityNotFoundException e) {
                                // No installed app can open this address.
                            }
                        }
                    }
                    else if (banners.get(defaultTabPosition).redirect_type != null && banners.get(defaultTabPosition).redirect_type.equals("18")) {
                        Intent intent = new Intent(context, HallOfFameActivity.class);
                        context.startActivity(intent);
                    }
                    else if (banners.get(defaultTabPosition).redirect_type != null && banners.get(defaultTabPosition).redirect_type.equals("14")) {
                        // Types 14 and 16 call launchGame with "2" and "3", and types 20 and 21
                        // call onboardArcade with 4 and 5. Each checks instanceof first, so under
                        // any other host these taps do nothing.
                        if (context instanceof MainActivity)
                            ((MainActivity) context).launchGame("2");

                    } else if (banners.get(defaultTabPosition).redirect_type != null && banners.get(defaultTabPosition).redirect_type.equals("16")) {
                        if (context instanceof MainActivity)
                            ((MainActivity) context).launchGame("3");

                    }
                    else if (banners.get(defaultTabPosition).redirect_type != null && banners.get(defaultTabPosition).redirect_type.equals("20")) {
                        if (context instanceof MainActivity)
                            ((MainActivity) context).onboardArcade(4);



                    }
                    else if (banners.get(defaultTabPosition).redirect_type != null && banners.get(defaultTabPosition).redirect_type.equals("21")) {
                        if (context instanceof MainActivity)
                            ((MainActivity) context).onboardArcade(5);


                    }
                    // SportX
                    else if (banners.get(defaultTabPosition).redirect_type != null && banners.get(defaultTabPosition).redirect_type.equals("22")) {
                            // Here the screen is started before the tracking call, the reverse of
                            // the order used for type 15.
                            Intent intent = new Intent(context, SportPollsActivity.class);
                          context.startActivity(intent);
                        CleverTapEvents.trackArcadeInteraction("SportX");
                    }


                }
            });
        }
    }
}
