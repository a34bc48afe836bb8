/*
 * Robolectric tests that drive the app's screens end to end against an in-process test backend,
 * covering wallet balance, recharge and withdrawal, the payout account and its password, tips,
 * equity share presale and purchase, invite codes, the reward rules web bridge, sharing, likes,
 * collections and history, settings, phone number change and push switches. Each test first seeds
 * data through TestSession (sign-up, sign-in and posts to named endpoints) and TestBackend
 * (marking orders paid, reading stored rows). It then builds activities, taps views and follows
 * each started intent with next or openFrom. Replies that arrive on other threads are awaited with
 * waitFor, which polls while idling the main looper. State is shared through the static seq
 * counter, MyApp's user manager and language, and the default Locale, which the one test that
 * changes it restores.
 */
package com.smart.mirrorer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.TestBackend;
import com.smart.mirrorer.TestSession;
import com.smart.mirrorer.activity.PraisedActivity;
import com.smart.mirrorer.activity.home.MainActivity;
import com.smart.mirrorer.activity.home.MyHistoryActivity;
import com.smart.mirrorer.activity.home.SettingsActivity;
import com.smart.mirrorer.activity.my.AlreadyHasAcountActivity;
import com.smart.mirrorer.activity.my.ChangeGetMoneyPswActivity;
import com.smart.mirrorer.activity.my.InviteHistoryActivity;
import com.smart.mirrorer.activity.my.LanguageActivity;
import com.smart.mirrorer.activity.my.SetGetMoneyAcountActivity;
import com.smart.mirrorer.activity.my.SetGetMoneyPswActivity_01;
import com.smart.mirrorer.activity.my.SetGetMoneyPswActivity_02;
import com.smart.mirrorer.activity.other.ConvertInviteCodeActivity;
import com.smart.mirrorer.activity.other.EnquityDetailsUserActivity;
import com.smart.mirrorer.activity.other.EquityDetailsShareholdersActivity;
import com.smart.mirrorer.activity.other.InputChangePhoneNumberCodeActivity;
import com.smart.mirrorer.activity.other.InviteActivity2_4;
import com.smart.mirrorer.activity.other.InviteMyFriendActivity;
import com.smart.mirrorer.activity.other.MyCollectionActivity;
import com.smart.mirrorer.activity.other.MyStockActivity;
import com.smart.mirrorer.activity.other.WebViewActivity;
import com.smart.mirrorer.activity.wallet.OrderListActivity2_4_1;
import com.smart.mirrorer.activity.wallet.WalletActivity2_4_1;
import com.smart.mirrorer.base.goin2app.SelectLoginWayActivity;
import com.smart.mirrorer.fragment.askandanswer.MyAnswerPraisedFragment;
import com.smart.mirrorer.fragment.askandanswer.MyAskHistoryFragment;
import com.smart.mirrorer.fragment.home.HomeCenterFragment;
import com.smart.mirrorer.fragment.home.MyStockUnpresellInfoFragment;
import com.smart.mirrorer.qiniu.core.activity.DaShangeForPlayBackActivity;
import com.smart.mirrorer.setting.NoticeActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Wallet, payout account, tips, equity shares, invites, sharing, likes and history, settings. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * Incremented before use by phone(), so the first generated number ends in 0001; the count
     * carries on for as long as this static field lives, which keeps the numbers within a run
     * distinct.
     */
    private static int seq;

    @Test
    public void wallet() throws Exception {
        MyApp.setCurrentLanguage("en"); // as picked on the language screen (the settings test may have left Chinese)
        // Signs in with a fresh number so that no earlier test's orders or balance leak into this
        // user's totals.
        String me = TestSession.signIn(phone(), "g8wallet");
        // A second user buys this user's own answer for 150, which puts 150 into the wallet before
        // any screen opens.
        earn(me, answerBy(me), "150");
        // Binds both an Alipay and a WeChat code with withdrawal password 123456, so the later
        // withdrawal offers a choice of accounts and then asks for this password.
        TestSession.post("updateAccountUrl", "uid", me, "name", "g8", "alipaycode", "ali-g8", "wechatcode", "wx-g8", "pas", "123456");
        // setup() takes the activity through create, start, resume and visible, so its first
        // requests are already sent when it returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // myTab waits for the profile nickname, so the tab's buttons are live before the tap that
        // follows.
        View t3 = myTab(main);
        // openFrom is needed here because the wallet screen starts only after a request returns,
        // not directly on the click.
        WalletActivity2_4_1 wallet = openFrom(main, t3.findViewById(R.id.ll_qianbao), WalletActivity2_4_1.class);
        TextView balance = wallet.findViewById(R.id.tv_account);
        // The balance is shown as a formatted double, so 150 reads "150.0".
        waitFor(() -> "150.0".equals(balance.getText().toString()));

        // recharge 6 yuan by WeChat: the order stays unpaid until the payment is confirmed
        tap(wallet.findViewById(R.id.tv_price1));
        // The payment choice appears in a PopupWindow rather than a dialog, so it is found through
        // the application shadow's latest popup.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pay_commite));
        // The tap only creates an order; the backend holds it unpaid until markPaid, which mirrors
        // the payment confirmation.
        waitFor(() -> !TestBackend.get().unpaidOrders(Long.parseLong(me)).isEmpty());
        // markPaid returns true only when it actually settled the order, so the assert shows that
        // the order the app created was accepted.
        assertTrue(TestBackend.get().markPaid(TestBackend.get().unpaidOrders(Long.parseLong(me)).get(0)));
        // A freshly built wallet screen loads the balance again; the first instance would still
        // show the pre-recharge figures.
        WalletActivity2_4_1 again = openFrom(main, t3.findViewById(R.id.ll_qianbao), WalletActivity2_4_1.class);
        // A 6 yuan recharge is expected to show as 60 coins; the trailing space in "60 " keeps a
        // figure such as 600 from matching.
        waitFor(() -> ((TextView) again.findViewById(R.id.tv_coin)).getText().toString().startsWith("60 "));

        // withdraw 100 to the Alipay account with the withdrawal password
        tap(again.findViewById(R.id.tv_commit));
        ((EditText) again.findViewById(R.id.et_get_money)).setText("100");
        // The first tv_commit tap brought up the amount field; this second one submits the 100
        // just entered.
        tap(again.findViewById(R.id.tv_commit));
        // With two accounts bound, a sheet of choices appears; find returns the first Button in
        // depth-first order, and the card asserted below shows this is the Alipay entry.
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class));
        // Advances the looper clock by 600 ms so the password dialog, which follows the sheet
        // after a delay, is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.m_et_null)).setText("123456");
        TextView shown = again.findViewById(R.id.tv_account);
        // 150 earned minus 100 withdrawn leaves 50.0 on screen.
        waitFor(() -> "50.0".equals(shown.getText().toString()));
        // Confirms that the backend's stored balance dropped as well, not only the text on screen.
        assertEquals(50.0, TestBackend.get().balance(Long.parseLong(me)), 0.001);
        // The withdrawal row for this uid carries the bound Alipay code as its card, which proves
        // which sheet entry was used.
        assertEquals("ali-g8", TestBackend.get().rows("withdrawals").stream()
                .filter(w -> me.equals(String.valueOf(w.get("uid")))).findFirst().get().get("card"));

        // the bills: the answer's sale and the recharge under income
        tap(again.findViewById(R.id.tv_wallte_order_list));
        // The bill list opens directly from the click, so next is enough without waiting on a
        // request.
        OrderListActivity2_4_1 bills = next(again, OrderListActivity2_4_1.class);
        // The first RecyclerView found depth-first inside the pager is the income page.
        RecyclerView income = (RecyclerView) find(bills.findViewById(R.id.wallet_detail_viewpager), RecyclerView.class);
        // Two income entries: the 150 from the answer's sale and the 6 yuan recharge.
        waitFor(() -> income.getAdapter().getItemCount() == 2);
        // Rows have view holders only after a layout pass, and shows needs those views to search.
        layout(income);
        // The recharge row reads "+6.0 yuan", with the amount formatted as a double.
        assertTrue(shows(income, "+6.0 yuan"));
    }

    @Test
    public void withdrawToTheOnlyBoundWeChatAccount() throws Exception {
        MyApp.setCurrentLanguage("en");
        String me = TestSession.signIn(phone(), "g8wxonly");
        earn(me, answerBy(me), "150");
        TestSession.post("updateAccountUrl", "uid", me, "name", "g8", "wechatcode", "wx-g8only", "pas", "123456");
        // Built directly, without going through the main tab, since only the withdrawal itself is
        // under test.
        WalletActivity2_4_1 wallet = Robolectric.buildActivity(WalletActivity2_4_1.class).setup().get();
        TextView balance = wallet.findViewById(R.id.tv_account);
        waitFor(() -> "150.0".equals(balance.getText().toString()));
        tap(wallet.findViewById(R.id.tv_commit));
        ((EditText) wallet.findViewById(R.id.et_get_money)).setText("100");
        tap(wallet.findViewById(R.id.tv_commit));
        // the sheet's one entry, WeChat withdrawal
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.m_et_null)).setText("123456");
        // Same arithmetic as the wallet test: 150 minus 100 gives 50.0.
        waitFor(() -> "50.0".equals(balance.getText().toString()));
        Map<String, Object> sent = TestBackend.get().rows("withdrawals").stream()
                .filter(w -> me.equals(String.valueOf(w.get("uid")))).findFirst().get();
        assertEquals("wx-g8only", sent.get("card"));
        // The way is stored as the app's localized WeChat string, so it is compared against that
        // resource rather than a literal.
        assertEquals(wallet.getString(R.string.wechat), sent.get("way"));
    }

    @Test
    public void withdrawFromTheAccountFormBeforeAnyPasswordDialog() throws Exception {
        MyApp.setCurrentLanguage("en");
        String me = TestSession.signIn(phone(), "g8form");
        earn(me, answerBy(me), "150");
        WalletActivity2_4_1 wallet = Robolectric.buildActivity(WalletActivity2_4_1.class).setup().get();
        TextView balance = wallet.findViewById(R.id.tv_account);
        waitFor(() -> "150.0".equals(balance.getText().toString()));
        tap(wallet.findViewById(R.id.tv_commit));
        ((EditText) wallet.findViewById(R.id.et_get_money)).setText("100");
        ((EditText) wallet.findViewById(R.id.et_add_money_count)).setText("wx-g8form");
        // Submits from the form's own button, unlike the bound-account tests, which reuse
        // tv_commit.
        tap(wallet.findViewById(R.id.tv_add_money_commite));
        waitFor(() -> "50.0".equals(balance.getText().toString()));
    }

    @Test
    public void setWithdrawalAccount() throws Exception {
        String me = TestSession.signIn(phone(), "g8payout");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // openFrom because this entry starts its screen only after a request returns.
        SetGetMoneyAcountActivity account = openFrom(settings, settings.findViewById(R.id.m_rl_get_money_acount),
                SetGetMoneyAcountActivity.class);
        ((EditText) account.findViewById(R.id.m_et_nick)).setText("Payee");
        ((EditText) account.findViewById(R.id.m_et_ali_acount)).setText("payee@ali");
        // Each step's next button starts the following screen, which next then builds with the
        // intent it was given.
        tap(account.findViewById(R.id.m_tv_next));
        SetGetMoneyPswActivity_01 first = next(account, SetGetMoneyPswActivity_01.class);
        ((EditText) first.findViewById(R.id.m_et_null)).setText("246810");
        tap(first.findViewById(R.id.m_tv_next));
        SetGetMoneyPswActivity_02 second = next(first, SetGetMoneyPswActivity_02.class);
        ((EditText) second.findViewById(R.id.m_et_null)).setText("246810");
        // The second, matching entry completes the setup.
        tap(second.findViewById(R.id.m_tv_next));
        // The finish is awaited on the first screen of the flow, which closes once the whole chain
        // is done.
        waitFor(() -> account.isFinishing());
        // Reads the stored account through the same endpoint the app uses, so field names match
        // what the screens rely on.
        JsonObject acc = TestSession.post("findAccountUserUrl", "uid", me).getAsJsonObject("data");
        assertEquals("payee@ali", acc.get("alipaycode").getAsString());
        assertEquals("Payee", acc.get("name").getAsString());
        // hasPassword shows that the six digits were saved without exposing them.
        assertTrue(acc.get("hasPassword").getAsBoolean());
    }

    @Test
    public void tipAnAnswer() throws Exception {
        String author = TestSession.signUp(phone(), "g8author");
        String aid = answerBy(author);
        String me = TestSession.signIn(phone(), "g8tipper");
        // A type 1 order of 12, once marked paid, gives this user gold to spend on tips.
        TestSession.post("wechatPayUrl", "uid", me, "cashmoney", "12", "type", "1");
        TestBackend.get().markPaid(TestBackend.get().unpaidOrders(Long.parseLong(me)).get(0));
        // The gold is read back instead of computed, so the test does not depend on the exchange
        // rate.
        int gold = TestSession.post("findAccountUserUrl", "uid", me).getAsJsonObject("data").get("gold").getAsInt();
        // The vid and diamonds extras hand the answer id and the current gold to the tip screen.
        DaShangeForPlayBackActivity tip = Robolectric.buildActivity(DaShangeForPlayBackActivity.class,
                new Intent().putExtra("vid", aid).putExtra("diamonds", gold)).setup().get();
        // rl_z_02 is the amount option that the checks below show to be 50.
        tap(tip.findViewById(R.id.rl_z_02));
        tap(tip.findViewById(R.id.tv_shang_commite));
        TextView left = tip.findViewById(R.id.tv_z_count);
        // The count is matched with contains, since it may sit inside other text.
        waitFor(() -> left.getText().toString().contains(String.valueOf(gold - 50)));
        // The author started with no gold, so exactly 50 shows the tip reached them.
        assertEquals(50, TestSession.post("findAccountUserUrl", "uid", author).getAsJsonObject("data").get("gold").getAsInt());
    }

    @Test
    public void secondTipBeyondTheBalanceIsNotSent() throws Exception {
        // Fixed numbers outside phone()'s 1370008 prefix, so they never collide with generated
        // ones.
        String aid = answerBy(TestSession.signUp("13933000001", "g8tipped"));
        String me = TestSession.signIn("13933000002", "g8twicetipper");
        // A smaller recharge than in tipAnAnswer, chosen so one tip leaves less than another.
        TestSession.post("wechatPayUrl", "uid", me, "cashmoney", "8", "type", "1");
        TestBackend.get().markPaid(TestBackend.get().unpaidOrders(Long.parseLong(me)).get(0));
        int gold = TestSession.post("findAccountUserUrl", "uid", me).getAsJsonObject("data").get("gold").getAsInt();
        DaShangeForPlayBackActivity tip = Robolectric.buildActivity(DaShangeForPlayBackActivity.class,
                new Intent().putExtra("vid", aid).putExtra("diamonds", gold)).setup().get();
        tap(tip.findViewById(R.id.rl_z_02));
        tap(tip.findViewById(R.id.tv_shang_commite));
        TextView left = tip.findViewById(R.id.tv_z_count);
        waitFor(() -> left.getText().toString().contains(String.valueOf(gold - 50)));
        // too little left for a second 50: refused on the screen, before any request
        tap(tip.findViewById(R.id.tv_shang_commite));
        // The refusal shows as the gold_not_enough toast; the test does not wait, since no request
        // is involved.
        assertEquals(tip.getString(R.string.gold_not_enough), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyAndSellEquityShares() throws Exception {
        String seller = TestSession.signIn(phone(), "g8seller");
        String aid = answerBy(seller);
        // the author lists 10% of the answer for presale at 50
        MyStockActivity stock = Robolectric.buildActivity(MyStockActivity.class).setup().get();
        // The holdings list sits in a fragment, so it is reached through the fragment's view.
        RecyclerView holdings = fragment(stock, MyStockUnpresellInfoFragment.class).getView().findViewById(R.id.recyclerview);
        waitFor(() -> holdings.getAdapter().getItemCount() == 1);
        layout(holdings);
        // The sell button is behind the 500 ms click throttle, so tapThrottled waits it out first.
        tapThrottled(holdings.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_sell));
        Dialog sell = ShadowDialog.getLatestDialog();
        ((EditText) sell.findViewById(R.id.et_percent_txt)).setText("10");
        ((EditText) sell.findViewById(R.id.et_price_txt)).setText("50");
        // tv_watch_details serves as the confirm button in this dialog.
        tap(sell.findViewById(R.id.tv_watch_details));
        // Waits until some shares row shows a presale amount above zero, which means the listing
        // was stored.
        waitFor(() -> TestBackend.get().rows("shares").stream().anyMatch(r -> ((Number) r.get("presell")).doubleValue() > 0));

        // a viewer buys the listed 10% from the answer's equity page, by WeChat
        String buyer = TestSession.signIn(phone(), "g8shareholder");
        EnquityDetailsUserActivity equity = Robolectric.buildActivity(EnquityDetailsUserActivity.class,
                new Intent().putExtra("vid", aid)).setup().get();
        RecyclerView listed = equity.findViewById(R.id.recyclerview).getRootView().findViewById(R.id.recyclerview_middle);
        waitFor(() -> listed.getAdapter().getItemCount() == 1);
        layout(listed);
        tapThrottled(listed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_handle));
        // The buy flow uses DialogFragments, found by tag because their dialogs are not the latest
        // ShadowDialog.
        Dialog percent = ((DialogFragment) equity.getSupportFragmentManager().findFragmentByTag("buyStockPercentFragment")).getDialog();
        ((EditText) percent.findViewById(R.id.et_percent_txt)).setText("10");
        tap(percent.findViewById(R.id.tv_goto_pay));
        Dialog pay = ((DialogFragment) equity.getSupportFragmentManager().findFragmentByTag("payStockPercentFragment")).getDialog();
        // Buying the whole listed 10% at a price of 50 shows a total of 50.0.
        assertEquals("50.0", ((TextView) pay.findViewById(R.id.tv_standard)).getText().toString());
        tap(pay.findViewById(R.id.tv_goto_pay));
        // Same payment popup as the recharge; choosing it creates the unpaid order.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pay_commite));
        // an unpaid WeChat order for the share (type 7): 10% of the answer for 50
        waitFor(() -> !TestBackend.get().unpaidOrders(Long.parseLong(buyer)).isEmpty());
        Map<String, Object> order = TestBackend.get().rows("orders").stream()
                .filter(o -> buyer.equals(String.valueOf(o.get("uid")))).findFirst().get();
        // The type is stored as the string "7", so it is compared as one.
        assertEquals("7", order.get("type"));
        assertEquals(aid, String.valueOf(order.get("videoid")));
        assertEquals(50.0, ((Number) order.get("money")).doubleValue(), 0.001);
        // The 10 entered as a percent is stored as the fraction 0.1.
        assertEquals(0.1, ((Number) order.get("percentage")).doubleValue(), 1e-9);
    }

    @Test
    public void sellPriceOfOnlyADecimalPoint() throws Exception {
        String seller = TestSession.signIn(phone(), "g8pointseller");
        String aid = answerBy(seller);
        // the author's unsold share, on the answer's shareholders page below its header
        EquityDetailsShareholdersActivity equity = Robolectric.buildActivity(EquityDetailsShareholdersActivity.class,
                new Intent().putExtra("vid", aid)).setup().get();
        RecyclerView holders = equity.findViewById(R.id.recyclerview);
        // The adapter is read as BaseQuickAdapter so that its header count and data list can be
        // used.
        BaseQuickAdapter<?> shares = (BaseQuickAdapter<?>) holders.getAdapter();
        // Counts the data list itself, so header views are not counted.
        waitFor(() -> shares.getData().size() == 1);
        layout(holders);
        // The first data row follows the header rows, so its adapter position equals the header
        // count.
        tapThrottled(holders.findViewHolderForAdapterPosition(shares.getHeaderViewsCount()).itemView.findViewById(R.id.tv_handle));
        Dialog sell = ShadowDialog.getLatestDialog();
        ((EditText) sell.findViewById(R.id.et_percent_txt)).setText("10");
        ((EditText) sell.findViewById(R.id.et_price_txt)).setText(".");
        tap(sell.findViewById(R.id.tv_watch_details));
        // The rejection is the stock_txt16 toast.
        assertEquals(equity.getString(R.string.stock_txt16), ShadowToast.getTextOfLatestToast());
        // The dialog stays showing so the user can correct the price.
        assertTrue(sell.isShowing());
    }

    @Test
    public void buyingSharesWhereTheDecimalMarkIsAComma() throws Exception {
        String seller = TestSession.signUp(phone(), "g8commaseller");
        String aid = answerBy(seller);
        // Lists 10% for 50 directly through the endpoint, skipping the sell dialog already covered
        // above.
        TestSession.post("presellUrl", "vid", aid, "sellUid", seller, "precent", "0.1", "sellMoney", "50");
        TestSession.signIn(phone(), "g8commabuyer");
        Locale device = Locale.getDefault();
        // Germany's default number format uses a comma as the decimal mark, so any
        // locale-dependent formatting would show "50,0".
        Locale.setDefault(Locale.GERMANY);
        try {
            EnquityDetailsUserActivity equity = Robolectric.buildActivity(EnquityDetailsUserActivity.class,
                    new Intent().putExtra("vid", aid)).setup().get();
            RecyclerView listed = equity.findViewById(R.id.recyclerview).getRootView().findViewById(R.id.recyclerview_middle);
            waitFor(() -> listed.getAdapter().getItemCount() == 1);
            layout(listed);
            tapThrottled(listed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_handle));
            Dialog percent = ((DialogFragment) equity.getSupportFragmentManager().findFragmentByTag("buyStockPercentFragment")).getDialog();
            ((EditText) percent.findViewById(R.id.et_percent_txt)).setText("10");
            tap(percent.findViewById(R.id.tv_goto_pay));
            Dialog pay = ((DialogFragment) equity.getSupportFragmentManager().findFragmentByTag("payStockPercentFragment")).getDialog();
            assertEquals("50.0", ((TextView) pay.findViewById(R.id.tv_standard)).getText().toString());
        } finally {
            // Restored in finally so a failure here cannot leave the comma locale in place for
            // later tests.
            Locale.setDefault(device);
        }
    }

    @Test
    public void inviteFriendsAndRedeemCode() throws Exception {
        String inviter = TestSession.signUp(phone(), "g8inviter");
        // The inviter's own code is read from the backend, not typed in.
        String code = TestSession.post("findUserUrl", "uid", inviter).getAsJsonObject("data").get("code").getAsString();
        TestSession.signIn(phone(), "g8invitee");
        ConvertInviteCodeActivity redeem = Robolectric.buildActivity(ConvertInviteCodeActivity.class).setup().get();
        ((EditText) redeem.findViewById(R.id.m_et_invite_code)).setText(code);
        tap(redeem.findViewById(R.id.m_tv_commit));
        // The redeem screen closes itself once the code is accepted.
        waitFor(redeem::isFinishing);

        // Switches the app's user back to the inviter without going through the sign-in screens.
        useAs(inviter, "g8inviter");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InviteMyFriendActivity invite = openFrom(main, myTab(main).findViewById(R.id.ll_yaoqing), InviteMyFriendActivity.class);
        tap(invite.findViewById(R.id.tv_jiangli));
        InviteHistoryActivity history = next(invite, InviteHistoryActivity.class);
        // tv_num shows the number of invites, so "1" is the single redemption.
        waitFor(() -> "1".equals(((TextView) history.findViewById(R.id.tv_num)).getText().toString()));
        RecyclerView invited = history.findViewById(R.id.rv_invite_list);
        layout(invited);
        // shows matches substrings, so the nickname may sit inside longer row text.
        assertTrue(shows(invited, "g8invitee"));
    }

    @Test
    public void onlyTheRewardRulesPageUsesTheAppBridge() throws Exception {
        TestSession.signIn(phone(), "g8rules");
        InviteActivity2_4 invite = Robolectric.buildActivity(InviteActivity2_4.class,
                new Intent().putExtra("intent_key_invite_code", "G8RULES")).setup().get();
        tap(invite.findViewById(R.id.m_tv_reward_rule));
        WebViewActivity rules = next(invite, WebViewActivity.class);
        WebView web = rules.findViewById(R.id.wv_notify_content);
        // Keeps the rules URL so that it can be loaded again for the allowed case.
        String rulesUrl = web.getUrl();
        // The bridge object is taken from the WebView shadow by its registered name, so its
        // methods can be called as page script would.
        WebViewActivity.WebViewJsBridge bridge = (WebViewActivity.WebViewJsBridge) shadowOf(web).getJavascriptInterface("AndroidFunction");
        // a page on another host, reached from the rules page, may not close the screen
        web.loadUrl("http://www.baidu.com/");
        // Fires the client's page-load callbacks so the app sees the new URL as loaded, since
        // Robolectric's WebView fetches nothing.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        shadowOf(Looper.getMainLooper()).idle();
        // Calls the bridge method as page script would.
        bridge.finish();
        // The screen must not be finishing after a call made from another host.
        assertTrue(!rules.isFinishing());
        // the rules page itself may
        web.loadUrl(rulesUrl);
        // Back on the rules page, the same call must now close the screen.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        shadowOf(Looper.getMainLooper()).idle();
        bridge.finish();
        assertTrue(rules.isFinishing());
    }

    @Test
    public void shareProfileCard() throws Exception {
        TestSession.signIn(phone(), "g8sharer");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(myTab(main).findViewById(R.id.ll_fengxiang));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.m_ll_weixin));
        // Checks for null first because no toast may have been shown yet; the expected text is
        // "WEIXIN" joined to share_feiled.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast()
                .equals("WEIXIN" + main.getString(R.string.share_feiled)));
    }

    @Test
    public void likesCollectionsAndHistory() throws Exception {
        String author = TestSession.signUp(phone(), "g8liked");
        String aid = answerBy(author);
        String me = TestSession.signIn(phone(), "g8collector");
        TestSession.post("insertLikeUrl", "uId", me, "vId", aid);
        // Inserts a collection straight into the backend and returns its id for the favourite that
        // follows.
        long topic = TestBackend.get().addCollection(8, "g8 topic", "t.jpg", 1, Long.parseLong(author), Long.parseLong(aid));
        TestSession.post("insertFavoriteUrl", "uId", me, "cId", String.valueOf(topic));
        // The user's own question is the one entry expected in the ask history.
        TestSession.post("insertQuestionAltUrl", "uid", me, "content", "g8 my question", "fieldId", "1",
                "videourl", "m.mp4", "pictureurl", "m.jpg");

        PraisedActivity praised = Robolectric.buildActivity(PraisedActivity.class).setup().get();
        RecyclerView liked = fragment(praised, MyAnswerPraisedFragment.class).getView().findViewById(R.id.recyclerview);
        waitFor(() -> liked.getAdapter().getItemCount() == 1);
        MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView favourites = collections.findViewById(R.id.recyclerview);
        waitFor(() -> favourites.getAdapter().getItemCount() == 1);
        layout(favourites);
        assertTrue(shows(favourites, "g8 topic"));
        MyHistoryActivity history = Robolectric.buildActivity(MyHistoryActivity.class).setup().get();
        RecyclerView asked = fragment(history, MyAskHistoryFragment.class).getView().findViewById(R.id.recyclerview);
        waitFor(() -> asked.getAdapter().getItemCount() == 1);
    }

    @Test
    public void leavingLikedAnswersBeforeTheyArrive() throws Exception {
        TestSession.signIn(phone(), "g8leaver");
        // setup() sends the request; pause, stop and destroy follow before any reply is processed.
        Robolectric.buildActivity(PraisedActivity.class).setup().pause().stop().destroy();
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0);
    }

    @Test
    public void settings() throws Exception {
        String me = TestSession.signIn(phone(), "g8settings");
        // A 4096-byte file in the cache dir makes the shown cache size non-zero before the clear.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "g8.tmp").toPath(), new byte[4096]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(myTab(main).findViewById(R.id.ll_shezhi));
        SettingsActivity settings = next(main, SettingsActivity.class);

        tap(settings.findViewById(R.id.arl_push));
        NoticeActivity notice = next(settings, NoticeActivity.class);
        // Reads the switch's current state, since an earlier test may have flipped it.
        boolean before = MyApp.getUserManager().payPushSetting.get();
        tap(notice.findViewById(R.id.m_iv_pay_switch));
        waitFor(() -> MyApp.getUserManager().payPushSetting.get() != before);
        // The backend stores "1" after turning the switch on and "2" after turning it off, so
        // starting from on expects "2".
        assertEquals(before ? "2" : "1", String.valueOf(TestBackend.get().user(Long.parseLong(me)).get("calls")));

        TextView cache = settings.findViewById(R.id.tv_cache);
        // The cache size must show something other than "0KB" before clearing.
        assertTrue(!"0KB".equals(cache.getText().toString()));
        tap(settings.findViewById(R.id.arl_clear));
        assertEquals("0KB", cache.getText().toString());
        // Clearing empties the directory itself, not only the label.
        assertEquals(0, RuntimeEnvironment.getApplication().getCacheDir().list().length);

        tap(settings.findViewById(R.id.m_rl_switch_lang));
        LanguageActivity language = next(settings, LanguageActivity.class);
        tap(language.findViewById(R.id.language_china_layout));
        tap(language.findViewById(R.id.tv_save));
        // Saving the Chinese option sets MyApp.language to "zh".
        assertEquals("zh", MyApp.language);
        // Saving starts a screen whose intent carries type 100.
        assertEquals(100, shadowOf(language).getNextStartedActivity().getIntExtra("type", 0));

        tap(settings.findViewById(R.id.m_ll_exit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_queding));
        // Logging out starts the login-way screen.
        assertEquals(SelectLoginWayActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // The stored uid is reset to an empty string.
        assertEquals("", MyApp.getUserManager().uid.get());
    }

    @Test
    public void resendTheCodeForANewPhoneNumber() throws Exception {
        String me = TestSession.signIn(phone(), "g8newphone");
        String number = phone();
        InputChangePhoneNumberCodeActivity code = Robolectric.buildActivity(InputChangePhoneNumberCodeActivity.class,
                new Intent().putExtra("change_new_phone_number", number)).setup().get();
        // the first code's countdown runs out unused, and the user asks for a new one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // m_tv_time works as the resend button once its countdown has ended.
        tap(code.findViewById(R.id.m_tv_time));
        // The backend records each code it sends, so the test reads it instead of receiving an
        // SMS.
        waitFor(() -> TestBackend.get().smsCode(number) != null);
        ((EditText) code.findViewById(R.id.m_et_code)).setText(TestBackend.get().smsCode(number));
        tap(code.findViewById(R.id.m_tv_next));
        waitFor(code::isFinishing);
        // The stored telphone now holds the new number.
        assertEquals(number, TestBackend.get().user(Long.parseLong(me)).get("telphone"));
    }

    @Test
    public void pushSwitchTappedTwiceBeforeTheReply() throws Exception {
        // A fixed number outside phone()'s range.
        String me = TestSession.signIn("13933000003", "g8quicktaps");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tap(settings.findViewById(R.id.arl_push));
        NoticeActivity notice = next(settings, NoticeActivity.class);
        boolean before = MyApp.getUserManager().followPushSetting.get();
        // two taps before the first reply (the second past ButterKnife's one-click-a-frame guard)
        View follow = notice.findViewById(R.id.m_iv_focus_by_switch);
        follow.performClick();
        // Lets the second performClick pass the click guard that would otherwise drop it.
        TestSession.enableClicks();
        follow.performClick();
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Waits until neither tap's request is still running.
        waitFor(() -> calls.runningCallsCount() == 0);
        // both taps asked for the same change: the screen keeps what the server now holds
        assertEquals(before ? "2" : "1", String.valueOf(TestBackend.get().user(Long.parseLong(me)).get("follows")));
        // The app's stored switch state is the flipped value, matching what the server holds.
        assertEquals(!before, MyApp.getUserManager().followPushSetting.get());
    }

    // ---- helpers ----

    private static String phone() {
        // Eleven digits: seq 7 gives "13700080007"; past 9999 the padded part grows to five
        // digits.
        return "1370008" + String.format("%04d", ++seq);
    }

    /** An answer by uid to another user's question; returns the answer's id. */
    private static String answerBy(String uid) throws Exception {
        // A separate asker writes the question, so the answer belongs to someone other than its
        // asker.
        String asker = TestSession.signUp(phone(), "g8asker");
        TestSession.post("insertQuestionAltUrl", "uid", asker, "content", "g8 question", "fieldId", "1",
                "videourl", "q.mp4", "pictureurl", "q.jpg");
        // Type "3" with answer media answers the question just inserted, which lastId picks as the
        // newest row.
        TestSession.post("questionActionUrl", "qid", lastId("questions"), "uid", uid, "type", "3",
                "answervideourl", "a.mp4", "answervideocoverurl", "a.jpg");
        // The answer row created by that call is the newest in "answers".
        return lastId("answers");
    }

    /** Another user pays for the answer (confirmed as paid): its author earns the money. */
    private static void earn(String author, String aid, String money) throws Exception {
        // A new buyer is used each time, so the first unpaid order below is the one just made.
        String buyer = TestSession.signUp(phone(), "g8buyer");
        // Type 2 with a videoid pays for that answer; money is a string such as "150".
        TestSession.post("wechatPayUrl", "uid", buyer, "cashmoney", money, "type", "2", "videoid", aid);
        // Marking it paid credits the author, as the wallet tests' 150.0 balance shows.
        TestBackend.get().markPaid(TestBackend.get().unpaidOrders(Long.parseLong(buyer)).get(0));
    }

    /** Main's T3 (rb_my): the HomeCenterFragment's view, once the user's profile has loaded. */
    private static View myTab(MainActivity main) throws Exception {
        // rb_my selects the tab that hosts HomeCenterFragment.
        tap(main.findViewById(R.id.rb_my));
        View view = fragment(main, HomeCenterFragment.class).getView();
        // Captured before waiting, so the wait compares against the signed-in user's name.
        String nick = MyApp.getUserManager().nickName.get();
        // The profile text is loaded by a request; until it arrives the tab's buttons may not yet
        // be ready.
        waitFor(() -> nick.equals(((TextView) view.findViewById(R.id.tv_nick_name)).getText().toString()));
        return view;
    }

    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // Returns the first fragment of the given type in the manager's list.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // An AssertionError makes a missing fragment fail the test with its class name.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Makes a user the app's logged-in user again, as signing in does. */
    private static void useAs(String uid, String nick) {
        // Only uid and nickName are set; any other user fields keep their values from the last
        // sign-in.
        MyApp.getUserManager().uid.set(uid);
        MyApp.getUserManager().nickName.set(nick);
    }

    private static View find(View v, Class<?> type) {
        // Depth-first, preorder: v itself is checked before its children, and null is returned
        // when nothing matches.
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static void layout(RecyclerView list) {
        // Both measure specs are 0, meaning UNSPECIFIED with no size, so the list measures itself
        // freely.
        list.measure(0, 0);
        // A 1080 by 1920 layout lets RecyclerView create view holders for the rows that fit.
        list.layout(0, 0, 1080, 1920);
    }

    /** Whether a TextView under the view shows the text. */
    private static boolean shows(View v, String text) {
        // Matches with contains, so the text may be part of a longer label.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String lastId(String table) {
        List<Map<String, Object>> rows = TestBackend.get().rows(table);
        // The last row is the newest only while rows are appended in insertion order; an empty
        // table throws IndexOutOfBoundsException.
        return String.valueOf(rows.get(rows.size() - 1).get("id"));
    }

    /** Taps a view whose screen opens after a request, and starts that screen. */
    private static <T extends Activity> T openFrom(Activity from, View button, Class<T> screen) throws Exception {
        // tap already idles the looper, yet the screen starts only after a network reply, so
        // waitFor follows.
        tap(button);
        // peek leaves the intent in place for next to take.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // Consumes that intent and builds the screen from it.
        return next(from, screen);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Runs pending click work so its startActivity has happened before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Consumes the next started intent, so a second call moves on to the one after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The assert fails clearly when a different screen was started.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Builds the screen with the same intent, so its extras reach it as they would on a
        // device.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void tap(View v) {
        // performClick runs the listener synchronously.
        v.performClick();
        // Idling runs whatever the listener posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button behind the app's 500 ms click throttle (ClickThrottle500ms, wall clock) after waiting it out. */
    private static void tapThrottled(View v) throws InterruptedException {
        // Real time must pass, because advancing the looper clock does not move the wall clock the
        // throttle reads.
        Thread.sleep(500);
        tap(v);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 polls of 50 ms, about 15 s of real time; each poll idles the main looper so
        // replies posted from network threads run.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last idle before the check, so work posted just before a timeout is still counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Fails with an assertion if the condition never became true; when it is true on the first
        // check, the loop never sleeps.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void changeWithdrawalPasswordChecksTheOldOne() throws Exception {
        String me = TestSession.signIn(phone(), "g8newpsw");
        // The old password is 111111.
        TestSession.post("updateAccountUrl", "uid", me, "name", "g8", "alipaycode", "ali-psw", "pas", "111111");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        AlreadyHasAcountActivity account = openFrom(settings, settings.findViewById(R.id.m_rl_get_money_acount),
                AlreadyHasAcountActivity.class);
        // m_iv_save opens a dialog of options.
        tap(account.findViewById(R.id.m_iv_save));
        // Picks the option whose text equals update_account_psw exactly.
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), account.getString(R.string.update_account_psw)));
        // Advances 600 ms so that delayed work after the option tap has run before next reads the
        // started intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ChangeGetMoneyPswActivity psw = next(account, ChangeGetMoneyPswActivity.class);
        EditText digits = psw.findViewById(R.id.m_et_null);
        // 222222 is not the old password.
        digits.setText("222222");
        tap(psw.findViewById(R.id.m_tv_next));
        // The refusal comes back from a request, so its toast is awaited.
        waitFor(() -> psw.getString(R.string.psw9).equals(ShadowToast.getTextOfLatestToast()));
        // The same field is reused for every step.
        digits.setText("111111");
        tap(psw.findViewById(R.id.m_tv_next));
        TextView title = psw.findViewById(R.id.m_tv_title);
        // The title changing to psw2 marks the new-password step.
        waitFor(() -> psw.getString(R.string.psw2).equals(title.getText().toString()));
        // Steps 2 and 3 enter the new password and then confirm it, both 333333.
        for (int step = 2; step <= 3; step++) {
            digits.setText("333333");
            tap(psw.findViewById(R.id.m_tv_next));
        }
        // The screen finishes once the change is saved.
        waitFor(psw::isFinishing);
        // The stored row for this uid now holds 333333.
        assertTrue(TestBackend.get().rows("accounts").stream().anyMatch(a -> me.equals(String.valueOf(a.get("uid")))
                && "333333".equals(a.get("password"))));
    }

    private static View withText(View v, String text) {
        // Unlike shows, the text must match exactly.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The instanceof check sits in the loop condition, so a plain view loops zero times.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = withText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        // Null when no view in the tree has that exact text.
        return null;
    }
}
