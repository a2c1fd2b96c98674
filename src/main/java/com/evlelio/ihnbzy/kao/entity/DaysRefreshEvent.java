package com.evlelio.ihnbzy.kao.entity;

/**
 * Posted after a new practice day was recorded.
 */
public class DaysRefreshEvent {
}
