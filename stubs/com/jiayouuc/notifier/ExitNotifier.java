/* Stand-in for the com.jiayouuc channel SDK, which no registry serves. */
package com.jiayouuc.notifier;

public interface ExitNotifier {
    void onSuccess();
    void onFailed(String code, String msg);
}
