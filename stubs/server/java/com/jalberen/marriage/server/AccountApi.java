/*
 * Replacement for the backend's account endpoints: user/getCaptcha (keeps the SMS code and prints it to the console),
 * user/validateCaptcha, user/register, user/login, user/resetPwd, user/updatePwd, user/getUserInfo,
 * user/editUserInfo, upload/uploadimg, ver/check, and the onboarding's topics/list and follow/batchfollowing. Passwords come RSA-encrypted with the app's public key
 * (commonlib.utils.RSAUtil2); the private key of that pair lives only here.
 */
package com.jalberen.marriage.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;

class AccountApi implements MarriageServer.Handler {

    //PKCS#8 private key matching the public key in LoginActivity, RegisterActivity, SetPasswordActivity, ModifyActivity
    private static final String PRIVATE_KEY =
            "MIIEvcNGHKRGPqrdjprX9n2IHJWCXOTAEDkyntNuFyAHLfLMHFEaTmYHgY+QhsYZXy997qDuW4MO07g2+esOuRojGfdjmBsh4ZuG"
            + "DD/1NNW2PIc+Gz77hZckuQbxHv7F4H4SKzsLMd0NGbYcVvXOs5+dq/hDpPEe5HUbiK4sYkw8walPvsi6oa+kPO+XOUC4UF2aL1Sm"
            + "VO4GvxjOUkmOLMzjXp1UmimEayQlEqzHCE+2mHUwbc5qydZbvsdqKB5oG3f4e7c2up4DL5pxeznCRnEMhfG6Ao0O76bTBxeHjF4G"
            + "/9x7n6PuxnBtnb48miTnH4+P6NA4BTuuhciUjHDXyl/3TT/o+hhXmBGgEjEXWL5BsPrPtuwCSmAHktuSd9zNTIQ3vwTAPlBRBYSU"
            + "ggEAIUFqzXJpn1DrbDctmdtWfUCWNxGMNcE7gI4xgtVmi1xC/PWZmkdZp2HoR2IE5aWRcoMGoKFmcvzToFrDnYCTxkxsV2fX4ibo"
            + "aYPdro0W8Z4MIlrvFHV81m6JYNvGYdBjEqdXY9QS8iyC+4N5ioJOHoksn7HI/avVtyHB3hbBpJeDHOE7+mExmqXA3Y6hpaHBGYK9"
            + "/mHqx5QzdQN3mwzsBV0PuOma1ziJxZQRx8929x/ByagmZ/C/knjPccl3rvuSWnH22NNaK/fylDOlymWnpa0agoN3c283KKszmgHW"
            + "nzm5dSJwcg30e4VGIeK3MNp7BSnAQAUjfy2Ui9+pV/wlxCGMfGCCzosFFYGE3uOg6z5ltkcXFULgewQYEcFHHqfkPRRsJfeogFo+"
            + "JzPH3fPAxBLHMsXMj8bqXmFJeTSAKsCYADkK+UAZoWqCGrG6N22KAHho9EO+mjRZxnLzbRg+QDbeJBuO8xx9IKYFRACHM29Vj7Lq"
            + "QvAWwapZtYXRRWl/wrEs7FYVvVAV4R8A6gaA5Ii0eUHjO69FAObRQfW/AtVz0V6NKJeYZv9DsCamKvqwt0On1ab+9TjeYa5sKPm/"
            + "GnuaN8eLptjGI9bbsGf9ol/gEHwjXhjYn4jfXTyTIo6UTXbILtOSMYsTMvvl2iZQMqNGPtx9iW/w4HX7oEF7SouG4sGe2YwMjePV"
            + "gQCrmVB0u3YyW7q/s+1SQniOGb7jTMHKoaYMQOwburywB4zNMSRubSxIVFNziKSkGmLXUfUFqQluE6HbsBGRRRSNWMn+gb7gZJIV"
            + "VUTjW+fmfKImsdBi7aayA72YTBLoCwTdBU3/A490IAzQ1Sh/OI0SwkpkGgsrNhuz+nO1HsSf3BAQdLU0bztFYl9lL7lIgZoRPmN+"
            + "8oYcGIYHCnmdJLe098Z0dEzAk6GHXQmndnMndHdVAP/+85x2G4VFcE2xdeeKtCFtZTYhrsIN/BLkgwwp8+WF9fa9SD738y75qjkf"
            + "AiX0sgC8V1xaR1H+DXKLxxkmkTGgMEQRjc8eLGPKo9x0LNu4peQQpT3v6yzZrBWAHXD1w/89zviSVDSRoH95rX5I5WvMQuiJPip6"
            + "lqVeyU4m2Nnn3a24R3cjYa8AzetevLwcqYvhAUh4WXbAbZZcwQ+eaO/RKyj8+1rXMSdrqi9uD70nj8xO34a/LgCuCyPeENj6SzUD"
            + "/CPY/tGwj4HdLD/fGlUUPl/i";
    //what editUserInfo may change
    private static final String[] PROFILE_KEYS = {"nickName", "photo", "weddingDay", "birthday", "hometown", "gender", "signself"};

