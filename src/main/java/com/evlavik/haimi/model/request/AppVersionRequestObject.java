/*
 * Subclass of BaseRequestObject that adds no fields of its own.
 */
package com.evlavik.haimi.model.request;

public class AppVersionRequestObject extends BaseRequestObject {
}
