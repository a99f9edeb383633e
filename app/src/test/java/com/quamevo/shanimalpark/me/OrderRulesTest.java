package com.quamevo.shanimalpark.me;

import static com.quamevo.shanimalpark.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quamevo.backend.BackendServer;
import com.quamevo.shanimalpark.TestSupport;

import org.junit.Before;
import org.junit.Test;

import java.nio.charset.StandardCharsets;

/** The order rules the screens rest on: which state allows which action, per user, and where a line goes. */
public class OrderRulesTest {

    private BackendServer server;
    private String token;

    @Before
    public void signIn() throws Exception {
        // the backend alone, seeded afresh: these rules need no screen
        server = BackendServer.startShared();
        server.store.reset();
        token = call("login", "mobile", "13800138000", "pwd", "123456").get("token").getAsString();
    }

    /** The backend's reply to a form POST as the app sends it (also how other tests arrange what a screen would). */
    static JsonObject call(String endpoint, String... params) throws Exception {
        String[] form = new String[params.length + 2];
        form[0] = "ch";
        form[1] = "1";
        System.arraycopy(params, 0, form, 2, params.length);
        return new JsonParser().parse(TestSupport.call(endpoint, form)).getAsJsonObject();
    }

    private String refused(String endpoint, String... params) throws Exception {
        JsonObject reply = call(endpoint, params);
        assertEquals(endpoint + " " + reply, 1, reply.get("code").getAsInt());
        return reply.get("desc").getAsString();
    }

    private JsonObject mine(String endpoint, String... params) throws Exception {
        String[] all = new String[params.length + 2];
        all[0] = "token";
        all[1] = token;
        System.arraycopy(params, 0, all, 2, params.length);
        return call(endpoint, all);
    }

    @Test
    public void eachOrderStateAllowsOnlyItsActions() throws Exception {
        assertEquals("请先登录", refused("getorder", "status", "0"));
        // another visitor's order is not found
        assertEquals(1, mine("cancleorder", "groupcode", "G20240503001", "reason", "x").get("code").getAsInt());
        // a paid order cannot be cancelled as unpaid, an unpaid line cannot be refunded, a reason is needed
        assertEquals("订单状态已变更，无法取消", mine("cancleorder", "groupcode", "G20240502001", "reason", "x").get("desc").getAsString());
        assertEquals("该订单不可申请退款", mine("applyafter", "orderdetailid", "11", "reason", "x").get("desc").getAsString());
        assertEquals("请输入退款原因", mine("applyafter", "orderdetailid", "31", "reason", " ").get("desc").getAsString());
        // only a used line is reviewed, once; a pending refund or an unused line is not deleted
        assertEquals("该订单不可评价", mine("addComment", "orderdetaileid", "31", "content", "好", "star", "5").get("desc").getAsString());
        assertEquals(0, mine("addComment", "orderdetaileid", "41", "content", "好", "star", "5").get("code").getAsInt());
        assertEquals("已评价", mine("addComment", "orderdetaileid", "41", "content", "好", "star", "5").get("desc").getAsString());
        assertEquals("退款处理中，不能删除", mine("delorderdetail", "detailid", "51").get("desc").getAsString());
        assertEquals("该订单不可删除", mine("delorderdetail", "detailid", "31").get("desc").getAsString());
        // an unpaid order is deleted only once cancelled
        assertEquals("该订单不可删除", mine("delorder", "id", "1").get("desc").getAsString());
        assertEquals(0, mine("cancelorder", "orderid", "1", "reason", "x", "status", "0").get("code").getAsInt());
        assertEquals(0, mine("delorder", "id", "1").get("code").getAsInt());
        // used, the order's lines can no longer be refunded
        assertEquals(0, mine("comfirmreceive", "orderid", "3").get("code").getAsInt());
        assertEquals("该订单不可申请退款", mine("applyafter", "orderdetailid", "31", "reason", "x").get("desc").getAsString());
        JsonObject counts = mine("getorderCount").getAsJsonObject("data");
        assertEquals("{\"dfk\":1,\"dsy\":0,\"ysy\":2,\"sh\":1}", counts.toString());
    }

    @Test
    public void refundsOfAllItsLinesMoveAPaidOrderToAfterSale() throws Exception {
        assertEquals(0, mine("applyafter", "orderdetailid", "32", "reason", "改期").get("code").getAsInt());
        assertEquals(1, mine("getorder", "status", "1").getAsJsonArray("data").size());
        assertEquals(0, mine("cancel", "orderid", "3", "reason", "不去了", "status", "1").get("code").getAsInt());
        assertEquals(0, mine("getorder", "status", "1").getAsJsonArray("data").size());
        JsonObject order = mine("getorder", "status", "3").getAsJsonArray("data").get(1).getAsJsonObject();
        assertEquals("G20240502001", order.get("gcode").getAsString());
        assertEquals(2, order.getAsJsonArray("lsitdetais").size());
        JsonObject apply = mine("getapplydetail", "orderdetailid", "31").getAsJsonObject("data");
        assertEquals("不去了", apply.get("reason").getAsString());
        assertEquals("260.00", apply.get("price").getAsString());
        assertEquals(3, row("orders", "id", "3").get("status").getAsInt());
    }

    @Test
    public void yearCardPageListsTheCardsAndUpgradesOnSale() throws Exception {
        String page = new String(MeDevice.read(server.baseUrl() + "annualcard"), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("单园年卡：￥600.00") && page.contains("双园年卡升级：￥300.00"));
    }
}