    private final MarriageServer server;
    private final Store store;
    private final Map<String, String> captchas = new HashMap<String, String>();
    private final Random random = new Random();

    AccountApi(MarriageServer server) {
        this.server = server;
        this.store = server.store;
        server.on(this, "user/getCaptcha", "user/validateCaptcha", "user/register", "user/login", "user/resetPwd",
                "user/updatePwd", "user/getUserInfo", "user/editUserInfo", "upload/uploadimg", "ver/check",
                "topics/list", "follow/batchfollowing");
    }

    @Override
    public Object handle(MarriageServer.Request req) throws MarriageServer.ApiError {
        String mobile = req.str("mobile");
        JsonObject result = new JsonObject();
        switch (req.path) {
            case "user/getCaptcha": {
                checkMobile(mobile);
                String code = String.valueOf(100000 + random.nextInt(900000));
                captchas.put(mobile, code);
                // No SMS is sent. The code is only printed here and kept in the in-memory captchas
                // map, so it is lost when the server restarts.
                System.out.println("[marriage-server] SMS to " + mobile + ": 验证码 " + code);
                result.addProperty("msg", "验证码已发送");
                return result;
            }
            case "user/validateCaptcha":
                checkMobile(mobile);
                checkCaptcha(mobile, req.str("captcha"));
                return result;
            case "user/register": {
                checkMobile(mobile);
                if (store.find("users", "mobile", mobile) != null) {
                    throw error("100005", "该手机号已注册，请直接登录");
                }
                checkCaptcha(mobile, req.str("captcha"));
                JsonObject user = new JsonObject();
                user.addProperty("userId", store.nextId("users", "userId"));
                user.addProperty("mobile", mobile);
                user.addProperty("password", newPassword(req));
                user.addProperty("gender", 133);
                store.list("users").add(user);
                captchas.remove(mobile);
                result.add("userId", user.get("userId"));
                return result;
            }
            case "user/login": {
                JsonObject user = knownUser(mobile);
                String password = decrypt(req.str("password"));
                if (password == null || !password.equals(user.get("password").getAsString())) {
                    throw error("100003", "密码错误");
                }
                user.addProperty("token", "t" + UUID.randomUUID().toString().replace("-", ""));
                result.add("userId", user.get("userId"));
                result.add("token", user.get("token"));
                result.add("nickName", user.get("nickName"));
                return result;
            }
            case "user/resetPwd": {
                JsonObject user = knownUser(mobile);
                checkCaptcha(mobile, req.str("captcha"));
                user.addProperty("password", newPassword(req));
                captchas.remove(mobile);
                return result;
            }
            case "user/updatePwd": {
                JsonObject user = loggedIn(req);
                checkCaptcha(user.get("mobile").getAsString(), req.str("captcha"));
                user.addProperty("password", newPassword(req));
                captchas.remove(user.get("mobile").getAsString());
                return result;
            }
            case "user/getUserInfo":
                return userInfo(loggedIn(req));
            case "user/editUserInfo": {
                JsonObject user = loggedIn(req);
                for (String key : PROFILE_KEYS) {
                    if (req.body.has(key) && !req.body.get(key).isJsonNull()) {
                        user.add(key, req.body.get(key));
                    }
                }
                //dates come as epoch ms (Tools) or "yyyy-MM-dd" (CompleteInfo, EditData); kept and answered as ms
                for (String key : new String[]{"weddingDay", "birthday"}) {
                    String day = req.str(key);
                    if (day != null && day.matches("\\d{4}-\\d{2}-\\d{2}")) {
                        try {
                            user.addProperty(key, String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime()));
                        } catch (ParseException e) {
                            throw error("100010", "日期格式不正确");
                        }
                    }
                }
                return userInfo(user);
            }
            case "upload/uploadimg":
                return upload(req);
            case "ver/check":
                return checkVersion(req);
            case "topics/list":
                return topics(store.user(req));
            case "follow/batchfollowing":
                return batchFollow(store.loggedIn(req), req);
            default:
                throw error("404", "接口不存在");
        }
    }

    private static MarriageServer.ApiError error(String code, String msg) {
        return new MarriageServer.ApiError(code, msg);
    }

    private static void checkMobile(String mobile) throws MarriageServer.ApiError {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw error("100001", "请输入正确的手机号");
        }
    }

    private JsonObject knownUser(String mobile) throws MarriageServer.ApiError {
        checkMobile(mobile);
        JsonObject user = store.find("users", "mobile", mobile);
        if (user == null) {
            throw error("100002", "该手机号未注册");
        }
        return user;
    }

    private JsonObject loggedIn(MarriageServer.Request req) throws MarriageServer.ApiError {
        JsonObject user = store.find("users", "userId", req.str("userId"));
        if (user == null || !user.has("token") || !user.get("token").getAsString().equals(req.str("token"))) {
            throw error("100006", "登录已失效，请重新登录");
        }
        return user;
    }

    private void checkCaptcha(String mobile, String captcha) throws MarriageServer.ApiError {
        if (captcha == null || !captcha.equals(captchas.get(mobile))) {
            throw error("100004", "验证码错误");
        }
    }

    //the decrypted new password, 6~12 digits or letters as the app's VerifyUtils.IsPassword
    private static String newPassword(MarriageServer.Request req) throws MarriageServer.ApiError {
        String password = decrypt(req.str("password"));
        if (password == null || !password.matches("[0-9A-Za-z]{6,12}")) {
            throw error("100007", "密码格式不正确,请设置6~12位数字或字母");
        }
        return password;
    }

    static String decrypt(String encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), Charset.forName("UTF-8"));
        } catch (GeneralSecurityException e) {
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    //UserInfoBean: the profile plus counts of follows, fans and posts
    private JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        for (Entry<String, JsonElement> e : user.entrySet()) {
            if (!"password".equals(e.getKey()) && !"token".equals(e.getKey())) {
                info.add(e.getKey(), e.getValue());
            }
        }
        String userId = user.get("userId").getAsString();
        info.addProperty("focus", store.count("follows", "memberId", userId));
        info.addProperty("follows", store.count("follows", "followUserId", userId));
        info.addProperty("articles", store.count("coupleTalks", "memberId", userId));
        return info;
    }

    //UploadImageBean: keeps the image on this server and returns its link
    private JsonObject upload(MarriageServer.Request req) throws MarriageServer.ApiError {
        byte[] file = req.files.get("file");
        String ext = null;
        if (file != null && file.length > 4) {
            if ((file[0] & 0xff) == 0x89 && file[1] == 'P' && file[2] == 'N' && file[3] == 'G') {
                ext = "png";
            } else if ((file[0] & 0xff) == 0xff && (file[1] & 0xff) == 0xd8) {
                ext = "jpg";
            }
        }
        if (ext == null) {
            throw error("100008", "图片格式不支持请更换图片");
        }
        String url = server.saveImage(file, ext);
        JsonObject result = new JsonObject();
        result.addProperty("imageURL", url);
        result.addProperty("imageName", url);
        result.addProperty("viewUrl", url);
        return result;
    }

    //List<NewersayTopicBean>: every topic, concerned when the user follows it
    private JsonArray topics(JsonObject user) {
        JsonArray result = new JsonArray();
        for (JsonElement e : store.list("topics")) {
            JsonObject topic = new JsonObject();
            for (Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                topic.add(field.getKey(), field.getValue());
            }
            topic.addProperty("concerned", user != null && followed(user, "topicsId", topic.get("topicsId").getAsString()));
            result.add(topic);
        }
        return result;
    }

    //follows the topics (type 1) or members (type 0) in followingids that the user doesn't follow yet
    private String batchFollow(JsonObject user, MarriageServer.Request req) throws MarriageServer.ApiError {
        boolean topics = "1".equals(req.str("type"));
        String key = topics ? "topicsId" : "followUserId";
        JsonArray ids = req.body.has("followingids") ? req.body.getAsJsonArray("followingids") : new JsonArray();
        for (JsonElement id : ids) {
            if (store.find(topics ? "topics" : "users", topics ? "topicsId" : "userId", id.getAsString()) == null) {
                throw error("100009", "关注的对象不存在");
            }
        }
        for (JsonElement id : ids) {
            if (!followed(user, key, id.getAsString())) {
                JsonObject follow = new JsonObject();
                follow.add("memberId", user.get("userId"));
                follow.addProperty(key, id.getAsInt());
                store.list("follows").add(follow);
            }
        }
        return "关注成功";
    }

    private boolean followed(JsonObject user, String key, String id) {
        for (JsonElement e : store.list("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("memberId").getAsString().equals(user.get("userId").getAsString()) && f.has(key)
                    && f.get(key).getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    //VersionBean: the newest version of the platform/terminal; enforced when any newer one is
    private JsonObject checkVersion(MarriageServer.Request req) {
        String current = req.str("ver") == null ? "0" : req.str("ver");
        JsonObject result = new JsonObject();
        result.addProperty("currentVer", current);
        result.addProperty("targetVer", current);
        result.addProperty("enforceFlag", 0);
        for (JsonElement e : store.list("versions")) {
            JsonObject v = e.getAsJsonObject();
            String ver = v.get("ver").getAsString();
            if (!v.get("platform").getAsString().equals(req.str("platform"))
                    || !v.get("terminal").getAsString().equals(req.str("terminal")) || compare(ver, current) <= 0) {
                continue;
            }
            if (v.get("enforceFlag").getAsInt() == 1) {
                result.addProperty("enforceFlag", 1);
            }
            if (compare(ver, result.get("targetVer").getAsString()) > 0) {
                result.addProperty("targetVer", ver);
                result.add("content", v.get("content"));
                result.add("link", v.get("link"));
            }
        }
        return result;
    }

    //compares dotted version numbers
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0)
                    - (i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
