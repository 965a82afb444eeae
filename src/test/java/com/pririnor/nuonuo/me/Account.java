package com.pririnor.nuonuo.me;

import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.model.beans.requests.AddAgentRequest;
import com.pririnor.nuonuo.model.beans.requests.AppointmentRequest;
import com.pririnor.nuonuo.model.beans.requests.AuthRequest;
import com.pririnor.nuonuo.model.beans.responses.AgentResponse;
import com.pririnor.nuonuo.model.beans.responses.IdentifierResponse;
import com.pririnor.nuonuo.model.beans.responses.OrderResponse;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.tools.PreferencesUtil;

import static com.pririnor.nuonuo.TestNuoApplication.call;
import static org.junit.Assert.assertEquals;

/**
 * A fresh account of the me tests, made on the server stand-in through the app's own requests (so
 * no test depends on what others do to the seeded ones). The account last made or used is the one
 * the app sends requests as.
 */
final class Account {
    private static final RequestFactory REQUESTS = RequestFactory.getInstance();

    final String phone, userId, token;
    String code;

    private Account(String phone) {
        this.phone = phone;
        this.userId = PreferencesUtil.getInstance().getUserId();
        this.token = PreferencesUtil.getInstance().getToken();
    }

    /** A fresh registered user (recommended by code, or not). */
    static Account register(String recommendCode) {
        return new Account(TestNuoApplication.register(recommendCode));
    }

    /** A fresh user whose identity has passed review, made an agent (level 2) by the seeded agent. */
    static Account agent() {
        Account agent = register(null).certify();
        TestNuoApplication.login("13800000001");
        ok(addAgent(agent.phone));
        agent.use();
        agent.code = ok(TestNuoApplication.<AgentResponse>call(c -> REQUESTS.getRecommend(1, c)))
                .getDistributions().get(0).getRecommendCode();
        return agent;
    }

    /** This agent's customer (registered with its code) with one order the hospital has done; as this agent again. */
    Account withDoneOrder() {
        Account customer = customerOrder();
        customer.readOrders().readOrders();
        use();
        return customer;
    }

    /** This agent's customer with one waiting order; the customer is the current account. */
    Account customerOrder() {
        Account customer = register(code);
        AppointmentRequest request = new AppointmentRequest();
        request.setName("顾客");
        request.setFrom(1);
        request.setOfferId("1");
        request.setPhone(customer.phone);
        ok(call(c -> REQUESTS.appointment(request, c)));
        return customer;
    }

    /** The owner reading its orders: the stand-in's hospital moves each on one step. */
    Account readOrders() {
        use();
        ok(TestNuoApplication.<OrderResponse>call(c -> REQUESTS.getOrders(1, c)));
        return this;
    }

    Account certify() {
        AuthRequest request = new AuthRequest();
        request.setType(2);
        request.setName("张三");
        request.setIdCardNumber("110101199001011234");
        ok(call(c -> REQUESTS.auth(request, c)));
        ok(TestNuoApplication.<IdentifierResponse>call(REQUESTS::getAuth));
        return this;
    }

    /** Adds phone as an agent below the current account; answers the status. */
    static StatusBean addAgent(String phone) {
        AddAgentRequest request = new AddAgentRequest();
        request.setPhone(phone);
        return call(c -> REQUESTS.addAgent(request, c));
    }

    String nickname() {
        return "用户" + phone.substring(7);
    }

    Account use() {
        PreferencesUtil.getInstance().setToken(token);
        return this;
    }

    static <T extends StatusBean> T ok(T answer) {
        assertEquals(answer.getStatusInfo(), 5000, answer.getStatusCode());
        return answer;
    }
}
