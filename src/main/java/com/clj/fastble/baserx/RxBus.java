package com.clj.fastble.baserx;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class RxBus {

    /**
     * Tag to all subjects registered under it; each register() call adds its own subject.
     */
    private ConcurrentHashMap<Object, List<Subject>> subjectMapper = new ConcurrentHashMap<Object, List<Subject>>();
    private static RxBus instance;

    private RxBus() {
    }

    public static synchronized RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    public static RxBus getDefault() {
        return getInstance();
    }

    //注册监听
    @SuppressWarnings("unchecked")
    public RxBus OnEvent(Observable<?> o, Action1<Object> action) {
        // Items arrive on the Android main thread; errors are printed, not rethrown.
        o.observeOn(AndroidSchedulers.mainThread())
                .subscribe(action, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable arg0) {
                        arg0.printStackTrace();
                    }
                });
        return RxBus.getInstance();
    }


    /**
     * 注册订阅者
     *
     * @param tag
     * @param <T>
     * @return
     */
    public <T> Observable<T> register(Object tag) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (null == subjectList) {
            subjectList = new CopyOnWriteArrayList<>();
            subjectMapper.put(tag, subjectList);
        }
        Subject<T, T> subject;
        // PublishSubject delivers only items posted after subscription; earlier posts are lost.
        subjectList.add(subject = PublishSubject.create());
        return subject;
    }

    /**
     * 取消所有订阅
     *
     * @param tag
     */
    public void unregister(Object tag) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (null != subjectList) {
            // Drops every subject under the tag at once.
            subjectMapper.remove(tag);
        }
    }

    /**
     * 取消订阅
     *
     * @param tag
     * @param observable
     */
    public RxBus unregister(Object tag, Observable<?> observable) {
        if (null == observable) {
            return getInstance();
        }
        List<Subject> subjects = subjectMapper.get(tag);
        if (null != subjects) {
            // The observable must be one returned by register(); the list is removed once empty.
            subjects.remove((Subject<?, ?>) observable);
            if (isEmpty(subjects)) {
                subjectMapper.remove(tag);
            }
        }

        return getInstance();
    }

    public void post(Object source) {
        // Uses the object's class name as the tag.
        post(source.getClass().getName(), source);
    }

    /**
     * 触发
     *
     * @param tag
     * @param o
     */
    public void post(Object tag, Object o) {
        List<Subject> subjects = subjectMapper.get(tag);
        // Posting to a tag with no subjects is silently dropped.
        if (!isEmpty(subjects)) {
            for (Subject subject : subjects) {
                subject.onNext(o);
            }
        }
    }

    /**
     * 判断合集是否为空
     *
     * @param collection
     * @return
     */
    public static boolean isEmpty(Collection<Subject> collection) {
        return null == collection || collection.isEmpty();
    }
}
