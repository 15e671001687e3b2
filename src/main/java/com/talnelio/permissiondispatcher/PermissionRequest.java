/*
 * A chainable description of one permission request, read by PermissionDispatcher directly through
 * its package-private fields.
 */
package com.talnelio.permissiondispatcher;

/**
 * The permissions one request asks for, the text that explains why, and whether the caller can
 * go on without them.
 */
public class PermissionRequest {
    final String[] permissions;
    String explanation;
    /**
     * False unless setRequired(true) is called; with explanation left null, a refusal shows no
     * text.
     */
    boolean required;

    public PermissionRequest(String... permissions) {
        this.permissions = permissions;
    }

    public PermissionRequest setExplanation(String explanation) {
        this.explanation = explanation;
        return this;
    }

    public PermissionRequest setRequired(boolean required) {
        this.required = required;
        return this;
    }
}
