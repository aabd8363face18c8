/*
 * Holds the message, status code and execution time shared by response beans; subclasses add their
 * own payload.
 */
package com.welrevex.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

    public static final int RESPONSE_OK = 0;

    protected String Message;
    protected int StatusCode;
    protected int ExecutionTime;

    public String getMessage() {
        return Message;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    /**
     * Success means exactly 0; every other code, negative ones included, counts as failure.
     */
    public boolean isOK() {
        return StatusCode == RESPONSE_OK;
    }

    public void setMessage(String message) {
        Message = message;
    }

}
