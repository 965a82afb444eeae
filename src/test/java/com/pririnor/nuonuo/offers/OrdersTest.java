/*
 * Robolectric tests of the orders screen. One test takes a booked appointment from the Me tab
 * through the ongoing list, the done list, the order detail and the comment form, checking each
 * validation toast. One binds a done-list adapter by hand with orders in two states. One rebuilds
 * each tab's view when there are no orders. The helpers build a fresh OrderActivity and poll until
 * a list's first row shows an expected text, so every check waits for the lists to load.
 */
package com.pririnor.nuonuo.offers;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.model.beans.Order;
import com.pririnor.nuonuo.ui.activity.AppointmentActivity;
import com.pririnor.nuonuo.ui.activity.CommentActivity;
import com.pririnor.nuonuo.ui.activity.MainActivity;
import com.pririnor.nuonuo.ui.activity.OrderActivity;
import com.pririnor.nuonuo.ui.activity.OrderDetailActivity;
import com.pririnor.nuonuo.ui.adapter.OrderDoneAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.pririnor.nuonuo.TestScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Test
    public void myOrdersOngoingThenDoneWithDetailAndComment() {
        TestNuoApplication.login("13800000003");
        storeCatalogue();
        // The extras choose the offer to book; later checks expect its row to read 隐形矫正 at
        // 北京华彩口腔整形门诊部 for ￥18800.00.
        AppointmentActivity form = Robolectric.buildActivity(AppointmentActivity.class,
                new Intent().putExtra("type", 110).putExtra("offerId", "3")).setup().get();
        AppointmentTest.send(form, "赵六");
        // The form finishes only after the appointment is sent, so the order exists before any
        // orders screen opens.
        TestNuoApplication.await(form::isFinishing);

        // the Me tab's order row opens my orders
        MainActivity main = meTab();
        click(main, R.id.relOrder);
        started(main, OrderActivity.class);

        // first visit: waiting or under way; the stand-in's hospital moves it on with each look
        List<String> ongoing = firstRow(R.id.listOrderIng, "隐形矫正");
        assertTrue(ongoing.toString(), ongoing.contains("等待接单") || ongoing.contains("订单进行中"));

        // next visit: done, to be commented. The screen's two lists read the orders at once and each
        // stores its answer, which the detail reads; the visit after that has no older answer in it.
        firstRow(R.id.listOrderDone, "订单待评价");
        OrderActivity orders = open();
        List<String> done = firstRow(orders, R.id.listOrderDone, "订单待评价");
        assertTrue(done.toString(), done.contains("隐形矫正") && done.contains("北京华彩口腔整形门诊部"));
        // Row 0 is the newest order, so this opens the one booked above.
        row(orders.findViewById(R.id.listOrderDone), 0).performClick();
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        assertEquals("订单待评价", text(detail, R.id.textOrderState));
        assertEquals("￥18800.00", text(detail, R.id.textPrice));
        click(detail, R.id.btnComment);
        CommentActivity comment = next(detail, CommentActivity.class);

        // Commit checks the content before the type, so each failed commit gives one toast and
        // leaves the form open.
        shadowOf(comment).clickMenuItem(R.id.menu_commit);
        assertEquals("请输入评价内容", toast());
        type(comment, R.id.editComment, "牙齿整齐多了");
        shadowOf(comment).clickMenuItem(R.id.menu_commit);
        assertEquals("请选择评价类型", toast());
        comment.findViewById(2).performClick();   // the 服务热情 tag (its id is the header id)
        shadowOf(comment).clickMenuItem(R.id.menu_commit);
        // Success is read from the form finishing, then from its toast.
        TestNuoApplication.await(comment::isFinishing);
        assertEquals("评论成功", toast());

        List<String> commented = firstRow(open(), R.id.listOrderDone, "订单已完成");
        assertTrue(commented.contains("隐形矫正"));
        // Once commented, no text in the row contains 评价, neither the state nor the comment
        // button.
        assertFalse(commented.contains("评价"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRecycledDoneRowShowsTheCommentButtonOnlyForReview() {
        TestNuoApplication.login("13800000003");
        Order review = new Order();
        // State 3 shows the comment button and state 1 reads 等待接单, as asserted below.
        review.setState(3);
        Order waiting = new Order();
        waiting.setState(1);
        OrderActivity orders = open();
        RecyclerView.Adapter adapter = new OrderDoneAdapter(orders, Arrays.asList(review, waiting));
        // Parent is the real list, so the row inflates as it would on screen.
        RecyclerView.ViewHolder row = adapter.createViewHolder(orders.findViewById(R.id.listOrderDone), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.btnComment).getVisibility());
        // Rebinding the same holder after the review order checks that a recycled row hides the
        // button again.
        adapter.bindViewHolder(row, 1);
        assertEquals("等待接单", text(row.itemView, R.id.textState));
        assertEquals(View.GONE, row.itemView.findViewById(R.id.btnComment).getVisibility());
    }

    /** With no orders both tabs show their empty view again on a new view of their page. */
    @Test
    public void emptyTabsOnANewView() {
        // Registers a new user, so both tabs load no orders.
        TestNuoApplication.register(null);
        OrderActivity orders = open();
        for (Fragment page : orders.getSupportFragmentManager().getFragments()) {
            // A newly made view must show the empty text again, not only the first view.
            View view = remakeView(orders, page);
            assertTrue(page.toString(), texts(orders, view).contains("暂无数据"));
        }
    }

    private static OrderActivity open() {
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        texts(orders);
        return orders;
    }

    /**
     * Opens a new activity on each call, so each call counts as one visit.
     */
    private static List<String> firstRow(int list, String shows) {
        return firstRow(open(), list, shows);
    }

    /** Waits until the first (newest) row of the list shows the text, and gives its texts. */
    private static List<String> firstRow(OrderActivity orders, int list, String shows) {
        RecyclerView rows = orders.findViewById(list);
        // The count check runs first, so row 0 is only read once the list has a row.
        TestNuoApplication.await(() -> rows.getAdapter().getItemCount() > 0
                && texts(orders, row(rows, 0)).contains(shows));
        return texts(orders, row(rows, 0));
    }
}
