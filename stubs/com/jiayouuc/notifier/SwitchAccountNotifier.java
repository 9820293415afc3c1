/* Stand-in for the com.jiayouuc channel SDK, which no registry serves. */
package com.jiayouuc.notifier;

import com.jiayouuc.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo info);
    void onCancel();
    void onFailed(String code, String error);
}
