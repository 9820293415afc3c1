/* Stand-in for the com.jiayouuc channel SDK, which no registry serves. */
package com.jiayouuc;

import com.jiayouuc.notifier.ExitNotifier;
import com.jiayouuc.notifier.InitNotifier;
import com.jiayouuc.notifier.LoginNotifier;
import com.jiayouuc.notifier.LogoutNotifier;
import com.jiayouuc.notifier.PayNotifier;
import com.jiayouuc.notifier.SwitchAccountNotifier;

/** Holds the game's notifiers; a switched account is played by calling the switch notifier. */
public class Platform {
    private static final Platform instance = new Platform();
    private boolean landScape;
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    public static Platform getInstance() { return instance; }

    public void setIsLandScape(boolean landScape) { this.landScape = landScape; }
    public boolean isLandScape() { return landScape; }

    /** The stand-in has no exit dialog of its own. */
    public boolean isShowExitDialog() { return false; }

    public Platform setInitNotifier(InitNotifier n) { initNotifier = n; return this; }
    public Platform setLoginNotifier(LoginNotifier n) { loginNotifier = n; return this; }
    public Platform setLogoutNotifier(LogoutNotifier n) { logoutNotifier = n; return this; }
    public Platform setSwitchAccountNotifier(SwitchAccountNotifier n) { switchAccountNotifier = n; return this; }
    public Platform setPayNotifier(PayNotifier n) { payNotifier = n; return this; }
    public Platform setExitNotifier(ExitNotifier n) { exitNotifier = n; return this; }

    public InitNotifier getInitNotifier() { return initNotifier; }
    public LoginNotifier getLoginNotifier() { return loginNotifier; }
    public LogoutNotifier getLogoutNotifier() { return logoutNotifier; }
    public SwitchAccountNotifier getSwitchAccountNotifier() { return switchAccountNotifier; }
    public PayNotifier getPayNotifier() { return payNotifier; }
    public ExitNotifier getExitNotifier() { return exitNotifier; }
}
