package com.mirinix.hynet.bus;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * App-wide event bus on RxJava 2. Events go to the subscribers present when they are posted, on
 * the posting thread; post may be called from any thread.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private final FlowableProcessor<Object> mBus = PublishProcessor.create().toSerialized();

    public static RxBus get() {
        return INSTANCE;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    /**
     * Every event.
     */
    public Flowable<Object> toFlowable() {
        return mBus;
    }

    /**
     * The events of type eventType.
     */
    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
