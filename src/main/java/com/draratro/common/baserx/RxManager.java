package com.draratro.common.baserx;

import java.util.HashMap;
import java.util.Map;

import rx.d;

public class RxManager {
    public RxBus apiManager = RxBus.getInstance();
    private Map<String, d<?>> observables = new HashMap<>();
    //管理观察源
    private rx.subscriptions.b_2 subscriptions = new rx.subscriptions.b_2();

    public <T> void subscribe(String postString, rx.functions.b_2<T> subscription) {
        d<T> observable = apiManager.register(postString);
        // A second subscribe with the same key replaces the stored entry, so unsubscribeAll
        // unregisters only the latest one for that key.
        observables.put(postString, observable);
        subscriptions.a(observable
                .a(rx.m.b.a_2.a())
                .a(subscription, new rx.functions.b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only printed; the caller's subscription receives no error
                        // callback.
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * RxBus注入RxManage,防止RxBus内存泄露
     */
    public void unsubscribeAll() {
        subscriptions.b();
        for (Map.Entry<String, d<?>> entry : observables.entrySet()) {
            apiManager.unregister(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Passes the pair on to the bus.
     */
    public void saveValue(Object o, Object b){
        apiManager.post(o, b);
    }

}
