/*
 * Empty serializable event type; its class alone is all an instance carries.
 */
package com.evlavik.haimi.model;

import java.io.Serializable;

public class EaseEvent implements Serializable {
}
