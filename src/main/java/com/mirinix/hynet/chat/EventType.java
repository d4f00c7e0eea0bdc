package com.mirinix.hynet.chat;

/**
 * Kinds of the chat screens' EventBus events.
 */
public enum EventType {
    /** A conversation was created locally; conversation lists add it. */
    createConversation
}
