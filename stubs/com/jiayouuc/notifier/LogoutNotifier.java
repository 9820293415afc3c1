/* Stand-in for the com.jiayouuc channel SDK, which no registry serves. */
package com.jiayouuc.notifier;

public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String code, String error);
}
