package com.draratro.common.baserx;

import rx.d;

public class RxSchedulers {

    public static <T> d.c<T, T> applySchedulers() {
        // Each call builds a new transformer; input and output element types are identical.
        return new d.c<T, T>() {
            @Override
            public d<T> call(d<T> observable) {
                return observable.b(rx.p.a_2.c()).a(rx.m.b.a_2.a());
            }
        };
    }
}
