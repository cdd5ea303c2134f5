/*
 * Empty marker interface for model types; it declares no methods.
 */
package com.draratro.common.base;

public interface BaseModel {
}
