// Stands in for the app's server: account, settings, school, splash and upload endpoints.
package com.galrirex.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.galrirex.server.AppServer.fail;
import static com.galrirex.server.AppServer.list;
import static com.galrirex.server.AppServer.num;
import static com.galrirex.server.AppServer.obj;
import static com.galrirex.server.AppServer.pick;
import static com.galrirex.server.AppServer.str;

final class AccountApi {
    private static final String[] USER = {"userId", "userName", "mobile", "userAvatar", "openCourseRemind", "completeInfo", "token"};
    private static final String[] SERVER_ONLY = {"userId", "mobile", "password", "token", "coins", "studyDuration", "completeInfo"};

    static void register(AppServer s) {
        s.route("GET send-captcha", false, r -> {
            String mobile = r.s("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) return fail(4000, "请输入正确的手机号");
            String code = String.format("%06d", s.random.nextInt(1000000));
            s.db.getAsJsonObject("captchas").addProperty(mobile, code);
            System.out.println("[server] SMS to " + mobile + " (messageType " + r.i("messageType") + "): 验证码 " + code);
            return null;
        });
        s.route("POST login", false, r -> {
            JsonObject u = s.user(String.valueOf(r.s("mobile")));
            if (u == null) return fail(4200, "未注册");
            if (!str(u, "password").equalsIgnoreCase(String.valueOf(r.s("password")))) return fail(4001, "密码错误");
            s.newToken(u);
            return pick(u, USER);
        });
        s.route("POST register", false, r -> {
            String mobile = r.s("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) return fail(4000, "请输入正确的手机号");
            if (s.user(mobile) != null) return fail(4000, "该手机号已注册");
            if (!captcha(s, mobile, r.s("captcha"))) return fail(4000, "验证码错误");
            JsonObject u = s.add("users", "userId", obj("userName", "", "mobile", mobile, "password", r.s("password"),
                    "userAvatar", "", "openCourseRemind", false, "completeInfo", false, "coins", 0, "studyDuration", 0));
            s.newToken(u);
            return pick(u, USER);
        });
        s.route("POST forgot-password", false, r -> {
            JsonObject u = s.user(String.valueOf(r.s("mobile")));
            if (u == null) return fail(4200, "未注册");
            if (!captcha(s, r.s("mobile"), r.s("captcha"))) return fail(4000, "验证码错误");
            u.addProperty("password", r.s("password"));
            return null;
        });
        s.route("POST bind-mobile", true, r -> {
            JsonObject u = s.user(String.valueOf(r.s("mobile")));
            if (u == null) return fail(4200, "未注册");
            if (!captcha(s, r.s("mobile"), r.s("captcha"))) return fail(4000, "验证码错误");
            s.newToken(u);
            return pick(u, USER);
        });
        s.route("GET user-info", true, r -> pick(r.user, USER));
        s.route("POST update-user-extend-info", true, r -> {
            for (String k : r.body.keySet()) {
                if (!Arrays.asList(SERVER_ONLY).contains(k)) r.user.add(k, r.body.get(k));
            }
            String name = str(r.user, "userName");
            r.user.addProperty("completeInfo", name != null && !name.isEmpty());
            return null;
        });
        s.route("POST switch-course-remind", true, r -> {
            r.user.addProperty("openCourseRemind", r.i("remindType") == 2);
            return r.i("remindType") == 2;
        });
        s.route("POST feedback", true, r -> {
            if (r.s("content") == null || r.s("content").trim().isEmpty()) return fail(4000, "请输入反馈内容");
            s.add("feedback", "feedbackId", obj("userId", r.i("userId"), "content", r.s("content"), "createTime", AppServer.now()));
            return true;
        });
        s.route("POST save-user-address", true, r -> {
            JsonObject a = pick(r.body, "consignee", "mobile", "provice", "city", "area", "address");
            if (r.i("userAddressId") == 0) {
                a.addProperty("userId", r.uid());
                s.add("addresses", "userAddressId", a);
                return null;
            }
            JsonObject old = s.first("addresses", o -> num(o, "userAddressId") == r.i("userAddressId") && num(o, "userId") == r.uid());
            if (old == null) return fail(4000, "地址不存在");
            for (String k : a.keySet()) old.add(k, a.get(k));
            return null;
        });
        s.route("GET user-address-list", true, r -> list(s.all("addresses", o -> num(o, "userId") == r.uid()),
                "userAddressId", "consignee", "mobile", "provice", "city", "area", "address"));
        s.route("POST upload", true, r -> {
            String text = new String(r.raw, StandardCharsets.ISO_8859_1);
            int b = r.type.indexOf("boundary=");
            if (b < 0) return fail(4000, "请选择文件");
            String boundary = "--" + r.type.substring(b + 9).replace("\"", "");
            int head = text.indexOf("\r\n\r\n", text.indexOf(boundary));
            int end = text.indexOf("\r\n" + boundary, head + 4);
            if (head < 0 || end < 0) return fail(4000, "请选择文件");
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(text.substring(0, head));
            String name = m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : "file";
            return s.keep(name, Arrays.copyOfRange(r.raw, head + 4, end));
        });
        s.route("GET service-tel", false, r -> s.db.get("serviceTel"));
        s.route("GET agreement", false, r -> {
            String doc = str(s.db.getAsJsonObject("agreements"), String.valueOf(r.i("type")));
            return doc == null ? fail(4000, "协议不存在") : doc;
        });
        s.route("GET /splash/splash-show", false, r -> s.db.get("splash"));
        s.route("GET app-version", false, r -> s.db.get("version"));
        s.route("GET school-list", false, r -> list(s.all("schools"), "schoolId", "schoolName"));
        s.route("GET school-info", false, r -> {
            JsonObject school = s.first("schools", o -> num(o, "schoolId") == r.i("schoolId"));
            return school == null ? fail(4000, "院校不存在") : school;
        });
    }

    /** True when code is the last captcha sent to mobile; it is then used up. */
    private static boolean captcha(AppServer s, String mobile, String code) {
        JsonObject codes = s.db.getAsJsonObject("captchas");
        if (mobile == null || code == null || !code.equals(str(codes, mobile))) return false;
        codes.remove(mobile);
        return true;
    }
}
