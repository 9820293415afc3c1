/* Stand-in for the com.jiayouuc channel SDK, which no registry serves. */
package com.jiayouuc.notifier;

public interface PayNotifier {
    void onSuccess(String pluginid, String msg, String message);
    void onCancel(String message);
    void onFailed(String pluginid, String msg, String message);
}
