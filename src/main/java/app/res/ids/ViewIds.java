/*
 * Holds a flat table of named int constants and nothing else: no methods and no other state. Each
 * value is a public static final int set from a hex literal, so each is a compile-time constant
 * that the compiler copies into every class that reads it; a changed value reaches those classes
 * only when they are recompiled. Names run in ASCII order and values rise strictly down the list,
 * so all values are distinct. The values skip numbers, so neighbouring names need not differ by
 * one.
 */
package app.res.ids;

/**
 * Declared final, so it cannot be subclassed; with no declared constructor the default one
 * applies, and no code here reads or writes a field at run time.
 */
public final class ViewIds {
	/**
	 * Every value in this class shares the upper half 0x7f0a; only the low 16 bits differ, rising
	 * from 0x0042 here to 0x0dc1 at wrap_content.
	 */
	public static final int action_bar = 0x7f0a0042;
	public static final int action_bar_activity_content = 0x7f0a0043;
	public static final int action_bar_container = 0x7f0a0044;
	public static final int action_bar_root = 0x7f0a0045;
	public static final int action_bar_spinner = 0x7f0a0046;
	public static final int action_bar_subtitle = 0x7f0a0047;
	public static final int action_bar_title = 0x7f0a0048;
	public static final int action_container = 0x7f0a0049;
	public static final int action_context_bar = 0x7f0a004a;
	public static final int action_divider = 0x7f0a004b;
	public static final int action_image = 0x7f0a004c;
	public static final int action_menu_divider = 0x7f0a004d;
	public static final int action_menu_presenter = 0x7f0a004e;
	public static final int action_mode_bar = 0x7f0a004f;
	public static final int action_mode_bar_stub = 0x7f0a0050;
	public static final int action_mode_close_button = 0x7f0a0051;
	public static final int action_text = 0x7f0a0052;
	public static final int actions = 0x7f0a0053;
	public static final int activity_chooser_view_content = 0x7f0a0054;
	/**
	 * add takes 0x0056 right after activity_chooser_view_content at 0x0054, so no constant here
	 * holds 0x0055; one identifier cannot be found by adding an offset to another.
	 */
	public static final int add = 0x7f0a0056;
	public static final int alertTitle = 0x7f0a005c;
	public static final int async = 0x7f0a006f;
	public static final int blocking = 0x7f0a0085;
	public static final int bottom = 0x7f0a0087;
	/**
	 * bottomHeader sorts after bottom and before bottom_to_top because uppercase letters come
	 * before the underscore in ASCII, and its value 0x0088 lies between theirs, 0x0087 and 0x008e;
	 * a new name must fit both orders to keep the rise.
	 */
	public static final int bottomHeader = 0x7f0a0088;
	public static final int bottom_to_top = 0x7f0a008e;
	public static final int btnPlay = 0x7f0a0096;
	public static final int buttonPanel = 0x7f0a00eb;
	public static final int center = 0x7f0a0111;
	public static final int centerLeaveCircle = 0x7f0a0114;
	public static final int centerNGWalletCircle = 0x7f0a0115;
	public static final int checkbox = 0x7f0a011e;
	public static final int chronometer = 0x7f0a0126;
	/**
	 * Because the values are distinct compile-time constants, any of these names can share one
	 * switch statement as case labels; two equal values would stop such a switch from compiling.
	 */
	public static final int content = 0x7f0a0147;
	public static final int contentPanel = 0x7f0a0148;
	public static final int custom = 0x7f0a016c;
	public static final int customPanel = 0x7f0a016d;
	public static final int decor_content_parent = 0x7f0a018c;
	public static final int default_activity_button = 0x7f0a018d;
	public static final int edit_query = 0x7f0a01b4;
	public static final int end = 0x7f0a01b6;
	public static final int expand_activities_button = 0x7f0a01ff;
	public static final int expanded_menu = 0x7f0a0200;
	public static final int forever = 0x7f0a0223;
	public static final int gone = 0x7f0a0231;
	public static final int group_divider = 0x7f0a0235;
	public static final int home = 0x7f0a024f;
	public static final int icon = 0x7f0a025f;
	public static final int icon_group = 0x7f0a0261;
	public static final int image = 0x7f0a026b;
	/**
	 * imageCFG through imageFM4 form one consecutive run, 0x026c to 0x0270, in the same suffix
	 * order as shimmerCFG through shimmerFM4 further down; each image value is 0x557 (1367) below
	 * its shimmer partner, but nothing here enforces that distance.
	 */
	public static final int imageCFG = 0x7f0a026c;
	public static final int imageFM1 = 0x7f0a026d;
	public static final int imageFM2 = 0x7f0a026e;
	public static final int imageFM3 = 0x7f0a026f;
	public static final int imageFM4 = 0x7f0a0270;
	public static final int imageHeaderClose = 0x7f0a0271;
	public static final int imageHelp = 0x7f0a0272;
	public static final int imageHelpHeaderClose = 0x7f0a0273;
	public static final int imageSortEntry = 0x7f0a0274;
	public static final int imageSortPlayer = 0x7f0a0275;
	public static final int imageSortPrize = 0x7f0a0276;
	public static final int imageSpadeShade = 0x7f0a0277;
	/**
	 * imageWallet takes 0x0279, leaving 0x0278 after imageSpadeShade unused.
	 */
	public static final int imageWallet = 0x7f0a0279;
	public static final int imgGameWinners = 0x7f0a027c;
	public static final int imgRoomRounds = 0x7f0a027d;
	public static final int imgTheme = 0x7f0a027e;
	public static final int imgTotalUsers = 0x7f0a027f;
	public static final int info = 0x7f0a0290;
	public static final int info1 = 0x7f0a0291;
	public static final int info2 = 0x7f0a0292;
	public static final int invisible = 0x7f0a029d;
	public static final int italic = 0x7f0a029f;
	public static final int item_touch_helper_previous_elevation = 0x7f0a02a0;
	/**
	 * item_touch_helper_previous_elevation is 0x02a0 and layoutActiveGames is 0x03dd, a difference
	 * of 317, so 316 values between them belong to no name here.
	 */
	public static final int layoutActiveGames = 0x7f0a03dd;
	public static final int layoutBalanceError = 0x7f0a03de;
	public static final int layoutBalanceErrorBg = 0x7f0a03df;
	public static final int layoutFindingMatch = 0x7f0a03e0;
	public static final int layoutHelp = 0x7f0a03e1;
	public static final int layoutHelpInternal = 0x7f0a03e2;
	public static final int layoutJoinTable = 0x7f0a03e3;
	public static final int layoutJoinTableBg = 0x7f0a03e4;
	public static final int layoutMain = 0x7f0a03e5;
	/**
	 * layoutMain_card follows layoutMain because a name sorts after any prefix of itself; their
	 * values 0x03e5 and 0x03e6 are adjacent.
	 */
	public static final int layoutMain_card = 0x7f0a03e6;
	public static final int layoutNGWalletBreakDownInternal = 0x7f0a03e7;
	public static final int layoutSort = 0x7f0a03e8;
	public static final int layoutToolTipLeaveTable = 0x7f0a03e9;
	public static final int layoutVendorWalletBreakDown = 0x7f0a03ea;
	public static final int left = 0x7f0a03f5;
	public static final int left_to_right = 0x7f0a03fa;
	/**
	 * line1 and line3 hold the adjacent values 0x03fd and 0x03fe; the digit in a name says nothing
	 * about its value, and no line2 is declared here.
	 */
	public static final int line1 = 0x7f0a03fd;
	public static final int line3 = 0x7f0a03fe;
	public static final int linear = 0x7f0a03ff;
	public static final int listLobby = 0x7f0a0405;
	public static final int listMode = 0x7f0a0406;
	public static final int list_item = 0x7f0a0407;
	/**
	 * message jumps to 0x0597, 400 above list_item at 0x0407.
	 */
	public static final int message = 0x7f0a0597;
	public static final int multiply = 0x7f0a05db;
	public static final int none = 0x7f0a05f8;
	public static final int normal = 0x7f0a05f9;
	public static final int notification_background = 0x7f0a05fa;
	public static final int notification_main_column = 0x7f0a05fd;
	public static final int notification_main_column_container = 0x7f0a05fe;
	public static final int packed = 0x7f0a0608;
	public static final int parent = 0x7f0a060d;
	public static final int parentPanel = 0x7f0a060e;
	public static final int percent = 0x7f0a061a;
	public static final int progress_circular = 0x7f0a064e;
	public static final int progress_horizontal = 0x7f0a064f;
	public static final int radial = 0x7f0a0661;
	public static final int radio = 0x7f0a0662;
	public static final int recyclerActiveGames = 0x7f0a066d;
	public static final int restart = 0x7f0a0677;
	public static final int reverse = 0x7f0a0678;
	public static final int right = 0x7f0a067b;
	public static final int right_icon = 0x7f0a067f;
	public static final int right_side = 0x7f0a0681;
	public static final int right_to_left = 0x7f0a0682;
	/**
	 * screen at 0x07a8 is 294 above right_to_left at 0x0682.
	 */
	public static final int screen = 0x7f0a07a8;
	public static final int scrollIndicatorDown = 0x7f0a07aa;
	public static final int scrollIndicatorUp = 0x7f0a07ab;
	public static final int scrollView = 0x7f0a07ac;
	public static final int search_badge = 0x7f0a07b0;
	public static final int search_bar = 0x7f0a07b1;
	public static final int search_button = 0x7f0a07b2;
	public static final int search_close_btn = 0x7f0a07b3;
	public static final int search_edit_frame = 0x7f0a07b4;
	public static final int search_go_btn = 0x7f0a07b5;
	public static final int search_mag_icon = 0x7f0a07b6;
	public static final int search_plate = 0x7f0a07b7;
	public static final int search_src_text = 0x7f0a07b8;
	public static final int search_voice_btn = 0x7f0a07b9;
	public static final int select_dialog_listview = 0x7f0a07bb;
	public static final int separatorActiveTables = 0x7f0a07c1;
	/**
	 * shimmerCFG through shimmerFM4 occupy 0x07c3 to 0x07c7 without a gap; for example shimmerFM2
	 * at 0x07c5 minus imageFM2 at 0x026e gives 0x557.
	 */
	public static final int shimmerCFG = 0x7f0a07c3;
	public static final int shimmerFM1 = 0x7f0a07c4;
	public static final int shimmerFM2 = 0x7f0a07c5;
	public static final int shimmerFM3 = 0x7f0a07c6;
	public static final int shimmerFM4 = 0x7f0a07c7;
	public static final int shimmerMatchStatus = 0x7f0a07c8;
	public static final int shortcut = 0x7f0a07ca;
	public static final int sortEntry = 0x7f0a07e8;
	public static final int sortPlayer = 0x7f0a07e9;
	public static final int sortPrize = 0x7f0a07ea;
	public static final int spacer = 0x7f0a07f1;
	public static final int spinnerUser = 0x7f0a07f6;
	public static final int spinnerVendor = 0x7f0a07f7;
	public static final int split_action_bar = 0x7f0a07fd;
	public static final int spread = 0x7f0a0800;
	public static final int spread_inside = 0x7f0a0801;
	public static final int src_atop = 0x7f0a0805;
	public static final int src_in = 0x7f0a0806;
	public static final int src_over = 0x7f0a0807;
	public static final int start = 0x7f0a080e;
	public static final int submenuarrow = 0x7f0a081a;
	public static final int submit_area = 0x7f0a081b;
	public static final int tabMode = 0x7f0a0821;
	public static final int tag_transition_group = 0x7f0a0833;
	public static final int tag_unhandled_key_event_manager = 0x7f0a0834;
	public static final int tag_unhandled_key_listeners = 0x7f0a0835;
	/**
	 * text is 0x0848 and text2 is 0x084a; no constant here holds 0x0849.
	 */
	public static final int text = 0x7f0a0848;
	public static final int text2 = 0x7f0a084a;
	public static final int textActiveTables = 0x7f0a084b;
	public static final int textAddMoney = 0x7f0a084c;
	public static final int textBalanceUsed = 0x7f0a084d;
	/**
	 * A name ending in 1 sorts and numbers directly after its base name, since the digit 1 comes
	 * before uppercase letters in ASCII: textBalanceUsed 0x084d, textBalanceUsed1 0x084e, then
	 * textBalanceUsedValue 0x084f.
	 */
	public static final int textBalanceUsed1 = 0x7f0a084e;
	public static final int textBalanceUsedValue = 0x7f0a084f;
	public static final int textBalanceUsedValue1 = 0x7f0a0850;
	public static final int textCFG = 0x7f0a0851;
	public static final int textChooseStakes = 0x7f0a0852;
	public static final int textCloseVendorWalletBreakDown = 0x7f0a0853;
	public static final int textDepositCash = 0x7f0a0854;
	public static final int textDepositCash1 = 0x7f0a0855;
	public static final int textDepositCashValue = 0x7f0a0856;
	public static final int textDepositCashValue1 = 0x7f0a0857;
	/**
	 * textEntryFeeValue at 0x0859 leaves 0x0858 unused after textDepositCashValue1 at 0x0857.
	 */
	public static final int textEntryFeeValue = 0x7f0a0859;
	public static final int textEntryFeeValue1 = 0x7f0a085a;
	public static final int textFeeHeader = 0x7f0a085b;
	public static final int textFooter = 0x7f0a085c;
	public static final int textHeaderClose = 0x7f0a085d;
	public static final int textHelpHeaderClose = 0x7f0a085e;
	public static final int textHelpHeaderTitle = 0x7f0a085f;
	public static final int textHelpOptionEnglish = 0x7f0a0860;
	public static final int textHelpOptionHindi = 0x7f0a0861;
	public static final int textJoin = 0x7f0a0862;
	public static final int textJoin1 = 0x7f0a0863;
	public static final int textJoinRoom = 0x7f0a0864;
	public static final int textLobbySpeed = 0x7f0a0865;
	public static final int textMatchStatus = 0x7f0a0866;
	public static final int textName = 0x7f0a0867;
	public static final int textNote = 0x7f0a0868;
	public static final int textPaytoJoin = 0x7f0a0869;
	public static final int textPrizeHeader = 0x7f0a086a;
	public static final int textPromoUsed = 0x7f0a086b;
	public static final int textPromoUsed1 = 0x7f0a086c;
	public static final int textPromoUsedPercent = 0x7f0a086d;
	public static final int textPromoUsedPercent1 = 0x7f0a086e;
	public static final int textPromoUsedValue = 0x7f0a086f;
	public static final int textPromoUsedValue1 = 0x7f0a0870;
	public static final int textRoomFee = 0x7f0a0871;
	public static final int textRoomGameWinners = 0x7f0a0872;
	public static final int textRoomName = 0x7f0a0873;
	public static final int textRoomPlayers = 0x7f0a0874;
	public static final int textRoomPrize = 0x7f0a0875;
	public static final int textRoomRounds = 0x7f0a0876;
	public static final int textRoomTurnTime = 0x7f0a0877;
	public static final int textSortEntry = 0x7f0a0878;
	public static final int textSortPlayer = 0x7f0a0879;
	public static final int textSortPrize = 0x7f0a087a;
	public static final int textSpacerNoButtons = 0x7f0a087b;
	public static final int textSpacerNoTitle = 0x7f0a087c;
	/**
	 * textSubtitle at 0x087e skips 0x087d.
	 */
	public static final int textSubtitle = 0x7f0a087e;
	public static final int textTitle = 0x7f0a087f;
	public static final int textTitle1 = 0x7f0a0880;
	public static final int textTitleVendorWallet = 0x7f0a0881;
	public static final int textTitleVendorWalletTip = 0x7f0a0882;
	public static final int textTitleVendorWalletValue = 0x7f0a0883;
	public static final int textToolTipLeaveTableCancel = 0x7f0a0884;
	public static final int textToolTipLeaveTableHeader = 0x7f0a0885;
	public static final int textToolTipLeaveTableOkay = 0x7f0a0886;
	public static final int textToolTipLeaveTableSubtitle = 0x7f0a0887;
	/**
	 * textValueVendorWalletBonus at 0x0889 skips 0x0888.
	 */
	public static final int textValueVendorWalletBonus = 0x7f0a0889;
	public static final int textValueVendorWalletDeposit = 0x7f0a088a;
	public static final int textValueVendorWalletWinnings = 0x7f0a088b;
	public static final int textVendorWalletBonus = 0x7f0a088c;
	public static final int textVendorWalletDeposit = 0x7f0a088d;
	public static final int textVendorWalletWinnings = 0x7f0a088e;
	/**
	 * textWalletBalance at 0x0892 is four above textVendorWalletWinnings at 0x088e, so three
	 * values lie unused between them.
	 */
	public static final int textWalletBalance = 0x7f0a0892;
	public static final int time = 0x7f0a08b1;
	public static final int title = 0x7f0a08b5;
	public static final int titleDividerNoCustom = 0x7f0a08b6;
	public static final int title_template = 0x7f0a08b7;
	public static final int top = 0x7f0a08c1;
	public static final int topPanel = 0x7f0a08c2;
	public static final int top_to_bottom = 0x7f0a08c7;
	/**
	 * uniform at 0x0d56 is 1167 above top_to_bottom at 0x08c7, the widest step between neighbours
	 * in this list.
	 */
	public static final int uniform = 0x7f0a0d56;
	public static final int up = 0x7f0a0d59;
	public static final int viewBDNGSepearator = 0x7f0a0d75;
	public static final int viewBDNGSepearator1 = 0x7f0a0d76;
	public static final int viewBDNGSepearator2 = 0x7f0a0d77;
	public static final int viewBESepearator = 0x7f0a0d78;
	public static final int viewBESepearator1 = 0x7f0a0d79;
	public static final int viewBESepearator2 = 0x7f0a0d7a;
	public static final int viewBalanceErrorHeader = 0x7f0a0d7b;
	public static final int viewBuyInTransferHeader = 0x7f0a0d7c;
	public static final int viewCenter = 0x7f0a0d7d;
	public static final int viewCross = 0x7f0a0d7e;
	public static final int viewCross1 = 0x7f0a0d7f;
	/**
	 * viewHelpHeader at 0x0d81 skips 0x0d80.
	 */
	public static final int viewHelpHeader = 0x7f0a0d81;
	public static final int viewJTSepearator = 0x7f0a0d82;
	public static final int viewJTSepearator1 = 0x7f0a0d83;
	public static final int viewJTSepearator2 = 0x7f0a0d84;
	public static final int viewLeaveInnerCenter = 0x7f0a0d85;
	public static final int viewNGBreakdownInnerCenter = 0x7f0a0d86;
	public static final int viewSeparator1 = 0x7f0a0d87;
	/**
	 * viewlobbyHeader comes after viewSeparator1 because lowercase letters follow uppercase ones
	 * in ASCII; its value 0x0d9f keeps the rise from 0x0d87.
	 */
	public static final int viewlobbyHeader = 0x7f0a0d9f;
	public static final int webview = 0x7f0a0db9;
	public static final int wrap = 0x7f0a0dc0;
	/**
	 * wrap_content holds the largest value, 0x7f0a0dc1; since every literal here is below
	 * 0x80000000, every constant is a positive int.
	 */
	public static final int wrap_content = 0x7f0a0dc1;
}
