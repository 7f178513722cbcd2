package org.telegram.ours.okhttp.bean.req;

/**
 * The caller identity sent with every request to the own server, serialized with Gson.
 */
public class ReqServer {
    public String deviceId;
    public String phone;
    public String userName;
    public String username;
    public String userId;
    public String deviceIdStr;
    public String appId;
    public String firstName;
    public String lastName;

    public ReqServer(String deviceId, String phone, String userName, String username, String userId, String deviceIdStr, String appId, String firstName, String lastName) {
        this.deviceId = deviceId;
        this.phone = phone;
        this.userName = userName;
        this.username = username;
        this.userId = userId;
        this.deviceIdStr = deviceIdStr;
        this.appId = appId;
        this.firstName = firstName;
        this.lastName = lastName;
    }
}
