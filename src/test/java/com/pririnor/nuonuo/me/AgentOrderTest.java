/*
 * Checks the agent's order screen as its customer's one order moves on. Account builds a fresh
 * agent and a customer who books with the agent's code. Each time the customer reads its orders
 * the order moves one state, so the test reads as the customer, switches back to the agent and
 * rebuilds the screen. open keeps the built activity in screen so that next can find the detail it
 * starts.
 */
package com.pririnor.nuonuo.me;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.ui.activity.AgentOrderActivity;
import com.pririnor.nuonuo.ui.activity.AgentOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.pririnor.nuonuo.TestNuoApplication.await;
import static com.pririnor.nuonuo.TestScreens.next;
import static com.pririnor.nuonuo.TestScreens.row;
import static com.pririnor.nuonuo.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AgentOrderTest {

    private AgentOrderActivity screen;

    /** Opens the agent's orders; answers the tab's list once it has one row and the other tab is empty. */
    private RecyclerView open(int tab) {
        // A fresh activity is built on each call, so the lists show the order's state after the
        // latest read.
        screen = Robolectric.buildActivity(AgentOrderActivity.class).setup().get();
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        // Both tabs use the same list id; tab 0 is the ongoing tab and tab 1 the done tab, and 1 -
        // tab picks the other of the two.
        RecyclerView list = tabs.get(tab).getView().findViewById(R.id.listOrderIng);
        View otherEmpty = tabs.get(1 - tab).getView().findViewById(R.id.fl_empty);
        // Waiting for both tabs to load means the single order has been placed in exactly one of
        // them.
        await(() -> list.getAdapter().getItemCount() == 1 && otherEmpty.getVisibility() == View.VISIBLE);
        return list;
    }

    /** A customer's order moves from the ongoing tab (waiting, then in progress) to the done one; its detail. */
    @Test
    public void customersOrders() {
        Account agent = Account.agent();
        Account customer = agent.customerOrder();
        // customerOrder leaves the customer as the current account, and the screen sends its
        // requests as the current one, so the agent is made current again.
        agent.use();
        View row = row(open(0), 0);
        assertEquals("等待接单", text(row, R.id.textState));
        assertEquals("等待确认价格", text(row, R.id.textPrice));
        assertEquals(customer.nickname(), text(row, R.id.textName));
        assertEquals("北京糯美医疗美容医院", text(row, R.id.textHospital));
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgTj).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.imgFx).getVisibility());

        // Each read by the customer moves the order one state: waiting becomes in progress here,
        // and the second read below makes it done.
        customer.readOrders();
        agent.use();
        row = row(open(0), 0);
        assertEquals("订单进行中", text(row, R.id.textState));
        assertEquals("￥3980.00", text(row, R.id.textPrice));

        customer.readOrders();
        agent.use();
        // After the second read the order has left the ongoing tab, so the done tab (index 1) is
        // opened.
        row = row(open(1), 0);
        assertEquals("订单待评价", text(row, R.id.textState));
        String orderId = text(row, R.id.textOrderId);
        assertTrue(orderId.startsWith("订单编号："));
        row.performClick();
        // next returns the activity that clicking the row started from screen.
        AgentOrderDetailActivity detail = next(screen, AgentOrderDetailActivity.class);
        assertEquals(orderId, text(detail, R.id.textOrderId));
        assertEquals("订单待评价", text(detail, R.id.textOrderState));
        assertEquals("￥3980.00", text(detail, R.id.textPrice));
        assertEquals("北京糯美医疗美容医院", text(detail, R.id.textHospital));
    }
}
