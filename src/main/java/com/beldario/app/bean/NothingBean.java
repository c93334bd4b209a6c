package com.beldario.app.bean;

/**
 * 没有数据
 */
public class NothingBean {
}
