/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.quarerio.zxwknight.models;

public class EmptyBean {
}
