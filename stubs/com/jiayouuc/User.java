/* Stand-in for the com.jiayouuc channel SDK, which no registry serves. */
package com.jiayouuc;

import android.app.Activity;
import android.util.Log;

import com.jiayouuc.entity.GameRoleInfo;
import com.jiayouuc.entity.UserInfo;

import java.util.UUID;

/** Signs in local accounts and keeps the last role info the game reported. */
public class User {
    private static final User instance = new User();
    private int accounts;
    private UserInfo current;
    private GameRoleInfo gameRoleInfo;
    private boolean createRole;

    public static User getInstance() { return instance; }

    public void login(Activity activity) {
        current = new UserInfo(String.valueOf(10000 + ++accounts), UUID.randomUUID().toString());
        Platform.getInstance().getLoginNotifier().onSuccess(current);
    }

    public void logout(Activity activity) {
        if (current == null) {
            Platform.getInstance().getLogoutNotifier().onFailed("-1", "未登录");
            return;
        }
        current = null;
        Platform.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean createRole) {
        gameRoleInfo = info;
        this.createRole = createRole;
        Log.d(Sdk.TAG, "角色上报:" + info.getGameRoleID() + "," + info.getGameRoleName() + "," + createRole);
    }

    public GameRoleInfo getGameRoleInfo() { return gameRoleInfo; }
    public boolean isCreateRole() { return createRole; }
}
