/*
 * Runs a rewards screen fragment. initViews finds the header, the level-gift cells, the filter
 * panel and the pagers, and initVariables then adds pager listeners and requests loyalty-level
 * data through ApiRequest, with this fragment as the INetworkEvent callback. initVariables uses
 * views that initViews looks up, so initViews must run first. onNetworkCallCompleted parses the
 * reply and uses the stored rollback status to choose a layout: either the older header with a
 * banner pager, or the newer layout with month, coins, per-level gift cells and a looping pager of
 * recent winners. It then builds the tab pages and may offer a first-time tutorial. Fields such as
 * userLevel, totalCoins, banners and recentWinners are shared between that handler, click
 * handling, tooltips and the lifecycle callbacks.
 */
package com.brareno.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.brareno.Activities.StaticContentWebViewActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.SplashHomeRequestBean;
import com.brareno.bean.responsebean.LevelRewardDetailBean;
import com.brareno.bean.responsebean.RewardCategoryBean;
import com.brareno.bean.responsebean.RewardLevelDatadetailParentbean;
import com.brareno.bean.responsebean.SuperWinnerDetailBean;
import com.brareno.HallOfFame.HallOfFameActivity;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.RewardsProgram.AllActivities.MyClaimActivity;
import com.brareno.RewardsProgram.AllFrament.RewardDetailFragment;
import com.brareno.RewardsProgram.AllFrament.RewardLoyaltyFragment;
import com.brareno.RewardsProgram.model.rewardsProgram.responseBeam.RewardsProgramResponseBanner;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import app.adapters.RewardPagerAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.rewards.adapter.BannerPagerAdapter;
import app.rewards.adapter.SuperWinnerBannerAdapter;
import app.rewards.adapter.RewardCategoryAdapter;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;

public class RewardLoyalityContainer extends BaseFragment implements TabLayout.OnTabSelectedListener, INetworkEvent {

	/**
	 * Last parsed loyalty reply. showTooltip reads maxRewardForEachLevel from it, so gift tooltips
	 * only work after a successful load.
	 */
	public RewardLevelDatadetailParentbean levelData;
	/**
	 * Set by fetchLoyaltyLevels and compared in onNetworkCallCompleted, so only the reply to this
	 * request fills the screen.
	 */
	public String loyaltyUrl;
	/**
	 * Gift icons for levels 1 to 25. bindLevelView shows one in place of the number cell once that
	 * level is below userLevel.
	 */
	public AppCompatImageView giftIcon1, giftIcon2, giftIcon3, giftIcon4, giftIcon5, giftIcon6, giftIcon7, giftIcon8, giftIcon9, giftIcon10, giftIcon11, giftIcon12, giftIcon13,
			giftIcon14, giftIcon15, giftIcon16, giftIcon17, giftIcon18, giftIcon19, giftIcon20, giftIcon21, giftIcon22, giftIcon23, giftIcon24, giftIcon25;
	/**
	 * Number cells for levels 1 to 25. They are visible for the current and higher levels, and
	 * focusLevel scrolls by requesting focus on them.
	 */
	public MaterialTextView giftText1, giftText2, giftText3, giftText4, giftText5, giftText6, giftText7, giftText8, giftText9, giftText10, giftText11, giftText12, giftText13,
			giftText14, giftText15, giftText16, giftText17, giftText18, giftText19, giftText20, giftText21, giftText22, giftText23, giftText24, giftText25;
	/**
	 * Passed to ApiRequest and to the tutorial updates, so all replies come back into this
	 * fragment's INetworkEvent methods.
	 */
	public INetworkEvent networkListener = this;
	/**
	 * totalCoins holds the coin count as text and is parsed again by addCoins. rollbackStatus "1"
	 * selects the older single-page layout; any other value, including the "0" default from
	 * initViews, selects the three-page layout.
	 */
	public String totalCoins, rollbackStatus;
	/**
	 * Indexed by month minus one, matching the 1-based month used in onNetworkCallCompleted.
	 */
	public String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
	/**
	 * Keys 0 to 11 line up with the months array; each value's XX is replaced by the year when
	 * shown.
	 */
	public HashMap<Integer, String> dateRanges;
	/**
	 * When true, the request shows no progress dialog and the response handler leaves the winners
	 * pager as it is.
	 */
	public boolean isSilent;
	public LoopingViewPager winnersPager;
	public TextView monthText, dateText, oldCoinsText, oldClaimText;
	public ArrayList<SuperWinnerDetailBean> recentWinners;
	public SuperWinnerBannerAdapter winnersAdapter;
	/**
	 * Holds the tutorial steps in order. Any step's Skip button cancels the whole queue.
	 */
	public FancyShowCaseQueue tutorialHelper;
	/**
	 * The five tutorial steps, in the order they are queued.
	 */
	public FancyShowCaseView showcaseCoins, showcaseDebug, showcaseTabs, showcaseClaim, showcaseLooping;
	public AppCompatImageView debugImage;
	/**
	 * The store page fragment, created in setupTabs. The claim click and toggleCategory
	 * dereference it, so they need a successful load first.
	 */
	public RewardsProgramFragment programFragment;
	public TextView coinsText, messageText, claimText;
	/**
	 * Start page requested through the fragment arguments. It is only applied when it is exactly
	 * one character long.
	 */
	public String tabName = "";
	public RecyclerView categoryList;
	public ArrayList<RewardCategoryBean> categories;
	public RewardCategoryAdapter categoryAdapter;
	public RewardPagerAdapter pagerAdapter;
	public TabLayout tabLayout;
	public ViewPager contentPager;
	public RelativeLayout filterLayout;
	public ImageView filterIcon;
	public CardView categoryCard;
	public View newRewardLayout, oldHeader, topContainer;
	public ViewPager bannerPager;
	/**
	 * Banner list behind the banner pager. Its size tells the page listener which page is last.
	 */
	public ArrayList<RewardsProgramResponseBanner> banners;
	/**
	 * Non-null only between the start of a non-silent request and its reply or error.
	 */
	public Dialog progressDialog;
	/**
	 * Current level from the last reply. It decides the style of gift cells and tooltip headers.
	 */
	public int userLevel;
	/**
	 * Collects the reward beans from the user's current level upward after each reply, marked with
	 * scratch status "3".
	 */
	public ArrayList<LevelRewardDetailBean> levelRewards;

	/**
	 * Static accessors such as this one let the anonymous listeners below reach instance members
	 * through the enclosing instance.
	 */
	public static int toDps(RewardLoyalityContainer rewardLoyalityContainer, int i) {
		return rewardLoyalityContainer.getSizeDps(i);
	}

	public static ViewPager getBannerPager(RewardLoyalityContainer rewardLoyalityContainer) {
		return rewardLoyalityContainer.bannerPager;
	}

	/**
	 * Returns the list with a raw ArrayList type, so callers get unchecked elements.
	 */
	public static ArrayList getRecentWinners(RewardLoyalityContainer rewardLoyalityContainer) {
		return rewardLoyalityContainer.recentWinners;
	}

	public static RelativeLayout getFilterLayout(RewardLoyalityContainer rewardLoyalityContainer) {
		return rewardLoyalityContainer.filterLayout;
	}

