/*
 * Holds one department as four strings: id, name, pid and leave.
 */
package com.evsadex.perbangan.model;

public class Department {
    private String id;
    private String name;
    private String pid;
    private String leave;

    /**
     * The constructor is the only way to build an instance, since no no-argument constructor
     * exists; the four values are stored as given, null included.
     */
    public Department(String id, String name, String pid, String leave) {
        this.id = id;
        this.name = name;
        this.pid = pid;
        this.leave = leave;
    }

    public String getId() {
        return id;
    }

    public String getLeave() {
        return leave;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeave(String leave) {
        this.leave = leave;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
