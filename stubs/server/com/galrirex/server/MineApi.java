// Stands in for the app's server: favorites, buying, study, balance, payment orders, coupons and messages.
package com.galrirex.server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

import static com.galrirex.server.AppServer.amount;
import static com.galrirex.server.AppServer.fail;
import static com.galrirex.server.AppServer.list;
import static com.galrirex.server.AppServer.newestFirst;
import static com.galrirex.server.AppServer.num;
import static com.galrirex.server.AppServer.obj;
import static com.galrirex.server.AppServer.page;
import static com.galrirex.server.AppServer.pick;
import static com.galrirex.server.AppServer.str;

final class MineApi {
    private static final String[] COUPON = {"couponsId", "couponsTitle", "couponsPrice", "offline", "isConsumed"};

    static void register(AppServer s) {
        s.route("POST favor", true, r -> {
            if (favorite(s, r.uid(), r.i("refType"), r.i("refId")) == null) {
                JsonObject f = pick(r.body, "refId", "refType", "refTitle", "refCover", "refOriginalPrice", "refDiscountPrice", "schoolId");
                f.addProperty("userId", r.uid());
                s.add("favorites", "userFavoriteId", f);
            }
            return true;
        });
        s.route("POST remove-favor", true, r -> {
            JsonObject f = favorite(s, r.uid(), r.i("refType"), r.i("refId"));
            if (f == null) return fail(4000, "未收藏");
            s.remove("favorites", o -> o == f);
            return true;
        });
        s.route("GET user-favorite", true, r -> page(newestFirst(s.all("favorites", f -> num(f, "userId") == r.uid())), r,
                "userFavoriteId", "refId", "refType", "refTitle", "refCover", "refOriginalPrice", "refDiscountPrice", "schoolId"));
        s.route("POST buy", true, r -> {
            int type = r.i("buyType"), id = r.i("buyRefId");
            JsonObject item = type == 1 ? CourseApi.course(s, id)
                    : type == 2 ? s.first("articles", a -> num(a, "articleId") == id)
                    : type == 3 ? s.first("lives", l -> num(l, "liveId") == id) : null;
            if (item == null) return fail(4000, "商品不存在");
            if (bought(s, r.uid(), type, id)) return fail(4000, type == 3 ? "已预约" : "已购买");
            double price = item.get("discountPrice").getAsDouble();
            JsonObject coupon = null;
            if (r.i("couponsId") != 0) {
                coupon = s.first("coupons", c -> num(c, "couponsId") == r.i("couponsId") && effective(c, r.uid()));
                if (coupon == null) return fail(4000, "优惠券不可用");
                price = Math.max(0, price - coupon.get("couponsPrice").getAsDouble());
            }
            double coins = r.user.get("coins").getAsDouble();
            if (coins < price) return fail(4100, "金币不足，请先充值");
            r.user.addProperty("coins", amount(coins - price));
            if (coupon != null) coupon.addProperty("isConsumed", 1);
            String count = type == 3 ? "orderCount" : "studyingCount";
            item.addProperty(count, num(item, count) + 1);
            s.add("purchases", "purchaseId", obj("userId", r.uid(), "refType", type, "refId", id,
                    "title", item.has("title") ? item.get("title") : item.get("memo"), "cover", item.get("cover"),
                    "originalPrice", item.has("originalPrice") ? item.get("originalPrice") : item.get("discountPrice"),
                    "paid", amount(price), "couponsId", r.i("couponsId"), "buyTime", AppServer.now()));
            return true;
        });
        s.route("GET purchased-list", true, r -> page(newestFirst(s.all("purchases", p -> num(p, "userId") == r.uid()
                && num(p, "refType") != 3)), r, "refId", "refType", "title", "originalPrice", "cover"));
        s.route("POST save-user-course-study-duration", true, r -> {
            r.user.addProperty("studyDuration", r.user.get("studyDuration").getAsLong() + Math.max(0, r.i("courseDuration")));
            return true;
        });
        s.route("GET user-course-study-duration", true, r -> r.user.get("studyDuration"));
        s.route("GET user-study-record", true, r -> {
            List<JsonObject> out = newestFirst(s.all("purchases", p -> num(p, "userId") == r.uid() && num(p, "refType") == 1));
            for (int i = 0; i < out.size(); i++) {
                out.set(i, obj("courseId", out.get(i).get("refId"), "title", out.get(i).get("title"),
                        "cover", out.get(i).get("cover"), "originalPrice", out.get(i).get("originalPrice")));
            }
            return list(out);
        });
        s.route("GET user-balance", true, r -> String.valueOf(amount(r.user.get("coins").getAsDouble())));
        s.route("GET user-balance-coupons", true, r -> amount(r.user.get("coins").getAsDouble()) + "-"
                + s.all("coupons", c -> effective(c, r.uid())).size());
        s.route("GET user-couponse-list", true, r -> page(s.all("coupons", c -> num(c, "userId") == r.uid()), r, COUPON));
        s.route("POST user-effective-couponse-list", true, r -> list(s.all("coupons", c -> effective(c, r.uid())), COUPON));
        s.route("GET recharge-kind-list", true, r -> list(s.all("rechargeKinds"), "rechargeKindId", "gold", "cny"));
        s.route("GET vip-kind-list", true, r -> list(s.all("vipKinds", k -> num(k, "vipKindType") == r.i("vipKindType")),
                "vipKindId", "duration", "cny"));
        s.route("POST recharge", true, r -> {
            JsonObject k = s.first("rechargeKinds", o -> num(o, "rechargeKindId") == r.i("rechargeKindId"));
            return k == null ? fail(4000, "充值方案不存在") : order(s, r, 1, k.get("rechargeKindId").getAsInt(),
                    "充值" + k.get("gold") + "金币", k.get("cny").getAsDouble());
        });
        s.route("POST open-vip", true, r -> {
            JsonObject k = s.first("vipKinds", o -> num(o, "vipKindId") == r.i("vipKindId"));
            return k == null ? fail(4000, "会员方案不存在") : order(s, r, 2, k.get("vipKindId").getAsInt(),
                    "开通会员" + k.get("duration") + "个月", k.get("cny").getAsDouble());
        });
        s.route("GET recharge-list", true, r -> page(newestFirst(s.all("orders", o -> num(o, "userId") == r.uid()
                && num(o, "orderType") == 1 && o.get("paid").getAsBoolean())), r, "title", "rechargeTime"));
        s.route("GET message-list", true, r -> page(s.all("messages", m -> num(m, "messageType") == r.i("messageType")), r,
                "messageTitle", "createTime", "messageCotentType", "messageCotent"));
    }

