/*
 * ReflectiveBean with a name and an enabled flag. Its fields are package-private, so classes in
 * this package can read them directly.
 */
package com.renvaren.bean;

public class NamedFlagBean extends ReflectiveBean {

    String name;
    boolean enabled;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
