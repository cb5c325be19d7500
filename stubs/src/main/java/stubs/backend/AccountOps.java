// Stand-in backend (see BackendServer): environment, device, log-in, session, password and
// registration operations over the seed's env, users (their organisations from depts and tenants) and devices.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

class AccountOps {
    private final Store store;
    private final Random random = new Random();

    private AccountOps(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        AccountOps a = new AccountOps(store);
        s.on("/ilink-common/bus/getCurrentServiceUrl", a::currentEnv);
        s.on("/ilink-device/bus/validateDeviceReg", a::validateDevice);
        s.on("/ilink-user/bus/checkUserCode", a::checkUserCode);
        s.on("/ilink-common/bus/getValidateCode", a::sendEmailCode);
        s.on("/ilink-device/bus/userDeviceReg", a::registerDevice);
        s.on("/ilink-device/bus/getOtherUserBindDevice", a::devices);
        s.on("/ilink-user/bus/login", a::login);
        s.on("/ilink-user/bus/loginByPhone", a::loginByPhone);
        s.on("/ilink-user/bus/sendSMSVerificationCode", a::sendCode);
        s.on("/ilink-user/vcode/sendVCode", a::sendCode);
        s.on("/ilink-user/vcode/checkVCode", a::checkVCode);
        s.on("/ilink-user/bus/checkSession", a::checkSession);
        s.on("/ilink-user/bus/changPwd", a::changePassword);
        s.on("/ilink-user/bus/changePwdByCert", a::changePasswordByCert);
        s.on("/register/registerCheck", a::registerCheck);
        s.on("/ilink-user/bus/registerSubmit", a::registerSubmit);
        s.on("/ilink-user/bus/updateUserImg", a::updatePortrait);
    }

    private JsonElement currentEnv(BackendServer.Req r) {
        JsonObject env = store.env().deepCopy();
        env.addProperty("base_url", store.baseUrl());
        env.addProperty("smart_url", store.host + "smart/");
        return env;
    }

    private JsonElement validateDevice(BackendServer.Req r) {
        JsonObject row = new JsonObject();
        boolean disabled = store.table("disabled_devices").contains(new JsonPrimitive(r.s("imei")));
        row.addProperty("validateDevice", disabled ? "0" : "1");
        return row;
    }

    private JsonElement checkUserCode(BackendServer.Req r) throws BackendServer.Fail {
        store.user(r.s("user_code"));
        return null;
    }

    private JsonElement sendEmailCode(BackendServer.Req r) throws BackendServer.Fail {
        if (!store.user(r.s("user_code")).get("user_email").getAsString().equals(r.s("user_email"))) {
            throw new BackendServer.Fail(4006, "输入的邮箱账号和系统保存的不一致");
        }
        store.codes.put(r.s("user_code"), code());
        return null;
    }

    private JsonElement registerDevice(BackendServer.Req r) throws BackendServer.Fail {
        store.user(r.s("user_code"));
        checkCode(r.s("user_code"), r.s("v_code"));
        JsonObject device = r.json.deepCopy();
        device.remove("v_code");
        store.table("devices").add(device);
        return null;
    }

    private JsonElement devices(BackendServer.Req r) {
        return store.rows("devices", "user_code", r.s("user_code"));
    }

    /** The log-in reply: the user's row with a new session and web token (dptokens). */
    private JsonObject session(JsonObject user) {
        user.addProperty("session_id", UUID.randomUUID().toString());
        user.addProperty("dptokens", UUID.randomUUID().toString());
        return reply(user);
    }

    /** The user's row without its password, with the user's organisations (org_hierarchy_data): its department, then other_depts. */
    private JsonObject reply(JsonObject user) {
        JsonObject reply = user.deepCopy();
        reply.remove("password");
        JsonArray orgs = new JsonArray();
        if (!user.get("dept_id").getAsString().isEmpty()) {
            orgs.add(org(store, user.get("dept_id").getAsString()));
        }
        if (user.has("other_depts")) {
            for (JsonElement dept : user.getAsJsonArray("other_depts")) {
                orgs.add(org(store, dept.getAsString()));
            }
        }
        reply.add("org_hierarchy_data", orgs);
        return reply;
    }

    /** A department as one of the user's organisations: its company (the top of its path), the company's tenant and the path's names. */
    static JsonObject org(Store store, String deptId) {
        JsonObject dept = store.find("depts", "id", deptId);
        JsonObject company = dept;
        String path = dept.get("name").getAsString();
        while (!company.get("parent_id").getAsString().isEmpty()) {
            company = store.find("depts", "id", company.get("parent_id").getAsString());
            path = company.get("name").getAsString() + "/" + path;
        }
        JsonObject tenant = store.find("tenants", "tenant_code", company.get("tenant_code").getAsString());
        JsonObject org = new JsonObject();
        org.add("dept_id", dept.get("id"));
        org.add("dept_name", dept.get("name"));
        org.addProperty("org_hierarchy", path);
        org.add("company_id", company.get("id"));
        org.add("company_name", company.get("name"));
        org.add("logo_url", tenant.get("logo_url"));
        org.add("tenant_code", tenant.get("tenant_code"));
        return org;
    }

