// Stand-in for RxPermissions 0.9.5's Permission (not served): one permission name and whether it is granted.
package com.tbruyelle.rxpermissions2;

/**
 * Unlike the library's Permission, this class has no equals or hashCode, so two permissions with
 * the same fields are not equal.
 */
public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
