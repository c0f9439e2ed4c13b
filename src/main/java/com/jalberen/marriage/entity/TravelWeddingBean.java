package com.jalberen.marriage.entity;

/**
 * 与 DressWeddingBean 同样的数据(banner, category, bestPacket)
 */
public class TravelWeddingBean extends DressWeddingBean {
}
