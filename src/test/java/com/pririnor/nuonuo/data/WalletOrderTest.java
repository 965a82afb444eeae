/*
 * Books an order through the app's request layer and then reads it back through OrderPresenter,
 * whose view is a CallRecorder that records each view call so the test can await one by name. The
 * reads run in a fixed order because each read moves the order on one state. The order is then
 * checked in the Realm cache. A second test sends a withdrawal far above any balance through
 * WithdrawPresenter and waits for the refusal message on the view.
 */
package com.pririnor.nuonuo.data;

import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.model.beans.Order;
import com.pririnor.nuonuo.model.beans.requests.AppointmentRequest;
import com.pririnor.nuonuo.model.beans.requests.WithdrawRequest;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.presenter.impl.OrderPresenter;
import com.pririnor.nuonuo.presenter.impl.WithdrawPresenter;
import com.pririnor.nuonuo.ui.interfaces.OrderView;
import com.pririnor.nuonuo.ui.interfaces.WithdrawView;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.pririnor.nuonuo.data.CatalogueTest.ids;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order cache and a withdrawal the screen refuses before asking. */
@RunWith(RobolectricTestRunner.class)
public class WalletOrderTest {

    @Test
    public void bookedOrderMovesFromUnderwayToDone() {
        // a new customer who came with 10001's recommend code books offer 1
        TestNuoApplication.register("NN10001");
        AppointmentRequest request = new AppointmentRequest();
        request.setName("糯糯");
        request.setFrom(1);
        request.setOfferId("1");
        request.setHospitalId(1);
        TestNuoApplication.<StatusBean>call(c -> RequestFactory.getInstance().appointment(request, c));
        CallRecorder view = new CallRecorder();
        OrderPresenter presenter = new OrderPresenter(view.as(OrderView.class));
        // The presenter is subscribed before any read and unsubscribed after the last await, so
        // every answer below reaches the recorder.
        presenter.subscribe();
        // The hospital moves an order on one step each time its owner has read it: 1, 2, 3.
        presenter.getOrders(1);
        Order order = view.<List<Order>>await("showData").get(0);
        assertEquals(1, order.getState());
        // Clearing the recorded calls lets the next await match only the answer to the next read,
        // not the earlier showData.
        view.clear();
        presenter.getOrdering(1);
        // ids maps each order to its id, so the ongoing list must hold exactly this one order.
        assertEquals(asList(order.getOrderId()), ids(view.await("showData"), Order::getOrderId));
        view.clear();
        presenter.getOrderDone(1);
        assertEquals(3, view.<List<Order>>await("showData").get(0).getState());
        view.clear();
        presenter.getOrdering(1);
        assertTrue(view.<List<Order>>await("showData").isEmpty());
        presenter.unSubscribe();
        // The cache holds the last page read, this customer's one order.
        Realm realm = RealmWrapper.realm();
        assertEquals(asList(order.getOrderId()), ids(realm.where(Order.class).findAll(), Order::getOrderId));
        realm.close();
    }

    @Test
    public void withdrawalOverTheBalanceIsRefused() {
        TestNuoApplication.login("13800000001");
        CallRecorder view = new CallRecorder();
        WithdrawPresenter presenter = new WithdrawPresenter(view.as(WithdrawView.class));
        presenter.subscribe();
        WithdrawRequest request = new WithdrawRequest();
        request.setAccount("6222000011112222");
        // A billion is far past any balance the seeded login can hold, so the refusal does not
        // depend on the current balance.
        request.setAmount(1_000_000_000);
        presenter.withdraw(request);
        // The recorder key joins the method name and its argument with a colon, so this waits for
        // that exact message.
        view.await("showMessage:用戶提現金額超過當前賬戶可提現金額!");
    }
}
