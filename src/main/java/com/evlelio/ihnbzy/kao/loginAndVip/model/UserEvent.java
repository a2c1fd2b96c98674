package com.evlelio.ihnbzy.kao.loginAndVip.model;

/**
 * Posted after the user info was refreshed.
 */
public class UserEvent {
}
