/*
 * Adds nothing to SimpleSubscriber; subclasses still supply onNext.
 */
package com.dorravo.http.subscriber;

public abstract class NewChannelSubscriber<T> extends SimpleSubscriber<T> {
}
