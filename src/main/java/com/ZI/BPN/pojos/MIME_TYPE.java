/*
 * Pairs a file extension string with a MIME type identifier string; the two are set independently,
 * so nothing keeps them consistent or rejects null.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class MIME_TYPE implements Serializable {
    private String FILE_EXTENSION;
    private String MIME_TYPE_ID;

    public String getFILE_EXTENSION() {
        return this.FILE_EXTENSION;
    }

    public String getMIME_TYPE_ID() {
        return this.MIME_TYPE_ID;
    }

    public void setFILE_EXTENSION(String fileExtension) {
        this.FILE_EXTENSION = fileExtension;
    }

    public void setMIME_TYPE_ID(String mimeTypeId) {
        this.MIME_TYPE_ID = mimeTypeId;
    }
}
