/*
 * Declares an empty abstract type with no fields or methods.
 */
package com.evmelin.api.v2.wrappers;

public abstract class WrapperMarker {

}
