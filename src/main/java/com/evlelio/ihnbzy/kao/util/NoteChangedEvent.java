package com.evlelio.ihnbzy.kao.util;

/**
 * Posted after a note was saved, so note lists and counters reload.
 */
public class NoteChangedEvent {
}