    static boolean bought(AppServer s, int userId, int type, int id) {
        return s.first("purchases", p -> num(p, "userId") == userId && num(p, "refType") == type && num(p, "refId") == id) != null;
    }

    private static JsonObject favorite(AppServer s, int userId, int type, int id) {
        return s.first("favorites", f -> num(f, "userId") == userId && num(f, "refType") == type && num(f, "refId") == id);
    }

    private static boolean effective(JsonObject c, int userId) {
        return num(c, "userId") == userId && num(c, "isConsumed") == 0 && c.get("offline").getAsLong() > System.currentTimeMillis();
    }

    /** An unpaid order (type 1 recharge, 2 VIP) and what the chosen payment app needs to pay it. */
    private static Object order(AppServer s, AppServer.Req r, int type, int kindId, String title, double cny) {
        int way = r.i("rechargeWay");
        if (way != 1 && way != 2) return fail(4000, "请选择支付方式");
        String no = UUID.randomUUID().toString().replace("-", "");
        s.add("orders", "orderId", obj("userId", r.uid(), "orderType", type, "kindId", kindId, "title", title, "cny", amount(cny),
                "rechargeWay", way, "orderNo", no, "paid", false, "rechargeTime", AppServer.now()));
        if (way == 2) return obj("alipay", "app_id=stand-in&out_trade_no=" + no + "&subject=" + title + "&total_amount=" + amount(cny));
        // The paySign here is only the order number in upper case, and the partner id is a fixed
        // value, unlike a WeChat Pay app payment, whose paySign is a signature computed over the
        // other fields.
        return obj("appid", str(s.db, "wxAppId"), "partnerid", "1900000000", "prepayid", "wx" + no, "nonceStr",
                no.substring(0, 16), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "paySign", no.toUpperCase());
    }
}
