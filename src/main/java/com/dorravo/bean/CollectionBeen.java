/*
 * Reply to the collection add and status calls: a status string and an integer body.
 */
package com.dorravo.bean;

public class CollectionBeen {
    private String status;
    private int body;

    public String getStatus() {
        return status;
    }

    public int getBody() {
        return body;
    }
}
