package com.evlavik.haimi.utils.oss;

import java.io.Serializable;

/** An uploaded file: the path it is served at, and the type of the OSSFileBean it came from. */
public class OSSFileResultBean implements Serializable {

    private String filePath;
    private int type;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
