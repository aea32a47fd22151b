/*
 * Holds data-binding ids; _all, 0, stands for every bindable property.
 */
package com.ixvera.shengyan;

public class BR {
  public static final int _all = 0;
}
