/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.quarerio.zxwknight;

public class DataBindingTriggerClass {}