	public static INetworkEvent getNetworkListener(RewardLoyalityContainer rewardLoyalityContainer) {
		return rewardLoyalityContainer.networkListener;
	}

	public static FancyShowCaseView getLoopingShowcase(RewardLoyalityContainer rewardLoyalityContainer) {
		return rewardLoyalityContainer.showcaseLooping;
	}

	/**
	 * Picks the text/icon pair whose number equals the parsed level_number, e.g. "7" goes to
	 * giftText7 and giftIcon7. Levels outside 1 to 25 are ignored, and a non-numeric level_number
	 * throws NumberFormatException.
	 */
	public final void bindLevelGift(LevelRewardDetailBean item) {
		switch (Integer.parseInt(item.level_number)) {
			case 1:
				bindLevelView(giftText1, giftIcon1, item);
				break;
			case 2:
				bindLevelView(giftText2, giftIcon2, item);
				break;
			case 3:
				bindLevelView(giftText3, giftIcon3, item);
				break;
			case 4:
				bindLevelView(giftText4, giftIcon4, item);
				break;
			case 5:
				bindLevelView(giftText5, giftIcon5, item);
				break;
			case 6:
				bindLevelView(giftText6, giftIcon6, item);
				break;
			case 7:
				bindLevelView(giftText7, giftIcon7, item);
				break;
			case 8:
				bindLevelView(giftText8, giftIcon8, item);
				break;

			case 9:
				bindLevelView(giftText9, giftIcon9, item);
				break;
			case 10:
				bindLevelView(giftText10, giftIcon10, item);
				break;
			case 11:

				bindLevelView(giftText11, giftIcon11, item);
				break;
			case 12:
				bindLevelView(giftText12, giftIcon12, item);
				break;
			case 13:
				bindLevelView(giftText13, giftIcon13, item);
				break;
			case 14:
				bindLevelView(giftText14, giftIcon14, item);
				break;
			case 15:

				bindLevelView(giftText15, giftIcon15, item);
				break;
			case 16:

				bindLevelView(giftText16, giftIcon16, item);
				break;
			case 17:
				bindLevelView(giftText17, giftIcon17, item);
				break;
			case 18:

				bindLevelView(giftText18, giftIcon18, item);
				break;
			case 19:
				bindLevelView(giftText19, giftIcon19, item);
				break;
			case 20:
				bindLevelView(giftText20, giftIcon20, item);
				break;
			case 21:
				bindLevelView(giftText21, giftIcon21, item);
				break;
			case 22:
				bindLevelView(giftText22, giftIcon22, item);
				break;
			case 23:
				bindLevelView(giftText23, giftIcon23, item);
				break;
			case 24:
				bindLevelView(giftText24, giftIcon24, item);
				break;
			case 25:
				bindLevelView(giftText25, giftIcon25, item);
				break;
		}
	}

	/**
	 * Sets up the category grid and allocates dateRanges and the lists that the response handler
	 * later fills. initViews calls it last, so these exist before any reply arrives.
	 */
	public final void setupCategoryList() {
		// GridLayoutManager extends LinearLayoutManager, so it fits this variable; the grid has
		// three columns.
		LinearLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
		layoutManager.setSmoothScrollbarEnabled(true);
		categoryList.setLayoutManager(layoutManager);
		categoryAdapter = new RewardCategoryAdapter(categories, this, mActivity);
		categoryList.setAdapter(categoryAdapter);

		// For example, month 3 reads key 2, "(1st - 31st March XX)", and XX becomes the year taken
		// from the server timestamp.
		dateRanges = new HashMap<>();
		dateRanges.put(0, "(1st - 31st Jan XX)");
		dateRanges.put(1, "(1st - 28th Feb XX)");
		dateRanges.put(2, "(1st - 31st March XX)");
		dateRanges.put(3, "(1st - 30th April XX)");
		dateRanges.put(4, "(1st - 31st May XX)");
		dateRanges.put(5, "(1st - 30th June XX)");
		dateRanges.put(6, "(1st - 31st July XX)");
		dateRanges.put(7, "(1st - 31st Aug XX)");
		dateRanges.put(8, "(1st - 30th Sep XX)");
		dateRanges.put(9, "(1st - 31st Oct XX)");
		dateRanges.put(10, "(1st - 30th Nov XX)");
		dateRanges.put(11, "(1st - 31st Dec XX)");
		recentWinners = new ArrayList<>();
		banners = new ArrayList<RewardsProgramResponseBanner>();
		levelRewards = new ArrayList<>();

	}

	/**
	 * With rollback "1" only the store page is added, and the tab strip is hidden while the filter
	 * stays visible. Otherwise the pages are how-it-works at 0, store at 1 and rewards at 2; the
	 * content pager listener shows the filter only on page 1. rollbackStatus must already be set
	 * by initViews.
	 */
	public void setupTabs() {
		if (rollbackStatus.equals("1")) {
			filterLayout.setVisibility(View.VISIBLE);
			tabLayout.setVisibility(View.GONE);
			programFragment = new RewardsProgramFragment();
			pagerAdapter.addFragment(programFragment, getResources().getString(R.string.store));
		} else {
			tabLayout.setVisibility(View.VISIBLE);
			pagerAdapter.addFragment(new RewardDetailFragment(), getResources().getString(R.string.how_it_works));
			programFragment = new RewardsProgramFragment();
			pagerAdapter.addFragment(programFragment, getResources().getString(R.string.store));
			pagerAdapter.addFragment(new RewardLoyaltyFragment(), getResources().getString(R.string.tab_rewards));
		}
	}

