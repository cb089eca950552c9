package com.evlavik.haimi.utils.oss;

import java.io.File;
import java.io.Serializable;

/** A local file to upload; type tells the caller's files apart in the results. */
public class OSSFileBean implements Serializable {

    private File file;
    private int type;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
