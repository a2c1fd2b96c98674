package com.evlelio.ihnbzy.kao.config;

import com.evlelio.ihnbzy.kao.loginAndVip.model.UserEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The signed-in user and the VIP state. A stand-in for the sign-in service: the user is a local
 * guest who is never VIP unless setVipStatus says so.
 */
public class VipManager {
    /**
     * This is an eager singleton, created when the class is loaded.
     */
    private static final VipManager instance = new VipManager();
    /**
     * The user is fixed as "guest" with id 1, so getUserId always returns "1".
     */
    private final User user = new User("guest", 1L);
    /**
     * This starts false and is kept only in memory, so every new process begins as not VIP.
     */
    private boolean vip;

    public static VipManager getInstance() {
        return instance;
    }

    public void setVipStatus(boolean vip) {
        this.vip = vip;
    }

    public boolean isVip() {
        return vip;
    }

    /**
     * Reloads the user and tells the screens through a UserEvent.
     */
    public void refresh() {
        // The event goes to the default bus, and only screens registered at that moment receive
        // it.
        EventBus.getDefault().post(new UserEvent());
    }

    public String getUserId() {
        return String.valueOf(user.getId());
    }

    public int getExtraSaveTimes() {
        return 0;
    }

    /**
     * The order that made the user VIP; the guest has none.
     */
    public String getLastOrderNo() {
        return "";
    }

    public User getUser() {
        return user;
    }

    public static class User {
        private final String username;
        private final long id;

        User(String username, long id) {
            this.username = username;
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public long getId() {
            return id;
        }
    }
}
