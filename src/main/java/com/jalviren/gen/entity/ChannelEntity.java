package com.jalviren.gen.entity;

/**
 * Superclass of bean.home.ChannelBean; it holds no columns of its own.
 */
public class ChannelEntity {
}
