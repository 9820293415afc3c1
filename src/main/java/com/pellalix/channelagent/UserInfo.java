/*
 * The game's role and account snapshot, handed to the agent through OnUserInfoGet.
 */
package com.pellalix.channelagent;

/**
 * The constructor stores its nine arguments in order, with no checks. Several are ints next to
 * each other, so swapped arguments such as roleId and diamond still compile.
 */
public class UserInfo {
    private final int zoneId;
    private final String zoneName;
    private final String roleName;
    private final int roleId;
    private final int diamond;
    private final int vip;
    private final int roleLevel;
    private final String partyName;
    /**
     * Kept as a string. AgentTest expects it to reach the SDK role unchanged, except on a
     * CreateRole report, where the agent is expected to send the current time in seconds.
     */
    private final String roleCreateTime;

    public UserInfo(int zoneId, String zoneName, String roleName, int roleId, int diamond, int vip,
                    int roleLevel, String partyName, String roleCreateTime) {
        this.zoneId = zoneId;
        this.zoneName = zoneName;
        this.roleName = roleName;
        this.roleId = roleId;
        this.diamond = diamond;
        this.vip = vip;
        this.roleLevel = roleLevel;
        this.partyName = partyName;
        this.roleCreateTime = roleCreateTime;
    }

    public int GetZoneId() { return zoneId; }
    public String GetZoneName() { return zoneName; }
    public String GetRoleName() { return roleName; }
    public int GetRoleId() { return roleId; }
    public int GetDiamond() { return diamond; }
    public int GetVip() { return vip; }
    public int GeteRoleLevel() { return roleLevel; }
    public String GetPartyName() { return partyName; }
    public String GetRoleCreateTime() { return roleCreateTime; }
}
