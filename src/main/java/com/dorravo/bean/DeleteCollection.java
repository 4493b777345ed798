/*
 * Reply to the collection delete call, holding only its status string.
 */
package com.dorravo.bean;

public class DeleteCollection {
    private String status;

    public String getStatus() {
        return status;
    }
}
