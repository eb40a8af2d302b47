/*
 * Robolectric tests of buying: NoVipActivity's product list and purchase button, CouponActivity's
 * code check, WelfareActivity's number-then-pay flow and FragmentOne's VIP gate. They all run
 * against the ServerBase server, whose orders, coupons and VIP records the tests set and read.
 * Every test starts signed out with the pay switch on. signIn drives LoginActivity to its result
 * intent, whose resultKey extra is the token. Orders are created on the server but never paid, so
 * each payment check ends with a recorded, unpaid order.
 */
package com.mirilin.jile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.mirilin.jile.activity.CommentActivity;
import com.mirilin.jile.activity.CouponActivity;
import com.mirilin.jile.activity.LiaoTianActivity;
import com.mirilin.jile.activity.NoVipActivity;
import com.mirilin.jile.activity.WelfareActivity;
import com.mirilin.jile.utils.ResponseUtils;
import com.zsxf.framework.ui.LoginActivity;
import com.zsxf.framework.ui.PayWebBaseActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: the VIP page, coupons and the welfare order, all behind pay stand-ins that never pay. */
public class PurchaseTest extends ServerBase {

    @Before
    public void signedOutWithPayOn() {
        // Starts each test signed out, and 456 turns payment on as the server's switch would.
        ResponseUtils.loginOut();
        SPUtils.getInstance().put("app.pay.switch", "1");
    }

