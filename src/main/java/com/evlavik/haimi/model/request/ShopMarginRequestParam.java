/*
 * Has no fields at all, so any instance holds nothing beyond its type.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class ShopMarginRequestParam implements Serializable {
}
