/*
 * Tests the partnership screens: the home shell's Earnings tab, the earnings list, moving earnings
 * into the wallet, the drawer's Refer and Earn entry opening PPWithFragmentActivity, the QR card
 * and contact invites. Most tests set the server user's is_affiliate before calling home(), and
 * the one test without it starts on the "Become A Partner" offer. Steps outside the app, such as
 * permission prompts and the share chooser, are read from driver.outside and answered through
 * driver.answer by the helpers at the end of the class, while the clipboard and the content
 * resolver are read through Robolectric. PhoneBook is a content provider that one test registers
 * for the contacts authority, so the invite screen reads a fixed list.
 */
package com.brareno.wallet;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brareno.Activities.MainActivity;
import com.brareno.Activities.SendPartnershipInviteActivity;
import com.brareno.Activities.StaticContentWebViewActivity;
import com.brareno.Activities.TransferBallenceAffeliateToWalletActivity;
import com.brareno.DeviceApplication;
import com.brareno.PartnershipProgram.Activities.PPWithFragmentActivity;
import com.brareno.PartnershipProgram.Activities.MyEarningActivity;
import com.brareno.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs: become a partner on the home shell's Earnings tab, see the partner's earnings (referrals and
 * affiliate transactions, MyEarningActivity), copy the referral code to share, the drawer's Refer and
 * Earn row (its "Invite Now" badge) opening the programme under its title bar, the partner's "Learn
 * more" (how it works) and QR code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartnershipJobTest extends FromHome {

    @Test
    public void userBecomesAPartnerOnTheEarningsTab() throws Exception {
        home();
        driver.clickText("Earnings");
        driver.screenshot("partner_not_yet");
        assertTrue(driver.shows("Become a partner: earn a share of every entry fee your friends pay."));
        driver.clickText("Become A Partner");
        // Becoming a partner sets is_affiliate to "2" on the server, and the tab switches to the
        // partner view: the code STANDIN1, ₹ 35 of current earnings and ₹ 60 over the partner's
        // lifetime, the same sums the transfer test starts from.
        assertEquals("2", user().get("is_affiliate").getAsString());
        driver.screenshot("partner_view");
        assertTrue(driver.shows("STANDIN1"));
        assertTrue(driver.shows("₹ 35"));
        assertTrue(driver.shows("₹ 60"));
        assertFalse(driver.shows("Become A Partner"));
    }

    @Test
    public void partnersEarningsListReferralsAndTransactions() throws Exception {
        user().addProperty("is_affiliate", "2");
        home();
        driver.clickText("Earnings");
        driver.clickText("My referrals");
        driver.waitFor(MyEarningActivity.class);
        driver.screenshot("partner_earnings");
        assertTrue(driver.shows("ravi_k"));
        assertTrue(driver.shows("meera_s"));
        // The count is of the two referred users listed above, ravi_k and meera_s.
        assertTrue(driver.shows("2 Referrals"));
        assertTrue(driver.shows("Transaction date: 03 January, 2025"));
        assertTrue(driver.shows("+₹40"));
        driver.clickText("My transactions");
        assertTrue(driver.shows("ravi_k India vs Australia"));
        // The transactions tab writes the same 40 as "+ ₹40.0", with a space and a decimal, and
        // shows a debit with a minus.
        assertTrue(driver.shows("+ ₹40.0"));
        assertTrue(driver.shows("- ₹25"));
    }

    @Test
    public void referAndEarnFromTheDrawerShowsItsTitleAndGoesBack() throws Exception {
        home();
        driver.click(R.id.iv_header_user_image);
        TextView badge = driver.view(R.id.tv_selected);
        assertEquals("Invite Now", badge.getText().toString());
        // white words on a filled badge, not on the drawer's white
        assertTrue(((GradientDrawable) badge.getBackground()).getColor().getDefaultColor() >>> 24 != 0);
        driver.clickText("Refer and Earn");
        PPWithFragmentActivity refer = driver.waitFor(PPWithFragmentActivity.class);
        driver.screenshot("refer_and_earn");
        assertEquals("Partnership programme", refer.titleView.getText().toString());
        // getGlobalVisibleRect returns true only when some part of the view is on screen, so both
        // the title and the back button must be visible under the title bar.
        assertTrue(refer.titleView.getGlobalVisibleRect(new Rect()));
        assertTrue(refer.backButton.getGlobalVisibleRect(new Rect()));
        driver.click(R.id.ll_back);
        // After ll_back the foreground has to be the home shell again.
        driver.current(MainActivity.class);
    }

    @Test
    public void referralLinkIsCopiedToShare() throws Exception {
        user().addProperty("is_affiliate", "2");
        home();
        driver.clickText("Earnings");
        driver.click(R.id.tv_copy);
        String copied = copiedText();
        // endsWith lets any share text stand before the link; the link carries the code as its
        // refercode parameter.
        assertTrue(copied, copied.endsWith("https://refer.fantasyapp.example/refer?refercode=STANDIN1"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void learnMoreOpensHowItWorksAndTheQrButtonItsDialog() throws Exception {
        user().addProperty("is_affiliate", "2");
        home();
        driver.clickText("Earnings");
        View learnMore = driver.view(R.id.iv_learn_more);
        // Three parents up from the Learn more view is the ScrollView holding the tab's content; a
        // change in the layout's nesting breaks this cast.
        ScrollView content = (ScrollView) learnMore.getParent().getParent().getParent();
        content.scrollBy(0, content.getHeight());  // a swipe up to the end
        driver.settle();
        driver.screenshot("partner_learn_more");
        Rect seen = new Rect();
        Rect qr = new Rect();
        // Visible height and width equal to the view's own mean that no part of it is clipped.
        assertTrue(learnMore.getGlobalVisibleRect(seen) && seen.height() == learnMore.getHeight() && seen.width() == learnMore.getWidth());
        assertTrue(driver.view(R.id.fab_qr).getGlobalVisibleRect(qr));
        assertFalse("Learn more under the QR button", Rect.intersects(seen, qr));

        driver.click(R.id.iv_learn_more);
        StaticContentWebViewActivity page = driver.waitFor(StaticContentWebViewActivity.class);
        driver.screenshot("partner_how_it_works");
        // 5 is the page type the web view screen was started with for this link.
        assertEquals(5, page.staticPageType);
        assertEquals("Referral policy", page.titleTextView.getText().toString());
        // The web view's last loaded data is Base64; decoded, it must equal the policy body word
        // for word.
        String shown = new String(Base64.decode(shadowOf(page.webView).getLastLoadData().data, Base64.DEFAULT));
        String policy = null;  // page 5 reads the server's page of type 8
        for (com.google.gson.JsonElement p : driver.server.state.getAsJsonArray("policies")) {
            // The loop keeps the body of the last policy of type "8"; if none matches, policy
            // stays null and the comparison fails.
            policy = p.getAsJsonObject().get("type").getAsString().equals("8") ? p.getAsJsonObject().get("body").getAsString() : policy;
        }
        assertEquals(policy, shown);
        driver.back();

        driver.click(R.id.fab_qr);
        driver.screenshot("partner_qr_code");
        // The QR dialog shows the referral code and the user's name as the server holds them.
        assertEquals("STANDIN1", driver.<TextView>view(R.id.et_code).getText().toString());
        assertEquals(user().get("name").getAsString(), driver.<TextView>view(R.id.tv_name).getText().toString());
    }

    @Test
    public void partnerMovesEarningsIntoTheWallet() throws Exception {
        user().addProperty("is_affiliate", "2");
        home();
        driver.clickText("Earnings");
        driver.click(R.id.rl_affiliate);
        driver.waitFor(TransferBallenceAffeliateToWalletActivity.class);
        driver.screenshot("partner_earnings_transfer");
        // The screen's available sum is the server's current earnings, 35.
        assertEquals("35", driver.<TextView>view(R.id.tv_avalaible_withdrawal_cash).getText().toString());
        driver.type(R.id.et_withdrawal_cash, "30");
        driver.click(R.id.btn_yes);
        driver.waitFor(MainActivity.class);
        // Moving 30: earnings 35 − 30 = 5 and wallet 500 + 30 = 530 on the server and on the home
        // shell, while lifetime earnings stay 60.
        assertEquals("5", user().get("current_affiliate_amount").getAsString());
        assertEquals("530", user().get("total_cash").getAsString());
        assertEquals("₹ 530", driver.<TextView>view(R.id.tv_balance).getText().toString());
        assertEquals("₹ 5", driver.<TextView>view(R.id.tv_earning_balance).getText().toString());
        assertEquals("₹ 60", driver.<TextView>view(R.id.tv_life_time_earning).getText().toString());
    }

    @Test
    public void earningsTransferRefusesEmptyAboveEarningsAndBelowMinimum() throws Exception {
        user().addProperty("is_affiliate", "2");
        home();
        driver.clickText("Earnings");
        driver.click(R.id.rl_affiliate);
        // Three refusals in order: nothing entered, 36 above the 35 earned, and 19 below the 20
        // minimum; after them the screen stays open and the sums are still 35 and 500.
        driver.tap(R.id.btn_yes, "Enter amount");
        driver.type(R.id.et_withdrawal_cash, "36");
        driver.tap(R.id.btn_yes, "Insufficient balance: ₹35.0");
        driver.type(R.id.et_withdrawal_cash, "19");
        driver.tap(R.id.btn_yes, "Minimum withdrawal amount is ₹20.0");
        driver.settle();
        driver.current(TransferBallenceAffeliateToWalletActivity.class);
        assertEquals("35", user().get("current_affiliate_amount").getAsString());
        assertEquals("500", user().get("total_cash").getAsString());
    }

    @Test
    public void bottomBarOpensEarningsAndQrAndTheCodeCopies() throws Exception {
        // Here is_affiliate is "1", unlike the "2" of the other partner tests, and the partner's
        // bottom bar is still expected.
        user().addProperty("is_affiliate", "1");
        home();
        driver.clickText("Earnings");
        driver.screenshot("partner_bottom_bar");
        Rect qr = new Rect();
        Rect bar = new Rect();
        View barView = driver.view(R.id.ll_bottom_pp);
        driver.view(R.id.fab_qr).getGlobalVisibleRect(qr);
        // The bar must be on screen at its full height and must not overlap the floating QR
        // button.
        assertTrue(barView.getGlobalVisibleRect(bar) && bar.height() == barView.getHeight() && !Rect.intersects(bar, qr));
        driver.click(R.id.tv_refer_code);
        String copied = copiedText();
        // The copied link must end with refercode= followed by exactly the code the bar shows.
        assertTrue(copied, copied.endsWith("refercode=" + driver.<TextView>view(R.id.tv_refer_code).getText()));
        driver.clickText("See all earnings");
        driver.waitFor(MyEarningActivity.class);
        assertTrue(driver.shows("2 Referrals"));
        driver.back();
        // iv_icon opens the same QR dialog as fab_qr, showing the code.
        driver.click(R.id.iv_icon);
        assertEquals("STANDIN1", driver.<TextView>view(R.id.et_code).getText().toString());
    }

    @Test
    public void qrCardIsSharedAndDownloadedOnceStorageIsAllowed() throws Exception {
        user().addProperty("is_affiliate", "2");
        home();
        driver.click(R.id.iv_header_user_image);
        driver.clickText("Refer and Earn");
        PPWithFragmentActivity refer = driver.waitFor(PPWithFragmentActivity.class);
        driver.click(R.id.fab_qr);
        driver.screenshot("partner_qr_card");
        View card = driver.view(R.id.rl_root);
        // The test expects the app's gallery insert to get this URI, with id 1; registering an
        // output stream for it captures the bytes the app writes there.
        Uri firstImage = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream image = new ByteArrayOutputStream();  // what the gallery keeps of its first image
        shadowOf(refer.getContentResolver()).registerOutputStream(firstImage, image);

        // Counts the intents already sent outside the app, so the denied case can check that only
        // the permission request was added.
        int started = driver.outside.size();
        driver.click(R.id.btn_share);  // the system asks; the user denies, then (asked again) allows
        answerStoragePrompt(PackageManager.PERMISSION_DENIED);
        assertEquals("Unable to get permission", ShadowToast.getTextOfLatestToast());
        assertEquals(started + 1, driver.outside.size());  // the system's question, no chooser
        driver.click(R.id.btn_share);
        answerStoragePrompt(PackageManager.PERMISSION_GRANTED);
        // The last outgoing intent must be the chooser; its inner intent carries the saved image's
        // URI as the stream and the share text with the referral link.
        Intent chooser = driver.outside.get(driver.outside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(firstImage, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Scan my QR code or join with my link: https://refer.fantasyapp.example/refer?refercode=STANDIN1", share.getStringExtra(Intent.EXTRA_TEXT));
        Bitmap shared = BitmapFactory.decodeByteArray(image.toByteArray(), 0, image.size());
        // The shared bitmap has the card view's exact pixel size, so the card is drawn at its own
        // size.
        assertEquals(card.getWidth() + "x" + card.getHeight(), shared.getWidth() + "x" + shared.getHeight());

        driver.tap(R.id.iv_download, "Downloaded successfully");  // allowed now: no question
        // The download writes fantasyApp_qr_code.png at the external storage root, which must also
        // match the card's size.
        Bitmap saved = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/fantasyApp_qr_code.png");
        assertEquals(card.getWidth() + "x" + card.getHeight(), saved.getWidth() + "x" + saved.getHeight());
    }

    @Test
    public void invitedContactsCountOnceAndTheFifthEarnsTheInviteCoins() throws Exception {
        user().addProperty("is_affiliate", "2");
        // Every contacts query the app makes then gets PhoneBook's seven rows, whatever its URI or
        // selection.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        home();
        driver.click(R.id.iv_header_user_image);
        driver.clickText("Refer and Earn");
        driver.waitFor(PPWithFragmentActivity.class);
        driver.click(R.id.iv_invite);  // the system asks for the contacts; the user allows
        answerPrompt(Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED);
        SendPartnershipInviteActivity invite = driver.waitFor(SendPartnershipInviteActivity.class);
        assertEquals(6, invite.displayedContacts.size());  // seven entries, one number twice
        // "ar" matches Arjun Rao, Bela Sharma and Farid Khan, the first only when case is ignored,
        // and leaves out Dev Patel.
        driver.type(R.id.et_search, "ar");
        driver.settle();
        assertTrue(driver.shows("Arjun Rao") && driver.shows("Bela Sharma") && driver.shows("Farid Khan") && !driver.shows("Dev Patel"));
        driver.type(R.id.et_search, "");
        driver.settle();
        for (String name : new String[]{"Arjun Rao", "Bela Sharma", "Chitra Iyer"}) {
            driver.clickText(name);
        }
        driver.screenshot("partner_invite_contacts");
        assertEquals("3 Selected", invite.selectedCountText.getText().toString());
        // Three invites sent; the message counts the 2 still needed to reach five.
        driver.tap(R.id.btn_send_invite, "3 successful, 2 pending");
        driver.click(R.id.btn_cross);

        driver.click(R.id.iv_invite);  // allowed now: the screen opens at once
        driver.waitFor(SendPartnershipInviteActivity.class);
        for (String name : new String[]{"Arjun Rao", "Dev Patel", "Esha Nair"}) {  // Arjun's number again
            driver.clickText(name);
        }
        // Arjun's repeated number does not count again, so Dev and Esha bring the distinct numbers
        // to five and the reward message appears.
        driver.tap(R.id.btn_send_invite, "You earned 50 coins");
        StringBuilder invited = new StringBuilder();  // each number once, kept for the user
        for (com.google.gson.JsonElement kept : driver.server.state.getAsJsonArray("partnership_invites")) {
            invited.append(kept.getAsJsonObject().get("user_id").getAsString()).append(':').append(kept.getAsJsonObject().get("phone").getAsString()).append(' ');
        }
        // Numbers are kept as digits only, so 98450 11111 and 98450-22222 lose their space and
        // hyphen, and all are stored under user 1001.
        assertEquals("1001:9845011111 1001:9845022222 1001:9845033333 1001:9845044444 1001:9845055555 ", invited.toString());
        // The 170 includes the 50 coins of the reward.
        assertEquals("170", user().get("current_bbcoins").getAsString());
    }

    @Test
    public void refusedContactsPermissionPointsToTheSettings() throws Exception {
        user().addProperty("is_affiliate", "2");
        home();
        driver.click(R.id.iv_header_user_image);
        driver.clickText("Refer and Earn");
        driver.waitFor(PPWithFragmentActivity.class);
        driver.click(R.id.iv_invite);
        answerPrompt(Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_DENIED);
        // With the permission denied, the invite screen never opens and the programme screen shows
        // where to allow it.
        assertTrue(driver.shows("Permission was denied. Please allow it from settings."));
        driver.current(PPWithFragmentActivity.class);
    }

    /** The device's phone book (the contacts app's provider): seven entries, Dev Patel's number twice. */
    public static class PhoneBook extends android.content.ContentProvider {
        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // MatrixCursor takes its columns from the caller's projection, and each row here has
            // two values, so the query has to ask for exactly two columns, name and then number.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            String[][] entries = {{"Arjun Rao", "98450 11111"}, {"Bela Sharma", "98450-22222"}, {"Chitra Iyer", "9845033333"},
                    {"Dev Patel", "98450 44444"}, {"Dev Patel", "9845044444"}, {"Esha Nair", "9845055555"}, {"Farid Khan", "9845066666"}};
            for (String[] entry : entries) {
                cursor.addRow(entry);
            }
            return cursor;
        }

        /**
         * Returning true lets the provider load; the writing methods below do nothing and report
         * no change.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The user answers the system's question for the storage permission, as the permission controller hands it back. */
    private void answerStoragePrompt(int answer) throws Exception {
        answerPrompt(Manifest.permission.WRITE_EXTERNAL_STORAGE, answer);
    }

    /** The user answers the system's question for that permission, as the permission controller hands it back. */
    private void answerPrompt(String permission, int answer) throws Exception {
        // The last intent sent outside the app must be the permission request, and the first name
        // it asks for must be the expected permission.
        Intent prompt = driver.outside.get(driver.outside.size() - 1);
        String[] asked = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(permission, asked[0]);
        // Granting through the shadow before replying lets later permission checks pass, which is
        // why a second tap opens the screen without a new question.
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(driver.app).grantPermissions(asked);
        }
        // The reply mirrors what the permission controller sends back: the names asked and a
        // results array, here a single entry for the first name.
        driver.answer(prompt, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{answer}));
    }

    /** The text on the clipboard, as the app copied it. */
    private String copiedText() {
        // Reads the text of the primary clip's first item; if nothing was copied, getPrimaryClip
        // gives null and the call throws.
        ClipboardManager clipboard = (ClipboardManager) driver.app.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
