package com.evlavik.haimi.base;

import java.util.ArrayList;
import java.util.List;

public class Constants {

    /** The push tags of the signed-in user, removed again at logout. */
    public static List<String> tags = new ArrayList<>();
}
