/*
 * Wraps a result as a Status, its data and an optional message. The private constructor means
 * instances come only from the four factory methods.
 */
package com.brareno.skillpool;

public class Resource<T> {
    public final Status status;
    public final T data;
    public final String message;

    private Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    /**
     * msg must not be null, since isEmpty is called on it, and an empty msg becomes "Server
     * Error".
     */
    public static <T> Resource<T> error(String msg, T data) {
        if (msg.isEmpty())
            msg = "Server Error";
        return new Resource<>(Status.ERROR, data, msg);
    }

    /**
     * Carries null data and a fixed message.
     */
    public static <T> Resource<T> noInternet() {
        return new Resource<>(Status.NOINTERNET, null, "No Internet Available");
    }

    public enum Status {SUCCESS, ERROR, LOADING,NOINTERNET}

}
