/*
 * Holds the status code and message from an API answer; StringCallback parses each raw answer into
 * it and treats status 1 as success.
 */
package com.sh.tjtour.base;

/** Bare API answer {"status","message"}; parses e.g. UPLOAD_AVATAR. */
public class BaseResModel extends BaseModel {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
