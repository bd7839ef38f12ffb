/*
 * Carries no data; its type alone is the message.
 */
package com.quarator.eventbus;

public class FinishActivityEvent {
    public FinishActivityEvent() {
    }
}
