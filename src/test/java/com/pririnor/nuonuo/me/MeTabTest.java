/*
 * Tests the Me tab of MainActivity for an agent, an uncertified user and an account whose session
 * is superseded. openMeTab builds the main screen on that tab and keeps its root, which visibility
 * reads from. Accounts are made through Account, and the one to act as is made current before the
 * screen is built. Pushes sent to onReceivePush show the red dots, and opening the matching row
 * hides them.
 */
package com.pririnor.nuonuo.me;

import android.content.Intent;
import android.view.View;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.Profile;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.ui.activity.AgentOrderActivity;
import com.pririnor.nuonuo.ui.activity.BigImageActivity;
import com.pririnor.nuonuo.ui.activity.MainActivity;
import com.pririnor.nuonuo.ui.activity.OrderActivity;
import com.pririnor.nuonuo.ui.activity.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

import static com.pririnor.nuonuo.TestNuoApplication.await;
import static com.pririnor.nuonuo.TestScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    private MainActivity main;
    private View me;

    private void openMeTab() {
        main = meTab();
        me = main.findViewById(R.id.refreshMe);
    }

    private int visibility(int id) {
        return me.findViewById(id).getVisibility();
    }

    /** The header, badge and agent rows of an agent with one fan it recommended; its stored profile; its gates open. */
    @Test
    public void agentProfile() {
        Account agent = Account.agent();
        // The customer registers with the agent's code and, while current, follows the agent, so
        // the agent has one recommended user and one fan.
        Account.register(agent.code);
        Account.ok(TestNuoApplication.call(c -> RequestFactory.getInstance().follow(agent.userId, c)));
        agent.use();
        openMeTab();
        // The profile loads after the tab opens, so the header is polled until the recommend count
        // appears.
        await(() -> text(me, R.id.textRecommend).equals("已推荐1人"));
        assertEquals(agent.nickname(), text(me, R.id.textNickname));
        assertEquals("1", text(me, R.id.textFansCount));
        assertEquals("0", text(me, R.id.textFollowCount));
        for (int id : new int[]{R.id.imgVLabel, R.id.imgLevel, R.id.relAgent, R.id.relRecommend}) {
            assertEquals(View.VISIBLE, visibility(id));
        }
        Realm realm = RealmWrapper.realm();
        // Exactly one stored profile for this user, so a reload does not add a second row.
        assertEquals(1, realm.where(Profile.class).equalTo("userId", agent.userId).findAll().size());
        realm.close();
        click(me, R.id.imgAvatar);
        started(main, BigImageActivity.class);

        // The pushes arrive before the clicks, so the checks at the end show that opening the
        // wallet and the agent orders leaves both dots hidden.
        main.onReceivePush(20);
        main.onReceivePush(31);
        click(me, R.id.relWallet);
        started(main, WalletActivity.class);
        click(me, R.id.textUserOrder);
        started(main, AgentOrderActivity.class);
        assertEquals(View.GONE, visibility(R.id.imgWalletDot));
        assertEquals(View.GONE, visibility(R.id.imgAgentOrderDot));
    }

    /** A user without identity: no badge or agent rows; the wallet refused; the dots. */
    @Test
    public void gatesOfAnUncertifiedUser() {
        Account.register(null);
        openMeTab();
        for (int id : new int[]{R.id.imgVLabel, R.id.imgLevel, R.id.relAgent, R.id.relRecommend}) {
            assertEquals(View.GONE, visibility(id));
        }
        // dots and pushes are read in pairs: the push at index i shows the dot at index i, e.g.
        // push 20 shows the wallet dot.
        int[] dots = {R.id.imgMessageDot, R.id.imgWalletDot, R.id.imgOrderDot, R.id.imgAuthDot};
        int[] pushes = {12, 20, 30, 40};
        for (int i = 0; i < dots.length; i++) {
            assertEquals(View.GONE, visibility(dots[i]));
            main.onReceivePush(pushes[i]);
            assertEquals(View.VISIBLE, visibility(dots[i]));
        }

        click(me, R.id.relWallet);
        expectDialog("您还未进行身份认证");
        // The refused wallet starts nothing and leaves its dot showing.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, visibility(R.id.imgWalletDot));
        click(me, R.id.relOrder);
        started(main, OrderActivity.class);
        assertEquals(View.GONE, visibility(R.id.imgOrderDot));
        click(me, R.id.btnAuth);
        assertEquals(View.GONE, visibility(R.id.imgAuthDot));
    }

    /** Logged in on another device, so no profile is read: the wallet row opens the wallet, which checks the identity itself. */
    @Test
    public void walletWithoutAProfile() {
        Account account = Account.register(null);
        // Logging in again on the same phone and then restoring the token kept from registration
        // leaves the app sending an older session, which the test expects the server to treat as
        // logged in elsewhere.
        TestNuoApplication.login(account.phone);
        account.use();
        // The extra starts MainActivity on the tab at index 3, whose wallet row is clicked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 3);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        expectDialog("您的账号已在其他设备上登录,请重新登录");
        click(main, R.id.relWallet);
        started(main, WalletActivity.class);
    }
}
