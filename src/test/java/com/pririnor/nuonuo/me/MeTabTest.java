package com.pririnor.nuonuo.me;

import android.content.Intent;
import android.view.View;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.ui.activity.AgentOrderActivity;
import com.pririnor.nuonuo.ui.activity.AuthActivity;
import com.pririnor.nuonuo.ui.activity.BigImageActivity;
import com.pririnor.nuonuo.ui.activity.CreditActivity;
import com.pririnor.nuonuo.ui.activity.MainActivity;
import com.pririnor.nuonuo.ui.activity.OrderActivity;
import com.pririnor.nuonuo.ui.activity.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.pririnor.nuonuo.TestNuoApplication.await;
import static com.pririnor.nuonuo.me.Accounts.click;
import static com.pririnor.nuonuo.me.Accounts.dialogMessage;
import static com.pririnor.nuonuo.me.Accounts.started;
import static com.pririnor.nuonuo.me.Accounts.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    private MainActivity main;
    private View me;

    private void openMeTab() {
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 3)).setup().get();
        me = main.findViewById(R.id.refreshMe);
        while (shadowOf(main).getNextStartedActivity() != null) ;
    }

    private int visibility(int id) {
        return me.findViewById(id).getVisibility();
    }

    /** The header, labels and agent rows of a certified agent with one fan it recommended; its gates open. */
    @Test
    public void agentProfile() {
        Accounts agent = Accounts.agent();
        Accounts.register(agent.code);
        Accounts.ok(Accounts.call(c -> RequestFactory.getInstance().follow(agent.userId, c)));
        agent.use();
        openMeTab();
        await(() -> text(me, R.id.textRecommend).equals("已推荐1人"));
        assertEquals(agent.nickname(), text(me, R.id.textNickname));
        assertEquals("1", text(me, R.id.textFansCount));
        assertEquals("0", text(me, R.id.textFollowCount));
        assertEquals("已通过认证", text(me, R.id.textAuth));
        assertEquals("未授信", text(me, R.id.textCredit));
        for (int id : new int[]{R.id.imgVLabel, R.id.imgLevel, R.id.relAgent, R.id.relRecommend}) {
            assertEquals(View.VISIBLE, visibility(id));
        }
        click(me, R.id.imgAvatar);
        assertEquals(BigImageActivity.class, started(main));
        click(me, R.id.btnCredit);
        assertEquals(CreditActivity.class, started(main));

        main.onReceivePush(20);
        main.onReceivePush(31);
        click(me, R.id.relWallet);
        assertEquals(WalletActivity.class, started(main));
        click(me, R.id.textUserOrder);
        assertEquals(AgentOrderActivity.class, started(main));
        assertEquals(View.GONE, visibility(R.id.imgWalletDot));
        assertEquals(View.GONE, visibility(R.id.imgAgentOrderDot));
    }

    /** A user without identity: no badge or agent rows; wallet and credit refused, auth opened; the dots. */
    @Test
    public void gatesOfAnUncertifiedUser() {
        Accounts.register(null);
        openMeTab();
        await(() -> text(me, R.id.textNickname).length() > 0);
        assertEquals("未认证", text(me, R.id.textAuth));
        for (int id : new int[]{R.id.imgVLabel, R.id.imgLevel, R.id.relAgent, R.id.relRecommend}) {
            assertEquals(View.GONE, visibility(id));
        }
        int[] dots = {R.id.imgMessageDot, R.id.imgWalletDot, R.id.imgOrderDot, R.id.imgAuthDot};
        int[] pushes = {12, 20, 30, 40};
        for (int i = 0; i < dots.length; i++) {
            assertEquals(View.GONE, visibility(dots[i]));
            main.onReceivePush(pushes[i]);
            assertEquals(View.VISIBLE, visibility(dots[i]));
        }

        click(me, R.id.relWallet);
        assertEquals("您还未进行身份认证", dialogMessage());
        assertEquals(null, started(main));
        assertEquals(View.VISIBLE, visibility(R.id.imgWalletDot));
        click(me, R.id.btnCredit);
        assertEquals("您还未完成身份认证", dialogMessage());
        click(me, R.id.relOrder);
        assertEquals(OrderActivity.class, started(main));
        assertEquals(View.GONE, visibility(R.id.imgOrderDot));
        click(me, R.id.btnAuth);
        assertEquals(View.GONE, visibility(R.id.imgAuthDot));
        Class<?>[] next = {null};
        await(() -> (next[0] = started(main)) != null);
        assertEquals(AuthActivity.class, next[0]);
    }
}
