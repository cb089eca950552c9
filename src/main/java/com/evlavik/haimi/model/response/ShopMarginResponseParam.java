/*
 * Serializable class with no fields or methods, so its instances carry no data.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class ShopMarginResponseParam implements Serializable {
}
