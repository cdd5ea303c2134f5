/*
 * Stand-in for RongCloud IMKit's message template annotation: which content type a template shows
 * and how the chat screen frames it.
 */
package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    Class<? extends MessageContent> messageContent();

    boolean showReadState() default false;

    boolean showSummaryWithName() default true;

    boolean showProgress() default true;

    boolean showPortrait() default true;

    boolean centerInHorizontal() default false;
}