	/**
	 * Builds five showcase steps, each highlighting one view with the same custom layout. Next
	 * hides the current step so the queue can go on; Skip cancels the queue and reports the
	 * tutorial update. The winners step is queued only while the winners pager is visible. Any
	 * exception during building is printed and the tutorial is not shown.
	 */
	public void showTutorial() {
		try {
			tutorialHelper = new FancyShowCaseQueue();
			FancyShowCaseView.Builder showcaseBuilder = new FancyShowCaseView.Builder(getActivity());
			showcaseBuilder.focusOn(coinsText);
			showcaseBuilder.focusShape(FocusShape.ROUNDED_RECTANGLE);
			showcaseBuilder.closeOnTouch(true);
			showcaseBuilder.disableFocusAnimation();

			showcaseBuilder.customView(R.layout.custom_layout, new OnViewInflateListener() {
				@Override
				public void onViewInflated(View view) {
					TextView title = (TextView) view.findViewById(R.id.tv_title);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					// Margins here are raw pixels, not dp, so the title's offset from the top
					// varies with screen density.
					lp.setMargins(0, 400, 0, 0);
					title.setLayoutParams(lp);
					title.setGravity(Gravity.CENTER);
					title.setText(getString(R.string.tut16));

					view.findViewById(R.id.btn_action_skip).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							tutorialHelper.cancel(true);
							DialogHelper dialogHelper = new DialogHelper();
							// The first argument matches the tutorial key checked by
							// shouldShowTutorial("4"). The second differs per step, 1 to 5 in
							// queue order.
							dialogHelper.submitTutorialUpdate("4", "1", "", mActivity, getNetworkListener(RewardLoyalityContainer.this));
						}
					});
					view.findViewById(R.id.btn_action_next).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Hiding the current step ends it, and the queue goes on to the step
							// added after it.
							advanceShowcase(showcaseCoins);
						}
					});
				}
			});

			showcaseCoins = showcaseBuilder.build();
			showcaseBuilder = new FancyShowCaseView.Builder(getActivity());
			showcaseBuilder.focusOn(debugImage);
			showcaseBuilder.focusShape(FocusShape.ROUNDED_RECTANGLE);
			showcaseBuilder.closeOnTouch(true);
			showcaseBuilder.disableFocusAnimation();
			// An empty title is set so only the custom view's text is shown for this step.
			showcaseBuilder.title("");
			showcaseBuilder.customView(R.layout.custom_layout, new OnViewInflateListener() {
				@Override
				public void onViewInflated(View view) {
					TextView title = (TextView) view.findViewById(R.id.tv_title);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT);
					lp.setMargins(0, 0, 0, 0);
					title.setLayoutParams(lp);
					title.setGravity(Gravity.CENTER);
					title.setText(getString(R.string.tut17));

					view.findViewById(R.id.btn_action_skip).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							tutorialHelper.cancel(true);
							DialogHelper dialogHelper = new DialogHelper();
							dialogHelper.submitTutorialUpdate("4", "2", "", mActivity, getNetworkListener(RewardLoyalityContainer.this));
						}
					});
					view.findViewById(R.id.btn_action_next).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							advanceShowcase(showcaseDebug);
						}
					});
				}
			});
			showcaseDebug = showcaseBuilder.build();
			showcaseBuilder = new FancyShowCaseView.Builder(getActivity());
			showcaseBuilder.focusOn(tabLayout);
			showcaseBuilder.focusShape(FocusShape.ROUNDED_RECTANGLE);
			showcaseBuilder.closeOnTouch(true);
			showcaseBuilder.disableFocusAnimation();
			showcaseBuilder.customView(R.layout.custom_layout, new OnViewInflateListener() {
				@Override
				public void onViewInflated(View view) {
					TextView title = (TextView) view.findViewById(R.id.tv_title);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp.setMargins(0, 300, 0, 0);
					title.setLayoutParams(lp);
					title.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
					title.setText(getString(R.string.tut19));
					((AppCompatTextView) view.findViewById(R.id.btn_action_skip)).setText("Skip");
					view.findViewById(R.id.btn_action_skip).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							tutorialHelper.cancel(true);
							DialogHelper dialogHelper = new DialogHelper();
							dialogHelper.submitTutorialUpdate("4", "3", "", mActivity, getNetworkListener(RewardLoyalityContainer.this));
						}
					});
					view.findViewById(R.id.btn_action_next).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							advanceShowcase(showcaseTabs);
						}
					});
					view.findViewById(R.id.btn_action_next).setVisibility(View.VISIBLE);
				}
			});

			showcaseTabs = showcaseBuilder.build();
			showcaseBuilder = new FancyShowCaseView.Builder(getActivity());
			showcaseBuilder.focusOn(claimText);
			showcaseBuilder.focusShape(FocusShape.ROUNDED_RECTANGLE);
			showcaseBuilder.closeOnTouch(true);
			// fitSystemWindows is enabled for the last two steps so the highlight lines up with
			// the claim and winners views under system bars.
			showcaseBuilder.fitSystemWindows(true);
			showcaseBuilder.disableFocusAnimation();
			showcaseBuilder.customView(R.layout.custom_layout, new OnViewInflateListener() {
				@Override
				public void onViewInflated(View view) {
					try {
						TextView title = (TextView) view.findViewById(R.id.tv_title);
						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						lp.setMargins(0, 50, 0, 0);
						title.setLayoutParams(lp);
						title.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
						title.setText(getString(R.string.tut20));
						// When the winners pager is hidden, this claim step is the last one
						// queued, so Next is removed and Skip reads "Got It".
						if (winnersPager.getVisibility() == View.VISIBLE) {

							view.findViewById(R.id.btn_action_next).setVisibility(View.VISIBLE);
						} else {
							view.findViewById(R.id.btn_action_next).setVisibility(View.GONE);
							((AppCompatTextView) view.findViewById(R.id.btn_action_skip)).setText("Got It");


						}
						view.findViewById(R.id.btn_action_skip).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								tutorialHelper.cancel(true);
								DialogHelper dialogHelper = new DialogHelper();
								dialogHelper.submitTutorialUpdate("4", "4", "", mActivity, getNetworkListener(RewardLoyalityContainer.this));
							}
						});
						view.findViewById(R.id.btn_action_next).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								advanceShowcase(showcaseClaim);
							}
						});
					} catch (Exception e) {
					}
				}
			});
			showcaseClaim = showcaseBuilder.build();

			showcaseBuilder = new FancyShowCaseView.Builder(getActivity());
			showcaseBuilder.focusOn(winnersPager);
			showcaseBuilder.focusShape(FocusShape.ROUNDED_RECTANGLE);
			showcaseBuilder.closeOnTouch(true);
			showcaseBuilder.fitSystemWindows(true);
			showcaseBuilder.disableFocusAnimation();
			showcaseBuilder.customView(R.layout.custom_layout, new OnViewInflateListener() {
				@Override
				public void onViewInflated(View view) {
					try {
						TextView title = (TextView) view.findViewById(R.id.tv_title);
						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						lp.setMargins(0, 400, 0, 0);
						title.setLayoutParams(lp);
						title.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
						title.setText(getString(R.string.tut31));
						// This is always the final step, so only the "Got It" button is offered.
						view.findViewById(R.id.btn_action_next).setVisibility(View.GONE);
						((AppCompatTextView) view.findViewById(R.id.btn_action_skip)).setText("Got It");

						view.findViewById(R.id.btn_action_skip).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								tutorialHelper.cancel(true);
								DialogHelper dialogHelper = new DialogHelper();
								dialogHelper.submitTutorialUpdate("4", "5", "", mActivity, getNetworkListener(RewardLoyalityContainer.this));
							}
						});
						view.findViewById(R.id.btn_action_next).setVisibility(View.GONE);
						view.findViewById(R.id.btn_action_next).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								advanceShowcase(getLoopingShowcase(RewardLoyalityContainer.this));
							}
						});
					} catch (Exception e) {
					}
				}
			});
			showcaseLooping = showcaseBuilder.build();

			tutorialHelper.add(showcaseCoins);
			tutorialHelper.add(showcaseDebug);
			tutorialHelper.add(showcaseTabs);
			tutorialHelper.add(showcaseClaim);
			// Must match the check in the claim step, which assumes this step is present exactly
			// when the pager is visible.
			if (winnersPager.getVisibility() == View.VISIBLE) {
				tutorialHelper.add(showcaseLooping);
			}
			tutorialHelper.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a borderless dialog anchored to the bottom of the screen. Tapping its root layout
	 * starts the tutorial and closes the dialog. It is only shown for the newer layout when the
	 * tutorial is still due.
	 */
	public Dialog createFirstTimeDialog(Context context) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.bottom_sheet_reward_first_time);
		dialog.setCancelable(true);
		dialog.findViewById(R.id.rl_bottom_first_time).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTutorial();
				dialog.dismiss();
			}
		});

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.gravity = Gravity.BOTTOM;
		// Width is the screen width in pixels minus the d_1dp dimension. For example, a 1080-px
		// screen where that dimension resolves to 3 px gives 1077.
		lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimension(R.dimen.d_1dp));
		dialog.getWindow().setAttributes(lp);
		return dialog;
	}

	/**
	 * Tab callbacks do nothing; the listener is registered only to satisfy
	 * TabLayout.OnTabSelectedListener.
	 */
	@Override
	public void onTabSelected(TabLayout.Tab p1) {
	}

	@Override
	public void onTabUnselected(TabLayout.Tab p1) {
	}

	@Override
	public void onTabReselected(TabLayout.Tab p1) {
	}

	/**
	 * levelNumber comes from the tapped view's tag and is used directly as an index into
	 * maxRewardForEachLevel. Whichever way the level compares with userLevel, the text is the
	 * reward name; only the header changes. For example, a level of 5 with userLevel 3 gives
	 * "Chance To win", and level 2 with scratch_status "1" gives the won header.
	 */
	public void showTooltip(String levelNumber, View anchor) {

		LevelRewardDetailBean levelReward = levelData.response.maxRewardForEachLevel.get(Integer.parseInt(levelNumber));

		int levelInt = Integer.parseInt(levelReward.level_number);
		String value = "", header = "Chance To win";
		// A higher level shows a possible reward; a level at or below the user's shows a won
		// header only when it has been scratched.
		if (levelInt > userLevel) {
			value = levelReward.name;
		} else if (levelInt <= userLevel) {
			if (levelReward.scratch_status.equals("1")) {
				value = levelReward.name;
				header = "Yay ! You’ve won";
			} else {
				value = levelReward.name;
			}
		} else {
			header = "";
		}

		SimpleTooltip.Builder builder = new SimpleTooltip.Builder(mActivity);
		builder.anchorView(anchor);
		builder.gravity(Gravity.TOP);
		builder.showArrow(true);
		builder.backgroundColor(mActivity.getResources().getColor(R.color.white));
		builder.dismissOnInsideTouch(true);
		builder.dismissOnOutsideTouch(true);
		builder.modal(false);
		builder.contentView(R.layout.tooltip_view_level, R.id.tv_tooltip_message);
		builder.text(value);
		SimpleTooltip tooltip = builder.build();
		// The header view belongs to the tooltip's content layout, so it can be set after build
		// and before show.
		TextView headerText = (TextView) tooltip.findViewById(R.id.tv_text);
		headerText.setText(header);
		tooltip.show();
		// Starts a timer that closes the tooltip after three seconds.
		scheduleTooltipDismiss(tooltip);
	}

	/**
	 * A 3000 ms countdown with 1000 ms ticks. Ticks do nothing, and onFinish dismisses the tooltip
	 * even if a touch has already closed it.
	 */
	public final void scheduleTooltipDismiss(final SimpleTooltip tooltip) {
		new CountDownTimer(3000, 1000) {
			public void onTick(long millis) {
			}

			public void onFinish() {
				tooltip.dismiss();
			}
		}.start();
	}

	/**
	 * Only adds positive amounts to a known total. For example, totalCoins "120" plus 30 shows and
	 * stores "150". A non-numeric total throws, and only the newer layout's coin label is updated.
	 */
	public void addCoins(int coins) {
		if (!TextUtils.isEmpty(totalCoins) && coins > 0) {
			int earlier = Integer.parseInt(totalCoins);
			coinsText.setText(earlier + coins + "");
			totalCoins = (earlier + coins) + "";
		}
	}

	/**
	 * Keeps the selected banner framed by changing the pager's side padding per page, then starts
	 * the first load with a progress dialog.
	 */
	@Override
	public void initVariables() {


		bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The first page gets 10 dp on the left and 80 dp on the right, so the next banner
				// peeks on the right. At density 2 that is 20 px and 160 px.
				if (position == 0) {
					getBannerPager(RewardLoyalityContainer.this).setPadding(toDps(RewardLoyalityContainer.this, 10), 0, toDps(RewardLoyalityContainer.this, 80), 0);
					getBannerPager(RewardLoyalityContainer.this).setPageMargin(0);
				} else if (position == banners.size() - 1) {
					getBannerPager(RewardLoyalityContainer.this).setPadding(toDps(RewardLoyalityContainer.this, 80), 0, toDps(RewardLoyalityContainer.this, 10), 0);
					getBannerPager(RewardLoyalityContainer.this).setPageMargin(0);
				} else {
					// Middle pages get 41 dp on each side, so both neighbours show a little.
					getBannerPager(RewardLoyalityContainer.this).setPadding(toDps(RewardLoyalityContainer.this, 41), 0, toDps(RewardLoyalityContainer.this, 41), 0);
					getBannerPager(RewardLoyalityContainer.this).setPageMargin(0);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Page 1 is the store page in the three-page layout, the only page that uses the
				// category filter.
				if (position == 1) {
					getFilterLayout(RewardLoyalityContainer.this).setVisibility(View.VISIBLE);
				} else {
					getFilterLayout(RewardLoyalityContainer.this).setVisibility(View.GONE);
				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Not silent, so onNetworkCallInitiated shows the progress dialog.
		fetchLoyaltyLevels(false);

	}

	/**
	 * Reads the start tab and rollback flag, then looks up the views and sets this fragment as
	 * click listener on each one onClick handles. It uses getView(), so it must run after
	 * onCreateView has returned a view. It ends with setupCategoryList, which initVariables and
	 * the response handler depend on.
	 */
	@Override
	public void initViews() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// getString returns null when the key is missing; the TextUtils.isEmpty check in the
			// response handler covers that.
			tabName = bundle.getString("tab_name");
		}

		// A missing or empty preference falls back to "0", the three-page layout.
		rollbackStatus = AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.reward_rollback_status.toString());
		if (TextUtils.isEmpty(rollbackStatus)) {
			rollbackStatus = "0";
		}
		categories = new ArrayList<>();

		View rootView = getView();
		HorizontalScrollView scrollView = (HorizontalScrollView) rootView.findViewById(R.id.hsv_rewards);
		newRewardLayout = rootView.findViewById(R.id.cl_reward_new);
		oldHeader = rootView.findViewById(R.id.ll_reward_header_old);
		oldCoinsText = (TextView) rootView.findViewById(R.id.tv_user_coin_old);
		oldClaimText = (TextView) rootView.findViewById(R.id.tv_claim_old);
		oldClaimText.setOnClickListener(this);
		bannerPager = (ViewPager) rootView.findViewById(R.id.vp_banner_old);
		// Disabling clip-to-padding lets neighbouring banners draw inside the padding set by the
		// page listener.
		bannerPager.setClipToPadding(false);
		topContainer = rootView.findViewById(R.id.contrain_top);
		rootView.findViewById(R.id.tv_info);
		filterLayout = (RelativeLayout) rootView.findViewById(R.id.rl_filter);
		// The filter panel toggles the category card; see the rl_filter case in onClick.
		filterLayout.setOnClickListener(this);
		categoryCard = (CardView) rootView.findViewById(R.id.cv_category);
		filterIcon = (ImageView) rootView.findViewById(R.id.iv_filter);
		categoryList = (RecyclerView) rootView.findViewById(R.id.rv_category);
		coinsText = (TextView) rootView.findViewById(R.id.tv_user_coin);
		coinsText.setOnClickListener(this);
		messageText = (TextView) rootView.findViewById(R.id.tv_msg);
		claimText = (TextView) rootView.findViewById(R.id.tv_claim);
		claimText.setOnClickListener(this);
		contentPager = (ViewPager) rootView.findViewById(R.id.container_new);
		tabLayout = (TabLayout) rootView.findViewById(R.id.tab_reward_container);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		pagerAdapter = new RewardPagerAdapter(getChildFragmentManager());
		winnersPager = (LoopingViewPager) rootView.findViewById(R.id.looping_view_pager);
		monthText = (TextView) rootView.findViewById(R.id.tv_month);
		dateText = (TextView) rootView.findViewById(R.id.tv_date);
		debugImage = (AppCompatImageView) rootView.findViewById(R.id.iv_debue);
		// Every gift cell and icon falls through to onClick's default branch, which reads the
		// view's tag as the reward index.
		giftText1 = (MaterialTextView) rootView.findViewById(R.id.tv_gift1);
		giftText1.setOnClickListener(this);
		giftText2 = (MaterialTextView) rootView.findViewById(R.id.tv_gift2);
		giftText2.setOnClickListener(this);
		giftText3 = (MaterialTextView) rootView.findViewById(R.id.tv_gift3);
		giftText3.setOnClickListener(this);
		giftText4 = (MaterialTextView) rootView.findViewById(R.id.tv_gift4);
		giftText4.setOnClickListener(this);
		giftText5 = (MaterialTextView) rootView.findViewById(R.id.tv_gift5);
		giftText5.setOnClickListener(this);
		giftText6 = (MaterialTextView) rootView.findViewById(R.id.tv_gift6);
		giftText6.setOnClickListener(this);
		giftText7 = (MaterialTextView) rootView.findViewById(R.id.tv_gift7);
		giftText7.setOnClickListener(this);
		giftText8 = (MaterialTextView) rootView.findViewById(R.id.tv_gift8);
		giftText8.setOnClickListener(this);
		giftText9 = (MaterialTextView) rootView.findViewById(R.id.tv_gift9);
		giftText9.setOnClickListener(this);
		giftText10 = (MaterialTextView) rootView.findViewById(R.id.tv_gift10);
		giftText10.setOnClickListener(this);
		giftText11 = (MaterialTextView) rootView.findViewById(R.id.tv_gift11);
		giftText11.setOnClickListener(this);
		giftText12 = (MaterialTextView) rootView.findViewById(R.id.tv_gift12);
		giftText12.setOnClickListener(this);
		giftText13 = (MaterialTextView) rootView.findViewById(R.id.tv_gift13);
		giftText13.setOnClickListener(this);
		giftText14 = (MaterialTextView) rootView.findViewById(R.id.tv_gift14);
		giftText14.setOnClickListener(this);
		giftText15 = (MaterialTextView) rootView.findViewById(R.id.tv_gift15);
		giftText15.setOnClickListener(this);
		giftText16 = (MaterialTextView) rootView.findViewById(R.id.tv_gift16);
		giftText16.setOnClickListener(this);
		giftText17 = (MaterialTextView) rootView.findViewById(R.id.tv_gift17);
		giftText17.setOnClickListener(this);
		giftText18 = (MaterialTextView) rootView.findViewById(R.id.tv_gift18);
		giftText18.setOnClickListener(this);
		giftText19 = (MaterialTextView) rootView.findViewById(R.id.tv_gift19);
		giftText19.setOnClickListener(this);
		giftText20 = (MaterialTextView) rootView.findViewById(R.id.tv_gift20);
		giftText20.setOnClickListener(this);
		giftText21 = (MaterialTextView) rootView.findViewById(R.id.tv_gift21);
		giftText21.setOnClickListener(this);
		giftText22 = (MaterialTextView) rootView.findViewById(R.id.tv_gift22);
		giftText22.setOnClickListener(this);
		giftText23 = (MaterialTextView) rootView.findViewById(R.id.tv_gift23);
		giftText23.setOnClickListener(this);
		giftText24 = (MaterialTextView) rootView.findViewById(R.id.tv_gift24);
		giftText24.setOnClickListener(this);
		giftText25 = (MaterialTextView) rootView.findViewById(R.id.tv_gift25);
		giftText25.setOnClickListener(this);


		giftIcon1 = (AppCompatImageView) rootView.findViewById(R.id.iv_gift1);
		giftIcon1.setOnClickListener(this);
		giftIcon2 = (AppCompatImageView) rootView.findViewById(R.id.iv_gift2);
		giftIcon2.setOnClickListener(this);
		giftIcon3 = (AppCompatImageView) rootView.findViewById(R.id.iv_gift3);
		giftIcon3.setOnClickListener(this);
		giftIcon4 = (AppCompatImageView) rootView.findViewById(R.id.iv_gift4);
		giftIcon4.setOnClickListener(this);
		giftIcon5 = (AppCompatImageView) rootView.findViewById(R.id.iv_gift5);
		giftIcon5.setOnClickListener(this);
		giftIcon6 = (AppCompatImageView) rootView.findViewById(R.id.iv_gift6);
		giftIcon6.setOnClickListener(this);
		giftIcon7 = (AppCompatImageView) rootView.findViewById(R.id.iv_gift7);
		giftIcon7.setOnClickListener(this);
		giftIcon8 = (AppCompatImageView) rootView.findViewById(R.id.iv_gift8);
		giftIcon8.setOnClickListener(this);
		giftIcon9 = (AppCompatImageView) rootView.findViewById(R.id.iv_gift9);
		giftIcon9.setOnClickListener(this);
		giftIcon10 = (AppCompatImageView) rootView.findViewById(R.id.iv_gift10);
		giftIcon10.setOnClickListener(this);
		giftIcon11 = (AppCompatImageView) rootView.findViewById(R.id.iv_gift11);
		giftIcon11.setOnClickListener(this);
		giftIcon12 = (AppCompatImageView) rootView.findViewById(R.id.iv_gift12);
		giftIcon12.setOnClickListener(this);
		giftIcon13 = (AppCompatImageView) rootView.findViewById(R.id.iv_gift13);
		giftIcon13.setOnClickListener(this);
		giftIcon14 = (AppCompatImageView) rootView.findViewById(R.id.iv_gift14);
		giftIcon14.setOnClickListener(this);
		giftIcon15 = (AppCompatImageView) rootView.findViewById(R.id.iv_gift15);
		giftIcon15.setOnClickListener(this);
		giftIcon16 = (AppCompatImageView) rootView.findViewById(R.id.iv_gift16);
		giftIcon16.setOnClickListener(this);
		giftIcon17 = (AppCompatImageView) rootView.findViewById(R.id.iv_gift17);
		giftIcon17.setOnClickListener(this);
		giftIcon18 = (AppCompatImageView) rootView.findViewById(R.id.iv_gift18);
		giftIcon18.setOnClickListener(this);
		giftIcon19 = (AppCompatImageView) rootView.findViewById(R.id.iv_gift19);
		giftIcon19.setOnClickListener(this);
		giftIcon20 = (AppCompatImageView) rootView.findViewById(R.id.iv_gift20);
		giftIcon20.setOnClickListener(this);
		giftIcon21 = (AppCompatImageView) rootView.findViewById(R.id.iv_gift21);
		giftIcon21.setOnClickListener(this);
		giftIcon22 = (AppCompatImageView) rootView.findViewById(R.id.iv_gift22);
		giftIcon22.setOnClickListener(this);
		giftIcon23 = (AppCompatImageView) rootView.findViewById(R.id.iv_gift23);
		giftIcon23.setOnClickListener(this);
		giftIcon24 = (AppCompatImageView) rootView.findViewById(R.id.iv_gift24);
		giftIcon24.setOnClickListener(this);
		giftIcon25 = (AppCompatImageView) rootView.findViewById(R.id.iv_gift25);
		giftIcon25.setOnClickListener(this);


		// Opens the hall-of-fame screen on its second tab.
		rootView.findViewById(R.id.tv_clickheretoviewmore).setOnClickListener(this);
		setupCategoryList();
	}

	/**
	 * Dispatches taps by view id. The gift cells and icons reach the default branch, which
	 * requires a tag on the view.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.rl_filter:
				// An open card is collapsed and the panel shrinks to its content. A closed card
				// opens with the panel stretched to full width, and the icon changes to match.
				if (categoryCard.getVisibility() == View.VISIBLE) {
					ViewGroup.LayoutParams params = filterLayout.getLayoutParams();
					params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
					filterLayout.setLayoutParams(params);
					categoryCard.setVisibility(View.GONE);
					filterIcon.setImageResource(R.mipmap.ic_filter_open);
				} else {
					ViewGroup.LayoutParams params = filterLayout.getLayoutParams();
					params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					params.width = ViewGroup.LayoutParams.MATCH_PARENT;
					filterLayout.setLayoutParams(params);
					categoryCard.setVisibility(View.VISIBLE);
					filterIcon.setImageResource(R.mipmap.ic_filter_close);
				}
				break;
			// Both claim labels open the claim screen with the store's category list. This needs
			// programFragment and its loaded response.
			case R.id.tv_claim:
			case R.id.tv_claim_old: {
				Intent intent = new Intent(mActivity, MyClaimActivity.class);
				intent.putExtra("tab_name", 1);
				intent.putExtra("DATA", programFragment.responseBean.response.rewardCatogories);
				startActivity(intent);
			}
			break;
			case R.id.tv_user_coin: {
				// Jumps to the store page; in the single-page layout that index does not exist.
				contentPager.setCurrentItem(1);
			}
			break;
			case R.id.tv_clickheretoviewmore: {
				Intent intent = new Intent(mActivity, HallOfFameActivity.class);
				intent.putExtra("tab_selected", 1);
				startActivity(intent);
			}
			break;
			case R.id.tv_msg: {
				Intent intent = new Intent(requireActivity(), StaticContentWebViewActivity.class);
				intent.putExtra("load_static_url", 20);
				startActivity(intent);
			}
			break;
			default:
				showTooltip(v.getTag().toString(), v);
				break;
		}
	}

	/**
	 * Inflates without attaching, since the fragment manager adds the returned view to the
	 * container.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_reward_loyality_container, container, false);
		return view;  // Return the root view for the fragment

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Only the loyalty reply is parsed. Other replies sent to this listener, such as tutorial
	 * updates, just log and close the progress dialog.
	 */
	@Override
	public void onNetworkCallCompleted(String url, String response) {
		AppUtils.logDebug("Network_success", url + " " + response);
		if (url.equals(loyaltyUrl)) {
			// A null parse result is handled below by showing the generic error message.
			levelData = RewardLevelDatadetailParentbean.fromJson(response);
			if (levelData != null) {
				if (levelData.code == 200) {
					if (rollbackStatus.equals("1")) {
						newRewardLayout.setVisibility(View.GONE);
						oldHeader.setVisibility(View.VISIBLE);
						topContainer.setVisibility(View.VISIBLE);
						contentPager.setVisibility(View.VISIBLE);
						if (levelData.response != null) {
							totalCoins = levelData.response.totalBBCoins;
							oldCoinsText.setText(levelData.response.totalBBCoins + " " + getString(R.string.bb_coins));
							userLevel = levelData.response.userCurrentLevel;

							if (levelData.response.banner != null && levelData.response.banner.size() > 0) {
								bannerPager.setVisibility(View.VISIBLE);
								banners.clear();
								banners.addAll(levelData.response.banner);
								// One banner gets 10 dp on both sides. Several start with wider
								// left padding until the page listener adjusts it on the first
								// page change.
								if (levelData.response.banner.size() == 1) {
									bannerPager.setPadding(getSizeDps(10), 0,
											getSizeDps(10), 0);
								} else {
									bannerPager.setPadding(getSizeDps(80), 0,
											getSizeDps(10), 0);
									bannerPager.setPageMargin(0);
								}
								// The adapter receives the reply's promotion image path to build
								// banner image locations.
								BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(banners, mActivity, levelData.file_path.promotion_images);
								bannerPager.setAdapter(bannerPagerAdapter);
							} else {
								bannerPager.setVisibility(View.GONE);
							}


						}

					} else {
						newRewardLayout.setVisibility(View.VISIBLE);
						oldHeader.setVisibility(View.GONE);
						topContainer.setVisibility(View.VISIBLE);
						contentPager.setVisibility(View.VISIBLE);
						// The month is used as 1-based: a value of 3 gives months[2] and
						// dateRanges key 2. A server_timestamp that is not a number throws
						// NumberFormatException.
						int month = (AppUtils.getMonthFromTimestamp(Long.parseLong(levelData.server_timestamp)));
						int year = (AppUtils.getYearFromTimestamp(Long.parseLong(levelData.server_timestamp)));
						monthText.setText(months[month - 1]);
						dateText.setText(dateRanges.get(month - 1).replace("XX", year + ""));

						if (levelData.response != null) {
							totalCoins = levelData.response.totalBBCoins;
							coinsText.setText(totalCoins);
							userLevel = levelData.response.userCurrentLevel;
							// Level 25 is the top cell, so its message keeps LL at 25. For
							// example, userLevel 7 with 500 remaining replaces XX with "500" and
							// LL with "8".
							if (userLevel == 25)
								messageText.setText(getString(R.string.cash_needed_for_next_level_msg_again).replace("XX", levelData.response.userCashRemainingForNextLevel + "").replace("LL", "25"));
							else
								messageText.setText(getString(R.string.cash_needed_for_next_level).replace("XX", levelData.response.userCashRemainingForNextLevel + "").replace("LL", (levelData.response.userCurrentLevel + 1) + ""));


							if (levelData.response.maxRewardForEachLevel != null && levelData.response.maxRewardForEachLevel.size() > 0) {
								if (levelData.response.userCards != null && levelData.response.userCards.size() > 0) {

									// Copies each card's scratch status, and the won name for
									// scratched cards, into the reward at the same index. This
									// assumes userCards lines up with maxRewardForEachLevel and is
									// not longer.
									for (int i = 0; i < levelData.response.userCards.size(); i++) {
										levelData.response.maxRewardForEachLevel.get(i).scratch_status = levelData.response.userCards.get(i).scratch_status;
										if (levelData.response.userCards.get(i).scratch_status.equals("1")) {
											levelData.response.maxRewardForEachLevel.get(i).name = levelData.response.userCards.get(i).name;
										}

									}


									// Takes rewards from index userCurrentLevel to the end; for
									// example, level 5 of 25 gives indices 5 to 24, twenty beans.
									// addAll copies references, so marking them "3" also changes
									// those beans in maxRewardForEachLevel before bindLevelList
									// reads them.
									levelRewards.addAll(levelData.response.maxRewardForEachLevel.subList(levelData.response.userCurrentLevel, levelData.response.maxRewardForEachLevel.size()));
									for (int i = 0; i < levelRewards.size(); i++) {
										levelRewards.get(i).scratch_status = "3";
									}

								} else {

									// Without user cards, every reward is taken and marked "3".
									levelRewards.addAll(levelData.response.maxRewardForEachLevel);
									for (int i = 0; i < levelRewards.size(); i++) {
										levelRewards.get(i).scratch_status = "3";
									}
								}
								bindLevelList(levelData.response.maxRewardForEachLevel);

							}
							// Runs even when no rewards came back, since the gift cells already
							// exist in the layout.
							focusLevel(userLevel);
							// A silent refresh keeps whatever the winners pager already shows.
							if (!isSilent) {
								if (levelData.response.recentWinners != null && levelData.response.recentWinners.size() > 0) {
									winnersPager.setVisibility(View.VISIBLE);
									recentWinners.clear();
									recentWinners.addAll(levelData.response.recentWinners);
									winnersAdapter = new SuperWinnerBannerAdapter(recentWinners, true, levelData.file_path.promotion_images, getActivity());
									winnersPager.setAdapter(winnersAdapter);
								} else {
									winnersPager.setVisibility(View.GONE);
								}
							}
						}
					}
					setupTabs();
					contentPager.setAdapter(pagerAdapter);
					// A limit of 3 keeps every page of the three-page layout alive while swiping.
					contentPager.setOffscreenPageLimit(3);
					int tabSelected;
					String defaultTab = AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.default_reward_tab.toString());
					// A one-character tab name from the arguments wins over the stored default.
					// For example, "2" opens the rewards page; longer values are ignored, and a
					// non-digit character throws.
					if (!TextUtils.isEmpty(tabName) && tabName.length() == 1) {
						tabSelected = Integer.parseInt(tabName);
						contentPager.setCurrentItem(tabSelected);
					} else if (!TextUtils.isEmpty(defaultTab) && defaultTab.length() == 1) {
						tabSelected = Integer.parseInt(defaultTab);
						contentPager.setCurrentItem(tabSelected);
					}

					tabLayout.addOnTabSelectedListener(this);
					// Linking the tabs after the adapter is set creates one tab per page. The loop
					// then replaces each tab's look with a custom view.
					tabLayout.setupWithViewPager(contentPager);
					for (int i = 0; i < tabLayout.getTabCount(); i++) {
						tabLayout.getTabAt(i).setCustomView(pagerAdapter.getRewardTabView(i, 2, mActivity));
					}

					// The first-time dialog only applies to the newer layout, whose views the
					// tutorial highlights.
					if (DialogHelper.shouldShowTutorial("4") && rollbackStatus.equals("0")) {
						createFirstTimeDialog(getActivity()).show();
					}
				} else {
					DialogHelper dialogHelper = new DialogHelper();
					// A parsed reply with a code other than 200 shows the server's own message.
					dialogHelper.showMessage(mActivity, false, levelData.message);
				}

			} else {
				DialogHelper dialogHelper = new DialogHelper();
				dialogHelper.showMessage(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
			}
		}
		// Runs for every reply, so the progress dialog never outlives a request.
		dismissProgressDialog();
	}

	/**
	 * Nulling the field after dismiss makes a second call do nothing.
	 */
	public final void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onNetworkCallError(String url, String error) {
		dismissProgressDialog();
		AppUtils.logDebug("Network_error", url + " " + error);
	}


	/**
	 * Silent requests, from fetchLoyaltyLevels(true), skip the dialog. isSilent is set before the
	 * request starts, so this check sees the current value.
	 */
	@Override
	public void onNetworkCallInitiated(String url) {
		if (!isSilent) {
			progressDialog = new DialogHelper().createProgressDialog(mActivity, false);
			progressDialog.show();

		}
	}

	/**
	 * Focuses the cell two levels past position through its parent, so the user's level scrolls
	 * into view with the next ones. For example, userLevel 5 focuses giftText7. Values of 23 to 25
	 * all map to cell 25; values below 1 or above 25 do nothing.
	 */
	public final void focusLevel(int position) {
		switch (position + 2) {
			case (3):
				giftText3.getParent().requestChildFocus(giftText3, giftText3);
				break;
			case (4):
				giftText4.getParent().requestChildFocus(giftText4, giftText4);
				break;
			case (5):
				giftText5.getParent().requestChildFocus(giftText5, giftText5);
				break;
			case (6):
				giftText6.getParent().requestChildFocus(giftText6, giftText6);
				break;
			case (7):
				giftText7.getParent().requestChildFocus(giftText7, giftText7);
				break;
			case (8):
				giftText8.getParent().requestChildFocus(giftText8, giftText8);
				break;
			case (9):
				giftText9.getParent().requestChildFocus(giftText9, giftText9);
				break;
			case (10):
				giftText10.getParent().requestChildFocus(giftText10, giftText10);
				break;
			case (11):
				giftText11.getParent().requestChildFocus(giftText11, giftText11);
				break;
			case (12):
				giftText12.getParent().requestChildFocus(giftText12, giftText12);
				break;
			case (13):
				giftText13.getParent().requestChildFocus(giftText13, giftText13);
				break;
			case (14):
				giftText14.getParent().requestChildFocus(giftText14, giftText14);
				break;
			case (15):
				giftText15.getParent().requestChildFocus(giftText15, giftText15);
				break;
			case (16):
				giftText16.getParent().requestChildFocus(giftText16, giftText16);
				break;
			case (17):
				giftText17.getParent().requestChildFocus(giftText17, giftText17);
				break;
			case (18):
				giftText18.getParent().requestChildFocus(giftText18, giftText18);
				break;
			case (19):
				giftText19.getParent().requestChildFocus(giftText19, giftText19);
				break;
			case (20):
				giftText20.getParent().requestChildFocus(giftText20, giftText20);
				break;
			case (21):
				giftText21.getParent().requestChildFocus(giftText21, giftText21);
				break;
			case (22):
				giftText22.getParent().requestChildFocus(giftText22, giftText22);
				break;
			case (23):
				giftText23.getParent().requestChildFocus(giftText23, giftText23);
				break;
			case (24):
				giftText24.getParent().requestChildFocus(giftText24, giftText24);
				break;
			case (26):
			case (27):
			case (25):
				giftText25.getParent().requestChildFocus(giftText25, giftText25);
				break;

		}
	}

	/**
	 * Converts dp to pixels, rounding to the nearest integer. For example, 10 dp at density 2.75
	 * gives 27.5 + 0.5, which truncates to 28.
	 */
	public final int getSizeDps(int size) {
		float scale = getResources().getDisplayMetrics().density;
		int dpAsPixels = (int) (size * scale + 0.5f);
		return dpAsPixels;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the winners pager from scrolling while the fragment is not visible.
		winnersPager.pauseAutoScroll();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Auto-scroll resumes only with more than one winner, since a single page has nothing to
		// scroll to.
		if (recentWinners != null && recentWinners.size() > 1)
			winnersPager.resumeAutoScroll();
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	/**
	 * Hides a tutorial step so the queue moves on. A null step is ignored, and any failure while
	 * hiding is printed.
	 */
	public void advanceShowcase(FancyShowCaseView showcaseView) {
		if (showcaseView != null) {
			try {
				showcaseView.hide();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Appends categories and refreshes the grid. It needs setupCategoryList to have created the
	 * adapter.
	 */
	public void addCategories(ArrayList<RewardCategoryBean> categories) {
		this.categories.addAll(categories);
		categoryAdapter.notifyDataSetChanged();
	}

	/**
	 * Stores isSilent before starting the request, so onNetworkCallInitiated and the reply handler
	 * see the right mode. Offline, it shows an error instead and leaves isSilent unchanged.
	 */
	public void fetchLoyaltyLevels(boolean isSilent) {
		if (NetworkUtils.isConnected(mActivity)) {
			this.isSilent = isSilent;
			SplashHomeRequestBean requestBean = new SplashHomeRequestBean();
			loyaltyUrl = "https://api.rewards.example/reward/loyaltyLevels";
			ApiRequest apiReq = new ApiRequest(loyaltyUrl, "get", networkListener, mActivity);
			apiReq.execute(requestBean);
		} else {
			new DialogHelper().showSomethingWentWrong(mActivity);
		}

	}


	/**
	 * Positions 1 and 2 form an exclusive pair: tapping one selects it, clears the other and
	 * reloads the store's products, and tapping a selected one does nothing. Other positions
	 * toggle freely, and id "0" means all categories. Example: with ids ["0"], tapping category
	 * "12" removes "0", deselects its bean and gives ["12"]. Tapping "12" again deselects it,
	 * empties the list, and falls back to index 0 and ["0"].
	 */
	public void toggleCategory(int position) {
		if (position == 1) {
			if (!categoryAdapter.categories.get(1).isSelected) {
				categoryAdapter.categories.get(1).isSelected = true;
				programFragment.refreshProductList();
				if (categoryAdapter.categories.get(2).isSelected) {
					categoryAdapter.categories.get(2).isSelected = false;
				}
			}

		} else if (position == 2) {
			if (!categoryAdapter.categories.get(2).isSelected) {
				categoryAdapter.categories.get(2).isSelected = true;
				programFragment.refreshProductList();
				if (categoryAdapter.categories.get(1).isSelected) {
					categoryAdapter.categories.get(1).isSelected = false;
				}
			}
		} else if (categoryAdapter.categories.get(position).isSelected) {
			categoryAdapter.categories.get(position).isSelected = false;
			programFragment.categoryIds.remove(categoryAdapter.categories.get(position).categories_id);
			// The fallback assumes the bean at index 0 is the all-categories entry.
			if (programFragment.categoryIds.size() == 0) {
				categoryAdapter.categories.get(0).isSelected = true;
				programFragment.categoryIds.add("0");
			}
		} else {
			// Choosing all clears every selection and id, then the shared lines below select it
			// and add "0".
			if (categoryAdapter.categories.get(position).categories_id.equals("0")) {
				programFragment.categoryIds.clear();
				for (int i = 0; i < categoryAdapter.categories.size(); i++)
					categoryAdapter.categories.get(i).isSelected = false;
			} else {
				if (programFragment.categoryIds.contains("0")) {
					programFragment.categoryIds.remove("0");
					RewardCategoryBean baseCat = new RewardCategoryBean();
					baseCat.categories_id = "0";
					// A fresh bean with id "0" finds the existing entry only if RewardCategoryBean
					// equality compares categories_id; otherwise indexOf returns -1 and get
					// throws.
					categoryAdapter.categories.get(categoryAdapter.categories.indexOf(baseCat)).isSelected = false;
				}
			}
			categoryAdapter.categories.get(position).isSelected = true;
			programFragment.categoryIds.add(categoryAdapter.categories.get(position).categories_id);
		}

		// Every path ends here, so the grid redraws and the store reapplies its filter after each
		// tap.
		categoryAdapter.notifyDataSetChanged();
		programFragment.filterProducts();

	}

	/**
	 * Passes each reward to bindLevelGift, which picks its cell by level number rather than list
	 * position.
	 */
	public final void bindLevelList(ArrayList<LevelRewardDetailBean> levels) {
		for (int i = 0; i < levels.size(); i++) {
			LevelRewardDetailBean item = levels.get(i);
			bindLevelGift(item);
		}
	}


	/**
	 * Styles one level cell against userLevel. For example, with userLevel 5, level 8 shows "8" in
	 * the higher-level style and level 5 shows "5" in the current-level style. Level 3 shows the
	 * scratched icon when its scratch_status is "1", and the gift icon otherwise.
	 */
	public final void bindLevelView(TextView textView, ImageView icon, LevelRewardDetailBean levelRewardDetailBean) {
		int level = Integer.parseInt(levelRewardDetailBean.level_number);
		if (level > userLevel) {
			icon.setVisibility(View.GONE);
			textView.setVisibility(View.VISIBLE);
			textView.setText("" + level);
			textView.setTextColor(getResources().getColor(R.color.greater_color));
			textView.setBackground(getResources().getDrawable(R.mipmap.ic_greater_bg));
		} else if (level == userLevel) {
			icon.setVisibility(View.GONE);
			textView.setVisibility(View.VISIBLE);
			textView.setText("" + level);
			textView.setTextColor(getResources().getColor(R.color.equal_color));
			textView.setBackground(getResources().getDrawable(R.mipmap.ic_equals_bg));
		} else if (levelRewardDetailBean.scratch_status.equals("1")) {
			icon.setVisibility(View.VISIBLE);
			textView.setVisibility(View.GONE);
			icon.setImageResource(R.mipmap.ic_screatched);
		} else {
			icon.setVisibility(View.VISIBLE);
			textView.setVisibility(View.GONE);
			icon.setImageResource(R.mipmap.ic_gift);

		}


	}


}
