package com.talnerix.action;

/**
 * Used for some constant value
 */

public interface AppConfig {

    int GET_CUSTOMER_REQUEST = 1;
    int GET_ITEM_REQUEST = 2;
    // Indian rupee sign
    String SIGN_RS = Character.toString('\u20b9') + " ";
}
