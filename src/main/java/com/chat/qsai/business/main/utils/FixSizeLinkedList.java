package com.chat.qsai.business.main.utils;

import java.util.LinkedList;

/**
 * LinkedList holding at most capacity items: add drops the oldest ones past it.
 */
public class FixSizeLinkedList<T> extends LinkedList<T> {

    private final int capacity;

    public FixSizeLinkedList(int capacity) {
        super();
        this.capacity = capacity;
    }

    @Override
    public boolean add(T t) {
        super.add(t);
        while (size() > capacity) {
            removeFirst();
        }
        return true;
    }
}
