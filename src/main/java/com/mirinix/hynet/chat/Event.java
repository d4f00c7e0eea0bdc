/*
 * Immutable EventBus payload made through Builder: callers chain setType and optionally
 * setConversation, then build, which copies both values into final fields. A field never set on
 * the builder stays null in the event.
 */
package com.mirinix.hynet.chat;

import cn.jpush.im.android.api.model.Conversation;

/**
 * A chat event posted on EventBus, e.g. createConversation with the conversation just made;
 * ConversationListActivity listens for it.
 */
public class Event {

    private final EventType type;
    private final Conversation conversation;

    /**
     * Private, so Builder.build is the only way to make one; later builder changes do not alter an
     * event already built.
     */
    private Event(Builder builder) {
        type = builder.type;
        conversation = builder.conversation;
    }

    public EventType getType() {
        return type;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public static class Builder {
        private EventType type;
        private Conversation conversation;

        public Builder setType(EventType type) {
            this.type = type;
            return this;
        }

        public Builder setConversation(Conversation conversation) {
            this.conversation = conversation;
            return this;
        }

        public Event build() {
            return new Event(this);
        }
    }
}
