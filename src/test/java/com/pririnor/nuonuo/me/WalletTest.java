/*
 * Tests the wallet, withdrawal and detail screens. Account.agent().withDoneOrder() leaves the
 * agent current with 199.00 of cashback from its customer's done order. The withdraw test checks
 * the form's checks in turn, makes a withdrawal of 50 and follows it through the wallet and the
 * detail lists. restart takes a screen back through stop and resume so it can read its data again.
 * The other tests cover a user without identity, a zero balance, the cashback list and empty
 * lists.
 */
package com.pririnor.nuonuo.me;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.ui.activity.CashDetailActivity;
import com.pririnor.nuonuo.ui.activity.WalletActivity;
import com.pririnor.nuonuo.ui.activity.WalletDetailActivity;
import com.pririnor.nuonuo.ui.activity.WithdrawActivity;
import com.pririnor.nuonuo.ui.activity.WithdrawDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.pririnor.nuonuo.TestNuoApplication.await;
import static com.pririnor.nuonuo.TestScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * The whole lifecycle path runs in order, as when the user comes back to the screen.
     */
    private static void restart(ActivityController<?> controller) {
        controller.pause().stop().restart().start().resume();
    }

    /** A refused and a made withdrawal from an agent's cashback; listed under review, then passed; its detail. */
    @Test
    public void withdraw() {
        Account.agent().withDoneOrder();
        ActivityController<WalletActivity> walletScreen = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity wallet = walletScreen.get();
        // 199.00 is the cashback credited for the customer's done order.
        await(() -> text(wallet, R.id.textMoney).equals("￥199.00"));
        click(wallet, R.id.btnWithdraw);
        started(wallet, WithdrawActivity.class);

        // The withdraw screen is built by hand from here on, since the check above only looks at
        // the start request.
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // The real name and id number are the ones that certify() sent.
        await(() -> text(withdraw, R.id.textMoney).equals("￥199.00") && text(withdraw, R.id.textRealName).equals("张三"));
        assertEquals("110101199001011234", text(withdraw, R.id.textIdNumber));
        // The form is checked one field at a time: no account, then no amount, then "." which is
        // not a number, then 199.01, which is one cent over the 199.00 balance.
        click(withdraw, R.id.btnWithdraw);
        assertEquals("请输入提现账户", toast());
        type(withdraw, R.id.editAccount, "nn@example.com");
        click(withdraw, R.id.btnWithdraw);
        assertEquals("请输入提现金额", toast());
        type(withdraw, R.id.editAmount, ".");
        click(withdraw, R.id.btnWithdraw);
        assertEquals("提现金额不合法", toast());
        type(withdraw, R.id.editAmount, "199.01");
        click(withdraw, R.id.btnWithdraw);
        assertEquals("提现金额大于可提余额", toast());
        type(withdraw, R.id.editAmount, "50");
        click(withdraw, R.id.btnWithdraw);
        await(withdraw::isFinishing);
        assertEquals("提现申请成功", toast());
        restart(walletScreen);
        // 199.00 minus the 50 withdrawn leaves 149.00.
        await(() -> text(wallet, R.id.textMoney).equals("￥149.00"));

        ActivityController<WalletDetailActivity> detailScreen = Robolectric.buildActivity(WalletDetailActivity.class).setup();
        RecyclerView list = detailScreen.get().findViewById(R.id.listWithdraw);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("提现审核中", text(row(list, 0), R.id.textState));
        // The withdrawal shows under review on the first read; after the screen reads again it
        // shows as passed.
        restart(detailScreen);
        await(() -> text(row(list, 0), R.id.textState).equals("提现成功"));
        // The withdrawn 50 is listed as a negative amount with one decimal place.
        assertEquals("-50.0", text(row(list, 0), R.id.textMoney));
        row(list, 0).performClick();
        WithdrawDetailActivity detail = next(detailScreen.get(), WithdrawDetailActivity.class);
        assertEquals("-50.0", text(detail, R.id.textMoney));
        assertEquals("nn@example.com", text(detail, R.id.textAccount));
    }

    /** The wallet closes without identity; a balance of 0 refuses a withdrawal. */
    @Test
    public void refusals() {
        Account.register(null);
        // A fresh uncertified user is current, so the wallet asks for identity, and the positive
        // button closes it.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        expectDialog("您还未进行身份认证");
        inDialog(R.id.btnDialogPositive).performClick();
        assertTrue(wallet.isFinishing());

        // A certified user with no cashback has a balance of 0.00, which gets its own refusal even
        // for an amount of 1.
        Account.register(null).certify();
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        await(() -> text(withdraw, R.id.textMoney).equals("￥0.00"));
        type(withdraw, R.id.editAccount, "nn@example.com");
        type(withdraw, R.id.editAmount, "1");
        click(withdraw, R.id.btnWithdraw);
        assertEquals("可提余额为0，不能提现", toast());
    }

    /** An agent's cashback from its customer's done order, listed with its type; its detail. */
    @Test
    public void cashbacks() {
        // withDoneOrder returns the customer but leaves the agent current, so the detail screen
        // lists the agent's cashback.
        Account customer = Account.agent().withDoneOrder();
        WalletDetailActivity screen = Robolectric.buildActivity(WalletDetailActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.listCashBack);
        await(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        // The row shows the customer's nickname followed by the cashback type; 199.0 is the same
        // cashback as the 199.00 balance.
        assertEquals(customer.nickname() + "（代理返现）", text(row, R.id.textNickname));
        assertEquals("+199.0", text(row, R.id.textMoney));
        row.performClick();
        CashDetailActivity detail = next(screen, CashDetailActivity.class);
        assertEquals("代理返现", text(detail, R.id.textMoneyType));
        assertEquals(customer.nickname(), text(detail, R.id.textNickname));
        assertEquals("+199.0", text(detail, R.id.textMoney));
    }

    /** Empty withdrawal and cashback lists show their empty view again on a new view of their page. */
    @Test
    public void emptyListsOnANewView() {
        // A fresh user has no withdrawals and no cashbacks, so both pages are empty.
        Account.register(null);
        WalletDetailActivity detail = Robolectric.buildActivity(WalletDetailActivity.class).setup().get();
        for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
            // remakeView builds the page's view again, and the empty text must appear on that new
            // view too.
            View view = remakeView(detail, page);
            // The page's toString becomes the failure message, naming the page that failed.
            assertTrue(page.toString(), texts(detail, view).contains("暂无数据"));
        }
    }
}
