package com.ixvera.shengyan.model;

import java.io.Serializable;

// App-wide configuration holder kept by the application object.
public class CommonInfo implements Serializable {
}
