/*
 * Empty public class with no fields or methods; it does nothing when run.
 */
package com.ixvera.shengyan;

public class DataBindingTriggerClass {}
