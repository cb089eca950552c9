/*
 * Declares no fields, so every instance is identical and carries no data.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class CreateCircleResponseParam implements Serializable {
}
