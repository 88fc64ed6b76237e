/*
 * Top-level container for the current user's data: app config, paged user lists, daily matches,
 * events, cities, socket settings and flags, plus an access token and profile that are exposed
 * only through getters. Because the class is Serializable, Java serialization of an instance
 * succeeds only if every non-null field's object is serializable too.
 */
package com.alrobex.models;

import com.alrobex.socket.SocketWrapper;

import java.io.Serializable;
import java.util.List;

public class Viewer extends BaseModel implements Serializable {

    public AppConfig appConfig;
    public PageInfoEdges chatUsers;
    public PageInfoEdges hiddenUsers;
    public PageInfoEdges likedUsers;
    public PageInfoEdges favoriteUsers;
    public PageInfoEdges blockedUsers;
    public PageInfoEdges quickMatches;
    public PageInfoEdges peopleAround;
    public PageInfoEdges notificationUsers;
    public DailyMatchesConnection dailyMatches;
    public Events events;
    public City ipCity;
    public List<City> cities;
    public SocketWrapper.WebSockets webSockets;
    public Boolean validateEmail;
    public Boolean authExists;
    public Questions questions;
    private String accessToken;
    private Profile profile;

    public Profile getProfile() {
        return profile;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
