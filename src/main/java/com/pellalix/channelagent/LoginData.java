/*
 * An account signed in through the channel, as the game receives it.
 */
package com.pellalix.channelagent;

public class LoginData {
    private String accountId;
    private String token;
    private String timeStamp;

    public void SetAccountId(String accountId) { this.accountId = accountId; }
    public void SetToken(String token) { this.token = token; }
    public void SetTimeStamp(String timeStamp) { this.timeStamp = timeStamp; }

    public String GetAccountId() { return accountId; }
    public String GetToken() { return token; }
    public String GetTimeStamp() { return timeStamp; }
}
