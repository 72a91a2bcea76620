/*
 * start subscribes a fixed subscriber, on a new thread, to a Flowable that emits 0 once and
 * completes. No scheduler is set, so emission runs synchronously on that thread, and the
 * callback's next and then onComplete run there rather than on the caller's thread. The callback
 * is read as each signal arrives, so set it before start.
 */
package com.lorsanex.android_fr.utils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

public class FlowableLoader {
    private final static String TAG = "flowable";
    private Flowable<Integer> flowable = Flowable.create(e -> {
        e.onNext(0);
        e.onComplete();
    }, BackpressureStrategy.BUFFER);
    private FlowableSubscriber<Integer> subscriber = new FlowableSubscriber<Integer>() {
        @Override
        public void onSubscribe(Subscription s) {
            // Requests an unbounded amount, so the buffered value is delivered without waiting.
            s.request(Long.MAX_VALUE);
        }

        @Override
        public void onNext(Integer integer) {
            if (callback!=null){
                callback.next();
            }
        }

        @Override
        public void onError(Throwable t) {
        }

        @Override
        public void onComplete() {
            if (callback!=null){
                callback.onComplete();
            }
        }
    };

    private SequenceCallback callback;

    public void start() {
        new Thread(() -> {
            //相当于线程阻塞
            flowable.subscribe(subscriber);
        }).start();

    }

    public FlowableLoader setCallback(SequenceCallback callback){
        this.callback=callback;
        return this;
    }


    public interface SequenceCallback {
        void next();
        void onComplete();
    }

}
