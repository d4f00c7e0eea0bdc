package com.mirinix.hynet.model;

/**
 * Answer of getTradeInfor; no screen reads it.
 */
public class TradeInforModel extends Model {
}
