/*
 * Maps each action to a file name, which toString returns and fromString matches
 * case-insensitively, giving null when no name matches.
 */
package com.app.rest;

public enum Action {
    GET_HOSPITAL("Hospital.txt");

    String strName;

    private Action(String str_action) {
        this.strName = str_action;
    }

    @Override
    public String toString() {
        return this.strName;
    }

    public static Action fromString(String text) {
        for (Action action : Action.values()) {
            if (text.equalsIgnoreCase(action.strName)) {
                return action;
            }
        }
        return null;
    }
}
