package com.torrorex.mvc;

/**
 * Which page of a list is asked for; pages count from 1.
 */
public class PageDb {

    public final int page;

    public final int size;

    public PageDb(int page, int size) {
        this.page = page;
        this.size = size;
    }
}
