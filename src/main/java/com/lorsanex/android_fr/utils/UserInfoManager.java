/*
 * Holds the signed-in user's profile in a database table through UserBeanDao, and two boolean
 * toast preferences in PreferenceHelper. saveUserFromJson parses a server reply into a UserBean,
 * wiping the table before it inserts. The readers treat the first row loadAll returns as the
 * current user. The constructor fetches both stores from MyApplication, so the application object
 * and its component must be ready before the first getInstance call.
 */
package com.lorsanex.android_fr.utils;

import android.content.Context;

import com.jalviren.gen.UserBeanDao;
import com.lorsanex.android_fr.MyApplication;
import com.lorsanex.android_fr.bean.UserBean;

import java.util.List;

import org.json.JSONObject;

public class UserInfoManager {
    public static UserInfoManager instance;
    private PreferenceHelper preferences;
    public static final String NICK_NAME_TOAST_KEY = "isNickNameToast";
    public static final String IMAGE_TOAST_KEY = "isImageToast";

    private UserBeanDao userBeanDao;

    public UserInfoManager() {
        preferences = PreferenceHelper.getInstance(MyApplication.getAppContext());
        userBeanDao = MyApplication.getInstance().getComponent().getUserBeanDao();
    }

    public synchronized static UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }

    /**
     * Replaces any stored user, since the table is wiped first; a reply without "data" keeps the
     * stored user.
     */
    public void saveUserFromJson(String json) {
        JSONObject data = JsonUtils.toJsonObject(json).optJSONObject("data");
        if (data == null) {
            return;
        }
        clearUsers();
        // Missing keys fall back to the opt defaults: 0 for numbers, an empty string for text and
        // false for flags, so a partial reply still produces a row.
        int id = data.optInt("id");
        String userUuid = data.optString("userUuid");
        String nickname = data.optString("nickname");
        String avatar = data.optString("avatar");
        String nicknameTemp = data.optString("nicknameTemp");
        String avatarTemp = data.optString("avatarTemp");
        int avatarAudit = data.optInt("avatarAudit");
        int nicknameAudit = data.optInt("nicknameAudit");
        int loginType = data.optInt("loginType");
        Boolean isVip = data.optBoolean("isVip");
        boolean isMember = data.optBoolean("isMember");
        String gsmh = data.optString("gsmh");
        String mobile = data.optString("mobile");
        int sex = data.optInt("sex");
        UserBean userBean = new UserBean();
        userBean.setAvatar(avatar);
        userBean.setId(id);
        userBean.setNickname(nickname);
        userBean.setMobile(mobile);
        userBean.setSex(sex);
        userBean.setNicknameTemp(nicknameTemp);
        userBean.setUserUuid(userUuid);
        userBean.setAvatarTemp(avatarTemp);
        userBean.setAvatarAudit(avatarAudit);
        userBean.setNicknameAudit(nicknameAudit);
        userBean.setLoginType(loginType);
        userBean.setIsVip(isVip);
        userBean.setIsMember(isMember);
        userBean.setGsmh(gsmh);
        userBeanDao.insert(userBean);
    }

    /**
     * Returns null only when the DAO is missing. An empty table yields a blank UserBean rather
     * than null, so use hasUserData to tell whether a user is stored.
     */
    public UserBean getUser() {
        if (userBeanDao == null) return null;
        List<UserBean> userBeans = userBeanDao.loadAll();
        if (userBeans.size() != 0) {
            return userBeans.get(0);
        }
        return new UserBean();
    }

    /**
     * True only when the first row has a mobile value that StringUtils.isBlank does not reject; no
     * rows or a missing DAO give false.
     */
    public boolean isMobileBound() {
        if (userBeanDao == null) return false;
        List<UserBean> userBeans = userBeanDao.loadAll();
        if (userBeans.size() != 0) {
            UserBean userBean = userBeans.get(0);
            String mobile = userBean.getMobile();
            if (!StringUtils.isBlank(mobile) && mobile != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both toast flags default to true until set otherwise.
     */
    public boolean isImageToastEnabled() {
        return preferences.getBoolean(IMAGE_TOAST_KEY, true);
    }

    public boolean hasUserData() {
        if (userBeanDao == null) return false;
        return userBeanDao.loadAll().size() != 0;
    }

    public boolean isNickNameToastEnabled() {
        return preferences.getBoolean(NICK_NAME_TOAST_KEY, true);
    }

    public void setNickNameToastEnabled(boolean isEnabled) {
        preferences.putBoolean(NICK_NAME_TOAST_KEY, isEnabled);
    }

    /**
     * Inserts without clearing, so calling this while a user is stored leaves more than one row;
     * the readers then use whichever row loadAll returns first.
     */
    public void saveUser(UserBean userBean) {
        userBeanDao.insert(userBean);
    }

    public void clearUsers() {
        userBeanDao.deleteAll();
    }

    public boolean hasUserRecords(Context context) {
        return userBeanDao.loadAll().size() != 0;
    }

    public void setImageToastEnabled(boolean isEnabled) {
        preferences.putBoolean(IMAGE_TOAST_KEY, isEnabled);
    }
}
