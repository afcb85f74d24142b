package com.example.host.jsnewmall.model;

/**
 * A mall reply whose content stands under "data"; T is that content's bean. The replies that hold
 * nothing else beside it, or only res or msg, extend this.
 */
public class DataEntry<T> {
    private T data;

    public T getData() {
        return data;
    }
}
