/*
 * Tests the agent list, add-agent and recommend screens. Each test makes fresh accounts through
 * Account and calls use() on the one that should act before building or using a screen, because
 * the app sends its requests as the current token. add types a phone and taps the finish menu
 * item; the results show up as toasts or list rows.
 */
package com.pririnor.nuonuo.me;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.ui.activity.AddAgentActivity;
import com.pririnor.nuonuo.ui.activity.AgentActivity;
import com.pririnor.nuonuo.ui.activity.RecommendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.pririnor.nuonuo.TestNuoApplication.await;
import static com.pririnor.nuonuo.TestScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgentTest {

    /** Types a phone into AddAgentActivity and taps 完成. */
    private static void add(AddAgentActivity screen, String phone) {
        type(screen, R.id.editPhone, phone);
        shadowOf(screen).clickMenuItem(R.id.menu_finish);
    }

    /** An empty agent list; an agent added from its menu shows on return. */
    @Test
    public void addAgent() {
        // The newcomer is registered first so there is an existing user to add; agent() then
        // leaves the new agent as the current account.
        Account newcomer = Account.register(null);
        Account.agent();
        ActivityController<AgentActivity> controller = Robolectric.buildActivity(AgentActivity.class).setup();
        AgentActivity agents = controller.get();
        RecyclerView list = agents.findViewById(R.id.listAgent);
        // A hidden list means the empty agent list has loaded.
        await(() -> list.getVisibility() == View.GONE);
        shadowOf(agents).clickMenuItem(R.id.menu_add);

        AddAgentActivity screen = next(agents, AddAgentActivity.class);
        Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        // The add screen shows only the finish item of the shared toolbar menu.
        assertFalse(menu.findItem(R.id.menu_add).isVisible());
        assertTrue(menu.findItem(R.id.menu_finish).isVisible());
        add(screen, newcomer.phone);
        // The screen closes itself once the add succeeds.
        await(screen::isFinishing);
        assertEquals("添加成功", toast());
        // The list screen is taken back through stop and restart, as on return from the add
        // screen, and the new agent is then expected in the list.
        controller.pause().stop().restart().start().resume();
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(newcomer.phone, text(row(list, 0), R.id.textPhone));
        assertEquals(newcomer.nickname(), text(row(list, 0), R.id.textNickname));
    }

    /** Refused: a wrong phone, an unknown user, one already an agent, an agent of the last level; a non-agent's list. */
    @Test
    public void refusals() {
        Account agent = Account.agent();
        // Registering makes lastLevel current, so the agent is made current again before the
        // screen is built.
        Account lastLevel = Account.register(null);
        agent.use();
        AddAgentActivity screen = Robolectric.buildActivity(AddAgentActivity.class).setup().get();
        expectToast("电话号码不合法", () -> add(screen, "123"));
        expectToast("代理账号不存在", () -> add(screen, "10000000000"));
        // The seeded login is already an agent.
        expectToast("此账号已经是代理账号", () -> add(screen, "13800000001"));
        // Adding lastLevel below the agent makes it an agent one level down; acting as it, adding
        // anyone is refused.
        Account.ok(Account.addAgent(lastLevel.phone));
        // The same screen is kept; only the current token changes who the next add is sent as.
        lastLevel.use();
        expectToast("此代理账号不能添加下级代理", () -> add(screen, agent.phone));
        // None of the refusals closes the add screen.
        assertFalse(screen.isFinishing());

        // A fresh user, not an agent, becomes current, and building the agent list screen shows
        // the refusal.
        Account.register(null);
        expectToast("此账号不具有代理资格或者代理资格失效", () -> Robolectric.buildActivity(AgentActivity.class).setup());
    }

    /** The users registered with the agent's code; a long press copies the code. */
    @Test
    public void recommendList() {
        Account agent = Account.agent();
        // This user registers with the agent's code, so it is the one row of the agent's recommend
        // list.
        Account customer = Account.register(agent.code);
        agent.use();
        RecommendActivity screen = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.listRecommend);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(agent.code, text(screen, R.id.textRecommendCode));
        assertEquals(customer.phone, text(row(list, 0), R.id.textPhone));

        screen.findViewById(R.id.textRecommendCode).performLongClick();
        // A long press on the code asks first; only the positive button copies it.
        expectDialog("文本将被复制到剪切板");
        inDialog(R.id.btnDialogPositive).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(agent.code, clipboard.getText().toString());
        assertEquals("已复制到剪切板", toast());
    }
}