    /**
     * Depth-first search in child order for the first TextView showing exactly text; null when
     * none matches.
     */
    private static View withText(View view, String text) {
        // contentEquals compares characters, so a styled CharSequence still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The loop condition also stops at views that are not ViewGroups, which have no children
        // to search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the sign-in stand-in as LoginUtil opens it and returns the token it hands back. */
    private static Intent signIn(Intent intent) {
        // The intent is the one the purchase flow started, or an empty one when a test signs in
        // outside any screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        withText(login.getWindow().getDecorView(), "登录").performClick();
        waitFor("sign-in", login::isFinishing);
        return shadowOf(login).getResultIntent();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds a fresh MainActivity, waits until a card with this id exists on the first page, taps
     * it and returns the intent it started, or null if none.
     */
    private static Intent clickCard(int card) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("FragmentOne", () -> main.findViewById(card) != null);
        main.findViewById(card).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static NoVipActivity vipPage(Intent intent) {
        NoVipActivity vip = Robolectric.buildActivity(NoVipActivity.class, intent).setup().get();
        RecyclerView rv = vip.findViewById(R.id.rechage_rec_view);
        // data.json has three products; waiting for all three keeps tapProduct's positions valid.
        waitFor("products", () -> rv.getAdapter().getItemCount() == 3);
        // measure(0, 0) is unspecified in both directions; with the layout that follows, it binds
        // the rows so tapProduct can find their holders.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 400);
        return vip;
    }

    private static void tapProduct(NoVipActivity vip, int position) {
        RecyclerView rv = vip.findViewById(R.id.rechage_rec_view);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rechage_item_container).performClick();
    }

    @Test
    public void nonVipCardOpensTheVipPageWithTheServersProducts() {
        Intent next = clickCard(R.id.cv2);
        assertEquals(NoVipActivity.class.getName(), next.getComponent().getClassName());
        NoVipActivity vip = vipPage(next);
        // vip_tv4 shows the selected product's price: 15 for the first, which is selected on open,
        // and 168 after tapping the third.
        assertEquals("15", text(vip, R.id.vip_tv4));
        // data.json: the first product is a subscription (signType 1): its agreement, no WeChat row
        assertEquals(View.VISIBLE, vip.findViewById(R.id.tv_dyxy).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.wx_zf).getVisibility());
        // Position 2 is not a subscription, so the agreement line hides and the wx_zf row shows.
        tapProduct(vip, 2);
        assertEquals("168", text(vip, R.id.vip_tv4));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.wx_zf).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.tv_dyxy).getVisibility());
        vip.findViewById(R.id.tv_yhxy).performClick();
        Intent agreement = shadowOf(vip).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement page is told, through the keyword extra, which config key to load.
        assertEquals("app.protocol.url", agreement.getStringExtra("keyword"));
    }

    @Test
    public void anEmptyProductListLeavesThePageOpen() {
        int asked = server.served("/zsxf/product");
        // Only the next product request gets an empty list, and the page must stay open with no
        // rows.
        server.answerNext("/zsxf/product", 200, "{\"code\": \"0\", \"data\": []}");
        NoVipActivity vip = Robolectric.buildActivity(NoVipActivity.class).setup().get();
        answered("/zsxf/product", asked + 1);
        assertEquals(0, ((RecyclerView) vip.findViewById(R.id.rechage_rec_view)).getAdapter().getItemCount());
        assertFalse(vip.isFinishing());
    }

    @Test
    public void buyingWithoutTheAgreementIsRefused() {
        NoVipActivity vip = vipPage(new Intent());
        int orders = server.orders().size();
        // cb is left unticked, so the purchase is refused with a toast before any sign-in or
        // order.
        vip.findViewById(R.id.no_vip_goumai).performClick();
        assertEquals("请先勾选相关协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(vip).getNextStartedActivity());
        assertEquals(orders, server.orders().size());
    }

    @Test
    public void buyingSignedOutOpensTheSignInWhoseTokenComesBack() {
        NoVipActivity vip = vipPage(new Intent());
        // Ticking cb accepts the agreement; signed out, buying then starts LoginActivity for a
        // result with request code 2457.
        vip.findViewById(R.id.cb).performClick();
        vip.findViewById(R.id.no_vip_goumai).performClick();
        ShadowActivity.IntentForResult login = shadowOf(vip).getNextStartedActivityForResult();
        assertEquals(2457, login.requestCode);
        Intent result = signIn(login.intent);
        // Handing the login result back must log the user in with the returned token, which shows
        // as the name in vip_tv3.
        shadowOf(vip).receiveResult(login.intent, Activity.RESULT_OK, result);
        waitFor("user name", () -> text(vip, R.id.vip_tv3).startsWith("用户"));
        assertTrue(server.hasUser(result.getStringExtra("resultKey")));
        assertEquals(result.getStringExtra("resultKey"), ResponseUtils.getUserToken());
    }

    @Test
    public void anOrderIsCreatedAndStaysUnpaid() {
        // Signs in outside any screen and stores the token, so NoVipActivity opens already signed
        // in.
        String token = signIn(new Intent()).getStringExtra("resultKey");
        ResponseUtils.setUserToken(token);
        NoVipActivity vip = vipPage(new Intent());
        waitFor("user name", () -> text(vip, R.id.vip_tv3).startsWith("用户"));
        // Product 1, then the wx_zf payment row, then the agreement box are chosen before buying.
        tapProduct(vip, 1);
        vip.findViewById(R.id.wx_zf).performClick();
        vip.findViewById(R.id.cb).performClick();
        vip.findViewById(R.id.no_vip_goumai).performClick();
        // data.json: product 1002 pays on the H5 page for WeChat
        ShadowActivity.IntentForResult[] pay = new ShadowActivity.IntentForResult[1];
        // The assignment inside the check keeps the recorded start, since
        // getNextStartedActivityForResult removes it from the queue.
        waitFor("pay page", () -> (pay[0] = shadowOf(vip).getNextStartedActivityForResult()) != null);
        assertEquals(PayWebBaseActivity.class.getName(), pay[0].intent.getComponent().getClassName());
        String outTradeNo = pay[0].intent.getStringExtra("outTradeNo");
        // The newest server order is the one this purchase made, and its number must match the pay
        // page's outTradeNo.
        Map<String, Object> order = server.orders().get(server.orders().size() - 1);
        assertEquals(outTradeNo, order.get("outTradeNo"));
        assertEquals("1002", order.get("productId"));
        assertFalse(server.isPaid(outTradeNo));
        assertFalse(ResponseUtils.isVipUser());
    }

    @Test
    public void aRegisteredCouponOpensWelfareAnUnknownOneIsRefused() {
        // Only JILE2025 is registered, so NOSUCHCODE must be refused.
        server.addCoupon("JILE2025");
        CouponActivity coupon = Robolectric.buildActivity(CouponActivity.class).setup().get();
        EditText code = coupon.findViewById(R.id.coupon_txt);
        code.setText("NOSUCHCODE");
        coupon.findViewById(R.id.coupon_btn).performClick();
        waitFor("refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("优惠码无效", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Dismissing and resetting clears the last dialog, so the next wait sees only the dialog
        // from the next tap.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        ShadowAlertDialog.reset();
        // an empty answer is refused with the generic text
        server.answerNext("/zsxf/coupon", 200, "");
        // The code is still NOSUCHCODE, but the empty answer gives the generic refusal instead of
        // the invalid-code text.
        coupon.findViewById(R.id.coupon_btn).performClick();
        waitFor("refusal of the empty answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("兑换失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        ShadowAlertDialog.reset();
        code.setText("JILE2025");
        coupon.findViewById(R.id.coupon_btn).performClick();
        waitFor("acceptance", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("兑换成功,马上去使用", shadowOf(dialog).getMessage().toString());
        // The positive button of the acceptance dialog leads on to WelfareActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] next = new Intent[1];
        waitFor("WelfareActivity", () -> (next[0] = shadowOf(coupon).getNextStartedActivity()) != null);
        assertEquals(WelfareActivity.class.getName(), next[0].getComponent().getClassName());
        WelfareActivity welfare = Robolectric.buildActivity(WelfareActivity.class, next[0]).setup().get();
        assertEquals("活动", text(welfare, R.id.page_title));
    }

    @Test
    public void welfareChecksTheNumberThenOrdersUnpaid() {
        Intent intent = new Intent().putExtra("sourceTitle", "活动");
        WelfareActivity welfare = Robolectric.buildActivity(WelfareActivity.class, intent).setup().get();
        // The description comes with the welfare product from the server, so seeing it means the
        // product has loaded.
        waitFor("product", () -> text(welfare, R.id.to_pay_desc).equals("兑换成功后，填写手机号领取福利"));
        int orders = server.orders().size();
        EditText mobile = welfare.findViewById(R.id.mobile_text);
        // 12345 is too short for a mobile number: confirm still opens the payment options, but
        // paying is refused with a message and no order is made.
        mobile.setText("12345");
        welfare.findViewById(R.id.confirm_btn).performClick();
        assertEquals(View.VISIBLE, welfare.findViewById(R.id.select_pay_item).getVisibility());
        welfare.findViewById(R.id.confirm_pay_btn).performClick();
        View decor = welfare.getWindow().getDecorView();
        waitFor("number refused", () -> withText(decor, "请输入正确的手机号") != null);
        assertEquals(orders, server.orders().size());

        mobile.setText("13800138000");
        welfare.findViewById(R.id.confirm_btn).performClick();
        // rechage_alipay_btn picks this payment way; the answer it gets is the 支付失败 dialog, and
        // the order stays unpaid.
        welfare.findViewById(R.id.rechage_alipay_btn).performClick();
        welfare.findViewById(R.id.confirm_pay_btn).performClick();
        waitFor("Alipay answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("支付失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // get(orders) is the first order added in this test, since orders held the count taken
        // before it.
        Map<String, Object> order = server.orders().get(orders);
        assertEquals("13800138000", order.get("mobile"));
        assertFalse(server.isPaid((String) order.get("outTradeNo")));
    }

    @Test
    public void aUserTheServerMadeVipPassesFragmentOnesGate() {
        String token = signIn(new Intent()).getStringExtra("resultKey");
        ResponseUtils.setUserToken(token);
        server.setVip(token, "2099-12-31 23:59:59");
        // updateLogin fetches the user again, so the server's new expiry makes the local user VIP
        // before the card is tapped.
        ResponseUtils.updateLogin();
        waitFor("VIP", ResponseUtils::isVipUser);
        Intent next = clickCard(R.id.cv3);
        assertEquals(LiaoTianActivity.class.getName(), next.getComponent().getClassName());
        // Past the gate, cv3 starts LiaoTianActivity with flag 2 instead of the VIP page.
        assertEquals(2, next.getIntExtra("flag", -1));
    }
}
