package com.pririnor.nuonuo.data;

import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.model.beans.Cashback;
import com.pririnor.nuonuo.model.beans.Distribution;
import com.pririnor.nuonuo.model.beans.DistributionUser;
import com.pririnor.nuonuo.model.beans.Order;
import com.pririnor.nuonuo.model.beans.Wallet;
import com.pririnor.nuonuo.model.beans.Withdrawal;
import com.pririnor.nuonuo.model.beans.requests.AppointmentRequest;
import com.pririnor.nuonuo.model.beans.requests.WithdrawRequest;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.repository.IOrderRepository;
import com.pririnor.nuonuo.model.repository.impl.OrderRepository;
import com.pririnor.nuonuo.presenter.impl.AgentPresenter;
import com.pririnor.nuonuo.presenter.impl.CashBackPresenter;
import com.pririnor.nuonuo.presenter.impl.OrderPresenter;
import com.pririnor.nuonuo.presenter.impl.RecommendPresenter;
import com.pririnor.nuonuo.presenter.impl.WalletPresenter;
import com.pririnor.nuonuo.presenter.impl.WithdrawListPresenter;
import com.pririnor.nuonuo.presenter.impl.WithdrawPresenter;
import com.pririnor.nuonuo.ui.interfaces.AgentView;
import com.pririnor.nuonuo.ui.interfaces.CashBackView;
import com.pririnor.nuonuo.ui.interfaces.OrderView;
import com.pririnor.nuonuo.ui.interfaces.RecommendView;
import com.pririnor.nuonuo.ui.interfaces.WalletView;
import com.pririnor.nuonuo.ui.interfaces.WithdrawListView;
import com.pririnor.nuonuo.ui.interfaces.WithdrawView;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import retrofit2.Callback;

import static com.pririnor.nuonuo.data.CatalogueTest.ids;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Orders, the agent's cashbacks, wallet and withdrawals, and the agent lists. */
@RunWith(RobolectricTestRunner.class)
public class WalletOrderTest {

    /** A new customer who came with 10001's recommend code books offer 1 and stays logged in. */
    private static void book() {
        Users.register("NN10001");
        AppointmentRequest request = new AppointmentRequest();
        request.setName("糯糯");
        request.setFrom(1);
        request.setOfferId("1");
        request.setHospitalId(1);
        Rec booked = new Rec();
        RequestFactory.getInstance().appointment(request, booked.as(Callback.class));
        booked.await("onResponse");
    }

    @Test
    public void bookedOrderMovesFromUnderwayToDone() {
        book();
        Rec view = new Rec();
        OrderPresenter presenter = new OrderPresenter(view.as(OrderView.class));
        presenter.subscribe();
        // The hospital moves an order on one step each time its owner has read it: 1, 2, 3.
        presenter.getOrders(1);
        Order order = view.<List<Order>>await("showData").get(0);
        assertEquals(1, order.getState());
        view.clear();
        presenter.getOrdering(1);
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
    public void agentWithdrawsTheCashbackOfADoneOrder() {
        book();
        OrderRepository orders = new OrderRepository();
        orders.onBind();
        for (int i = 0; i < 2; i++) {
            Rec read = new Rec();
            orders.getOrders(1, read.as(IOrderRepository.GetOrderCallback.class));
            read.await("success");
        }
        orders.onUnBind();
        TestNuoApplication.login("13800000001");
        Rec cashbacks = new Rec(), wallet = new Rec(), view = new Rec(), withdrawals = new Rec();
        CashBackPresenter cashBack = new CashBackPresenter(cashbacks.as(CashBackView.class));
        cashBack.subscribe();
        cashBack.getCashBack(1);
        assertTrue(cashbacks.<List<Cashback>>await("showData").get(0).getAmount() > 0);
        WalletPresenter walletPresenter = new WalletPresenter(wallet.as(WalletView.class));
        walletPresenter.subscribe();
        walletPresenter.getWallet();
        double amount = wallet.<Wallet>await("initData").getAmount();
        WithdrawPresenter presenter = new WithdrawPresenter(view.as(WithdrawView.class));
        presenter.subscribe();
        presenter.getAuth();
        assertEquals("王小糯", view.await("initData"));
        presenter.getWallet();
        assertEquals(amount, view.<Double>await("showMoney"), 0.001);
        WithdrawRequest request = new WithdrawRequest();
        request.setAccount("6222000011112222");
        request.setAmount(amount + 1);
        presenter.withdraw(request);
        view.await("showMessage:用戶提現金額超過當前賬戶可提現金額!");
        request.setAmount(1);
        presenter.withdraw(request);
        view.await("navigate");
        assertTrue(view.has("showMessage:提现申请成功"));
        WithdrawListPresenter list = new WithdrawListPresenter(withdrawals.as(WithdrawListView.class));
        list.subscribe();
        list.getWithdraw(1);
        assertEquals(1, withdrawals.<List<Withdrawal>>await("showData").get(0).getAmount(), 0.001);
    }

    @Test
    public void agentListsAndWhatANewUserMayNotSee() {
        TestNuoApplication.login("13800000001");
        Rec agents = new Rec(), recommended = new Rec(), wallet = new Rec();
        AgentPresenter agent = new AgentPresenter(agents.as(AgentView.class));
        agent.subscribe();
        agent.getAgent(1);
        assertEquals("NN10001", agents.<List<Distribution>>await("showData").get(0).getRecommendCode());
        RecommendPresenter recommend = new RecommendPresenter(recommended.as(RecommendView.class));
        recommend.subscribe();
        recommend.getRecommend(1);
        List<DistributionUser> children = recommended.<List<Distribution>>await("showData").get(0).getChildren();
        assertEquals("13800000002", children.get(0).getPhone());

        Users.register(null);
        agents.clear();
        agent.getAgent(1);
        agents.await("showError:此账号不具有代理资格或者代理资格失效");
        WalletPresenter walletPresenter = new WalletPresenter(wallet.as(WalletView.class));
        walletPresenter.subscribe();
        walletPresenter.getWallet();
        wallet.await("noAuth");
    }
}
