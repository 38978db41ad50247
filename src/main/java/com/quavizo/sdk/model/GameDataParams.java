/*
 * Mutable bean that holds one role-data report: account name and token, server id and name, role
 * id and name, an op code and a level. Setters store values as given, with no checks or
 * conversions, so any validation belongs to the caller.
 */
package com.quavizo.sdk.model;

/**
 * 角色数据上报参数
 */
public class GameDataParams {

    private String username;
    private String token;
    /**
     * Unset ints read back as 0 and unset strings as null, so a missing server id cannot be told
     * apart from server 0.
     */
    private int serverid;
    private String servername;
    private String role_id;
    private String role_name;
    private int op;
    /**
     * Stored as an int, so a level that arrives as text must be parsed before it gets here.
     */
    private int game_level;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getServerid() {
        return serverid;
    }

    public void setServerid(int serverid) {
        this.serverid = serverid;
    }

    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getGame_level() {
        return game_level;
    }

    public void setGame_level(int game_level) {
        this.game_level = game_level;
    }
}
