/*
 * Checks UserInfoManager: each saved reply replaces the stored user, so the UserBeanDao keeps a
 * single row, and a mobile made only of spaces does not count as bound. A later reply carrying
 * just userUuid and mobile still replaces the user, and the reply with code 401 and no data leaves
 * that user in place. clearUsers removes the user, its records and the bound state.
 */
package com.lorsanex.android_fr.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorsanex.android_fr.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoManagerTest {

    @Test
    public void signedInUserReplacesTheStoredOneAndAMobileCountsOnlyWhenNotBlank() {
        UserInfoManager users = UserInfoManager.getInstance();
        // Léa has isVip true; Hugo's reply has no isVip, and the checks below show it reads as
        // false once Hugo has replaced her.
        users.saveUserFromJson("{\"code\": 200, \"data\": {\"id\": 7, \"userUuid\": \"u7\", \"nickname\": \"Léa\", \"mobile\": \"0612345678\", \"isVip\": true}}");
        users.saveUserFromJson("{\"code\": 200, \"data\": {\"id\": 8, \"userUuid\": \"u8\", \"nickname\": \"Hugo\", \"mobile\": \" \"}}");
        // Two saves, one row.
        assertEquals(1, MyApplication.getInstance().getComponent().getUserBeanDao().loadAll().size());
        assertEquals("Hugo", users.getUser().getNickname());
        assertFalse(users.getUser().getIsVip());
        // Hugo's mobile is a single space, which does not count as bound.
        assertFalse(users.isMobileBound());
        // This reply has no code field, yet it still replaces the user.
        users.saveUserFromJson("{\"data\": {\"userUuid\": \"u7\", \"mobile\": \"0612345678\"}}");
        users.saveUserFromJson("{\"code\": 401, \"msg\": \"session expirée\"}");
        assertEquals("u7", users.getUser().getUserUuid());
        // hasUserRecords is called with null here.
        assertTrue(users.isMobileBound() && users.hasUserData() && users.hasUserRecords(null));

        users.clearUsers();
        assertFalse(users.hasUserData() || users.hasUserRecords(null) || users.isMobileBound());
        // After clearing, getUser still returns an object, but with no uuid.
        assertNull(users.getUser().getUserUuid());
    }

}
