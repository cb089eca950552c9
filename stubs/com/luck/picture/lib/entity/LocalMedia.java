// Stand-in for PictureSelector's LocalMedia: one chosen file (its path). This picker never compresses,
// so there is no compressed copy unless the app sets a compressPath itself.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    /** Always false: the stand-in picker makes no compressed copies. */
    public boolean isCompressed() {
        return false;
    }
}