    private JsonElement login(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject u = store.find("users", "user_code", r.s("user_name"));
        if (u == null) {
            u = store.find("users", "user_phone", r.s("user_name"));
        }
        if (u == null || !u.get("password").getAsString().equals(decrypt(r.s("password")))) {
            throw new BackendServer.Fail(4003, "用户名或密码不正确");
        }
        return session(u);
    }

    private JsonElement loginByPhone(BackendServer.Req r) throws BackendServer.Fail {
        checkCode(r.s("user_phone"), r.s("v_code"));
        JsonObject u = store.find("users", "user_phone", r.s("user_phone"));
        if (u == null) {
            throw new BackendServer.Fail(5000, "该手机号未注册");
        }
        return session(u);
    }

    private JsonElement sendCode(BackendServer.Req r) {
        store.codes.put(r.s("user_phone"), code());
        return null;
    }

    private JsonElement checkVCode(BackendServer.Req r) throws BackendServer.Fail {
        checkCode(r.s("user_phone"), r.s("v_code"));
        String token = UUID.randomUUID().toString();
        store.codes.put("v_token:" + r.s("user_phone"), token);
        JsonObject row = new JsonObject();
        row.addProperty("v_token", token);
        // The reply gives a validity of 300 seconds, but this stub keeps the v_token with no time
        // limit. changePasswordByCert and registerSubmit accept it until another checkVCode for
        // the same phone replaces it.
        row.addProperty("term_validity", 300);
        return row;
    }

    private JsonElement checkSession(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject u = store.find("users", "user_code", r.s("user_code"));
        if (u == null || !u.has("session_id") || !u.get("session_id").getAsString().equals(r.s("session_id"))) {
            throw new BackendServer.Fail(4001, "会话超时");
        }
        return reply(u);
    }

    private JsonElement changePassword(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject u = store.user(r.s("user_code"));
        if (!u.get("password").getAsString().equals(decrypt(r.s("old_password")))) {
            throw new BackendServer.Fail(5000, "原密码不正确");
        }
        u.addProperty("password", decrypt(r.s("new_password")));
        return null;
    }

    private JsonElement changePasswordByCert(BackendServer.Req r) throws BackendServer.Fail {
        JsonObject u = store.find("users", "user_phone", r.s("user_phone"));
        if (u == null || !r.s("v_token").equals(store.codes.get("v_token:" + r.s("user_phone")))) {
            throw new BackendServer.Fail(5000, "校验已失效");
        }
        u.addProperty("password", decrypt(r.s("new_password")));
        return null;
    }

    private JsonElement registerCheck(BackendServer.Req r) throws BackendServer.Fail {
        if (store.find("users", "user_phone", r.s("user_phone")) != null) {
            throw new BackendServer.Fail(5000, "该手机号已注册");
        }
        return null;
    }

    /**
     * A new user of the phone whose code was checked (its v_token), in no organisation yet: the phone is its
     * user code and IM account; it logs in with the password it was given.
     */
    private JsonElement registerSubmit(BackendServer.Req r) throws BackendServer.Fail {
        if (!r.s("v_token").equals(store.codes.get("v_token:" + r.s("user_phone")))) {
            throw new BackendServer.Fail(5000, "校验已失效");
        }
        registerCheck(r);
        JsonObject u = new JsonObject();
        u.addProperty("user_id", store.newId());
        u.addProperty("user_code", r.s("user_phone"));
        u.addProperty("password", decrypt(r.s("user_pwd")));
        u.addProperty("user_name", r.s("user_name"));
        u.addProperty("user_phone", r.s("user_phone"));
        u.addProperty("im_accid", r.s("user_phone"));
        u.addProperty("im_token", UUID.randomUUID().toString());
        u.addProperty("u_id", Integer.parseInt(u.get("user_id").getAsString()));
        u.addProperty("dept_id", "");
        u.addProperty("is_leader", 0);
        u.addProperty("user_img_path", r.s("user_img_url"));
        store.table("users").add(u);
        store.registerAtIm(u);
        return null;
    }

    private JsonElement updatePortrait(BackendServer.Req r) throws BackendServer.Fail {
        if (!store.files.containsKey(r.s("user_img"))) {
            throw new BackendServer.Fail(5000, "文件不存在");
        }
        store.user(r.s("user_code")).addProperty("user_img_path", store.host + "files/" + r.s("user_img"));
        return null;
    }

    private String code() {
        return String.format("%06d", random.nextInt(1000000));
    }

    private void checkCode(String key, String code) throws BackendServer.Fail {
        if (code.isEmpty() || !code.equals(store.codes.get(key))) {
            throw new BackendServer.Fail(5000, "验证码错误");
        }
    }

    /** Passwords come DES-encrypted (key "12345678", Base64) as the app's DESUtils sends them. */
    private static String decrypt(String base64) throws BackendServer.Fail {
        try {
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec("12345678".getBytes(StandardCharsets.UTF_8))));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new BackendServer.Fail(4003, "用户名或密码不正确");
        }
    }
}
