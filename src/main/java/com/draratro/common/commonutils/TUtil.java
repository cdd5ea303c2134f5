package com.draratro.common.commonutils;

import java.lang.reflect.ParameterizedType;

/**
 * Builds the presenter or model that a screen names as the type arguments of its base class.
 */
public class TUtil {

    /**
     * A new instance of the i-th type argument of o's superclass; null when o's class gives no
     * type arguments (a raw base class) or the type cannot be instantiated.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        try {
            return ((Class<T>) ((ParameterizedType) o.getClass().getGenericSuperclass())
                    .getActualTypeArguments()[i]).newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
