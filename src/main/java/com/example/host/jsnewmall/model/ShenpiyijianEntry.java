package com.example.host.jsnewmall.model;

/**
 * One step of a request's approval trail: who handled it, whether it passed, when and with what
 * opinion.
 */
public class ShenpiyijianEntry {
    private String solveUserName;
    private boolean handled;
    private boolean approved;
    private String solveTime;
    private String solveNotes;

    public String getSolveUserName() {
        return solveUserName;
    }

    public boolean isHandled() {
        return handled;
    }

    public boolean isApproved() {
        return approved;
    }

    public String getSolveTime() {
        return solveTime;
    }

    public String getSolveNotes() {
        return solveNotes;
    }
}
