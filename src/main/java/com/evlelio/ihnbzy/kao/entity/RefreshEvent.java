package com.evlelio.ihnbzy.kao.entity;

/**
 * Posted after a question was answered, so the home sections recount.
 */
public class RefreshEvent {
}
