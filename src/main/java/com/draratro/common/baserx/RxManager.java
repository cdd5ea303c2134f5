package com.draratro.common.baserx;

import com.clj.fastble.baserx.RxBus;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class RxManager {
    public RxBus apiManager = RxBus.getInstance();
    private Map<String, Observable<?>> observables = new HashMap<>();
    //管理观察源
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public <T> void on(String postString, Action1<T> subscription) {
        Observable<T> observable = apiManager.register(postString);
        // A second on() with the same key replaces the stored entry, so clear
        // unregisters only the latest one for that key.
        observables.put(postString, observable);
        subscriptions.add(observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscription, new Action1<Throwable>() {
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
    public void clear() {
        subscriptions.unsubscribe();
        for (Map.Entry<String, Observable<?>> entry : observables.entrySet()) {
            apiManager.unregister(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Passes the pair on to the bus.
     */
    public void post(Object o, Object b){
        apiManager.post(o, b);
    }

}
